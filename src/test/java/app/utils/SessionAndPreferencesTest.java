/*
 * Robolectric tests of SessionManager and AppUtils on the test application's real default
 * preferences. Values set through one SessionManager are read back through a second one, and
 * clearing through either affects both, which shows they share the same stored data. The AppUtils
 * checks cover the blank and empty cases that callers depend on, joining, price formatting,
 * percentages and date parsing.
 */
package app.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.preference.PreferenceManager;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/** SessionManager's fields and logout, and the AppUtils helpers the callers rest on. */
@RunWith(RobolectricTestRunner.class)
public class SessionAndPreferencesTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void sessionKeepsTheSignedInUserUntilCleared() {
        // A fresh session reports that it is logged out and gives -1 as the user id.
        SessionManager session = new SessionManager(context);
        assertFalse(session.isLoggedIn());
        assertEquals("-1", session.getUserId());
        // Clearing the logged-out flag is what makes isLoggedIn true.
        session.setLoggedOut(false);
        session.setUserId("7");
        session.setToken("t-7");
        session.setName("Asha");
        session.setEmail("asha@example.com");
        session.setPhone("9876543210");
        session.setUsername("asha7");
        session.setState("Kerala");

        SessionManager again = new SessionManager(context);
        assertTrue(again.isLoggedIn());
        assertEquals("7", again.getUserId());
        assertEquals("t-7", again.getToken());
        assertEquals("Asha", again.getName());
        assertEquals("asha@example.com", again.getEmail());
        assertEquals("9876543210", again.getPhone());
        // MainPaymentActivity reads the state straight from the default preferences.
        assertEquals("Kerala", PreferenceManager.getDefaultSharedPreferences(again.context).getString("state", ""));

        again.clearSession();
        // The clear made through again is checked on session: the token and the state go back to
        // empty strings and the user id to -1.
        assertFalse(session.isLoggedIn());
        assertEquals("-1", session.getUserId());
        assertEquals("", session.getToken());
        assertEquals("", PreferenceManager.getDefaultSharedPreferences(context).getString("state", ""));
    }

    @Test
    public void preferenceHelpers() {
        // getPreferences hands back the default preferences instance itself.
        assertSame(AppUtils.getPreferences(context), PreferenceManager.getDefaultSharedPreferences(context));
        // getPreferenceValue reads the CURRENT_REFERRAL_CREDITS entry and gives an empty string
        // while it is unset.
        assertEquals("", AppUtils.getPreferenceValue(AppUtils.getPreferences(context)));
        AppUtils.getPreferences(context).edit().putString("CURRENT_REFERRAL_CREDITS", "50.0").apply();
        assertEquals("50.0", AppUtils.getPreferenceValue(AppUtils.getPreferences(context)));
        // Robolectric's default network state counts as available.
        assertTrue(AppUtils.isNetworkAvailable(context));
    }

    @Test
    public void emptinessAndFormatting() {
        assertTrue(AppUtils.isBlank(null));
        assertTrue(AppUtils.isBlank("  "));
        assertFalse(AppUtils.isBlank("0"));
        assertTrue(AppUtils.isEmptyList(null));
        assertTrue(AppUtils.isEmptyList(Collections.emptyList()));
        assertFalse(AppUtils.isEmptyList(Arrays.asList("a")));
        assertTrue(AppUtils.isMapEmpty(null));
        Map<String, String> upsell = new LinkedHashMap<>();
        upsell.put("11", "99");
        upsell.put("12", "149");
        assertFalse(AppUtils.isMapEmpty(upsell));
        // mapToString joins the keys, not the values, in the map's insertion order, giving 11 and
        // 12 rather than 99 and 149.
        assertEquals("11,12", AppUtils.mapToString(upsell));
        assertEquals("1,2", AppUtils.listToString(Arrays.asList("1", "2")));
        // formatPrice drops a zero fraction but keeps other decimals, and the result parses back
        // once the rupee sign is removed.
        assertEquals("₹ 449", AppUtils.formatPrice(449.0));
        assertEquals("₹ 899.1", AppUtils.formatPrice(899.1));
        assertEquals(449.0, Double.parseDouble(AppUtils.formatPrice(449.0).replace("₹", "").trim()), 0);
        // percentAmount(10, 499) is 10 percent of 499, which is 49.9.
        assertEquals(49.9, AppUtils.percentAmount(10, 499), 1e-9);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        // An empty date string gives 0 instead of throwing.
        assertEquals(0, AppUtils.toMillis("", format));
        assertTrue(AppUtils.toMillis("2024-03-05 10:30:00", format) > 0);
        // A date made only of zeros counts as not set, while a real date counts as set.
        assertFalse(AppUtils.isDateSet("0000-00-00 00:00:00"));
        assertTrue(AppUtils.isDateSet("2024-03-05 10:30:00"));
    }
}
