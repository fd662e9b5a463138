/*
 * Hosts the main tabbed screen: a bottom navigation bar swaps one fragment at a time into the
 * sleep_frame container, and full-screen help overlays appear on first visits, with images chosen
 * by screen aspect ratio. onCreate wires the views, registers with the shared event bus and
 * creates a PresenterDashboardActivity. It then asks the presenter to start leaderboard work,
 * register the push token and fetch timeline data and referral links, and routes on the launching
 * intent's action to pick a tab. Band connection is requested from the presenter from
 * checkBleState, the Bluetooth enable result, the band icon callback and the fitness-sync event.
 * The presenter reports sync progress back through showProgressDialog and dismissProgressDialog,
 * which drive the home fragment's sync icon.
 */
package com.renvaria.android.fhscore.dashboard.ui.activities;

import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.renvaria.android.fhscore.CoreAppBaseActivity;
import com.renvaria.android.fhscore.R;
import com.renvaria.android.fhscore.dashboard.presenter.contractor.ContractDashBoardActivity;
import com.renvaria.android.fhscore.dashboard.ui.fragments.FragmentHomeDashboard;
import com.renvaria.android.fhscore.fitness.FitnessDataDownloadCompleted;
import com.renvaria.android.fhscore.menu.FragmentSettingsMenu;
import com.renvaria.android.fitnessbuddies.fragments.FitnessBuddiesFragment;
import com.renvaria.coveaccess.leaderboard.model.MyBadgesModel;
import com.renvaria.coveaccess.leaderboard.model.MyRankModel;
import com.renvaria.covedb.ProviderDummyData;
import com.renvaria.covedb.deviceinfo.DeviceInfoRepository;
import com.renvaria.covedb.deviceinfo.EntityDeviceInfo;
import com.renvaria.fastlane.dashboard.FragmentFastlaneHome;
import com.renvaria.fastlane.onboarding.ActivityFastlaneOnboarding;
import com.renvaria.leaderboard.utils.LeaderBoardDataUtiils;
import com.renvaria.leaderboard.views.activities.ActivityLeaderBoardOnboarding;
import com.renvaria.leaderboard.views.fragment.BadgesHomeFragment;
import com.renvaria.leaderboard.views.fragment.NoBadgesFragment;
import com.renvaria.utils.CoveEventBusManager;
import com.renvaria.utils.utility.AppUtils;
import com.example.covepreferences.HelpManager;
import com.example.covepreferences.SessionManager;
import com.google.gson.Gson;
import com.squareup.otto.Subscribe;
import com.jalribex.cuptime.blesdk.BluetoothAPIManager;
import com.jalribex.cuptime.blesdk.BraceletBleOperation;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.util.Date;

/**
 * Implements both the presenter's view contract and the home fragment's listener, so both call
 * back into this activity.
 */
public class ActivityDashboard extends CoreAppBaseActivity implements ContractDashBoardActivity, FragmentHomeDashboard.FragmentHomeDashboardInterationListener {


    private HelpManager helpManager;
    private RelativeLayout buddiesHelpLayout;
    private RelativeLayout homeHelpLayout;
    private Button closeHomeHelpButton;
    private Button closeBuddiesHelpButton;
    private BottomNavigationView bottomNavigation;
    private SessionManager sessionManager;
    /**
     * Counts back presses for the press-twice-to-exit rule; any tab selection and a 2-second timer
     * in onBackPressed reset it to zero.
     */
    private int backPressCount = 0;
    PresenterDashboardActivity presenter;

    /**
     * These four are static, so they outlive this instance; onDestroy nulls them only while they
     * still point at this activity's own views.
     */
    public static Button close_share_popup;
    public static Button close_band_help;
    public static RelativeLayout share_layout;
    public static RelativeLayout band_layout;
    /**
     * True between the presenter's showProgressDialog and dismissProgressDialog calls.
     */
    public boolean isDataSyncInProgress;
    BluetoothAdapter bluetoothAdapter;
    Context context;
    DisplayMetrics metrics;
    /**
     * Sub-tab index handed to the buddies fragment as the "tab_pos" argument when the buddies tab
     * is selected.
     */
    int tabPosition;
    ProgressDialog progressDialog;

