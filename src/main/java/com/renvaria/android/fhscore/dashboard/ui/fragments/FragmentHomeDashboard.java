/*
 * Shows the home dashboard's daily summary (steps, calories, distance, last night's sleep, live
 * heart rate and a band connection icon) and sends taps on its tiles to other screens. In
 * onViewCreated, ButterKnife binds the widgets and a PresenterDashboard is built with this
 * fragment as its contract. The presenter is asked for the day's data and hands it back through
 * updateDailyLevelDataFitness and updateDailyLevelDataSleep. The fragment also registers on the
 * shared Otto event bus, so band connection changes and sync completion arrive as @Subscribe
 * events, and onDestroyView undoes the binding and the registration. Heart-rate mode on the band
 * is switched on after a sync and may be switched back off when the view is destroyed.
 */
package com.renvaria.android.fhscore.dashboard.ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.renvaria.android.fhscore.R;
import com.renvaria.android.fhscore.dashboard.presenter.PresenterDashboard;
import com.renvaria.android.fhscore.dashboard.presenter.contractor.ContractorDashboard;
import com.renvaria.android.fhscore.dashboard.ui.DataSyncFromBandCompleted;
import com.renvaria.android.fhscore.dashboard.ui.activities.ActivityDashboard;
import com.renvaria.android.fhscore.fitness.ActivityFitnessHome;
import com.renvaria.android.fhscore.fitness.WalkData;
import com.renvaria.android.fhscore.googlefit.GoogleFitConnectActivity;
import com.renvaria.android.fhscore.heartrate.ActivityHeartRateDashboard;
import com.renvaria.android.fhscore.sleep.ActivitySleepHome;
import com.renvaria.covedb.sleep.DailySleepDataAlias;
import com.renvaria.covedb.walk.DailyWalkData;
import com.renvaria.utils.CoveEventBusManager;
import com.renvaria.utils.utility.AppUtils;
import com.renvaria.virtualrun.util.PreferenceManager;
import com.renvaria.virtualrun.util.VirtualRunNavigator;
import com.example.covepreferences.HelpManager;
import com.example.covepreferences.SessionManager;
import com.example.covepreferences.UserDataManager;
import com.example.covepreferences.data.GoalSettingsData;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.squareup.otto.Subscribe;
import com.jalribex.cuptime.blesdk.BaseBleOperation;
import com.jalribex.cuptime.blesdk.BluetoothAPIManager;
import com.jalribex.cuptime.blesdk.BraceletBleOperation;
import com.jalribex.cuptime.blesdk.ConnectionState;

/**
 * Use the {@link FragmentHomeDashboard#newInstance} factory method to
 * create an instance of this fragment.
 */
public class FragmentHomeDashboard extends Fragment implements ContractorDashboard {

    @BindView(R.id.steps_count)
    TextView mTextViewSteps;
    @BindView(R.id.bottom_logo)
    ImageView power_by_cove;
    @BindView(R.id.cal_textview)
    TextView mTextViewCalory;
    @BindView(R.id.distance_textview)
    TextView mTextViewDistance;
    @BindView(R.id.sleep_time_hour)
    TextView mTextViewSleepHour;
    @BindView(R.id.sleep_time_minutes)
    TextView mTextViewSleepMinutes;
    @BindView(R.id.heart_rate)
    TextView mTextViewHeartRate;
    @BindView(R.id.virtual_run_layout)
    RelativeLayout mVirtualRunLayout;
    @BindView(R.id.circularProgressbar)
    ProgressBar heartProgressBar;
    @BindView(R.id.sleep_circle)
    ProgressBar mSleepProgressBar;
    @BindView(R.id.fitness_frame_layout)
    RelativeLayout fitness;
    @BindView(R.id.sleep_frame_layout)
    RelativeLayout sleep;
    @BindView(R.id.band_layout)
    LinearLayout band;
    @BindView(R.id.gfit_layout)
    LinearLayout mGoogleFitLayout;
    @BindView(R.id.iv_band_connection_status)
    ImageView mImageViewBandConnectionStatus;
    PresenterDashboard presenter;
    Animation rotationAnimation;
    Unbinder unbinder;
    /**
     * Duration in milliseconds passed to every animated update of the steps circle.
     */
    int animationDuration = 2500;//2500ms = 2,5s
    /**
     * Day-type summary rebuilt from each fitness update, or null when the update carries no data.
     */
    private WalkData walkData;
    /**
     * Found with findViewById in onViewCreated rather than bound, so the binding's unbind does not
     * null it.
     */
    CircularProgressBar stepsProgressBar;
    /**
     * Set in onAttach(Activity) only when the host implements the listener interface, and null
     * otherwise, which is why the band tile checks it before calling.
     */
    FragmentHomeDashboardInterationListener listener;
    private HelpManager helpManager;
    /**
     * Whether the band reported heart-rate mode 1 the first time onDataSyncCompleted queried it.
     * onDestroyView turns the mode off only when this is false, which is also the case if no sync
     * ever ran.
     */
    boolean heartRateModeEnabled;
    /**
     * True once onDataSyncCompleted has forced heart-rate mode on, so later syncs keep the mode
     * recorded before forcing instead of reading back the forced value. Cleared in onDestroyView.
     */
    private boolean heartRateModeForced;

