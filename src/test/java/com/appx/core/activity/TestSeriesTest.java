package com.appx.core.activity;

import static com.appx.core.activity.CoursesSupport.await;
import static com.appx.core.activity.CoursesSupport.row;
import static com.appx.core.activity.CoursesSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.appx.core.model.PurchaseType;
import com.appx.core.model.TestTitleModel;
import com.life.timecourses.R;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.testseries.QuizTestTitleFragment;

/** H1 the quiz test-series page (TestSeriesActivity, QuizTestTitleFragment, TestTitleAdapter, ClickHandler 9) and H5 its subjects. */
@RunWith(RobolectricTestRunner.class)
public class TestSeriesTest {
    private ActivityController<TestSeriesActivity> controller;
    private TestSeriesActivity activity;

    @Before
    public void setUp() throws Exception {
        CoursesSupport.start();
    }

    private RecyclerView open(String series) throws Exception {
        controller = Robolectric.buildActivity(TestSeriesActivity.class, new Intent().putExtra("id", series)).setup();
        activity = controller.get();
        await(() -> page() != null && page().recyclerAdapter != null && page().recyclerAdapter.getItemCount() > 0);
        return page().requireView().findViewById(R.id.test_title_list);
    }

    private QuizTestTitleFragment page() {
        return (QuizTestTitleFragment) activity.getSupportFragmentManager().findFragmentById(R.id.test_series_container);
    }

    private static String titles(RecyclerView list) throws Exception {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) s.append(text(row(list, i), R.id.test_title)).append(';');
        return s.toString();
    }

    /** The screen a click on the title at position opens. */
    private Intent click(RecyclerView list, int position) throws Exception {
        row(list, position).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Back on the page after a test: it fetches its titles again (the click marked it for that). */
    private void comeBack() throws Exception {
        List<TestTitleModel> before = page().recyclerAdapter.testTitleList;
        controller.pause().resume();
        await(() -> page().recyclerAdapter.testTitleList != before);
    }

    @Test
    public void unpaidSeriesShowsItsFreeTitlesAndItsPrice() throws Exception {
        CoursesSupport.newUser();
        RecyclerView list = open("1");
        View root = page().requireView();
        assertEquals("SSC CGL mock series", ((TextView) root.findViewById(R.id.name)).getText().toString());
        assertEquals("₹ 199", ((TextView) root.findViewById(R.id.offer_price)).getText().toString());
        assertEquals(View.VISIBLE, root.findViewById(R.id.mock_test_layout).getVisibility());
        assertEquals("Mock 1: Maths;Essay: Digital India;", titles(list));
        View first = row(list, 0);
        assertEquals("Attempt", text(first, R.id.test_status));
        assertTrue(first.findViewById(R.id.test_status).isActivated());
    }

    @Test
    public void boughtSeriesShowsAllTitlesAndASubjectNarrowsThem() throws Exception {
        CoursesSupport.buy(CoursesSupport.newUser(), PurchaseType.TestSeries.getKey(), 1);
        RecyclerView list = open("1");
        assertEquals("Mock 1: Maths;Mock 2: English;Essay: Digital India;", titles(list));
        assertEquals(View.GONE, page().requireView().findViewById(R.id.mock_test_layout).getVisibility());

        View english = row(activity.findViewById(R.id.subject_list), 1);
        assertEquals("English", ((TextView) english).getText().toString());
        QuizTestTitleFragment all = page();
        english.performClick();
        await(() -> page() != all && page().recyclerAdapter != null && page().recyclerAdapter.getItemCount() > 0);
        assertEquals("Mock 2: English;Essay: Digital India;", titles(page().requireView().findViewById(R.id.test_title_list)));
    }

    @Test
    public void aTitleClickedOpensItsScreen() throws Exception {
        CoursesSupport.buy(CoursesSupport.newUser(), PurchaseType.TestSeries.getKey(), 1);
        RecyclerView list = open("1");
        assertEquals(TestActivity.class.getName(), click(list, 0).getComponent().getClassName());
        assertEquals(TestSectionActivity.class.getName(), click(list, 1).getComponent().getClassName());
        assertEquals(TestSubjectiveActivity.class.getName(), click(list, 2).getComponent().getClassName());
    }

    /** ClickHandler 9 with a paper on the phone: an unfinished one resumes (status 2), a submitted one opens its result (3). */
    @Test
    public void anAttemptResumesWithItsAnswersAndOnceSubmittedOpensAsItsResult() throws Exception {
        CoursesSupport.newUser();
        RecyclerView list = open("1");
        TestActivity first = Robolectric.buildActivity(TestActivity.class, click(list, 0)).setup().get();
        await(() -> ((TextView) first.findViewById(R.id.test_question)).getText().length() > 0);
        ((RadioGroup) first.findViewById(R.id.test_options)).getChildAt(2).performClick();

        comeBack();
        assertEquals("Resume", text(row(list, 0), R.id.test_status));
        TestActivity resumed = Robolectric.buildActivity(TestActivity.class, click(list, 0)).setup().get();
        await(() -> ((TextView) resumed.findViewById(R.id.test_question)).getText().length() > 0);
        assertEquals(R.id.test_option_3, ((RadioGroup) resumed.findViewById(R.id.test_options)).getCheckedRadioButtonId());
        resumed.findViewById(R.id.test_submit).performClick();
        await(() -> ((TextView) resumed.findViewById(R.id.test_result)).getText().length() > 0);

        comeBack();
        View done = row(list, 0);
        assertEquals("Result", text(done, R.id.test_status));
        assertTrue(done.findViewById(R.id.test_status).isActivated());
        TestActivity result = Robolectric.buildActivity(TestActivity.class, click(list, 0)).setup().get();
        await(() -> ((TextView) result.findViewById(R.id.test_result)).getText().length() > 0);
        assertEquals(View.GONE, result.findViewById(R.id.test_options).getVisibility());
        assertEquals("Marks -0.5 · correct 0 · wrong 1 · unattempted 2", ((TextView) result.findViewById(R.id.test_result)).getText().toString());
    }

    /** ClickHandler 9's checks: a test not opened yet, one not published, a result the title does not show. */
    @Test
    public void titlesThatCannotBeOpenedSayWhy() throws Exception {
        CoursesSupport.newUser();
        RecyclerView list = open("2");
        assertEquals("Banking mock (opens 2099);Banking mock (coming soon);Banking practice (no results);", titles(list));
        assertFalse(row(list, 0).findViewById(R.id.test_status).isActivated());
        assertEquals(null, click(list, 0));
        assertEquals(activity.getString(R.string.attempt_disabled_error), ShadowToast.getTextOfLatestToast());
        assertEquals(null, click(list, 1));
        assertEquals(activity.getString(R.string.test_not_published), ShadowToast.getTextOfLatestToast());

        TestActivity practice = Robolectric.buildActivity(TestActivity.class, click(list, 2)).setup().get();
        await(() -> ((TextView) practice.findViewById(R.id.test_question)).getText().length() > 0);
        practice.findViewById(R.id.test_submit).performClick();
        await(() -> ((TextView) practice.findViewById(R.id.test_result)).getText().length() > 0);
        comeBack();
        assertEquals("Result", text(row(list, 2), R.id.test_status));
        assertEquals(null, click(list, 2));
        assertEquals(activity.getString(R.string.show_result_error), ShadowToast.getTextOfLatestToast());

        // the title's detail dialog (a long press) says the same
        row(list, 2).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.close_button).performClick();
        assertEquals(activity.getString(R.string.show_result_error), ShadowToast.getTextOfLatestToast());
    }
}
