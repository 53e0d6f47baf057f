/*
 * Drives the test-series screen under Robolectric against the data CoursesSupport prepares. Each
 * test makes a user (and buys series 1 where it must be owned), opens the screen for a series id,
 * waits until the QuizTestTitleFragment in test_series_container shows titles, then clicks rows
 * and checks the Intent the activity started next, or the toast when none started. The helpers
 * share the controller and activity fields, so open must run before page, click, resultOf or
 * comeBack, and every later open replaces both. complete and comeBack pair a TestActivity run with
 * a pause and resume of the page so the list is fetched again with the new status. The last test
 * follows a purchase from the payment sheet through the coupon checks to the server's order and
 * both payment callbacks.
 */
package com.appx.core.activity;

import static com.appx.core.activity.CoursesSupport.await;
import static com.appx.core.activity.CoursesSupport.row;
import static com.appx.core.activity.CoursesSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.appx.core.model.PurchaseType;
import com.appx.core.utils.PaymentFailedDialog;
import com.appx.core.model.TestTitleModel;
import com.google.gson.JsonObject;
import com.life.timecourses.R;

import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.listeners.ClickHandler;
import app.testseries.QuizTestTitleFragment;
import app.testseries.TestSeriesTitleFragment;
import app.testseries.TestTitleFragment;
import app.testseries.TestTitleListFragment;
import databinding.PaymentLayoutBinding;

/** H1 the quiz test-series page (TestSeriesActivity, QuizTestTitleFragment, TestTitleAdapter, ClickHandler 9, 11-13), H5 its subjects, B2 its coupon. */
@RunWith(RobolectricTestRunner.class)
public class TestSeriesTest {
    /**
     * Set by open and replaced by each later open; comeBack pauses and resumes the screen through
     * it.
     */
    private ActivityController<TestSeriesActivity> controller;
    /**
     * The screen the last open built; click and resultOf read only the intents this activity
     * started.
     */
    private TestSeriesActivity activity;

    @Before
    public void setUp() throws Exception {
        // Runs before every test, yet each test still calls newUser itself, and buy where series 1
        // must be owned.
        CoursesSupport.start();
    }

    /**
     * Opens the plain TestSeriesActivity; the slider screen goes through the two-argument form.
     */
    private RecyclerView open(String series) throws Exception {
        return open(TestSeriesActivity.class, series);
    }

    @SuppressWarnings("unchecked")
    private RecyclerView open(Class<? extends TestSeriesActivity> screen, String series) throws Exception {
        // The series id travels as the "id" extra, and setup takes the activity through create,
        // start and resume. The cast is unchecked because screen may be a subclass such as
        // SliderTestSeriesActivity.
        controller = (ActivityController<TestSeriesActivity>) Robolectric.buildActivity(screen, new Intent().putExtra("id", series)).setup();
        activity = controller.get();
        // Titles load asynchronously, so this waits until the fragment exists, its adapter is set
        // and it holds at least one row.
        await(() -> page() != null && page().recyclerAdapter != null && page().recyclerAdapter.getItemCount() > 0);
        // The list is looked up in the fragment's own view, because a subject click swaps in a new
        // fragment with its own list.
        return page().requireView().findViewById(R.id.test_title_list);
    }

    private QuizTestTitleFragment page() {
        // Read fresh on every call: a subject click replaces the fragment, so a kept reference
        // would go stale. The tests compare page() with an earlier one to see that swap.
        return (QuizTestTitleFragment) activity.getSupportFragmentManager().findFragmentById(R.id.test_series_container);
    }

    private static String titles(RecyclerView list) throws Exception {
        StringBuilder s = new StringBuilder();
        // Every title is followed by ';', the last one included, which is the form the expected
        // strings use.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) s.append(text(row(list, i), R.id.test_title)).append(';');
        return s.toString();
    }

