/*
 * Checks BaseViewModel as screens get it, through ViewModelProvider on a Robolectric-built
 * MainActivity. Its aliased fields must share single instances. Its error handlers must turn
 * status codes into calls on a BaseView. A stored discount must read back under several getters.
 * setUp clears the lifecycle factory's static instance before building the activity, then writes a
 * signed-in session through the view model's own SessionManager, so every test starts logged in as
 * user 42. RecordingView turns each BaseView callback into a string in call order, and the tests
 * compare those strings as whole lists.
 */
package app.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.ViewModelProvider;

import com.appx.core.Appx;
import com.appx.core.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.utils.AppUtils;
import app.utils.SessionManager;
import app.view.BaseView;

/** The base view model: one object under its several names, the two error handlers and their codes. */
@RunWith(RobolectricTestRunner.class)
public class BaseViewModelTest {
    private MainActivity activity;
    private BaseViewModel vm;
    /**
     * A new recorder per test, because JUnit creates a new test object for each test method.
     */
    private final RecordingView view = new RecordingView();

    @Before
    public void setUp() throws Exception {
        // AndroidViewModelFactory keeps the first Application in a static; each test has its own.
        java.lang.reflect.Field factory = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
        factory.setAccessible(true);
        // Clearing the field must come before the activity and provider are built, so the factory
        // they get is made for this test's Application.
        factory.set(null, null);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        vm = new ViewModelProvider(activity).get(BaseViewModel.class);
        // The session is written through vm.loginManager, the same object the handlers clear, so
        // the 401 tests see the logout on it. User "42" and token "tok" are what the logout later
        // turns into "-1" and "".
        SessionManager session = vm.loginManager;
        session.setUserId("42");
        session.setToken("tok");
        session.setLoggedOut(false);
    }

    @Test
    public void viewModelsComeFromViewModelProviderInTheRunningActivity() {
        ViewModelProvider provider = new ViewModelProvider(activity);
        // Every listed class must be creatable by the activity's provider with its api field set,
        // and HomeViewModel must also be a BaseViewModel2.
        for (Class<? extends BaseViewModel> c : List.of(BaseViewModel.class, HomeViewModel.class, PopUpViewModel.class,
                LanguageViewModel.class, CounsellingViewModel.class, FeedViewModel.class, GeneralViewModel.class)) {
            assertNotNull(c.getSimpleName(), provider.get(c).api);
        }
        assertTrue(provider.get(HomeViewModel.class) instanceof BaseViewModel2);
    }

    @Test
    public void severalNamesAreOneObject() {
        // assertSame tests identity, so each group of aliases must be one instance, and prefs must
        // be the very object AppUtils.getPreferences returns for the activity.
        assertSame(vm.application, vm.appContext);
        assertSame(vm.application, vm.context);
        assertSame(vm.prefs, vm.preferences);
        assertSame(vm.prefs, vm.sharedPreferences);
        assertSame(vm.prefsEditor, vm.editor);
        assertSame(vm.prefsEditor, vm.sharedEditor);
        assertSame(vm.api, vm.apiService);
        assertSame(vm.loginManager, vm.userSession);
        assertSame(vm.loginManager, vm.session);
        assertSame(AppUtils.getPreferences(activity), vm.prefs);
    }

    @Test
    public void code401LogsOut() {
        // For 401 the view gets the empty view and then hideLoading, and the session is cleared:
        // isLoggedIn is false, the user id is "-1" and the token is empty.
        vm.handleError(view, 401);
        assertEquals(List.of("showEmptyView", "hideLoading"), view.calls);
        assertFalse(vm.loginManager.isLoggedIn());
        assertEquals("-1", vm.loginManager.getUserId());
        assertEquals("", vm.loginManager.getToken());
    }

    @Test
    public void code404ShowsNoData() {
        // 404 shows the empty view followed by the "No data available" message, and the session
        // stays logged in.
        vm.handleErrorCode(view, 404);
        assertEquals(List.of("showEmptyView", "showErrorMessage:No data available"), view.calls);
        assertTrue(vm.loginManager.isLoggedIn());
    }

