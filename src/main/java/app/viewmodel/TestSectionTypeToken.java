package app.viewmodel;

import com.appx.core.model.TestSectionServerModel;

import java.util.List;

/**
 * The constructor ignores its view model. The class only fixes the type argument
 * List<TestSectionServerModel>.
 */
public class TestSectionTypeToken extends oe.a_2<List<TestSectionServerModel>> {
  public TestSectionTypeToken(TestViewModel viewModel) {
  }
}
