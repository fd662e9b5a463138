/*
 * Drives a new user through the whole profile wizard under Robolectric and then checks what was
 * registered. The steps run in the order the screens need: verify the number, open the details
 * page, fill name and email, choose and crop a photo, pick a gender, set birth date, height and
 * weight, and finish. Each step that posts work to the main looper is followed by idle, and the
 * async finish is awaited with waitFor. A second verify call then returns the stored user, whose
 * fields and id are compared with what was entered and with the session. The view and click
 * helpers read the activity field, so it must be built before either is used.
 */
package com.renvaria.android.fhscore.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.example.covepreferences.HelpManager;
import com.example.covepreferences.SessionManager;
import com.example.covepreferences.UserDataManager;
import com.example.covepreferences.data.ProfileData;
import com.renvaria.android.fhscore.R;
import com.renvaria.android.fhscore.profile.ui.activities.ActivityProfile;
import com.renvaria.coveaccess.CoveServerTestBase;
import com.renvaria.coveaccess.onboarding.model.UserByPhoneNumberRes;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class ProfileWizardTest extends CoveServerTestBase {

    /**
     * Used both to verify before the wizard and to look the user up again afterwards.
     */
    private static final String MOBILE = "+12015550123";
    /**
     * Assigned by the test before any helper runs; view and click dereference it.
     */
    private ActivityProfile activity;

    /**
     * Each of the four classes keeps its singleton in a static field named instance, and nulling
     * it makes the next getInstance build a fresh object, so no state carries over from an earlier
     * test. A class without such a field throws NoSuchFieldException and fails setup.
     */
    @Before
    public void forgetStoredUser() throws Exception {
        for (Class<?> c : new Class<?>[]{SessionManager.class, UserDataManager.class, HelpManager.class, ProfileData.class}) {
            Field instance = c.getDeclaredField("instance");
            instance.setAccessible(true);
            // The receiver is null because the field is static.
            instance.set(null, null);
        }
    }

    @Test
    public void newUserIsRegisteredWithProfileAndGoals() throws Exception {
        // The provider is set up under its authority before the activity is built, so it already
        // exists when the activity starts.
        Robolectric.setupContentProvider(com.facebook.internal.FacebookInitProvider.class, "com.renvaria.android.fhscore.FacebookInitProvider");
        verify(MOBILE);
        // Stored before the activity is built, since the activity is only created on the next
        // line.
        ProfileData.getInstance().setMobileNumber(MOBILE);
        activity = Robolectric.buildActivity(ActivityProfile.class).setup().get();
        click(R.id.email_login_btn);
        // Runs the main-looper tasks the click queued, so the details page views exist before they
        // are filled.
        idle();
        this.<EditText>view(R.id.username).setText("Ada");
        this.<EditText>view(R.id.user_email).setText("ada@example.com");
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(R.id.imageView_profile);
        // The chooser is read as the most recent dialog, so no other dialog may open between the
        // tap and this line.
        AlertDialog chooser = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView items = chooser.getListView();
        shadowOf(items).performItemClick(0);
        ShadowActivity shadow = shadowOf(activity);
        // Taking the intent removes it from the shadow's queue, so the next call yields the crop
        // request that follows.
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        File picture = new File(app.getCacheDir(), "picked.png");
        // A real 300 by 200 PNG is written, so the returned file URI points to an image that can
        // be decoded.
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Delivering RESULT_OK with the file URI stands in for the picker, and the activity
        // answers by starting the crop request read next.
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        Intent crop = shadow.getNextStartedActivityForResult().intent;
        // The cropper runs from the crop intent, and its result code and data go back to the
        // profile activity as its activity result.
        CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, crop).setup().get();
        shadow.receiveResult(crop, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        click(R.id.user_details_next);
        idle();
        // The final check expects the gender "Female" from this choice.
        click(R.id.imageView_female);
        click(R.id.user_details_next);
        idle();
        click(R.id.date_of_birth);
        android.widget.NumberPicker years = ShadowDialog.getLatestDialog().findViewById(R.id.number_picker_year);
        // The shadow exposes the picker's listener, which is called directly with the new value
        // 1990.
        shadowOf(years).getOnValueChangeListener().onValueChange(years, years.getValue(), 1990);
        // 31 February, which the day wheel offers, is taken as the month's last day
        android.widget.NumberPicker days = ShadowDialog.getLatestDialog().findViewById(R.id.number_picker_date);
        shadowOf(days).getOnValueChangeListener().onValueChange(days, days.getValue(), 31);
        android.widget.NumberPicker months = ShadowDialog.getLatestDialog().findViewById(R.id.number_picker_month);
        // The month is changed after the day, so day 31 meets February 1990, which has 28 days,
        // and the stored date becomes 1990-02-28.
        shadowOf(months).getOnValueChangeListener().onValueChange(months, months.getValue(), 2);
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_popup).performClick();
        click(R.id.height);
        // Height and weight are confirmed at their initial values, and the stride field then reads
        // 68.
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_popup).performClick();
        click(R.id.weight);
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_popup).performClick();
        assertEquals("68", this.<EditText>view(R.id.stride_length).getText().toString());
        click(R.id.user_details_next);
        // Finishing is asynchronous, so the test polls until the activity is finishing.
        waitFor(activity::isFinishing);
        assertEquals("com.renvaria.android.fhscore.bluetooth.ui.activities.ActivityBluetoonScan",
                shadow.getNextStartedActivity().getComponent().getClassName());
        // Goal settings arrive after the finish and are awaited until they hold 8 sleep hours and
        // 10000 steps.
        waitFor(() -> UserDataManager.getInstance(app).getGoalSttingsData() != null && UserDataManager.getInstance(app).getGoalSttingsData().getSleep_hours() == 8 && UserDataManager.getInstance(app).getGoalSttingsData().getSteps() == 10000);
        UserByPhoneNumberRes user = verify(MOBILE);
        assertEquals("Ada", user.getName());
        assertEquals("Female", user.getGender());
        assertEquals("1990-02-28", user.getBirthDate());
        assertTrue(user.getDpUrl() != null);
        // The session must hold the same id as the registered user.
        assertEquals(user.getId(), SessionManager.getInstance(app).getUserDetails().getUserId());
    }

    /**
     * Runs the tasks that are due on the main looper now.
     */
    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The return type is inferred at the call site, so a wrong view type fails there with
     * ClassCastException, and an id missing from the layout gives null.
     */
    private <V extends View> V view(int id) {
        return activity.findViewById(id);
    }

    private void click(int id) {
        view(id).performClick();
    }

    /**
     * Polls for up to 10000 ms, idling the main looper and sleeping 5 ms between checks so work
     * from other threads can post back. The condition is called once more at the end, so one met
     * just at the deadline still passes, and otherwise the assertion fails with its message.
     */
    private static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        assertTrue("condition not reached", condition.call());
    }
}
