package app.testseries;

/** TestTitleFragment in a course's test series (ClickHandler type 13). */
public class TestSeriesTitleFragment extends TestTitleFragment {
}
