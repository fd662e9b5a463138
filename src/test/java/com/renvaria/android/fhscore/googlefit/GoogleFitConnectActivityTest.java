/*
 * Exercises the Google Fit connect screen and the repeating Fit sync job. Without granted scopes a
 * click opens Google sign-in, and the returned result connects the screen. With an account already
 * stored, the click connects at once. A connected screen disconnects on click, and when offline
 * nothing changes. Connecting sets the connected flag in UserDataManager, sends three data sets
 * built from the stored walk day to HistoryClient.HISTORY and schedules one job. setUp resets the
 * preference singletons and the sign-in store, clears HISTORY and stores one walk day (4200 steps,
 * 3100 meters) for the device FIT:01, which the tests check against.
 */
package com.renvaria.android.fhscore.googlefit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.TextView;

import com.example.covepreferences.SessionManager;
import com.example.covepreferences.UserDataManager;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.zzp;
import com.google.android.gms.fitness.HistoryClient;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.Field;
import com.renvaria.android.fhscore.R;
import com.renvaria.covedb.RoomTestSupport;
import com.renvaria.covedb.walk.DailyWalkData;
import com.renvaria.covedb.walk.repository.WalkRepository;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;


@RunWith(RobolectricTestRunner.class)
public class GoogleFitConnectActivityTest {

    /**
     * The application context that the helpers, the singletons and the repositories all share.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /** The library decides once a process how it signs in and out (its field zzas, 1: not yet); each test decides anew. */
    @Before
    @After
    public void resetSignInMode() throws Exception {
        // The field is static, so set is called with a null target; the method runs both before
        // and after each test so no test inherits or leaves behind another's mode.
        java.lang.reflect.Field mode = GoogleSignInClient.class.getDeclaredField("zzas");
        mode.setAccessible(true);
        mode.set(null, 1);
    }

