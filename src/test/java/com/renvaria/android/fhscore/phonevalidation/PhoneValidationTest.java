/*
 * Tests the phone validation screen against the test server from CoveServerTestBase. The tests
 * cover the order of the input checks, the country chooser, verifying a new number with a resend
 * and a wrong code, restoring a known user across a recreate, and moving a number from another
 * account during a change of number. The activity and controller fields are set by open and
 * replaced on recreate, and the view, click, sendCode and enterCode helpers always act on the
 * current instance. Server answers arrive through the main looper, so waitFor pumps it until the
 * screen reaches the expected state.
 */
package com.renvaria.android.fhscore.phonevalidation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.covepreferences.HelpManager;
import com.example.covepreferences.SessionManager;
import com.example.covepreferences.UserDataManager;
import com.example.covepreferences.data.ProfileData;
import com.renvaria.android.fhscore.AppConstants;
import com.renvaria.android.fhscore.R;
import com.renvaria.android.fhscore.phonevalidation.ui.activities.ActivityPhoneValidation;
import com.renvaria.android.fhscore.phonevalidation.ui.activities.ChooseCountryCodeActivity;
import com.renvaria.android.fhscore.websupport.ActivityInAppWebViewer;
import com.renvaria.coveaccess.CoveServerTestBase;
import com.renvaria.coveaccess.fitness.config.FitnessConfigApi;
import com.renvaria.coveaccess.fitness.config.models.requestmodel.FitnessConfigRequest;
import com.renvaria.coveaccess.fitness.config.models.responsemodel.FitnessConfigResponse;
import com.renvaria.coveaccess.prefs.PreferenceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class PhoneValidationTest extends CoveServerTestBase {

    /**
     * With country code 1 this local number becomes MOBILE.
     */
    private static final String NUMBER = "2015550123";
    private static final String MOBILE = "+12015550123";
    /**
     * Kept so that a test can recreate the activity as on a rotation.
     */
    private ActivityController<ActivityPhoneValidation> controller;
    private ActivityPhoneValidation activity;

    @Before
    public void forgetStoredUser() throws Exception {
        // Clears the static instances of the four stored-user classes before each test, so no user
        // carries over.
        for (Class<?> c : new Class<?>[]{SessionManager.class, UserDataManager.class, HelpManager.class, ProfileData.class}) {
            Field instance = c.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
    }

    @Test
    public void numberIsCheckedBeforeTheCodeIsSent() {
        // The checks fire in order: an empty number first, then unticked terms, then an invalid
        // number for the chosen country.
        open(new Intent());
        click(R.id.phone_valid_submit);
        assertEquals(app.getString(R.string.please_enter_phone_no), ShadowToast.getTextOfLatestToast());
        this.<EditText>view(R.id.phone_valid_editText).setText("12345");
        click(R.id.phone_valid_submit);
        assertEquals(app.getString(R.string.terms_conditions), ShadowToast.getTextOfLatestToast());
        click(R.id.checkbox_terms);
        chooseCountry("1");
        click(R.id.phone_valid_submit);
        // "12345" with dialling code 1 is rejected, and the assertion that follows shows no code
        // was sent for +112345.
        assertEquals(app.getString(R.string.utils_invalid_phone_number), ShadowToast.getTextOfLatestToast());
        assertEquals(null, server.otpFor("+112345"));

        // The first clickable span in the terms text opens the web viewer; building the viewer
        // from that intent shows which page it loads.
        TextView terms = view(R.id.terms_textview);
        ((Spanned) terms.getText()).getSpans(0, terms.length(), ClickableSpan.class)[0].onClick(terms);
        Intent web = shadowOf(activity).getNextStartedActivity();
        ActivityInAppWebViewer viewer = Robolectric.buildActivity(ActivityInAppWebViewer.class, web).setup().get();
        assertEquals("https://docs.company.example/eula.html",
                shadowOf((android.webkit.WebView) viewer.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void countryChooserFiltersAndReturnsTheDiallingCode() {
        ChooseCountryCodeActivity chooser = Robolectric.buildActivity(ChooseCountryCodeActivity.class).setup().get();
        ((EditText) chooser.findViewById(R.id.country_search)).setText("germ");
        // Typing "germ" narrows the adapter to one country.
        RecyclerView list = chooser.findViewById(R.id.country_list);
        assertEquals(1, list.getAdapter().getItemCount());
        // Measuring and laying out at 800 by 800 makes the RecyclerView create its child views, so
        // the first row can be clicked.
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 800, 800);
        list.getChildAt(0).performClick();
        // The chooser answers with result code 200 and the dialling code "49" in its extra.
        assertEquals(200, shadowOf(chooser).getResultCode());
        assertEquals("49", shadowOf(chooser).getResultIntent().getStringExtra("extra_country_selected"));
    }

    @Test
    public void newNumberIsVerifiedWithTheCodeAndOpensTheProfileWizard() throws Exception {
        open(new Intent());
        String otp = sendCode();
        assertEquals(MOBILE, this.<TextView>view(R.id.phone_verify_number_tv).getText().toString());
        assertEquals(View.GONE, view(R.id.phone_verification_resend_otp_button).getVisibility());
        // The resend button stays hidden right after sending and shows once 61 seconds of
        // main-looper time have passed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals(View.VISIBLE, view(R.id.phone_verification_resend_otp_button).getVisibility());
        click(R.id.phone_verification_resend_otp_button);
        // The button hides again while the resend is in progress.
        waitFor(() -> view(R.id.phone_verification_resend_otp_button).getVisibility() == View.GONE);
        // After the resend, this latest code is the one that verifies.
        String resent = server.otpFor(MOBILE);

        // A five-digit code leaves submit disabled.
        this.<EditText>view(R.id.phone_verify_code).setText("12345");
        assertTrue(!view(R.id.phone_verification_submit).isEnabled());
        // A six-digit code that always differs from the valid one: if the resent code is 123456,
        // 654321 is used instead.
        this.<EditText>view(R.id.phone_verify_code).setText(resent.equals("123456") ? "654321" : "123456");
        click(R.id.phone_verification_submit);
        // The invalid-code message appears after the server's answer.
        waitFor(() -> view(R.id.inavid_otp).getVisibility() == View.VISIBLE);

        this.<EditText>view(R.id.phone_verify_code).setText(resent);
        click(R.id.phone_verification_submit);
        waitFor(activity::isFinishing);
        assertEquals("com.renvaria.android.fhscore.profile.ui.activities.ActivityProfile",
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(MOBILE, ProfileData.getInstance().getMobileNumber());
        // The first code the server sent had six digits.
        assertTrue(otp.length() == 6);
    }

    @Test
    public void knownNumberRestoresTheProfileAndOpensTheBandScan() throws Exception {
        // Creates the account with the name Ada, and saveConfig stores height 170 for it.
        signUp(MOBILE, "Ada");
        ok(saveConfig());
        // Clearing the stored user id leaves the app without a logged-in user, so the number has
        // to be matched on the server.
        PreferenceManager.getInstance().saveUserId(null);

        open(new Intent());
        String otp = sendCode();
        // the screen is recreated, as on a rotation, while the code is being entered
        activity = controller.recreate().get();
        // The code is entered on the recreated instance, which must still submit it.
        enterCode(otp);
        waitFor(activity::isFinishing);

        SessionManager session = SessionManager.getInstance(app);
        // A known number is logged in and marked as an existing user's first time on this device.
        assertTrue(session.isLoggedIn() && session.isExistingUserFirstTime());
        assertEquals("Ada", session.getUserDetails().getName());
        // Height 170 comes from the config saved on the server before the login.
        assertEquals("170", session.getUserDetails().getHeight());
        assertEquals("com.renvaria.android.fhscore.bluetooth.ui.activities.ActivityBluetoonScan",
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void changeOfNumberFreesANumberInUseAndReturnsIt() throws Exception {
        // Two accounts: MOBILE belongs to owner, and the session below belongs to me.
        int owner = signUp(MOBILE, "Ada");
        int me = signUp("+12015550124", "Bea");
        ProfileData profile = new ProfileData();
        profile.setUserId(me);
        SessionManager.getInstance(app).createLoginSession(profile);

        // The extra puts the screen in the change-of-number flow.
        open(new Intent().putExtra(AppConstants.IS_MODIFY_PHONE_NUMBER_SCENARIO_KEY, true));
        enterCode(sendCode());
        // A dialog appears because MOBILE is already in use by owner.
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        // Until the dialog is confirmed, the stored user id is still me.
        assertEquals(String.valueOf(me), PreferenceManager.getInstance().getUserId());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Confirming the dialog finishes the screen with the number as its result.
        waitFor(activity::isFinishing);

        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals(MOBILE, shadow.getResultIntent().getStringExtra("phone_number"));
        // After the change, the server's verify call for MOBILE reports id 0.
        assertEquals(0, verify(MOBILE).getId());
        assertTrue(owner != me);
    }

    private Result<FitnessConfigResponse> saveConfig() {
        Result<FitnessConfigResponse> saved = new Result<>();
        // Height 170, then 65 and 70; the server's answer is collected in saved.
        FitnessConfigApi.saveFitnessConfigData(new FitnessConfigRequest("170", "65", "70"), saved);
        return saved;
    }

    private void open(Intent intent) {
        // setClass lets callers pass plain intents that carry only extras.
        controller = Robolectric.buildActivity(ActivityPhoneValidation.class, intent.setClass(app, ActivityPhoneValidation.class)).setup();
        activity = controller.get();
    }

    /** Picks the country as the user does: through the chooser, which answers 200. */
    private void chooseCountry(String isd) {
        click(R.id.country_layout);
        Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(ChooseCountryCodeActivity.class.getName(), chooser.getComponent().getClassName());
        // Answers as the chooser does, with result code 200 and the dialling code as the extra;
        // the ISD field then shows that code.
        shadowOf(activity).receiveResult(chooser, 200, new Intent().putExtra("extra_country_selected", isd));
        assertEquals(isd, this.<EditText>view(R.id.phone_valid_isdcode).getText().toString());
    }

    /** A valid US number with the terms ticked; returns the code the server sent. */
    private String sendCode() throws Exception {
        this.<EditText>view(R.id.phone_valid_editText).setText(NUMBER);
        click(R.id.checkbox_terms);
        chooseCountry("1");
        click(R.id.phone_valid_submit);
        // The code field exists only once the screen has switched to code entry, which happens
        // after the server accepts the number.
        waitFor(() -> activity.findViewById(R.id.phone_verify_code) != null);
        // The code the server last sent for MOBILE.
        return server.otpFor(MOBILE);
    }

    private void enterCode(String otp) {
        this.<EditText>view(R.id.phone_verify_code).setText(otp);
        click(R.id.phone_verification_submit);
    }

    /**
     * Generic, so callers choose the view type with this.<EditText>view(id) instead of casting.
     */
    private <V extends View> V view(int id) {
        return activity.findViewById(id);
    }

    private void click(int id) {
        view(id).performClick();
    }

    /** Runs the main looper, where the server's answers arrive, until the condition holds. */
    private static void waitFor(Callable<Boolean> condition) throws Exception {
        // A limit of 10 seconds of real time, because the answers come from other threads and not
        // only from looper time.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            // The short sleep gives those threads time to post to the main looper before it is
            // idled again.
            Thread.sleep(5);
        }
        // If time ran out before the condition held, this fails with a message instead of letting
        // the test go on in the wrong state.
        assertTrue("condition not reached", condition.call());
    }
}
