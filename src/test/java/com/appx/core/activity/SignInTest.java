/*
 * Covers the start screen's routing and the phone-and-OTP sign-in against the local API server and
 * an in-memory Firebase database. setUp starts the server and fixes the device's ANDROID_ID, which
 * sign-in records under userLogins and which tearDown clears again. requestOtp and await are the
 * shared steps: a test types a phone number, sends it, and polls the looper until the account
 * message changes. The splash flow starts sign-in for a result and then hands that result back by
 * hand, because Robolectric does not deliver it.
 */
package com.appx.core.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;
import android.widget.EditText;
import android.widget.TextView;

import com.appx.core.Appx;
import com.appx.core.TestApi;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.life.timecourses.R;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.utils.SessionManager;
import app.viewmodel.OtpVerifyCallback;
import com.appx.core.model.OTPSignInResponse;
import com.google.gson.Gson;
import retrofit2.Response;

/** A1 start and A2 phone + OTP sign-in, against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    /**
     * A phone number the server knows as user 1, whose session and device record the first test
     * checks.
     */
    static final String PHONE = "9876543210"; // user 1 of stubs/api/data.json

    @Before
    public void setUp() throws Exception {
        TestApi.start();
        // A fixed device id, read back under userLogins/1 after sign-in.
        Settings.Secure.putString(Appx.context.getContentResolver(), Settings.Secure.ANDROID_ID, "device-a");
    }

    /**
     * Polls up to 100 times, sleeping 20 ms and running the main looper each time, so it gives up
     * after about 2 seconds without failing; the assertion that follows reports a timeout.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            // Idling the main looper delivers callbacks that were posted from network threads.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Opens the sign-in screen, asks for an OTP for phone and waits for the server's answer. */
    static VerifyPhoneNumberActivity requestOtp(String phone) throws InterruptedException {
        VerifyPhoneNumberActivity a = Robolectric.buildActivity(VerifyPhoneNumberActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.phone_input)).setText(phone);
        a.findViewById(R.id.send_otp_button).performClick();
        TextView message = a.findViewById(R.id.account_message);
        // Any text in the account message means the server has answered, whether with success or a
        // reason.
        await(() -> message.getText().length() > 0);
        return a;
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The database stand-in outlives a test: other tests' users must not find this device record. */
    @After
    public void tearDown() {
        // Removes every device record, because this database keeps its contents between tests.
        FirebaseDatabase.getInstance("https://app-database.example/").getReference().child("userLogins").removeValue();
    }

    @Test
    public void signedOutStartSignsInWithOtpThenOpensHome() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The splash screen starts sign-in for a result, and that result decides where it goes
        // next.
        Intent signIn = shadowOf(splash).getNextStartedActivityForResult().intent;
        assertEquals(VerifyPhoneNumberActivity.class.getName(), signIn.getComponent().getClassName());

        VerifyPhoneNumberActivity a = requestOtp(PHONE);
        assertEquals("OTP sent to " + PHONE, text(a, R.id.account_message));
        // The OTP the server last issued for this phone, so the verification succeeds.
        a.otpInput.setText(TestApi.server.lastOtp(PHONE));
        a.findViewById(R.id.verify_button).performClick();
        // The sign-in screen finishes only on a successful verification.
        await(a::isFinishing);

        SessionManager session = new SessionManager(Appx.context);
        assertTrue(session.isLoggedIn());
        assertEquals("1", session.getUserId());
        assertEquals(PasswordTest.user("1").get("name").getAsString(), session.getName());
        assertFalse(session.getToken().isEmpty());
        // Exactly one notification is posted after sign-in.
        assertEquals(1, shadowOf((android.app.NotificationManager) a.getSystemService(Context.NOTIFICATION_SERVICE)).size());
        // PostLoginHelper recorded this device as user 1's signed-in one
        String[] device = new String[1];
        FirebaseDatabase.getInstance("https://app-database.example/").getReference().child("userLogins/1")
                .addValueEventListener(new ValueEventListener() {
                    public void onDataChange(DataSnapshot s) { device[0] = (String) s.getValue(); }
                    public void onCancelled(DatabaseError e) { }
                });
        // The value arrives on a listener callback, so this waits for it.
        await(() -> device[0] != null);
        assertEquals("device-a", device[0]);

        // Robolectric does not pass the result to the splash screen, so the finished screen's code
        // and intent are handed over explicitly.
        shadowOf(splash).receiveResult(signIn, shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void signedInStartOpensHome() {
        // A session already stored for user 2 makes the splash screen skip sign-in.
        TestApi.signIn("2");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // The splash screen finishes after starting home, so back does not return to it.
        assertTrue(splash.isFinishing());
    }

    @Test
    public void emptyOrWrongOtpDoesNotSignIn() throws Exception {
        VerifyPhoneNumberActivity a = requestOtp(PHONE);
        // With the OTP field empty, the check stops at a toast and sends nothing.
        a.findViewById(R.id.verify_button).performClick();
        assertEquals(a.getString(R.string.please_enter_otp_you_received), ShadowToast.getTextOfLatestToast());

        String otp = TestApi.server.lastOtp(PHONE);
        // Chooses a code that always differs from the real one, so the verification fails.
        a.otpInput.setText(otp.equals("000000") ? "111111" : "000000");
        a.findViewById(R.id.verify_button).performClick();
        await(() -> text(a, R.id.account_message).equals("Incorrect OTP"));
        assertEquals("Incorrect OTP", text(a, R.id.account_message)); // the device check's answer (HomeViewModel.verifyOtp)
        // A failed verification leaves the screen open and stores no session.
        assertFalse(a.isFinishing());
        assertFalse(new SessionManager(Appx.context).isLoggedIn());
        // a reply whose status is 404 (not verified) offers the OTP again and signs nobody in
        OTPSignInResponse notVerified = new Gson().fromJson("{\"status\":404,\"message\":\"OTP expired\"}", OTPSignInResponse.class);
        // The callback is called directly with no call object and a successful HTTP response whose
        // body carries status 404.
        new OtpVerifyCallback(a.homeViewModel, a).onResponse(null, Response.success(notVerified));
        // The send button turns into resend, so a new OTP can be requested.
        assertEquals(a.getString(R.string.resend_otp), text(a, R.id.send_otp_button));
        assertEquals(a.getString(R.string.no_data_available), text(a, R.id.account_message));
        assertFalse(a.isFinishing());
    }

    @Test
    public void badPhoneGetsTheServersReason() throws Exception {
        // Five digits is not a valid 10-digit number.
        VerifyPhoneNumberActivity a = requestOtp("12345");
        assertEquals("Enter a valid 10 digit phone number", text(a, R.id.account_message));
        // No OTP is issued for a rejected number.
        assertNull(TestApi.server.lastOtp("12345"));
    }

    @Test
    public void noNetworkSendsNothing() throws Exception {
        VerifyPhoneNumberActivity a = Robolectric.buildActivity(VerifyPhoneNumberActivity.class).setup().get();
        // A null active network makes the screen treat the device as offline.
        shadowOf((ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        ((EditText) a.findViewById(R.id.phone_input)).setText("9123456780");
        a.findViewById(R.id.send_otp_button).performClick();
        // The offline message is set at once, with no wait, because no request is made.
        assertEquals(a.getString(R.string.no_internet_connection), text(a, R.id.account_message));
        a.otpInput.setText("123456");
        a.findViewById(R.id.verify_button).performClick();
        // Verification is blocked the same way, with a toast.
        assertEquals(a.getString(R.string.no_internet_connection), ShadowToast.getTextOfLatestToast());
        // The server never saw this number.
        assertNull(TestApi.server.lastOtp("9123456780"));
    }
}