    @Test
    public void code1001ShowsNoNetwork() {
        // 1001 is reported as a message after the empty view, not through showNetworkError.
        vm.handleErrorStatus(view, 1001);
        assertEquals(List.of("showEmptyView", "showErrorMessage:No internet connection"), view.calls);
    }

    @Test
    public void code500AndOthersShowAServerError() {
        // Both 500 and the unlisted 502 fall into the server-error message, so the recorded list
        // holds the same pair twice.
        vm.handleStatusError(view, 500);
        vm.handleError(view, 502);
        assertEquals(List.of("showEmptyView", "showErrorMessage:Server error, please try again later",
                "showEmptyView", "showErrorMessage:Server error, please try again later"), view.calls);
    }

    @Test
    public void quietHandlerOnlyLogsOutOn401() {
        // The quiet handlers only show the empty view for 500 and 404, with no message and no
        // logout. Only 401 ends in hideLoading and clears the session.
        vm.handleErrorResponse(view, 500);
        vm.handleResponseError(view, 404);
        assertEquals(List.of("showEmptyView", "showEmptyView"), view.calls);
        assertTrue(vm.loginManager.isLoggedIn());
        vm.handleFailure(view, 401);
        assertEquals("hideLoading", view.calls.get(view.calls.size() - 1));
        assertFalse(vm.loginManager.isLoggedIn());
    }

    @Test
    public void nullViewIsIgnored() {
        // With a null view the handlers return without throwing, and even 401 passed to
        // handleErrorResponse leaves the user logged in.
        vm.handleError(null, 500);
        vm.handleErrorResponse(null, 401);
        assertTrue(vm.loginManager.isLoggedIn());
    }

    @Test
    public void transportFailureAndErrorTextAreToasted() {
        // The static handleFailure toasts the throwable's message, and displayError toasts the
        // given text; both are read back through ShadowToast.
        BaseViewModel.handleFailure(new RuntimeException("timeout"), activity, 1);
        assertEquals("timeout", ShadowToast.getTextOfLatestToast());
        vm.displayError(view, "Coupon expired");
        assertEquals("Coupon expired", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void appliedCouponIsReadBackUnderEveryName() {
        // With no DISCOUNT_MODEL key the getter returns null.
        assertNull(vm.getDiscountModel());
        // commit writes synchronously, so the getters that follow read the new JSON. All four
        // getter names parse the same entry.
        vm.prefsEditor.putString("DISCOUNT_MODEL", "{\"couponCode\":\"SAVE10\",\"percentOff\":\"10\"}").commit();
        assertEquals("SAVE10", vm.getDiscountModel().getCouponCode());
        assertEquals("SAVE10", vm.getDiscount().getCouponCode());
        assertEquals("SAVE10", vm.getAppliedCoupon().getCouponCode());
        assertEquals("SAVE10", vm.getSavedDiscount().getCouponCode());
        assertEquals("900.0", vm.applyPercentOff("999"));
        vm.prefsEditor.remove("DISCOUNT_MODEL").commit();
        // Once the key is removed, applyPercentOff returns its input text unchanged.
        assertEquals("999", vm.applyPercentOff("999"));
    }

    /**
     * Records every BaseView method by name, adding the message for showErrorMessage and showToast
     * and the title for showDialog, so assertions can check both order and content.
     */
    static class RecordingView implements BaseView {
        final List<String> calls = new ArrayList<>();

        public void showLoading() { calls.add("showLoading"); }
        public void hideLoading() { calls.add("hideLoading"); }
        public void showNetworkError() { calls.add("showNetworkError"); }
        public void showErrorMessage(String message) { calls.add("showErrorMessage:" + message); }
        public void showEmptyView() { calls.add("showEmptyView"); }
        public void showToast(String message) { calls.add("showToast:" + message); }
        public void showDialog(String title, String message, int type) { calls.add("showDialog:" + title); }
        public void onActionResult(int a, String b, int c, int d, int e) { calls.add("onActionResult"); }
    }
}