    /** The screen a click on the title at position opens. */
    private Intent click(RecyclerView list, int position) throws Exception {
        // performClick runs the row's listener at once, so any started intent is already recorded
        // when it is read below.
        row(list, position).performClick();
        // Null when the click started nothing, which is how the tests see a title refused with a
        // toast.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Takes the title at position to its end (submitted, its result shown). */
    private void complete(RecyclerView list, int position) throws Exception {
        // The intent from the row click is fed to a new TestActivity, so the click decides which
        // paper loads.
        TestActivity test = Robolectric.buildActivity(TestActivity.class, click(list, position)).setup().get();
        // Submit is pressed only after the first question's text has appeared.
        await(() -> ((TextView) test.findViewById(R.id.test_question)).getText().length() > 0);
        test.findViewById(R.id.test_submit).performClick();
        // A non-empty test_result marks the attempt finished; after a refetch the page shows the
        // title as "Result".
        await(() -> ((TextView) test.findViewById(R.id.test_result)).getText().length() > 0);
    }

    /** A long press on a finished title, then its result dialog's button (ClickHandler type): what opened (or null). */
    private Intent resultOf(RecyclerView list, int position, Class<?> kind, int type) throws Exception {
        // The child fragment tagged "titles" differs by kind of page, and each kind wires a
        // different ClickHandler type into the result dialog.
        assertEquals(kind, page().getChildFragmentManager().findFragmentByTag("titles").getClass());
        row(list, position).performLongClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        View button = dialog.findViewById(R.id.close_button);
        // For example, the whole page expects type 11, a subject's list 12 and the slider's page
        // 13.
        assertEquals(type, ((ClickHandler) shadowOf(button).getOnClickListener()).type);
        button.performClick();
        // The button dismisses the dialog whether or not a result screen was started.
        assertFalse(dialog.isShowing());
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Back on the page after a test: it fetches its titles again (the click marked it for that). */
    private void comeBack() throws Exception {
        // Keeps the current list object, so the wait below can detect a new fetch by identity
        // rather than by content.
        List<TestTitleModel> before = page().recyclerAdapter.testTitleList;
        // A pause and resume stands in for coming back from the test screen.
        controller.pause().resume();
        // The adapter must hold a different list instance; a refetch that returns the same titles
        // in a new list still satisfies this.
        await(() -> page().recyclerAdapter.testTitleList != before);
    }

    @Test
    public void unpaidSeriesShowsItsFreeTitlesAndItsPrice() throws Exception {
        // A new user owns nothing, so series 1 shows only its free titles and the price panel.
        CoursesSupport.newUser();
        RecyclerView list = open("1");
        View root = page().requireView();
        assertEquals("SSC CGL mock series", ((TextView) root.findViewById(R.id.name)).getText().toString());
        assertEquals("₹ 199", ((TextView) root.findViewById(R.id.offer_price)).getText().toString());
        assertEquals(View.VISIBLE, root.findViewById(R.id.mock_test_layout).getVisibility());
        // Mock 2: English is left out until the series is bought.
        assertEquals("Mock 1: Maths;Essay: Digital India;", titles(list));
        View first = row(list, 0);
        assertEquals("Attempt", text(first, R.id.test_status));
        // Activated marks a title that can be opened; compare the locked first title of series 2.
        assertTrue(first.findViewById(R.id.test_status).isActivated());
    }

    @Test
    public void boughtSeriesShowsAllTitlesAndASubjectNarrowsThem() throws Exception {
        // Buying series 1 as a TestSeries purchase unlocks all three titles and hides
        // mock_test_layout.
        CoursesSupport.buy(CoursesSupport.newUser(), PurchaseType.TestSeries.getKey(), 1);
        RecyclerView list = open("1");
        assertEquals("Mock 1: Maths;Mock 2: English;Essay: Digital India;", titles(list));
        assertEquals(View.GONE, page().requireView().findViewById(R.id.mock_test_layout).getVisibility());

        // The subject list sits on the activity; position 1 is English, and position 0, Maths, is
        // used in a later test.
        View english = row(activity.findViewById(R.id.subject_list), 1);
        assertEquals("English", ((TextView) english).getText().toString());
        QuizTestTitleFragment all = page();
        english.performClick();
        // A subject click swaps in a new fragment, so the wait compares against the old one before
        // reading the list.
        await(() -> page() != all && page().recyclerAdapter != null && page().recyclerAdapter.getItemCount() > 0);
        // The essay appears under English too, next to Mock 2.
        assertEquals("Mock 2: English;Essay: Digital India;", titles(page().requireView().findViewById(R.id.test_title_list)));
    }

    @Test
    public void aTitleClickedOpensItsScreen() throws Exception {
        CoursesSupport.buy(CoursesSupport.newUser(), PurchaseType.TestSeries.getKey(), 1);
        RecyclerView list = open("1");
        // Each kind of title opens its own screen: row 0 TestActivity, row 1 TestSectionActivity,
        // row 2, the essay, TestSubjectiveActivity.
        assertEquals(TestActivity.class.getName(), click(list, 0).getComponent().getClassName());
        assertEquals(TestSectionActivity.class.getName(), click(list, 1).getComponent().getClassName());
        assertEquals(TestSubjectiveActivity.class.getName(), click(list, 2).getComponent().getClassName());
    }

    /** ClickHandler 9 with a paper on the phone: an unfinished one resumes (status 2), a submitted one opens its result (3). */
    @Test
    public void anAttemptResumesWithItsAnswersAndOnceSubmittedOpensAsItsResult() throws Exception {
        // Mock 1: Maths is free, so an unbought user can attempt it.
        CoursesSupport.newUser();
        RecyclerView list = open("1");
        TestActivity first = Robolectric.buildActivity(TestActivity.class, click(list, 0)).setup().get();
        await(() -> ((TextView) first.findViewById(R.id.test_question)).getText().length() > 0);
        ((RadioGroup) first.findViewById(R.id.test_options)).getChildAt(2).performClick();

        // Nothing was submitted, so after the refetch the title reads "Resume".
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
        // The result view hides the options.
        assertEquals(View.GONE, result.findViewById(R.id.test_options).getVisibility());
        // One wrong answer and two left blank give -0.5, so a wrong answer costs half a mark here.
        assertEquals("Marks -0.5 · correct 0 · wrong 1 · unattempted 2", ((TextView) result.findViewById(R.id.test_result)).getText().toString());
    }

    /** ClickHandler 9's checks: a test not opened yet, one not published, a result the title does not show. */
    @Test
    public void titlesThatCannotBeOpenedSayWhy() throws Exception {
        CoursesSupport.newUser();
        RecyclerView list = open("2");
        // Series 2 has three titles, each refused for a different reason.
        assertEquals("Banking mock (opens 2099);Banking mock (coming soon);Banking practice (no results);", titles(list));
        // Not activated: the title that has not opened yet is shown as unavailable.
        assertFalse(row(list, 0).findViewById(R.id.test_status).isActivated());
        // No screen starts; a toast gives the reason instead.
        assertEquals(null, click(list, 0));
        assertEquals(activity.getString(R.string.attempt_disabled_error), ShadowToast.getTextOfLatestToast());
        assertEquals(null, click(list, 1));
        assertEquals(activity.getString(R.string.test_not_published), ShadowToast.getTextOfLatestToast());

        // Banking practice can be attempted; only its result is withheld afterwards.
        TestActivity practice = Robolectric.buildActivity(TestActivity.class, click(list, 2)).setup().get();
        await(() -> ((TextView) practice.findViewById(R.id.test_question)).getText().length() > 0);
        practice.findViewById(R.id.test_submit).performClick();
        await(() -> ((TextView) practice.findViewById(R.id.test_result)).getText().length() > 0);
        comeBack();
        assertEquals("Result", text(row(list, 2), R.id.test_status));
        // Once submitted, a click no longer opens the paper, because this title does not show
        // results.
        assertEquals(null, click(list, 2));
        assertEquals(activity.getString(R.string.show_result_error), ShadowToast.getTextOfLatestToast());

        // the title's detail dialog (a long press) says the same
        row(list, 2).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.close_button).performClick();
        assertEquals(activity.getString(R.string.show_result_error), ShadowToast.getTextOfLatestToast());
        // The dialog closes even though nothing was opened.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** ClickHandler 11-13: the result dialog of a finished title on the whole page, a subject's list and the slider's page. */
    @Test
    public void aFinishedTitlesResultDialogOpensItsResultOnEveryKindOfPage() throws Exception {
        // One title in each series is finished first, so both rows carry a result for the
        // long-press dialog.
        CoursesSupport.newUser();
        complete(open("1"), 0);                                     // Mock 1: Maths, showResult "1"
        complete(open("2"), 2);                                     // Banking practice, showResult "0"

        // Reopening replaces controller and activity; the earlier screens are no longer read.
        RecyclerView list = open("1");
        assertEquals(TestActivity.class.getName(), resultOf(list, 0, TestTitleFragment.class, 11).getComponent().getClassName());
        QuizTestTitleFragment all = page();
        row(activity.findViewById(R.id.subject_list), 0).performClick(); // Maths
        // The subject click swaps the fragment, so the wait compares against the old one.
        await(() -> page() != all && page().recyclerAdapter != null && page().recyclerAdapter.getItemCount() > 0);
        // On a subject's list the list fragment is TestTitleListFragment and the handler type is
        // 12.
        Intent maths = resultOf(page().requireView().findViewById(R.id.test_title_list), 0, TestTitleListFragment.class, 12);
        assertEquals(TestActivity.class.getName(), maths.getComponent().getClassName());

        // The slider screen loads the same series; its titles sit in TestSeriesTitleFragment with
        // type 13.
        list = open(SliderTestSeriesActivity.class, "1");
        assertEquals(TestActivity.class.getName(), resultOf(list, 0, TestSeriesTitleFragment.class, 13).getComponent().getClassName());
        list = open(SliderTestSeriesActivity.class, "2");
        // Banking practice withholds its result, so the dialog opens nothing and toasts
        // show_result_error.
        assertEquals(null, resultOf(list, 2, TestSeriesTitleFragment.class, 13));
        assertEquals(activity.getString(R.string.show_result_error), ShadowToast.getTextOfLatestToast());
    }

    /** Buy: the page's payment sheet; an unknown coupon is refused, a flat one lowers the payable, which the server's order carries to Razorpay. */
    @Test
    public void buyingTheSeriesWithACouponOrdersItAtThePayableAmount() throws Exception {
        String user = CoursesSupport.newUser();
        // Series 1 is not bought, so buy_now is offered.
        open("1");
        page().requireView().findViewById(R.id.buy_now).performClick();
        PaymentLayoutBinding box = (PaymentLayoutBinding) page().paymentBinding;
        assertEquals("₹ 199", box.originalPrice.getText().toString());
        box.couponEditText.setText("NOPE");
        // Pressing alternatePaymentLayout applies the entered coupon; the result layout appears
        // once the check returns.
        box.alternatePaymentLayout.performClick();
        await(() -> box.couponResultLayout.getVisibility() == View.VISIBLE);
        // An unknown code shows invalid_coupon and takes nothing off.
        assertEquals(activity.getString(R.string.invalid_coupon), box.couponStatusText.getText().toString());

        page().requireView().findViewById(R.id.buy_now).performClick();
        // The binding is read again after the second buy_now, as the sheet is shown anew.
        PaymentLayoutBinding sheet = (PaymentLayoutBinding) page().paymentBinding;
        sheet.couponEditText.setText("FLAT100");
        sheet.alternatePaymentLayout.performClick();
        await(() -> sheet.couponResultLayout.getVisibility() == View.VISIBLE);
        assertEquals("- ₹ 100", sheet.discountAmount.getText().toString());
        // FLAT100 takes a flat 100 off: 199 - 100 = 99.
        assertEquals("₹ 99", sheet.finalPrice.getText().toString());

        sheet.razorpayLayout.performClick();
        // Choosing Razorpay closes the bottom sheet before checkout starts.
        assertFalse(page().getBottomSheetDialog().isShowing());
        Intent[] checkout = new Intent[1];
        // The one-element array lets the lambda keep the checkout intent it found.
        await(() -> (checkout[0] = BuyingTestSupport.nextCheckout(activity)) != null);
        JsonObject order = CoursesSupport.recorded("orders", user, PurchaseType.TestSeries.getKey(), 1);
        // The amount is in the smallest currency unit: ₹ 99 × 100 = 9900, the same figure the
        // checkout OPTIONS carry.
        assertEquals(9900, order.get("amount").getAsLong());
        assertEquals("FLAT100", order.get("coupon_code").getAsString());
        JSONObject options = new JSONObject(checkout[0].getStringExtra("OPTIONS"));
        // The checkout must use the order id the server recorded, tying the payment to that order.
        assertEquals(order.get("orderId").getAsString(), options.getString("order_id"));
        assertEquals(9900, options.getInt("amount"));

        activity.onPaymentError(2, "cancelled");                    // failed: the dialog, the coupon checked again
        // Runs main-looper work due within 200 ms, so the failure dialog is up before it is
        // checked.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The coupon stays FLAT100 after the failure.
        assertEquals("FLAT100", activity.paymentViewModel.getDiscountModel().getCouponCode());
        // A successful payment records a purchase with this transaction id and finishes the
        // screen.
        activity.onPaymentSuccess("pay_ts1");
        await(() -> activity.isFinishing());
        assertEquals("pay_ts1", CoursesSupport.recorded("purchases", user, PurchaseType.TestSeries.getKey(), 1).get("transactionid").getAsString());
        assertTrue(activity.isFinishing());                         // reopened, bought
    }
}
