/*
 * Static helpers shared across the app. They cover preference access, network and device checks,
 * null-or-blank tests, price and date formatting, joining lists and maps, and payment helpers that
 * read what the checkout screens stored in the default preferences. Most methods stand alone; the
 * price, purchase and date methods build on isBlank, formatPrice and getPreferences.
 */
package app.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.Base64;

import androidx.core.content.ContextCompat;

import com.appx.core.Appx;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Locale;
import java.util.Map;

/** The app's small shared helpers: one method per behaviour. */
public final class AppUtils {
    private AppUtils() {
    }

    /** The app's one preference store (the default SharedPreferences, where the session also lives). */
    public static SharedPreferences getPreferences(Context context) {
        // The application context ties the store to the app rather than to the calling screen, so
        // every caller gets the same store.
        return PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
    }

    /** The referral credits the buyer chose to use (ReferralCheckListener stores them), "" when none. */
    public static String getPreferenceValue(SharedPreferences prefs) {
        return prefs.getString("CURRENT_REFERRAL_CREDITS", "");
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager and no active network both read as offline.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /** A string resource, for code without a Context of its own. */
    public static String getString(int resId) {
        // Appx.context must be set before this is called.
        return Appx.context.getString(resId);
    }

    public static boolean isBlank(String s) {
        // Whitespace-only text counts as blank: "  " is blank, " a " is not.
        return s == null || s.trim().isEmpty();
    }

    /** For a value of any type (Kotlin's Any?): blank unless it is a non-blank text. */
    public static boolean isBlank(Object o) {
        // Null, numbers and any other non-text value count as blank: 5 is blank, " a " is not.
        return !(o instanceof CharSequence) || isBlank(o.toString());
    }

    public static boolean isEmptyList(Collection<?> list) {
        return list == null || list.isEmpty();
    }

    public static boolean isEmpty(Collection<?> list) {
        return isEmptyList(list);
    }

    public static boolean isMapEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    public static boolean isNull(Object o) {
        return o == null;
    }

    /** A price as the screens show it: "₹ 449", "₹ 899.1" (callers strip the "₹" to parse it back). */
    public static String formatPrice(double amount) {
        // Whole amounts drop the decimal part. 449.0 equals Math.rint of itself, so it prints
        // "449" and gives "₹ 449"; 899.1 does not, so it stays "899.1".
        return formatPrice(amount == Math.rint(amount) ? String.valueOf((long) amount) : String.valueOf(amount));
    }

    public static String formatPrice(String amount) {
        return "₹ " + amount;
    }

    /** percent % of amount. */
    public static double percentAmount(double percent, double amount) {
        // Example: 10 percent of 450 gives 45.0.
        return amount * percent / 100.0;
    }

    /** Comma-joined keys of a map (the upsell item ids). */
    public static String mapToString(Map<?, ?> map) {
        StringBuilder sb = new StringBuilder();
        // A comma goes before every key but the first, in the map's own iteration order; an empty
        // map gives "".
        for (Object key : map.keySet()) sb.append(sb.length() == 0 ? "" : ",").append(key);
        return sb.toString();
    }

    /** Comma-joined items (the installment numbers), "" for none. */
    public static String listToString(java.util.List<String> list) {
        // An empty list also gives ""; the items "1" and "2" give "1,2".
        return list == null ? "" : String.join(",", list);
    }

    public static String toJsonString(Object o) {
        return new Gson().toJson(o);
    }

    /** Millis of a date text in format, 0 when blank or unreadable; a zone offset may be written "+05:30" (read as "+0530"). */
    public static long toMillis(String date, DateFormat format) {
        try {
            // The regex rewrites a trailing " +05:30" as " +0530", a form a "Z" pattern letter
            // parses. A parse error of any kind is caught and gives 0.
            return isBlank(date) ? 0 : format.parse(date.replaceAll(" ([+-]\\d\\d):(\\d\\d)$", " $1$2")).getTime();
        } catch (Exception e) {
            return 0;
        }
    }

    /** True when a date text is a real date (not blank, not a zero date). */
    public static boolean isDateSet(String date) {
        return !isBlank(date) && !date.startsWith("0000-00-00");
    }

    /** Display text of a "yyyy-MM-dd HH:mm:ss" date, e.g. "05 Mar 2024, 10:30 AM"; the text itself when unreadable. */
    public static String formatDateTime(String date) {
        try {
            // Both formats use Locale.US, so month names and AM/PM are in English whatever the
            // device language. A text that does not fit the input pattern, null included, comes
            // back unchanged.
            return new SimpleDateFormat("dd MMM yyyy, hh:mm a", Locale.US)
                    .format(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(date));
        } catch (Exception e) {
            return date;
        }
    }

    public static String bitmapToString(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // JPEG at quality 90 drops any transparency, and Base64.DEFAULT breaks the output into
        // lines.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return Base64.encodeToString(out.toByteArray(), Base64.DEFAULT);
    }

    public static boolean hasCameraPermission(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean isTablet(Context context) {
        // The size bits are masked out of screenLayout, so both large and xlarge screens count as
        // tablets.
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static void shareText(Activity activity, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
        // The chooser lets the user pick, each time, which app receives the plain text.
        activity.startActivity(Intent.createChooser(intent, "Share via"));
    }

    /** Where shared images are written (a FileProvider path). */
    public static String getCacheDirPath(Context context) {
        return context.getCacheDir().getAbsolutePath();
    }

    /** Where downloads are kept (emptied on logout). */
    public static String getStorageDirectory(Context context) {
        File dir = context.getExternalFilesDir(null);
        // getExternalFilesDir returns null when shared storage is unavailable; internal storage is
        // used then.
        return (dir != null ? dir : context.getFilesDir()).getAbsolutePath();
    }

    /** Cache key of the live-class list of one exam (the general list uses "NAVIGATION_LIVE_CLASS"). */
    public static String getCacheKey(String examId) {
        // Example: exam id "7" gives "NAVIGATION_LIVE_CLASS_7".
        return "NAVIGATION_LIVE_CLASS_" + examId;
    }

    /** True when no custom API stack is selected, so the fixed API call is used. */
    public static boolean isNewUrl(String selectedStack) {
        return isBlank(selectedStack);
    }

    /**
     * What the purchase notification says about the item being bought: LAST_PURCHASE_MODEL, kept by
     * the paying screen when the checkout opens; type None (no notification) when none is kept.
     */
    public static com.appx.core.model.PurchaseNotificationModel getPurchaseNotification(Context context) {
        // A missing preference reads as null, and Gson turns it into a null model; that null is
        // what triggers the fallback.
        com.appx.core.model.PurchaseNotificationModel model = new com.google.gson.Gson().fromJson(
                getPreferences(context).getString("LAST_PURCHASE_MODEL", null), com.appx.core.model.PurchaseNotificationModel.class);
        return model != null ? model : new com.google.gson.Gson().fromJson("{\"type\":\"None\"}", com.appx.core.model.PurchaseNotificationModel.class);
    }

    public static com.appx.core.model.PurchaseNotificationModel getTransactionData(Context context) {
        // Returns the same result as getPurchaseNotification under another name.
        return getPurchaseNotification(context);
    }

    /** A course's price with its book when it has one ("999" and a "299" book give "1298"). */
    public static String getCourseAmount(com.appx.core.model.CourseModel course) {
        com.appx.core.model.CourseModel.Addon book = course.getBook();
        // The book adds its discount price, not a list price. Both values must be whole-number
        // text, since Long.parseLong throws NumberFormatException for "999.5".
        return book == null ? course.getPrice() : String.valueOf(Long.parseLong(course.getPrice()) + Long.parseLong(book.getDiscountPrice()));
    }

    /** A course's price with the ticked add-ons of the upsell dialog (name to price). */
    public static String getUpsellPrice(com.appx.core.model.CourseModel course, Map<String, String> upsellItems) {
        long total = Long.parseLong(course.getPrice());
        // Each ticked add-on's price is added to the course price: "999" with "199" and "99" gives
        // "1297". With no add-ons, the course price comes back as parsed.
        for (String price : upsellItems.values()) total += Long.parseLong(price);
        return String.valueOf(total);
    }

    /** The payment sheet's price box: the item's name, price and offer line. */
    public static void bindPaymentDetails(app.layout.binding.CouponItemBinding binding, com.appx.core.model.PaymentDetailsModel details, String title, double price) {
        binding.itemTitle.setText(title);
        // The original and final prices show the same amount, and a blank kicker hides its row.
        binding.originalPrice.setText(formatPrice(price));
        binding.finalPrice.setText(formatPrice(price));
        binding.kickerText.setText(details.getKicker());
        binding.kickerLayout.setVisibility(isBlank(details.getKicker()) ? android.view.View.GONE : android.view.View.VISIBLE);
    }

    /** A live chat in posting order: by the time the database stamped; messages not yet stamped last. */
    public static void prepareChatList(java.util.List<com.appx.core.model.LiveChatModel> list) {
        // List.sort is stable, so messages with the same stamp, or with none, keep their relative
        // order; the list is changed in place.
        list.sort(java.util.Comparator.comparing(com.appx.core.model.LiveChatModel::getPostedAt,
                java.util.Comparator.nullsLast(java.util.Comparator.naturalOrder())));
    }
}
