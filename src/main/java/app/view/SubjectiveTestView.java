/*
 * Extends BaseView with a model callback, an int score callback, and its own refresh hook rather
 * than extending RefreshView.
 */
package app.view;

import com.appx.core.model.TestSubjectiveModel;

public interface SubjectiveTestView extends BaseView {
    void showSubjectiveTest(TestSubjectiveModel model);

    void refresh();

    void showSubjectiveScore(int myScore);
}