    /**
     * Runs for taps on the bottom bar and for programmatic setSelectedItemId calls; each branch
     * clears the back-press count, loads that tab's fragment and moves the highlighted icon, and
     * returning true lets the bar mark the item as selected.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener navigationItemListener = new BottomNavigationView.OnNavigationItemSelectedListener() {


        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            switch (item.getItemId()) {
                case R.id.navigation_home:
                    backPressCount = 0;
                    loadFragment(FragmentHomeDashboard.newInstance());
                    resetNavigationIcons();
                    bottomNavigation.getMenu().findItem(R.id.navigation_home).setIcon(R.drawable.home_selected);
                    return true;
                case R.id.navigation_achievements:
                    backPressCount = 0;
                    // On the first leaderboard visit the onboarding activity is started on top,
                    // but the tab's fragment underneath is still loaded.
                    boolean isFirstTimeLeaderBoardShown = LeaderBoardDataUtiils.isFirstTimeLeaderBoardShown(context);
                    if (!isFirstTimeLeaderBoardShown) {
                        Intent iHome = new Intent(context, ActivityLeaderBoardOnboarding.class);
                        startActivity(iHome);
                    }

                    // Badges and rank are kept as JSON strings and parsed with Gson; since &&
                    // binds tighter than ||, the badges fragment is shown when there is at least
                    // one badge or when a rank exists, otherwise the empty-state fragment.
                    MyBadgesModel badgesModel = new Gson().fromJson(LeaderBoardDataUtiils.getMyBadges(context), MyBadgesModel.class);
                    MyRankModel rankModel = new Gson().fromJson(LeaderBoardDataUtiils.getMyRank(context), MyRankModel.class);
                    if (badgesModel != null && badgesModel.getData() != null && badgesModel.getData().getBadges() != null && badgesModel.getData().getBadges().size() > 0 || rankModel != null && rankModel.getData() != null && rankModel.getData().getRank() != null) {
                        loadFragment(new BadgesHomeFragment());
                    } else {
                        loadFragment(new NoBadgesFragment());
                    }
                    resetNavigationIcons();
                    bottomNavigation.getMenu().findItem(R.id.navigation_achievements).setIcon(R.drawable.achievements_selected);

                    return true;

                case R.id.navigation_buddies:
                    backPressCount = 0;
                    // tabPosition is copied into the fragment's arguments at selection time, so
                    // later changes to the field do not reach this fragment.
                    FitnessBuddiesFragment fB = new FitnessBuddiesFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("tab_pos", tabPosition);
                    fB.setArguments(bundle);
                    resetNavigationIcons();
                    bottomNavigation.getMenu().findItem(R.id.navigation_buddies).setIcon(R.drawable.buddies_selected);

                    // Both branches load the same fragment; on a first visit the help overlay is
                    // also made visible and helpManager.buddiesHelpPage() is called.
                    if (helpManager.buddiesVisited()) {
                        loadFragment(fB);
                    } else {
                        loadFragment(fB);
                        buddiesHelpLayout.setVisibility(View.VISIBLE);
                        helpManager.buddiesHelpPage();
                    }
                    return true;

                case R.id.navigation_fastlane:
                    backPressCount = 0;
                    // The onboarding flag is stored right after starting the onboarding activity,
                    // so it is launched at most once however that activity ends.
                    if (!sessionManager.isFastLaneOnBoardingShown()) {
                        Intent fastlaneIntent = new Intent(ActivityDashboard.this, ActivityFastlaneOnboarding.class);
                        startActivity(fastlaneIntent);
                        sessionManager.setFastlaneOnboardingShown(true);
                    }
                    loadFragment(FragmentFastlaneHome.newInstance());
                    resetNavigationIcons();
                    bottomNavigation.getMenu().findItem(R.id.navigation_fastlane).setIcon(R.drawable.fastlane_selected);
                    return true;

                case R.id.navigation_more:
                    backPressCount = 0;
                    resetNavigationIcons();
                    bottomNavigation.getMenu().findItem(R.id.navigation_more).setIcon(R.drawable.more_selected);
                    loadFragment(FragmentSettingsMenu.newInstance());
                    return true;
            }
            return false;
        }
    };

    /**
     * Puts all five items back to their unselected icons; each navigation branch calls this before
     * setting its own selected icon, leaving one highlighted icon.
     */
    private void resetNavigationIcons() {
        bottomNavigation.getMenu().findItem(R.id.navigation_more).setIcon(R.drawable.more);
        bottomNavigation.getMenu().findItem(R.id.navigation_achievements).setIcon(R.drawable.achievements);
        bottomNavigation.getMenu().findItem(R.id.navigation_home).setIcon(R.drawable.home_not_selected);
        bottomNavigation.getMenu().findItem(R.id.navigation_fastlane).setIcon(R.drawable.fastlane);
        bottomNavigation.getMenu().findItem(R.id.navigation_buddies).setIcon(R.drawable.buddies);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);
        // Kept for the navigation listener, which needs a context for the leaderboard helpers and
        // starting activities.
        context = this;


