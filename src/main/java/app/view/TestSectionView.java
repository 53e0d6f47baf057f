package app.view;

import com.appx.core.model.TestSectionServerModel;

import java.util.List;

/**
 * Extends BaseView with list and single-section callbacks, plus a boolean check that implementers
 * must answer for any section.
 */
public interface TestSectionView extends BaseView {
    void showTestSections(List<TestSectionServerModel> list);
    void showTestSection(TestSectionServerModel testSectionModel);
    boolean isTestSectionValid(TestSectionServerModel section);
}
