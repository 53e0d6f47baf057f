/*
 * Captures List<TestSectionServerModel> as a Gson type; the TestViewModel constructor argument is
 * ignored.
 */
package app.viewmodel;

import com.appx.core.model.TestSectionServerModel;

import java.util.List;
import com.google.gson.reflect.TypeToken;

public class TestSectionTypeToken extends TypeToken<List<TestSectionServerModel>> {
  public TestSectionTypeToken(TestViewModel viewModel) {
  }
}
