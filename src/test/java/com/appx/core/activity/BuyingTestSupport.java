/*
 * Gives the buying tests a shared harness: before each test the server is started and user 4
 * signed in, and static helpers then drive the app and read back the server's tables. A typical
 * test clicks a sheet row and passes the order count taken just before the click to checkoutAfter.
 * It then inspects lastOrder and the returned checkout options, and afterwards reads the recorded
 * payment through purchase. Every wait goes through waitFor, which runs the main looper between
 * polls, so the app's callbacks are delivered only while a helper is waiting.
 */
package com.appx.core.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.appx.core.TestApi;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.json.JSONObject;
import org.junit.Before;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

import app.layout.binding.CouponItemBinding;

/** What the buying tests share: the signed-in user 4 (theirs alone) on the API stand-in, waits, rows, orders and the checkout. */
public abstract class BuyingTestSupport {
    @Before
    public void signIn() throws Exception {
        TestApi.start();
        TestApi.signIn("4");
    }

    /** Lets the app's requests land (and the main looper run) until done or about 4 s. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls at most 200 times with 20 ms sleeps, about 4 s. An already-true condition returns
        // at once, and a timeout returns silently, leaving the caller's assertion to fail.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            // idle() runs only the tasks already due on the paused main looper and does not
            // advance its clock, so delayed tasks stay pending.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Row position of a list, laid out. */
    public static View row(RecyclerView list, int position) {
        // Measures and lays out at a fixed 1080×1920 so the RecyclerView binds view holders. Only
        // rows that fit that height get one, and any other position gives a null holder, which
        // makes the return line throw.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Tests read this just before a pay click and hand it to checkoutAfter.
     */
    public static int orderCount() {
        return TestApi.server.table("orders").size();
    }

    /** The order the server recorded last. */
    public static JsonObject lastOrder() {
        // Expects at least one order; callers use it only after checkoutAfter has seen the count
        // rise.
        JsonArray orders = TestApi.server.table("orders");
        return orders.get(orders.size() - 1).getAsJsonObject();
    }

    public static JsonObject purchase(String itemType, String itemId) {
        JsonObject found = null;
        // Scans every purchase and keeps the last row matching user 4, item type and item id, so a
        // later row wins; it returns null when none match. Fields are compared as strings, so "5"
        // also matches a numeric 5.
        for (var p : TestApi.server.table("purchases")) {
            JsonObject o = p.getAsJsonObject();
            if (o.get("userid").getAsString().equals("4") && o.get("itemtype").getAsString().equals(itemType)
                    && o.get("itemid").getAsString().equals(itemId)) found = o;
        }
        return found;
    }

    /** Waits for an order after count, then for Razorpay's checkout; returns the checkout's options. */
    public static JSONObject checkoutAfter(Activity activity, int count) throws Exception {
        // First waits until the server holds more orders than count, so the order from the click
        // under test exists before the checkout is sought.
        waitFor(() -> orderCount() > count);
        // One-element array so the lambda can store the intent it finds.
        Intent[] started = new Intent[1];
        // If no checkout starts within the wait, started[0] stays null and the method returns
        // null.
        waitFor(() -> (started[0] = nextCheckout(activity)) != null);
        return started[0] == null ? null : new JSONObject(started[0].getStringExtra("OPTIONS"));
    }

    static Intent nextCheckout(Activity activity) {
        // Pops started intents in order and discards those that are not the checkout, so later
        // calls cannot see them. Intents without an explicit component are skipped, and it returns
        // null once the queue is empty.
        for (Intent i; (i = shadowOf(activity).getNextStartedActivity()) != null; )
            if (i.getComponent() != null && i.getComponent().getClassName().equals("com.razorpay.CheckoutActivity")) return i;
        return null;
    }

    /** Applies code on a payment sheet through its Apply button (the screen's coupon listener) and waits for the answer. */
    public static void coupon(CouponItemBinding sheet, String code) throws InterruptedException {
        sheet.couponEditText.setText(code);
        sheet.getRoot().findViewById(com.life.timecourses.R.id.alternate_payment_layout).performClick();
        // Ends as soon as the result layout is visible; if an earlier coupon already left it
        // visible, this returns at once.
        waitFor(() -> sheet.couponResultLayout.getVisibility() == View.VISIBLE);
    }

    public static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    public static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
    }
}
