package listener;

import app.view.BaseView;

/** A test-taking screen (TestActivity), as the end-of-attempt callbacks name it. */
public interface TestView extends BaseView {
}