    public FragmentHomeDashboard() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment
     *
     * @return A new instance of fragment FragmentHomeDashboard.
     */
    public static FragmentHomeDashboard newInstance() {
        return new FragmentHomeDashboard();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Passing false for attachToRoot leaves attaching the view to the fragment manager. Binding
     * and listeners are set up afterwards in onViewCreated.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_fragment_home_dashboard, container, false);
    }

    /**
     * Host cast to ActivityDashboard in onViewCreated, or null when the host is any other
     * activity. The icon code reads its isDataSyncInProgress flag through this field.
     */
    private ActivityDashboard dashboardActivity;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loaded first because animatedSyncIcon, which may be called at the end of this method,
        // starts this animation.
        rotationAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.rotation);
        // Must come before the click listeners below, which use the bound views. The returned
        // Unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        // The fragment is passed for both of the presenter's last two parameters. Results come
        // back through the ContractorDashboard methods.
        presenter = new PresenterDashboard(getActivity(), this, this);
        helpManager = HelpManager.getInstance(getContext());
        // Lets onConnectionStateChanged and onDataSyncCompleted receive bus events until
        // onDestroyView unregisters.
        CoveEventBusManager.getInstance().getEventBus().register(this);


        mVirtualRunLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The first tap shows the host's share_layout help overlay and records the visit.
                // Later taps open the virtual run track list.
                if(helpManager.shareVisited()){
                    VirtualRunNavigator.INSTANCE.navigateVirtualRunTrackList(FragmentHomeDashboard.this.getActivity());
                }else{
                    ActivityDashboard.share_layout.setVisibility(View.VISIBLE);
                    helpManager.sharePage();
                }
            }
        });


        mGoogleFitLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), GoogleFitConnectActivity.class);
                startActivity(i);
            }
        });


        band.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Once the band help has been seen, a tap starts the host's BLE check only when no
                // band operation exists or it is not connected, and it clears the manual-unpair
                // flag. A connected band just gets a toast.
                if(helpManager.isBandClicked()){
                    if (BluetoothAPIManager.bleOperation == null || !BluetoothAPIManager.bleOperation.isConnected()) {
                        if(listener != null){
                            listener.checkBleState();
                            SessionManager.getInstance(getContext()).setIsManualUnpairInitialted(false);
                        }
                    }else{
                        Toast.makeText(getContext(), getString(R.string.band_is_connected), Toast.LENGTH_LONG).show();
                    }
                }else{
                    // On the first tap, the band help overlay is shown and the click recorded
                    // before the same connection check runs. Here the manual-unpair flag is
                    // cleared, after a pairing toast, only when it was set.
                    ActivityDashboard.band_layout.setVisibility(View.VISIBLE);
                    helpManager.bandClicked();
                    if (BluetoothAPIManager.bleOperation == null || !BluetoothAPIManager.bleOperation.isConnected()) {
                        if(listener != null){
                            listener.checkBleState();
                            if(SessionManager.getInstance(getContext()).isManualUnPairIntialtted()){
                                Toast.makeText(dashboardActivity, getString(R.string.pairing_your_band), Toast.LENGTH_SHORT).show();
                                SessionManager.getInstance(getContext()).setIsManualUnpairInitialted(false);
                            }
                        }
                    }else{
                        Toast.makeText(getContext(), getString(R.string.band_is_connected), Toast.LENGTH_LONG).show();
                    }
                }
            }
        });


        sleep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getContext(), ActivitySleepHome.class));
            }
        });
        fitness.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getContext(), ActivityFitnessHome.class));
            }
        });



        // Requests today's data, which the presenter delivers to the two update methods below.
        presenter.loadDay1Data();

        stepsProgressBar = view.findViewById(R.id.steps_circle);
        // Starts the circle at 0, so a later update animates up from empty.
        stepsProgressBar.setProgressWithAnimation(0, animationDuration); //0 = for progress


        heartProgressBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), ActivityHeartRateDashboard.class);
                startActivity(intent);
            }
        });

        // When the host is already syncing as the view is created, the icon starts spinning at
        // once rather than waiting for an event.
        if(getActivity() != null && getActivity() instanceof ActivityDashboard){
            dashboardActivity = (ActivityDashboard) getActivity();
            if(dashboardActivity.isDataSyncInProgress){
                animatedSyncIcon();
            }
        }


        power_by_cove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppUtils.openCoveWebsite(getContext());
            }
        });
    }

    @Override
    public void onAttach(Context context) {

        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Fills the steps, calories and distance tiles and stores today's steps and calories in
     * PreferenceManager as initial values. Distance is meters divided by 1000 as a float, so 2500
     * m shows "2.5 ". Null data resets the tiles and circle to 0 and walkData to null.
     */
    @Override
    public void updateDailyLevelDataFitness(DailyWalkData dailyLevelFitnessData) {

        if(dailyLevelFitnessData != null){
            mTextViewSteps.setText(String.valueOf(dailyLevelFitnessData.getValue()));
            new PreferenceManager(getActivity()).setInitialSteps(dailyLevelFitnessData.getValue());
            // Calories are turned into a float by parsing their string form.
            new PreferenceManager(getActivity()).setInitialCalories(Float.parseFloat(""+dailyLevelFitnessData.getCalories()));
            mTextViewCalory.setText(AppUtils.getCaloriesValue(dailyLevelFitnessData.getCalories()) + " ");
            mTextViewDistance.setText(String.valueOf((float) dailyLevelFitnessData.getMeters() / 1000f) + " ");

            walkData = new WalkData(dailyLevelFitnessData.getValue(), AppUtils.getCaloriesValue(dailyLevelFitnessData.getCalories()),
                    String.valueOf(dailyLevelFitnessData.getMeters()), dailyLevelFitnessData.getmDate()).setType("Day");

            // Used only when the user has no goal settings.
            int goal = 10000;
            if (UserDataManager.getInstance(getContext()).getGoalSttingsData() != null)
                goal = UserDataManager.getInstance(getContext()).getGoalSttingsData().getSteps();

            // Integer percentage that is not capped: with a goal of 10000, 7500 steps give 75 and
            // 12000 steps give 120.
            int progress = (dailyLevelFitnessData.getValue()) * 100 / goal;
            stepsProgressBar.setProgressWithAnimation(progress, animationDuration);

        }else{
            mTextViewSteps.setText(String.valueOf(0));
            mTextViewCalory.setText(String.valueOf(0) + " ");
            mTextViewDistance.setText(String.valueOf(0) + " ");
            walkData = null;
            stepsProgressBar.setProgressWithAnimation(0, animationDuration);
        }
    }


    /**
     * Besides releasing the bindings and the bus, clears heartRateModeForced so the next sync
     * records the band's mode afresh. It sets heart-rate mode 0 unless the band had mode 1 before
     * it was forced on. Both callbacks are empty, so the command's result is ignored.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, the bound view fields are null, which the heart-rate callback in
        // onDataSyncCompleted checks for.
        unbinder.unbind();
        CoveEventBusManager.getInstance().getEventBus().unregister(this);

        heartRateModeForced = false;
        if(!heartRateModeEnabled && BluetoothAPIManager.bleOperation != null)
        {
            BluetoothAPIManager.bleOperation.command_setHeartRateMode(0,
                    new BaseBleOperation.ResultNotifyCallback() {
                        @Override
                        public void onResultNotify(boolean b) {

                        }


                    },new BraceletBleOperation.RealTimeHRAndBpCallback() {

                        @Override
                        public void oncallback(int i, int bpH, int bpL) {
                        }




                    });

        }
    }

    /**
     * The goal comes from the user's settings when present, otherwise from the GoalSettingsData
     * singleton. Last night's sleep is in minutes. Element 0 of the converted array fills the hour
     * text and element 1 the minute text.
     */
    @Override
    public void updateDailyLevelDataSleep(DailySleepDataAlias dailySleepDataAlias) {
        GoalSettingsData goalSettingsData = GoalSettingsData.getInstance();
        if (UserDataManager.getInstance(getContext()).getGoalSttingsData() != null)
            goalSettingsData = UserDataManager.getInstance(getContext()).getGoalSttingsData();

        if(dailySleepDataAlias != null){
            int[] sleep_hr_min = AppUtils.covertMinutesToHours(dailySleepDataAlias.getLastNightSleep());
            mTextViewSleepHour.setText(String.valueOf(sleep_hr_min[0]));
            mTextViewSleepMinutes.setText(String.valueOf(sleep_hr_min[1]));

            int sleepTime = dailySleepDataAlias.getLastNightSleep();

            int default_goal_sleep = goalSettingsData.getSleep_hours();

            // Minutes against the goal in hours, in integer math: 390 minutes with an 8-hour goal
            // gives 39000 / 480 = 81.
            int progress = (sleepTime) * 100 / (default_goal_sleep * 60);
            mSleepProgressBar.setProgress(progress);
        }else{

            mTextViewSleepHour.setText("0");
            mTextViewSleepMinutes.setText("0");
            mSleepProgressBar.setProgress(0);
        }
    }


    public void onButtonPressed(Uri uri) {

    }

    /**
     * Implemented by the host activity and picked up in onAttach(Activity). The band tile calls
     * checkBleState.
     */
    public interface FragmentHomeDashboardInterationListener {
        void onBluetoothBandIconClicked();
        void checkBleState();
    }

    /**
     * Any state other than CONNECTED shows the disconnected icon. CONNECTED shows the sync icon
     * while the host is syncing and the plain band icon otherwise. Unlike
     * updateBandConnectionIcon, this starts or clears no animation.
     */
    @Subscribe
    public void onConnectionStateChanged(ConnectionState connectionState) {
        if (connectionState.getState() == ConnectionState.State.CONNECTED) {
            if(dashboardActivity != null && dashboardActivity.isDataSyncInProgress){
                mImageViewBandConnectionStatus.setImageResource(R.drawable.data_sync_icon);
            }else
                mImageViewBandConnectionStatus.setImageResource(R.drawable.band);
        } else {
            mImageViewBandConnectionStatus.setImageResource(R.drawable.band_disconnected);
        }

    }

    /**
     * After a band sync, reads the band's heart-rate mode and stores it in heartRateModeEnabled
     * only if mode 1 has not been forced since the flag was last cleared. It then sets mode 1, and
     * each real-time reading from that command writes its first value into the heart-rate text.
     */
    @Subscribe
    public void onDataSyncCompleted(DataSyncFromBandCompleted dataSyncFromBandCompleted) {
        BluetoothAPIManager.bleOperation.command_getHeartRateMode(new BraceletBleOperation.GetHeartRateModeCallback() {
                                                                      @Override
                                                                      public void onCallback(int heartRate_mode) {
                                                                          if(!heartRateModeForced)
                                                                              heartRateModeEnabled = heartRate_mode==1;
                                                                          heartRateModeForced = true;
                                                                          BluetoothAPIManager.bleOperation.command_setHeartRateMode(1,
                                                                                  new BaseBleOperation.ResultNotifyCallback() {
                                                                                      @Override
                                                                                      public void onResultNotify(boolean b) {

                                                                                      }


                                                                                  },new BraceletBleOperation.RealTimeHRAndBpCallback() {

                                                                                      @Override
                                                                                      public void oncallback(int i, int bpH, int bpL) {
                                                                                           // Readings can keep arriving after onDestroyView has
                                                                                           // nulled the bound views, so the text is set only
                                                                                           // while bound.
                                                                                           if(mTextViewHeartRate != null)
                                                                                               mTextViewHeartRate.setText(""+i);
                                                                                      }




                                                                                  });

                                                                      }});



    }

    /**
     * Refreshes the icon on every resume, so it matches the band's state after the user returns
     * from other screens.
     */
    @Override
    public void onResume() {
        super.onResume();
        updateBandConnectionIcon();


    }

    /**
     * Picks the icon from the global bleOperation. It shows the disconnected icon when the
     * operation is null or not connected, and the sync icon while connected and syncing, which
     * leaves any running rotation alone. Otherwise it shows the plain band icon, and every branch
     * but the sync one clears the animation.
     */
    private void updateBandConnectionIcon() {


        if (BluetoothAPIManager.bleOperation != null) {
            if (BluetoothAPIManager.bleOperation.isConnected()) {
                if(dashboardActivity != null && dashboardActivity.isDataSyncInProgress)
                    mImageViewBandConnectionStatus.setImageResource(R.drawable.data_sync_icon);
                else {
                    mImageViewBandConnectionStatus.setImageResource(R.drawable.band);
                    mImageViewBandConnectionStatus.clearAnimation();
                }
            } else {
                mImageViewBandConnectionStatus.setImageResource(R.drawable.band_disconnected);
                mImageViewBandConnectionStatus.clearAnimation();
            }
        } else {
            mImageViewBandConnectionStatus.setImageResource(R.drawable.band_disconnected);
            mImageViewBandConnectionStatus.clearAnimation();
        }
    }

    /**
     * The support library's onAttach(Context) forwards to this overload when the host is an
     * Activity, so the listener is picked up here.
     */
    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        if (context instanceof FragmentHomeDashboardInterationListener) {
            listener = (FragmentHomeDashboardInterationListener) context;
        }
    }

    /**
     * Lets the host start spinning the sync icon. It needs rotationAnimation and the bound icon
     * from onViewCreated.
     */
    public void animatedSyncIcon(){
        mImageViewBandConnectionStatus.setImageResource(R.drawable.data_sync_icon);
        mImageViewBandConnectionStatus.startAnimation(rotationAnimation);
    }

    /**
     * Stops the spin, then lets updateBandConnectionIcon choose the icon for the current
     * connection state.
     */
    public void stopAnimation(){
        mImageViewBandConnectionStatus.clearAnimation();
        updateBandConnectionIcon();
    }
}