        try{
            // Registration has to happen before a FitnessDataDownloadCompleted event can reach
            // onFitnessDataSync; a failure is only printed and leaves the activity unsubscribed.
            CoveEventBusManager.getInstance().getEventBus().register(this);
        }catch (Exception ignored){
            ignored.printStackTrace();
        }
        progressDialog = new ProgressDialog(ActivityDashboard.this);
        try {
            // The database copy runs only in debuggable builds, and any exception from starting it
            // is swallowed.
            if ((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
                copyAppDbToDownloadFolder();
            }
        } catch (Exception e) {

        }

        sessionManager = SessionManager.getInstance(this);
        // Copies the connected band's MAC address into a static field before the presenter is
        // built.
        ProviderDummyData.macAddress=sessionManager.getConnectedDeviceMacAddress();
        presenter = new PresenterDashboardActivity(ActivityDashboard.this, ActivityDashboard.this);
        helpManager = HelpManager.getInstance(ActivityDashboard.this);
        buddiesHelpLayout = (RelativeLayout) findViewById(R.id.buddies_help);
        share_layout = (RelativeLayout) findViewById(R.id.share_help);
        band_layout = (RelativeLayout) findViewById(R.id.band_help);
        // Read once here and reused by onResume, checkBleState and onActivityResult.
        bluetoothAdapter = ((BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        homeHelpLayout = (RelativeLayout) findViewById(R.id.home_help);
        closeHomeHelpButton = (Button) findViewById(R.id.close_help_home);
        close_share_popup = (Button) findViewById(R.id.share_help_button);
        close_band_help = (Button) findViewById(R.id.band_help_button);

        closeHomeHelpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                homeHelpLayout.setVisibility(View.GONE);
                helpManager.homeHelpPage();
                checkBleState();
            }
        });

