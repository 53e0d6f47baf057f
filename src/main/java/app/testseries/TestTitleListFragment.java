package app.testseries;

/** TestTitleFragment in a plain title list (ClickHandler type 12). */
public class TestTitleListFragment extends TestTitleFragment {
}
