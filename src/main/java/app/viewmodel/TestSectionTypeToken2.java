package app.viewmodel;

import com.appx.core.model.TestSectionServerModel;

import java.util.List;

/**
 * Captures List<TestSectionServerModel> as a generic type. The constructor ignores its argument.
 */
public class TestSectionTypeToken2 extends oe.a_2<List<TestSectionServerModel>> {
    public TestSectionTypeToken2(TestViewModel testViewModel) {
    }
}