        close_share_popup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                share_layout.setVisibility(View.GONE);
            }
        });
        close_band_help.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                band_layout.setVisibility(View.GONE);

            }
        });

        closeBuddiesHelpButton = (Button) findViewById(R.id.close_help);
        closeBuddiesHelpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buddiesHelpLayout.setVisibility(View.GONE);

            }
        });

        metrics = getResources().getDisplayMetrics();
        // A height-to-width ratio above 1.7 selects the tall (_sw) backgrounds: 2160/1080 = 2.0
        // and 1920/1080 ≈ 1.78 both take them, while 1280/800 = 1.6 takes the standard ones.
        if ((float) metrics.heightPixels / (float) metrics.widthPixels > 1.7) {

            homeHelpLayout.setBackgroundResource(R.drawable.home_help_sw);
            share_layout.setBackgroundResource(R.drawable.share_help_screen_sw);
            buddiesHelpLayout.setBackgroundResource(R.drawable.buddies_help_screen_sw);
            band_layout.setBackgroundResource(R.drawable.dashboard_help_screen_sw);
        } else {
            homeHelpLayout.setBackgroundResource(R.drawable.dashboard_help_screen);
            share_layout.setBackgroundResource(R.drawable.share_help_screen);
            buddiesHelpLayout.setBackgroundResource(R.drawable.buddies_help_screen);
            band_layout.setBackgroundResource(R.drawable.band_help_screen);
        }

        // Once the home help has been seen the home fragment loads; otherwise the home help
        // overlay is shown over the container.
        if (helpManager.homeVisited()) {
            loadFragment(FragmentHomeDashboard.newInstance());
        } else {
            homeHelpLayout.setVisibility(View.VISIBLE);
        }

        // Loads the home fragment in every case, so on a first visit it sits behind the overlay.
        loadFragment(FragmentHomeDashboard.newInstance());
        bottomNavigation = (BottomNavigationView) findViewById(R.id.navigation);
        bottomNavigation.setOnNavigationItemSelectedListener(navigationItemListener);
        bottomNavigation.getMenu().findItem(R.id.navigation_home).setChecked(true);
        // The bracelet operation object is shared through a static field, created only when still
        // null, and built with the application context rather than this activity.
        if (BluetoothAPIManager.bleOperation == null) {
            BluetoothAPIManager.bleOperation = new BraceletBleOperation(getApplicationContext());
        }

        presenter.startLeaderBoardService();
        presenter.registerFcmToken();

        presenter.fetchTimeLineData(0);
        // Routes on the launch action: no action or "HomeScreen" shows the first-visit home
        // overlay with a background picked from the real display metrics, and "LeaderHomeScreen"
        // selects the achievements tab, which runs the listener's achievements branch.
        if (getIntent().getAction() == null) {

            if (!helpManager.homeVisited()) {
                DisplayMetrics metrics = new DisplayMetrics();

                getWindowManager().getDefaultDisplay().getMetrics(metrics);
                if ((float) metrics.heightPixels / (float) metrics.widthPixels <= 1.7) {
                    homeHelpLayout.setBackgroundResource(R.drawable.dashboard_help_screen);
                } else homeHelpLayout.setBackgroundResource(R.drawable.home_help_sw);
                homeHelpLayout.setVisibility(View.VISIBLE);
            }

        } else if (getIntent().getAction().equalsIgnoreCase("HomeScreen")) {
            if (!helpManager.homeVisited()) {
                DisplayMetrics metrics = new DisplayMetrics();

                getWindowManager().getDefaultDisplay().getMetrics(metrics);
                if ((float) metrics.heightPixels / (float) metrics.widthPixels <= 1.7) {
                    homeHelpLayout.setBackgroundResource(R.drawable.dashboard_help_screen);
                } else homeHelpLayout.setBackgroundResource(R.drawable.home_help_sw);
                homeHelpLayout.setVisibility(View.VISIBLE);
            }

        } else if (getIntent().getAction().equalsIgnoreCase("LeaderHomeScreen")) {
            bottomNavigation.setSelectedItemId(R.id.navigation_achievements);

        }
        // For the two buddies actions tabPosition is set before setSelectedItemId, so the listener
        // copies it into the buddies fragment's arguments; for example "fitness_messages_core"
        // gives tab_pos 1. The field is then set back to 0 for later taps.
        if (getIntent() != null && getIntent().getAction() != null) {
            if (getIntent().getAction().equalsIgnoreCase("fitness_buddies_core")) {
                tabPosition = 2;
                bottomNavigation.setSelectedItemId(R.id.navigation_buddies);
            } else if (getIntent().getAction().equalsIgnoreCase("fitness_messages_core")) {
                tabPosition = 1;
                bottomNavigation.setSelectedItemId(R.id.navigation_buddies);
            }
            tabPosition = 0;

        }

        // An existing user whose connected band has no device-info row gets one, marked active and
        // stamped with today's date.
        if (SessionManager.getInstance(this).getUserDetails().isExistingUser() && DeviceInfoRepository.getInstance(context).getDeviceInfoBy(sessionManager.getConnectedDeviceMacAddress()) == null) {
            EntityDeviceInfo deviceInfo = new EntityDeviceInfo();
            deviceInfo.setActive(true);
            deviceInfo.setMacAddress(sessionManager.getConnectedDeviceMacAddress());
            deviceInfo.setLastSyncDate(AppUtils.formatDate(new Date(),"yyyy-MM-dd"));
            try {
                // Formatting to yyyy-MM-dd and parsing back drops the time of day, so a call at
                // 14:30 stores the epoch millis of 00:00 that same day.
                deviceInfo.setLasySyncTime(AppUtils.parseDate(AppUtils.formatDate(new Date(),"yyyy-MM-dd"),"yyyy-MM-dd").getTime());
            } catch (ParseException e) {
                e.printStackTrace();
            }
            DeviceInfoRepository.getInstance(this).insertDeviceInfo(deviceInfo);
        }

        presenter.fetchAppReferralLinks();
        // With Bluetooth off at launch, checkBleState asks the user to turn it on; with it on,
        // connecting is left to onResume.
        if (!bluetoothAdapter.isEnabled()){
            checkBleState();
        }
    }



    /**
     * Runs when this activity is reused for a new intent; setIntent makes getIntent return the new
     * one, and the same buddies routing as in onCreate follows.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);

        if (getIntent() != null && getIntent().getAction() != null) {
            if (getIntent().getAction().equalsIgnoreCase("fitness_buddies_core")) {
                tabPosition = 2;
                bottomNavigation.setSelectedItemId(R.id.navigation_buddies);
            } else if (getIntent().getAction().equalsIgnoreCase("fitness_messages_core")) {
                tabPosition = 1;
                bottomNavigation.setSelectedItemId(R.id.navigation_buddies);
            }
            tabPosition = 0;

        }

    }

    /**
     * Replaces whatever fragment is in the sleep_frame container; commit is asynchronous, so the
     * new fragment is only in place once the transaction runs.
     */
    public void loadFragment(Fragment fragment) {

        getSupportFragmentManager().beginTransaction().replace(R.id.sleep_frame, fragment).commit();
    }


    @Override
    public void onBluetoothBandIconClicked() {
        presenter.connectBand();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Asks for a connection on every return to the foreground while Bluetooth is on, unless a
        // manual unpair was started; checking the adapter first means this path never raises the
        // enable prompt.
        if (!SessionManager.getInstance(this).isManualUnPairIntialtted() && bluetoothAdapter.isEnabled()) {
            checkBleState();
        }
    }

    @Override
    protected void onDestroy() {
        // Identity check against this activity's own button, so destroying an older dashboard does
        // not clear the static views of a newer one.
        if (close_share_popup == findViewById(R.id.share_help_button)) {
            close_share_popup = null;
            close_band_help = null;
            share_layout = null;
            band_layout = null;
        }
        super.onDestroy();
        // Matches the registration in onCreate.
        CoveEventBusManager.getInstance().getEventBus().unregister(this);
    }

    /**
     * With Bluetooth on, connects only once the home help has been seen, which is why closing the
     * home overlay calls this again; with it off, launches the system enable prompt and
     * onActivityResult continues.
     */
    @Override
    public void checkBleState() {
        if (bluetoothAdapter.isEnabled()) {
            if (helpManager.homeVisited()) {
                presenter.connectBand();
            }
        } else {
            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            // 203 is the request code for the Bluetooth enable prompt
            startActivityForResult(enableBtIntent, 203);

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The adapter state is checked instead of resultCode, so the band connects whenever
        // Bluetooth is on after the prompt returns.
        if (requestCode == 203 && bluetoothAdapter.isEnabled()) {
            presenter.connectBand();
        }
    }

    /**
     * Runs when the event bus posts a completed fitness download: asks for a band connection and
     * clears the existing-user-first-time flag.
     */
    @Subscribe
    public void onFitnessDataSync(FitnessDataDownloadCompleted fitnessDataDownloadCompleted) {
        presenter.connectBand();
        SessionManager.getInstance(this).setExistingUserFirstTime(false);
    }


    @Override
    public void onBackPressed() {

        // Each press posts its own 2000 ms reset. Presses at 0 s and 1.5 s give counts 1 then 2,
        // so the second closes the screen; presses at 0 s and 2.5 s see the first reset fire at 2
        // s, so the second counts as 1 and shows the toast again.
        backPressCount++;

        if (backPressCount == 1) {
            Toast.makeText(this, getString(R.string.press_again_to_close), Toast.LENGTH_LONG).show();

        } else {
            super.onBackPressed();
        }
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                backPressCount = 0;
            }
        }, 2000);
    }

    @Override
    public void showProgressDialog(String message) {
        // Only sets the flag and animates the sync icon, and the icon only when the home tab is
        // selected and the container currently holds a FragmentHomeDashboard.
        isDataSyncInProgress = true;
        if (bottomNavigation.getSelectedItemId() == R.id.navigation_home && getSupportFragmentManager().findFragmentById(R.id.sleep_frame) instanceof FragmentHomeDashboard) {

            ((FragmentHomeDashboard) getSupportFragmentManager().findFragmentById(R.id.sleep_frame)).animatedSyncIcon();
        }

    }

    @Override
    public void dismissProgressDialog() {
        // Mirrors showProgressDialog: clears the flag and stops the icon animation under the same
        // tab and fragment check.
        isDataSyncInProgress = false;
        if (bottomNavigation.getSelectedItemId() == R.id.navigation_home && getSupportFragmentManager().findFragmentById(R.id.sleep_frame) instanceof FragmentHomeDashboard) {
            ((FragmentHomeDashboard) getSupportFragmentManager().findFragmentById(R.id.sleep_frame)).stopAnimation();
        }
    }

    /**
     * Copies the app's database file into the app-specific external Downloads directory on a new
     * background thread, so the caller returns at once and I/O failures are only logged.
     */
    public void copyAppDbToDownloadFolder() throws IOException {


        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    File backupDB = new File(getApplicationContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "covedatabase.db");
                    File currentDB = getApplicationContext().getDatabasePath("covedatabase");
                    if (currentDB.exists()) {
                        FileInputStream fis = new FileInputStream(currentDB);
                        FileOutputStream fos = new FileOutputStream(backupDB);
                        // Requests a transfer from position 0 for the source channel's full size
                        // in one call.
                        fos.getChannel().transferFrom(fis.getChannel(), 0, fis.getChannel().size());
                        fis.close();
                        fos.close();
                        Log.i("Database successfully", " copied to download folder");
                    } else {
                        Log.i("Copying Database", " fail, database not found");
                    }

                } catch (IOException e) {
                    Log.d("Copying Database", "fail, reason:", e);
                }

            }
        });
        thread.start();

    }


}
