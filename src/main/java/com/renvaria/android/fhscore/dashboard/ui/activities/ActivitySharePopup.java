/*
 * Shows a share card with the user's walking totals for a daily, weekly or monthly period taken
 * from the launching intent, and lists the share targets in a three-column grid. The targets are
 * the packages from a resource array that have a launch intent, plus a trailing "more" entry. Once
 * storage write permission is granted, the card layout is captured as a bitmap after a 2000 ms
 * delay. Adapter taps go through the presenter, which calls back saveYourScreen, shareScreen or
 * commonScreenShare. Each of these hands on whatever screenBitmap holds, which is null until the
 * delayed capture has run.
 */
package com.renvaria.android.fhscore.dashboard.ui.activities;

import android.Manifest;
import android.content.Intent;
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
import com.renvaria.android.fhscore.fitness.WalkData;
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

public class ActivitySharePopup extends CoreAppBaseActivity implements ContractorShareScreen{

    /**
     * Built in onCreate with this activity as both context and contract, and passed to the adapter
     * so grid taps reach it.
     */
    PresenterShareScreen presenter;
    private RecyclerView recyclerView;
    private AdapterShareApp shareAdapter;
    /**
     * Installed share targets in resource-array order, with "more" always appended last, so the
     * grid never has zero entries.
     */
    private List<String> shareAppPackages;
    private TextView stepsText, caloriesText, distanceText, pageLabel, pageLabelOne, userNameText;
    private LinearLayout screenLayout;
    /**
     * Set only by the delayed capture, either from onPermissionGranted or after a granted
     * permission result.
     */
    private Bitmap screenBitmap;
    private WalkData walkData;
    private String duration;
    private ImageView profileImage;
    /**
     * Request code that onRequestPermissionsResult matches to recognise the storage request.
     */
    public static final int EXTERNAL_STORAGE_PERMISSION = 223;
    private SessionManager sessionManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_popup);

        shareAppPackages = new ArrayList<>();
        screenLayout = (LinearLayout) findViewById(R.id.main_share_popup);
        pageLabel = (TextView) findViewById(R.id.share_page_label);
        pageLabelOne = (TextView) findViewById(R.id.share_page_label_one);
        sessionManager = SessionManager.getInstance(this);

        recyclerView = (RecyclerView) findViewById(R.id.share_recycler);

        // Both extras are required: duration has equalsIgnoreCase called on it, and walkData is
        // read in every branch and below.
        walkData = (WalkData) getIntent().getSerializableExtra("fitness_data");
        duration = getIntent().getExtras().getString("data_duration");

        // For daily data, dwmValue is expected as yyyy-MM-dd and reshown as "dd MMMM yyyy". If
        // parsing fails, the raw string is shown instead.
        if(duration.equalsIgnoreCase("daily")){
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd MMMM yyyy");

            String showingDate = walkData.getDwmValue();
            Calendar calendar = Calendar.getInstance();
            String currentTimeStamp = dateFormat.format(calendar.getTime());
            try {
                showingDate = simpleDateFormat.format(dateFormat.parse(walkData.getDwmValue()));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // The match is on the raw string against today formatted with the same pattern, so it
            // only hits when dwmValue uses exactly yyyy-MM-dd.
            if(currentTimeStamp.equalsIgnoreCase(walkData.getDwmValue())) {
                showingDate = "Today";
            }

            // The calendar is moved back one day only after today's stamp was taken. At most one
            // of the "Today" and "Yesterday" checks can match.
            calendar.add(Calendar.DATE, -1);
            String lastDayTimeStamp = dateFormat.format(calendar.getTime());
            if (lastDayTimeStamp.equalsIgnoreCase(walkData.getDwmValue())) {
                showingDate = "Yesterday";
            }
            pageLabel.setText(getString(R.string.label_message_for_fitness_daily) + " " + showingDate);
        }else if(duration.equalsIgnoreCase("weekly")){
            Calendar cal = Calendar.getInstance();
            // For weekly data, dwmValue is a week-of-year number within the current calendar year.
            // A non-numeric value throws NumberFormatException.
            cal.set(Calendar.WEEK_OF_YEAR, Integer.parseInt(walkData.getDwmValue()));
            // This steps back to the locale's first day of the week. With DAY_OF_WEEK 4 and first
            // day 1, (4-1+7)%7 = 3 days back. With DAY_OF_WEEK 1 and first day 2, (1-2+7)%7 = 6
            // days back.
            cal.add(Calendar.DATE, -((cal.get(Calendar.DAY_OF_WEEK) - cal.getFirstDayOfWeek() + 7) % 7));
            Date startDate = cal.getTime();
            // The end is six days after the start, giving an inclusive seven-day range such as
            // start through start+6.
            cal.add(Calendar.DATE, 6);
            Date endDate = cal.getTime();

            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            pageLabel.setText(getString(R.string.label_message_for_fitness_weekly));
            String showingDate = simpleDateFormat.format(startDate) + " - " + simpleDateFormat.format(endDate);
            pageLabelOne.setVisibility(View.VISIBLE);
            pageLabelOne.setText(showingDate);
        }else if(duration.equalsIgnoreCase("monthly")){
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM");
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MMMM yyyy");

            // If dwmValue is not yyyy-MM, this stays empty and the second label shows nothing.
            String showingDate = "";
            try {
                showingDate = simpleDateFormat.format(dateFormat.parse(walkData.getDwmValue()));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            pageLabel.setText(getString(R.string.label_message_for_fitness_monthly));
            pageLabelOne.setVisibility(View.VISIBLE);
            pageLabelOne.setText(showingDate);
        }

        stepsText = (TextView) findViewById(R.id.text_step);
        caloriesText = (TextView) findViewById(R.id.text_calories);
        distanceText = (TextView) findViewById(R.id.text_distance);
        pageLabel = (TextView) findViewById(R.id.share_page_label);

        profileImage = (ImageView) findViewById(R.id.share_fitness_pic);
        userNameText = (TextView) findViewById(R.id.user_name);
        // The load callback is empty, so nothing depends on the profile image finishing.
        GlideUtils.loadCircularImage(this, sessionManager.getUserDetails().getDpUrl(), profileImage, new ImageLodeListener() {
            @Override
            public void onImageLoaded() {

            }
        });
        userNameText.setText(sessionManager.getUserDetails().getName());

        stepsText.setText(String.valueOf(walkData.getSteps()));
        caloriesText.setText(walkData.getCalories());
        // The distance string is parsed as a float and divided by 1000, so "2500" shows 2.5. A
        // non-numeric value throws NumberFormatException.
        distanceText.setText(String.valueOf(Float.parseFloat(walkData.getDistance())/1000));

        String[] packages = getResources().getStringArray(R.array.share_app_package_list);

        for (int i = 0; i < packages.length; i++) {
            if (isAppInstalled(packages[i])) {
                shareAppPackages.add(packages[i]);
            }
        }
        shareAppPackages.add("more");

        presenter = new PresenterShareScreen(this, this);
        shareAdapter = new AdapterShareApp(this, shareAppPackages, presenter);
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(shareAdapter);

        // Every branch that is not a grant requests the permission again. Its outcome arrives in
        // onRequestPermissionsResult under EXTERNAL_STORAGE_PERMISSION.
        PermissionUtils.checkPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE, new PermissionUtils.PermissionAskListener() {
            @Override
            public void onPermissionAsk() {
                ActivityCompat.requestPermissions(ActivitySharePopup.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, EXTERNAL_STORAGE_PERMISSION);
                Toast.makeText(ActivitySharePopup.this, getString(R.string.storage_permission_required), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onPermissionPreviouslyDenied() {
                ActivityCompat.requestPermissions(ActivitySharePopup.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, EXTERNAL_STORAGE_PERMISSION);
                Toast.makeText(ActivitySharePopup.this, getString(R.string.storage_permission_required), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onPermissionDisabled() {
                Toast.makeText(ActivitySharePopup.this, getString(R.string.storage_permission_required), Toast.LENGTH_LONG).show();
                ActivityCompat.requestPermissions(ActivitySharePopup.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, EXTERNAL_STORAGE_PERMISSION);
            }

            @Override
            public void onPermissionGranted() {
                // Capture is deferred 2000 ms on a main-thread Handler, which gives the layout and
                // the asynchronously loaded profile image time to appear before the layout is
                // drawn into the bitmap.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        screenBitmap = ShareScreen.saveScreen(screenLayout, ActivitySharePopup.this);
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
        // The presenter saves whatever bitmap has been captured so far.
        presenter.saveScreen(screenBitmap);
    }

    @Override
    public void shareScreen(String packageName, boolean isAppShare) {
        // The bitmap is sent to the chosen package. isAppShare is not used here.
        ShareScreen.shareScreen(packageName, screenBitmap, this);
    }

    @Override
    public void commonScreenShare(boolean isAppShare) {
        // Used for the trailing "more" style share, where no package is given. isAppShare is not
        // used here.
        ShareScreen.shareScreenCommom(screenBitmap, this);
    }

    @Override
    public void onValidationFailed(FailureType failureType, String message) {
        // Only VALIDATION failures reach the user. Any other failure type is silently ignored.
        if(failureType== FailureType.VALIDATION){
            Toast.makeText(ActivitySharePopup.this, message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode){
            case EXTERNAL_STORAGE_PERMISSION:{
                // grantResults is not read directly. Instead, the grant state is rechecked through
                // PermissionUtils once both arrays are non-empty and equal in length.
                if(grantResults.length>0 && permissions.length == grantResults.length) {
                    String[] permList = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
                    String[] filteredList = PermissionUtils.checkPermissionsHasGranted(ActivitySharePopup.this, permList);
                    // Any entry returned for the storage permission means no capture is scheduled,
                    // and screenBitmap stays as it was.
                    if(filteredList.length>0){
                        return;
                    }
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            screenBitmap = ShareScreen.saveScreen(screenLayout, ActivitySharePopup.this);
                        }
                    }, 2000);
                }
                break;
            }
        }
    }

    /**
     * Function to check whether Application is Installed in your Android Phone
     */
    protected boolean isAppInstalled(String packageName) {
        // A package counts as installed only if it has a launchable activity, so installed
        // packages without a launcher entry are left out of the grid.
        Intent mIntent = getPackageManager().getLaunchIntentForPackage(packageName);
        if (mIntent != null) {
            return true;
        } else {
            return false;
        }
    }
}
