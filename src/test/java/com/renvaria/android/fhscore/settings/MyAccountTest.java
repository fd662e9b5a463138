/*
 * Tests the account screen for a signed-in user. Edits to height, gender, birth date and name
 * reach the session and the server's config and user records. A save with the server stopped shows
 * some toast other than the success message. A gallery photo passes through the crop activity, and
 * its uploaded URL reaches both session and server. Tapping the phone number hands off to phone
 * validation, whose result replaces the number on screen and in the session. The @Before method
 * stores the profile in the session and opens the activity before each test.
 */
package com.renvaria.android.fhscore.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;

import com.example.covepreferences.SessionManager;
import com.example.covepreferences.data.ProfileData;
import com.renvaria.android.fhscore.R;
import com.renvaria.android.fhscore.phonevalidation.ui.activities.ActivityPhoneValidation;
import com.renvaria.android.fhscore.settings.ui.activities.ActivityMyAccount;
import com.renvaria.coveaccess.fitness.config.FitnessConfigApi;
import com.renvaria.coveaccess.fitness.config.models.responsemodel.FitnessSummaryResponse;
import com.renvaria.coveaccess.onboarding.model.UserByPhoneNumberRes;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class MyAccountTest extends SettingsTestBase {

    /**
     * Rebuilt for every test by signedIn, so no screen state carries over between tests.
     */
    private ActivityMyAccount activity;

    @Before
    public void signedIn() throws Exception {
        ProfileData profile = new ProfileData();
        profile.setUserId(userId);
        profile.setName("Uma");
        profile.setEmail("uma@example.com");
        profile.setMobileNumber("+15550200");
        profile.setGender("MALE");
        profile.setDob("1990-04-02");
        profile.setHeight("170");
        profile.setWeight("65");
        profile.setStride_length("70");
        // The picture URL starts at the server's base path, so the photo test can tell when it has
        // been replaced by an uploaded one.
        profile.setDpUrl(server.getBaseUrl() + "files/none");
        SessionManager.getInstance(app).createLoginSession(profile);
        // The activity is built only after the login session exists, so the screen fills its
        // fields from this profile.
        activity = Robolectric.buildActivity(ActivityMyAccount.class).setup().get();
    }

    private String field(int id) {
        // This cast fails with ClassCastException if the id names a view that is not an EditText.
        return ((EditText) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void editedProfileGoesToTheServerAndTheSession() throws Exception {
        assertEquals("uma@example.com", field(R.id.profile_user_email));
        activity.findViewById(R.id.profile_height).performClick();
        pick(R.id.number_picker, 182).findViewById(R.id.ok_popup).performClick();
        activity.findViewById(R.id.profile_gender).performClick();
        // Gender picker value 1 ends up as "FEMALE" in both the session and the server, as
        // asserted below.
        pick(R.id.number_picker, 1).findViewById(R.id.ok_popup).performClick();
        activity.findViewById(R.id.profile_date_of_birth).performClick();
        // The date dialog is confirmed without any change, so the birth date stays as stored: it
        // shows as "2 Apr 1990" on screen, but the server keeps "1990-04-02".
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_popup).performClick();
        assertEquals("2 Apr 1990", field(R.id.profile_date_of_birth));
        ((EditText) activity.findViewById(R.id.profile_username)).setText("Uma Lee");
        activity.findViewById(R.id.profile_save_button).performClick();
        // The session is updated only after the server answers, so the wait covers both the height
        // and the name.
        idleUntil(() -> "182".equals(SessionManager.getInstance(app).getUserDetails().getHeight())
                && "Uma Lee".equals(SessionManager.getInstance(app).getUserDetails().getName()));
        assertEquals("FEMALE", SessionManager.getInstance(app).getUserDetails().getGender());
        Result<FitnessSummaryResponse> config = new Result<>();
        // The config is fetched back from the server so the height is checked where it was sent,
        // not only in the session.
        FitnessConfigApi.getFitnessConfigData(config);
        assertEquals("182", ok(config).getData().getHeight());
        UserByPhoneNumberRes user = verify("+15550200");
        assertEquals("Uma Lee", user.getName());
        assertEquals("FEMALE", user.getGender());
        assertEquals("1990-04-02", user.getBirthDate());
    }

    @Test
    public void aSaveWithTheServerOutOfReachShowsTheError() throws Exception {
        // With the server stopped, the save request cannot succeed.
        server.stop();
        activity.findViewById(R.id.profile_save_button).performClick();
        idleUntil(() -> ShadowToast.getLatestToast() != null);
        // Only the absence of the success text is checked, so any error wording passes.
        assertNotEquals(app.getString(R.string.profile_details_updated), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void newPhotoIsCroppedThenUploaded() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File photo = new File(app.getCacheDir(), "gallery.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A 900 by 800 PNG written to the cache directory stands as the picked image.
            Bitmap.createBitmap(900, 800, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        activity.findViewById(R.id.imageView_profile).performClick();
        AlertDialog choice = (AlertDialog) ShadowDialog.getLatestDialog();
        // Item 0 of the choice dialog leads to the gallery, as the ACTION_PICK check below
        // confirms.
        choice.getListView().performItemClick(null, 0, 0);
        ShadowActivity.IntentForResult gallery = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, gallery.intent.getAction());
        // The pick result carries the photo's file URI back to the screen.
        shadowOf(activity).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

        ShadowActivity.IntentForResult crop = shadowOf(activity).getNextStartedActivityForResult();
        // 203 is the request code the screen uses to start the cropper.
        assertEquals(203, crop.requestCode);
        // The crop activity is actually run on the screen's intent, so its own result code and
        // data are fed back rather than made-up ones.
        Activity cropper = Robolectric.buildActivity(CropImageActivity.class, crop.intent).setup().get();
        shadowOf(activity).receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        idleUntil(() -> SessionManager.getInstance(app).getUserDetails().getDpUrl().contains("/files/dp"));
        // profile_pic holds a local file path, and the cropped image must have been written there
        // with content.
        assertTrue(new File(SessionManager.getInstance(app).getUserDetails().getProfile_pic()).length() > 0);
        assertEquals(SessionManager.getInstance(app).getUserDetails().getDpUrl(), verify("+15550200").getDpUrl());
    }

    @Test
    public void numberIsChangedThroughPhoneValidation() throws Exception {
        activity.findViewById(R.id.profile_phone_number).performClick();
        ((android.app.AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The validation screen is started only after the looper runs, so the test waits for the
        // start request.
        idleUntil(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult validation = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ActivityPhoneValidation.class.getName(), validation.intent.getComponent().getClassName());
        // This extra tells the validation screen it is changing an existing number.
        assertTrue(validation.intent.getBooleanExtra("is_modify_phone_number_scenario_key", false));
        // The new number comes back under the "phone_number" extra and must show at once, with no
        // server round trip awaited.
        shadowOf(activity).receiveResult(validation.intent, Activity.RESULT_OK, new Intent().putExtra("phone_number", "+15550201"));
        assertEquals("+15550201", field(R.id.profile_phone_number));
        assertEquals("+15550201", SessionManager.getInstance(app).getUserDetails().getMobileNumber());
    }
}
