/*
 * Robolectric tests for forgot password and reset, and for a signed-in user changing the password
 * or name. They type into ForgotPasswordActivity and ChangePasswordActivity, click, and wait with
 * SignInTest.await. Then they check toasts, message views and the server's users table through
 * user(). Seeded data gives user 1 the password "secret123" and user 2 a non-empty name, and
 * refused changes must leave these untouched.
 */
package com.appx.core.activity;

import static com.appx.core.activity.SignInTest.await;
import static com.appx.core.activity.SignInTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.appx.core.TestApi;
import com.google.gson.JsonObject;
import com.life.timecourses.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A3 forgot password and reset, A4 change password and name, against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PasswordTest {
    @Before
    public void setUp() throws Exception {
        TestApi.start();
    }

    /**
     * Linear scan of the server's users table comparing userid as a string; returns null when no
     * row matches, so a chained get would then throw NullPointerException.
     */
    static JsonObject user(String id) {
        for (var u : TestApi.server.table("users"))
            if (u.getAsJsonObject().get("userid").getAsString().equals(id)) return u.getAsJsonObject();
        return null;
    }

    /**
     * Throws ClassCastException if the id does not name an EditText.
     */
    static void type(android.app.Activity a, int id, String value) {
        ((EditText) a.findViewById(id)).setText(value);
    }

    /** Opens the reset screen as the forgot-password OTP check does. */
    static ChangePasswordActivity resetScreen(String email, String otp) {
        // The extras carry the names the reset screen reads, and setClassName gives the intent a
        // component in the app's package as a started activity would have.
        Intent intent = new Intent().putExtra("userEmail", email).putExtra("otp", otp);
        return Robolectric.buildActivity(ChangePasswordActivity.class, intent.setClassName("com.life.timecourses", ChangePasswordActivity.class.getName())).setup().get();
    }

    @Test
    public void forgotPasswordResetsItWithTheOtp() throws Exception {
        ForgotPasswordActivity a = Robolectric.buildActivity(ForgotPasswordActivity.class).setup().get();
        type(a, R.id.email_input, "ravi@example.com");
        a.findViewById(R.id.send_otp_button).performClick();
        // The message layout appearing marks the OTP as sent; the form is hidden at the same time.
        await(() -> a.binding.messageLayout.getVisibility() == View.VISIBLE);
        assertEquals("OTP sent to your registered number", a.binding.messageText.getText().toString());
        assertEquals(View.GONE, a.binding.formView.getVisibility());

        // Reads the code the server issued last for this email, so the test needs no fixed OTP.
        type(a, R.id.otp_input, TestApi.server.lastOtp("ravi@example.com"));
        a.findViewById(R.id.verify_button).performClick();
        // A verified OTP finishes the forgot screen after starting the reset screen.
        await(a::isFinishing);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ChangePasswordActivity.class.getName(), next.getComponent().getClassName());

        // The started intent is reused as is, so its email and OTP extras reach the reset screen
        // unchanged.
        ChangePasswordActivity c = Robolectric.buildActivity(ChangePasswordActivity.class, next).setup().get();
        type(c, R.id.new_password_input, "newpass99");
        type(c, R.id.confirm_password_input, "newpass99");
        c.findViewById(R.id.change_password_button).performClick();
        await(c::isFinishing);
        assertEquals("Password changed successfully", ShadowToast.getTextOfLatestToast());
        // The new password lands on user 2, the account this email belongs to.
        assertEquals("newpass99", user("2").get("password").getAsString());
    }

    @Test
    public void unknownAccountOrWrongOtpShowsTheServersMessage() throws Exception {
        ForgotPasswordActivity a = Robolectric.buildActivity(ForgotPasswordActivity.class).setup().get();
        type(a, R.id.email_input, "nobody@example.com");
        a.findViewById(R.id.send_otp_button).performClick();
        // An unknown email keeps the form visible and shows the server's message in
        // account_message.
        await(() -> a.findViewById(R.id.account_message).getVisibility() == View.VISIBLE);
        assertEquals("No account found for nobody@example.com", text(a, R.id.account_message));
        assertEquals(View.VISIBLE, a.binding.formView.getVisibility());

        type(a, R.id.email_input, "asha@example.com");
        a.findViewById(R.id.send_otp_button).performClick();
        await(() -> a.binding.messageLayout.getVisibility() == View.VISIBLE);
        // Chooses a code sure to differ from the issued one: "111111" if the issued code is
        // "000000", otherwise "000000".
        type(a, R.id.otp_input, TestApi.server.lastOtp("asha@example.com").equals("000000") ? "111111" : "000000");
        a.findViewById(R.id.verify_button).performClick();
        // The wait ends once the message matches; after a timeout, the assertion below reports the
        // wrong text.
        await(() -> text(a, R.id.account_message).equals("Incorrect OTP"));
        assertEquals("Incorrect OTP", text(a, R.id.account_message));
        assertFalse(a.isFinishing());
    }

    @Test
    public void emptyUnmatchedOrShortPasswordIsRefusedBeforeSending() {
        ChangePasswordActivity c = resetScreen("asha@example.com", "123456");
        // Each row holds the new password, the confirmation and the expected toast; the last row
        // gives password_validation instead of password_not_matching only if surrounding spaces
        // are dropped before comparing, so it checks trimming and the length rule together.
        String[][] cases = {
                {"", "", c.getString(R.string.enter_new_password)},
                {"secret99", "", c.getString(R.string.please_confirm_password)},
                {"secret99", "secret98", c.getString(R.string.password_not_matching)},
                {" abc12  ", "abc12", c.getString(R.string.password_validation)}};
        // All cases run on the same screen, each reading the newest toast.
        for (String[] k : cases) {
            type(c, R.id.new_password_input, k[0]);
            type(c, R.id.confirm_password_input, k[1]);
            c.findViewById(R.id.change_password_button).performClick();
            assertEquals(k[2], ShadowToast.getTextOfLatestToast());
        }
        // A null progressDialog shows that no request was ever started.
        assertNull(c.progressDialog);
        assertEquals("secret123", user("1").get("password").getAsString());
    }

    @Test
    public void resetWithAStaleOtpIsNotSaved() throws Exception {
        // An OTP the server never issued makes the reset fail on the server side.
        ChangePasswordActivity c = resetScreen("asha@example.com", "not-the-otp");
        type(c, R.id.new_password_input, "another99");
        type(c, R.id.confirm_password_input, "another99");
        c.findViewById(R.id.change_password_button).performClick();
        await(() -> c.findViewById(R.id.account_message).getVisibility() == View.VISIBLE);
        assertEquals(c.getString(R.string.change_not_saved), text(c, R.id.account_message));
        // After the failure the progress dialog exists but has been dismissed.
        assertFalse(c.progressDialog.isShowing());
        assertEquals("secret123", user("1").get("password").getAsString());
    }

    @Test
    public void signedInUserChangesName() throws Exception {
        TestApi.signIn("2");
        // Without reset extras and with a signed-in user, the screen hides the password section
        // and edits the name.
        ChangePasswordActivity c = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        assertEquals(View.GONE, c.findViewById(R.id.password_layout).getVisibility());
        type(c, R.id.name_input, "Ravi K. Sinha");
        c.findViewById(R.id.save_name_button).performClick();
        await(c::isFinishing);
        assertEquals("Name updated", ShadowToast.getTextOfLatestToast());
        assertEquals("Ravi K. Sinha", user("2").get("name").getAsString());
    }

    @Test
    public void emptyNameIsRefused() throws Exception {
        TestApi.signIn("2");
        ChangePasswordActivity c = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        type(c, R.id.name_input, "");
        c.findViewById(R.id.save_name_button).performClick();
        await(() -> c.findViewById(R.id.account_message).getVisibility() == View.VISIBLE);
        assertEquals(c.getString(R.string.change_not_saved), text(c, R.id.account_message));
        // The screen stays open and the stored name is still non-empty.
        assertTrue(!c.isFinishing() && !user("2").get("name").getAsString().isEmpty());
    }
}
