/*
 * Static helpers shared by the course tests. start resets everything per test. await pumps the
 * main looper until a condition holds, and row binds a list row outside layout so it can be read
 * or clicked. newUser signs in a new account over HTTP through the server's OTP endpoints, buy
 * records a purchase through the app's own Retrofit service, and recorded looks up server rows.
 * The phones counter is static, so it keeps counting across all tests in the JVM and no two
 * accounts share a number.
 */
package com.appx.core.activity;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.appx.core.Appx;
import com.appx.core.TestApi;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.net.URL;
import java.util.function.BooleanSupplier;

import app.network.api.RetrofitClient;
import app.utils.SessionManager;

/** Helpers of the COURSES screen tests. */
public final class CoursesSupport {
    /**
     * Incremented before use, so the first account gets 9000000001.
     */
    private static int phones = 0;

    /**
     * Starts the API stand-in and drops the view-model factory that androidx keeps in a static field:
     * it holds the Application of the first test, so that view models would write to another
     * test's preferences than the screens read.
     */
    public static void start() throws Exception {
        TestApi.start();
        // Reads a private static field by reflection. Start throws NoSuchFieldException when the
        // field does not exist under that name.
        java.lang.reflect.Field factory = androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
        factory.setAccessible(true);
        factory.set(null, null);
    }

    /** Runs the main looper until done (at most 3 s), so that the Retrofit answers land. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        // At most 150 rounds of 20 ms, about 3 s. The condition is checked before each sleep, so a
        // condition that already holds returns at once. A timeout returns silently, and the
        // caller's own assertions then fail.
        for (int i = 0; i < 150 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The list's row at position, made and bound by the list's own adapter once the rows have come. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static View row(RecyclerView list, int position) throws InterruptedException {
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        RecyclerView.Adapter adapter = list.getAdapter();
        // A new holder is made and bound on every call, apart from the rows the RecyclerView lays
        // out itself. Clicks on it still run the listeners that the adapter sets while binding.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    public static String text(View parent, int id) {
        // The view under id must be a TextView or a subclass such as Button, or the cast throws.
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Signs a new account in (the server creates it on its first OTP sign-in), so what it buys touches no other test. */
    public static String newUser() throws Exception {
        // %05d pads the count to five digits; the third call, for example, gives "9000000003".
        String phone = "90000" + String.format("%05d", ++phones);
        get("get/sendotp?phone=" + phone);
        // Verification uses the OTP the server last generated for this phone. The reply's data
        // object carries the new account's userid and token.
        JsonObject data = JsonParser.parseString(get("get/otpverify?useremail=" + phone + "&otp=" + TestApi.server.lastOtp(phone)))
                .getAsJsonObject().getAsJsonObject("data");
        SessionManager session = new SessionManager(Appx.context);
        session.setUserId(data.get("userid").getAsString());
        session.setToken(data.get("token").getAsString());
        // Clearing the logged-out flag with the new id and token lets screens use the account
        // without the sign-in flow.
        session.setLoggedOut(false);
        return data.get("userid").getAsString();
    }

    /** The row of a server table (orders, purchases ...) that the user recorded for an item, or null. */
    public static JsonObject recorded(String table, String userId, int itemType, int itemId) {
        // The first row matching user, item type and item id is returned, all compared as strings.
        // Rows without a userid are skipped.
        for (com.google.gson.JsonElement e : TestApi.server.table(table)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has("userid") && o.get("userid").getAsString().equals(userId) && o.get("itemtype").getAsString().equals(String.valueOf(itemType))
                    && o.get("itemid").getAsString().equals(String.valueOf(itemId))) return o;
        }
        return null;
    }

    /** Records a completed purchase of the signed-in user, as the checkout does after payment. */
    public static void buy(String userId, int itemType, int itemId) throws Exception {
        // execute() runs the call on the calling thread, so the purchase is stored before buy
        // returns. The reply is not checked.
        RetrofitClient.getInstance().getApiService()
                .postPurchaseApi(Integer.parseInt(userId), itemId, "pay_test" + itemId, itemType, "1", "0", "0", "-1").execute();
    }

    private static String get(String path) throws Exception {
        // try-with-resources closes the stream. The body is decoded with the platform's default
        // charset.
        try (InputStream in = new URL("http://127.0.0.1:" + TestApi.server.port() + "/" + path).openStream()) {
            return new String(in.readAllBytes());
        }
    }
}
