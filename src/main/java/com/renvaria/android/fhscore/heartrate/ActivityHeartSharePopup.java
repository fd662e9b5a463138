/*
 * Builds a share card for one heart-rate record passed in the launching intent. It shows the
 * user's name and picture, the record's max and min values, and a heading worked out from the
 * "data_duration" extra. It also lists share targets that are installed, plus a trailing "more"
 * entry, in a three-column grid. Once write-storage permission is held, it captures the card
 * layout into screenBitmap after a 2000 ms delay. The ContractorShareScreen callbacks then save or
 * share that bitmap, so any call that runs before the capture finishes sees null.
 */
package com.renvaria.android.fhscore.heartrate;

import android.Manifest;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.renvaria.android.fhscore.CoreAppBaseActivity;
import com.renvaria.android.fhscore.R;
import com.renvaria.android.fhscore.dashboard.presenter.PresenterShareScreen;
import com.renvaria.android.fhscore.dashboard.presenter.contractor.ContractorShareScreen;
import com.renvaria.android.fhscore.sleep.AdapterShareApp;
import com.renvaria.utils.model.FailureType;
import com.renvaria.utils.permissions.PermissionUtils;
import com.renvaria.utils.utility.GlideUtils;
import com.renvaria.utils.utility.ImageLodeListener;
import com.renvaria.utils.utility.ShareScreen;
import com.example.covepreferences.SessionManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ActivityHeartSharePopup extends CoreAppBaseActivity implements ContractorShareScreen {

    private TextView maxHeartRateView;
    private TextView minHeartRateView;
    private TextView userNameView;
    private ImageView profileImage;
    private LinearLayout mainLayout;
    private HeartRateData fitnessData;
    PresenterShareScreen presenter;
    private SessionManager sessionManager;
    /**
     * Package names of installed share apps in resource order, always followed by "more".
     */
    private List<String> shareAppList;
    private TextView pageLabel ;
    private TextView pageLabelOne ;
    private String dataDuration;
    private RecyclerView recyclerView;
    private AdapterShareApp shareAdapter;
    /**
     * Request code that links the permission requests below to onRequestPermissionsResult.
     */
    public static final int EXTERNAL_STORAGE_PERMISSION = 223;

    /**
     * Assigned only by the delayed capture runnables; it stays null until one of them has run.
     */
    private Bitmap screenBitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_heart_rate_share_popup);
        shareAppList = new ArrayList<>();

        mainLayout = (LinearLayout) findViewById(R.id.main_share_popup);
        pageLabel = (TextView) findViewById(R.id.share_page_label);
        pageLabelOne = (TextView) findViewById(R.id.share_page_label_one);


        sessionManager = SessionManager.getInstance(this);
        recyclerView = (RecyclerView) findViewById(R.id.share_recycler);

        // The record sent by FragmentHeartRateHistory's share button; the code below dereferences
        // it without a null check.
        fitnessData = (HeartRateData) getIntent().getSerializableExtra("fitness_data");
        pageLabel = (TextView) findViewById(R.id.share_page_label);
        // Requires the extra; any value other than daily, weekly or monthly leaves both labels as
        // the layout set them.
        dataDuration = getIntent().getExtras().getString("data_duration");

        if (dataDuration.equalsIgnoreCase("daily")) {
            SimpleDateFormat inputDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            SimpleDateFormat outputDateFormat = new SimpleDateFormat("dd MMMM yyyy");
            Calendar cal = Calendar.getInstance();
            String dateString = fitnessData.getDwmValue();
            try {
                // getDwmValue holds a yyyy-MM-dd date that is rewritten as "dd MMMM yyyy"; on a
                // parse failure the raw string is kept.
                dateString = outputDateFormat.format(inputDateFormat.parse(fitnessData.getDwmValue()));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            String todaysDate = inputDateFormat.format(cal.getTime());
            if (todaysDate.equalsIgnoreCase(fitnessData.getDwmValue())) {
                dateString = "Today";
            }

            // Today is formatted before this step back, so the same Calendar serves both checks; a
            // matching yesterday overrides the earlier value.
            cal.add(Calendar.DATE, -1);
            String yesterdayDate = inputDateFormat.format(cal.getTime());
            if (yesterdayDate.equalsIgnoreCase(fitnessData.getDwmValue())) {
                dateString = "Yesterday";
            }
            pageLabel.setText(getString(R.string.label_message_for_heart_rate_daily) + " " + dateString);
        } else if (dataDuration.equalsIgnoreCase("weekly")) {
            Calendar cal = Calendar.getInstance();
            // In weekly mode getDwmValue holds a week-of-year number, applied to the current year.
            int positionInDesc = Integer.parseInt(fitnessData.getDwmValue());
            cal.set(Calendar.WEEK_OF_YEAR, positionInDesc);
            // Moves back to the locale's first day of that week; with a Sunday start (1) and a
            // Thursday (5), it steps back 4 days to Sunday, and adding 6 gives Saturday.
            cal.add(Calendar.DATE, -((cal.get(Calendar.DAY_OF_WEEK) - cal.getFirstDayOfWeek() + 7) % 7));
            Date startDate = cal.getTime();

            cal.add(Calendar.DATE, 6);
            Date endDate = cal.getTime();

            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");

            pageLabel.setText(getString(R.string.label_message_for_heart_rate_weekly));
            pageLabelOne.setVisibility(View.VISIBLE);
            pageLabelOne.setText(format.format(startDate) + " - " + format.format(endDate));
        } else if (dataDuration.equalsIgnoreCase("monthly")) {
            String dateString = "";
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM");
            SimpleDateFormat outputFormat = new SimpleDateFormat("MMMM yyyy");
            Calendar cal = Calendar.getInstance();
            // In monthly mode getDwmValue is a 1-based month, while Calendar.MONTH is 0-based: "3"
            // sets 2, which prints as March of the current year.
            int positionInDesc = Integer.parseInt(fitnessData.getDwmValue());
            cal.set(Calendar.DAY_OF_MONTH, 1);
            cal.set(Calendar.MONTH, positionInDesc - 1);
            try {
                dateString = outputFormat.format(cal.getTime());
            } catch (Exception e) {
                e.printStackTrace();
            }

            pageLabel.setText(getString(R.string.label_message_for_heart_rate_monthly));
            pageLabelOne.setVisibility(View.VISIBLE);
            pageLabelOne.setText(dateString);

        }


        maxHeartRateView = (TextView) findViewById(R.id.max_heart_rate_value);
        minHeartRateView = (TextView) findViewById(R.id.min_heart_rate_value);
        profileImage = (ImageView) findViewById(R.id.share_fitness_pic);
        userNameView = (TextView) findViewById(R.id.user_name);

        // The load callback is left empty; the picture appears whenever Glide finishes.
        GlideUtils.loadCircularImage(this, sessionManager.getUserDetails().getDpUrl(), profileImage, new ImageLodeListener() {
            @Override
            public void onImageLoaded() {

            }
        });
        userNameView.setText(sessionManager.getUserDetails().getName());

        // Only max and min appear on the card; the average is not shown.
        maxHeartRateView.setText(String.valueOf(fitnessData.getMaxHr()));
        minHeartRateView.setText(String.valueOf(fitnessData.getMinHr()));

        // The grid offers only packages that pass isAppInstalled, in their resource order.
        String[] shareAppPackageNameList = getResources().getStringArray(R.array.share_app_package_list);
        for (int i = 0; i < shareAppPackageNameList.length; i++) {
            if(isAppInstalled(shareAppPackageNameList[i]))
            {
                shareAppList.add(shareAppPackageNameList[i]);
            }
        }
        shareAppList.add("more");


        // The adapter receives the presenter, which is built with this activity as its
        // ContractorShareScreen, so the saving and sharing callbacks below act on screenBitmap.
        presenter=new PresenterShareScreen(this,this);
         shareAdapter=new AdapterShareApp(this,shareAppList,presenter);
         GridLayoutManager g1=new GridLayoutManager(this,3);
         recyclerView.setLayoutManager(g1);
         recyclerView.setAdapter(shareAdapter);

        // Every path except onPermissionGranted asks for the permission again; the capture for
        // those paths is scheduled in onRequestPermissionsResult.
        PermissionUtils.checkPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE, new PermissionUtils.PermissionAskListener() {
            @Override
            public void onPermissionAsk() {
                ActivityCompat.requestPermissions(ActivityHeartSharePopup.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, EXTERNAL_STORAGE_PERMISSION);
            }

            @Override
            public void onPermissionPreviouslyDenied() {
                ActivityCompat.requestPermissions(ActivityHeartSharePopup.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, EXTERNAL_STORAGE_PERMISSION);
                Toast.makeText(ActivityHeartSharePopup.this,getString(R.string.storage_permission_required), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onPermissionDisabled() {
                Toast.makeText(ActivityHeartSharePopup.this,getString(R.string.storage_permission_required),Toast.LENGTH_SHORT).show();
                ActivityCompat.requestPermissions(ActivityHeartSharePopup.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, EXTERNAL_STORAGE_PERMISSION);
            }

            @Override
            public void onPermissionGranted() {
                // The 2000 ms delay gives the layout and the profile image time to draw before
                // mainLayout is captured.
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        screenBitmap = ShareScreen.saveScreen(mainLayout, ActivityHeartSharePopup.this);

                    }
                }, 2000);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();


    }

    @Override
    public void saveYourScreen() {
        presenter.saveScreen(screenBitmap);
    }

    @Override
    public void shareScreen(String pkg, boolean isinstall) {
        // isinstall is ignored; the bitmap is shared to package pkg.
        ShareScreen.shareScreen(pkg,screenBitmap,this);
    }

    @Override
    public void commonScreenShare(boolean isinstall) {
        ShareScreen.shareScreenCommom(screenBitmap,this);
    }

    @Override
    public void onValidationFailed(FailureType failureType, String msg) {
        // Only VALIDATION failures show a toast; other failure types are ignored.
        if (failureType == FailureType.VALIDATION) {
            Toast.makeText(this,msg,Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Acts only on this request code when a result row exists for each requested permission.
        if (requestCode == EXTERNAL_STORAGE_PERMISSION && grantResults.length > 0
                && permissions.length == grantResults.length) {
            // If PermissionUtils reports any entries for the storage permission the method returns
            // early; otherwise it schedules the same delayed capture as onPermissionGranted.
            if (PermissionUtils.checkPermissionsHasGranted(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}).length > 0) {
                return;
            }
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    screenBitmap = ShareScreen.saveScreen(mainLayout, ActivityHeartSharePopup.this);

                }
            }, 2000);

        }
    }

    protected boolean isAppInstalled(String uri) {
        // A package counts only if it has a launcher intent, so installed apps with no launchable
        // activity are left out of the grid.
        return getPackageManager().getLaunchIntentForPackage(uri) != null;
    }
}