    @Before
    public void setUp() throws Exception {
        // Clearing the static instances makes each test rebuild the managers, so a connected flag
        // or device address from an earlier test is not kept in memory.
        for (Class<?> c : new Class<?>[]{SessionManager.class, UserDataManager.class}) {
            java.lang.reflect.Field instance = c.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        // Empties the sign-in store, so a test has an account only if it calls signIn.
        zzp.zzd(context).clear();
        RoomTestSupport.runLiveDataInline();
        HistoryClient.HISTORY.clear();
        // The walk row below uses the same address as the saved connected device.
        SessionManager.getInstance(context).saveConnectedDeviceMAcAddress("FIT:01");
        DailyWalkData day = new DailyWalkData();
        day.setmDate("2019-03-04");
        day.setMac_address("FIT:01");
        day.setValue(4200);
        day.setCalories(160.5);
        day.setMeters(3100);
        WalkRepository.getInstance(context).insertDailyData(day);
        // The insert is asynchronous, so this waits for the row before any test launches the
        // screen.
        RoomTestSupport.awaitAsyncTasks();
    }

    /** What Google's sign-in screen leaves behind (in its internal store) once the user grants the Fit scopes. */
    private void signIn() throws Exception {
        // Stores an account under the default sign-in options whose granted scopes are the Fit
        // activity-write and location-write scopes that the screen checks for.
        zzp.zzd(context).zzc(GoogleSignInOptions.DEFAULT_SIGN_IN, GoogleSignInAccount.zaa("{\"id\":\"7\","
                + "\"email\":\"walker@example.com\",\"expirationTime\":\"4102444800\",\"obfuscatedIdentifier\":\"w7\","
                + "\"grantedScopes\":[\"https://www.googleapis.com/auth/fitness.activity.write\","
                + "\"https://www.googleapis.com/auth/fitness.location.write\"]}"));
    }

    private Activity launch() {
        // setup takes the activity through create, start and resume, so its views and click
        // handlers are ready.
        return Robolectric.buildActivity(GoogleFitConnectActivity.class,
                new Intent(context, GoogleFitConnectActivity.class)).setup().get();
    }

    /** ButterKnife's click debouncing re-enables clicks through the main looper (one of an earlier test may be lost). */
    private static void click(Activity activity) throws Exception {
        // The enabled flag is static, so it is forced back to true before the click; the idle then
        // runs the click's posted work, including the re-enable.
        java.lang.reflect.Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
        activity.findViewById(R.id.connect_fit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void connectAsksForThePermissionsThenSyncsAndSchedules() throws Exception {
        // As on a device: starting an activity that the manifest does not declare fails.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Activity activity = launch();
        click(activity);

        // The screen must have started sign-in for a result rather than connecting directly,
        // because no account is stored yet.
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        // Request code 1 is the code the screen uses for its sign-in request, and the same request
        // is answered below.
        assertEquals(1, request.requestCode);
        assertEquals("com.google.android.gms.auth.api.signin.internal.SignInHubActivity", request.intent.getComponent().getClassName());
        // Nothing is connected while the sign-in activity is still open.
        assertFalse(UserDataManager.getInstance(context).isGoogleFitConnected(context));

        // The account is stored before the result arrives, so the result handler finds the granted
        // scopes.
        signIn();
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, null);
        // The sync and scheduling that follow the result are posted to the main looper, so it is
        // idled before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(UserDataManager.getInstance(context).isGoogleFitConnected(context));
        // The first pending job carries id 121, the id the screen schedules the sync under.
        assertEquals(121, context.getSystemService(JobScheduler.class).getAllPendingJobs().get(0).getId());
        // Three data sets are sent: the first holds steps (4200) and the third holds distance
        // (3100 meters, from the stored walk row).
        assertEquals(3, HistoryClient.HISTORY.size());
        DataSet steps = HistoryClient.HISTORY.get(0);
        assertEquals(DataType.TYPE_STEP_COUNT_DELTA, steps.getDataType());
        assertEquals(4200, steps.getDataPoints().get(0).getValue(Field.FIELD_STEPS).asInt());
        assertEquals(3100f, HistoryClient.HISTORY.get(2).getDataPoints().get(0).getValue(Field.FIELD_DISTANCE).asFloat(), 0f);
    }

    @Test
    public void grantedPermissionsConnectAtOnce() throws Exception {
        // Signing in before launch means the click finds the scopes already granted and connects
        // without opening sign-in.
        signIn();
        Activity activity = launch();
        TextView status = activity.findViewById(R.id.fit_status_msg);
        click(activity);

        assertTrue(UserDataManager.getInstance(context).isGoogleFitConnected(context));
        assertEquals(activity.getString(R.string.git_timeline_msg), status.getText().toString());
        assertEquals(3, HistoryClient.HISTORY.size());
        // Exactly one job is pending after connecting.
        assertEquals(1, context.getSystemService(JobScheduler.class).getAllPendingJobs().size());
    }

    @Test
    public void disconnectSignsOutClearsTheFlagAndCancelsTheJob() throws Exception {
        // Google Play services installed but unusable (not Google-signed) and the library's local
        // fallback module present: the served library then signs out on the device itself.
        PackageInfo gms = new PackageInfo();
        // A package entry with only a name and application info is enough for the package manager
        // to report Google Play services as installed.
        gms.packageName = "com.google.android.gms";
        gms.applicationInfo = new ApplicationInfo();
        gms.applicationInfo.packageName = gms.packageName;
        shadowOf(context.getPackageManager()).installPackage(gms);
        signIn();
        // The connected flag and the scheduled job put the screen on its disconnect path, and the
        // assertions check that all three are undone.
        UserDataManager.getInstance(context).saveGoogleFitConnect(true);
        GoogleFitSyncService.scheduleRepeat(context);
        Activity activity = launch();
        click(activity);

        assertFalse(UserDataManager.getInstance(context).isGoogleFitConnected(context));
        assertEquals(null, GoogleSignIn.getLastSignedInAccount(context));
        assertEquals(activity.getString(R.string.fit_msg1), ((TextView) activity.findViewById(R.id.fit_status_msg)).getText().toString());
        assertTrue(context.getSystemService(JobScheduler.class).getAllPendingJobs().isEmpty());
    }

    @Test
    public void offlineConnectChangesNothing() throws Exception {
        // A null active network makes the screen treat the device as offline.
        shadowOf(context.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        signIn();
        Activity activity = launch();
        click(activity);

        assertFalse(UserDataManager.getInstance(context).isGoogleFitConnected(context));
        // No data set was sent, so the offline check comes before any upload.
        assertTrue(HistoryClient.HISTORY.isEmpty());
        assertEquals(activity.getString(R.string.please_check_your_internet), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void hourlyJobSendsTheStoredWalkData() throws Exception {
        signIn();
        // The field is static, so it is reset here rather than carried over from another test.
        GoogleFitSyncService.dataManager = null;
        // onStartJob is called with null parameters on a service that was only created.
        Robolectric.buildService(GoogleFitSyncService.class).create().get().onStartJob(null);
        // Nothing is sent synchronously; the upload happens only once the main looper runs.
        assertTrue(HistoryClient.HISTORY.isEmpty());

        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4200, HistoryClient.HISTORY.get(0).getDataPoints().get(0).getValue(Field.FIELD_STEPS).asInt());
    }
}
