/*
 * Builds a sleep summary card from the SleepData and period type passed in the launching intent,
 * and lets the user share it through installed apps. onCreate fills the period label, the user's
 * photo and name and the three durations, then lists share targets. Once storage permission is
 * granted, directly or through onRequestPermissionsResult, the card layout is captured into
 * screenBitmap after a 2-second delay. The presenter later calls saveYourScreen, shareScreen or
 * commonScreenShare, which all use that bitmap, so it is null if they run before the capture.
 */
package com.renvaria.android.fhscore.sleep;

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
import com.renvaria.utils.model.FailureType;
import com.renvaria.utils.permissions.PermissionUtils;
import com.renvaria.utils.utility.AppUtils;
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

public class ActivitySharePopupSleep extends CoreAppBaseActivity implements ContractorShareScreen {
    /**
     * Request code sent with the storage permission request and matched again in
     * onRequestPermissionsResult.
     */
    public static final int EXTERNAL_STORAGE_PERMISSION = 224;
    private LinearLayout mainLayout;
    private TextView shareLabel;
    private TextView shareLabelOne;
    private RecyclerView shareRecycler;
    private AdapterShareApp shareAdapter;
    private List<String> appPackages;
    private SessionManager sessionManager;
    private TextView userName;
    private TextView deepSleepHour;
    private TextView deepSleepMinutes;
    private TextView lightSleepHour;
    private TextView lightSleepMinutes;
    private TextView awakeHour;
    private TextView awakeMinutes;
    private ImageView profileImage;
    PresenterShareScreen presenter;
    private SleepData sleepData;
    private String dataDuration;
    /**
     * Set only by the delayed capture and null until then.
     */
    private Bitmap screenBitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_popup_sleep);
        appPackages = new ArrayList<>();
        mainLayout = (LinearLayout)findViewById(R.id.main_share_popup);
        sessionManager = SessionManager.getInstance(this);
        shareRecycler = (RecyclerView)findViewById(R.id.share_recycler);
        shareLabel = (TextView)findViewById(R.id.share_label);
        shareLabelOne = (TextView)findViewById(R.id.share_label_one);
        // Both extras are required: sleep_data supplies every figure on the card, and
        // data_duration is compared at once to pick the label format.
        sleepData = (SleepData)getIntent().getSerializableExtra("sleep_data");
        dataDuration = getIntent().getExtras().getString("data_duration");
        // Daily values come as yyyy-MM-dd and are reformatted as day, full month name and year; if
        // parsing fails, the raw value is shown instead.
        if(dataDuration.equalsIgnoreCase("daily")){
            SimpleDateFormat parsedDate = new SimpleDateFormat("yyyy-MM-dd");
            SimpleDateFormat fullDate = new SimpleDateFormat("dd MMMM yyyy");
            Calendar mycal = Calendar.getInstance();
            String date = sleepData.getDwmValue();
            try {
                String dwValueDate=  sleepData.getDwmValue();
                Date d1 =   parsedDate.parse(dwValueDate);

                date = fullDate.format(d1);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // Today is checked before the calendar is moved back one day for the Yesterday check,
            // so this order must be kept. A match replaces the formatted date with the word.
            if (parsedDate.format(mycal.getTime()).equalsIgnoreCase(sleepData.getDwmValue())) date = "Today";

            mycal.add(Calendar.DATE, -1);
            if (parsedDate.format(mycal.getTime()).equalsIgnoreCase(sleepData.getDwmValue())) date = "Yesterday";
            shareLabel.setText(getString(R.string.label_message_for_sleep_daily)+" "+date);

        }else if(dataDuration.equalsIgnoreCase("weekly")){


            // The value is a week-of-year number and must be numeric for parseInt. It is applied
            // to the current calendar, which keeps the current year and weekday. The date is then
            // moved back to the locale's first weekday: with Sunday first and a Wednesday date,
            // DAY_OF_WEEK 4 minus 1 steps back 3 days. Adding 6 gives the last day, and both ends
            // are shown as yyyy-MM-dd.
            String dateString = sleepData.getDwmValue();
            Calendar calendar = Calendar.getInstance();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            calendar.set(Calendar.WEEK_OF_YEAR, Integer.parseInt(dateString));
            calendar.add(Calendar.DATE, -((calendar.get(Calendar.DAY_OF_WEEK) - calendar.getFirstDayOfWeek() + 7) % 7));
            Date firstDayOfWeek = calendar.getTime();
            calendar.add(Calendar.DATE, 6);
            Date lastDayOfWeek = calendar.getTime();
            shareLabel.setText(getString(R.string.label_message_for_sleep_weekly));
            shareLabelOne.setVisibility(View.VISIBLE);
            shareLabelOne.setText(sdf.format(firstDayOfWeek) + " - " + sdf.format(lastDayOfWeek));





        }
        else if(dataDuration.equalsIgnoreCase("monthly")){
            // Monthly values come as yyyy-MM and become full month name and year. On a parse error
            // the second label is shown empty.
            String month = "";

            SimpleDateFormat parsedDate = new SimpleDateFormat("yyyy-MM");
            SimpleDateFormat fullDate = new SimpleDateFormat("MMMM yyyy");
            try {
                Date d1 =   parsedDate.parse(sleepData.getDwmValue());
                month = fullDate.format(d1);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            shareLabel.setText(getString(R.string.label_message_for_sleep_monthly));
            shareLabelOne.setVisibility(View.VISIBLE);
            shareLabelOne.setText(month);

        }
        // If the duration matched none of the three cases, both labels keep their layout text.
        deepSleepHour = (TextView)findViewById(R.id.text_deep_sleep_hour);
        lightSleepHour = (TextView)findViewById(R.id.text_light_sleep_hour);
        awakeHour = (TextView)findViewById(R.id.text_awake_hour);

        deepSleepMinutes = (TextView)findViewById(R.id.text_deep_sleep_minutes);
        lightSleepMinutes = (TextView)findViewById(R.id.text_light_sleep_minutes);
        awakeMinutes = (TextView)findViewById(R.id.text_awake_minutes);
        profileImage = (ImageView)findViewById(R.id.sleep_profile_pic);
        userName = (TextView)findViewById(R.id.user_name_sleep);

        GlideUtils.loadCircularImage(this, sessionManager.getUserDetails().getDpUrl(), profileImage, new ImageLodeListener() {
            @Override
            public void onImageLoaded() {

            }
        });
        userName.setText(sessionManager.getUserDetails().getName());


        // Each stored duration is a numeric string of minutes. Element 0 of each converted array
        // fills the hour field and element 1 the minute field.
        int[] hours = AppUtils.covertMinutesToHours(Integer.parseInt(sleepData.getDeep_sleep()));
        int[] lightSleep = AppUtils.covertMinutesToHours(Integer.parseInt(sleepData.getLight_sleep()));
        int[] awake = AppUtils.covertMinutesToHours(Integer.parseInt(sleepData.getAwake()));
        deepSleepHour.setText(String.valueOf(hours[0]));
        deepSleepMinutes.setText(String.valueOf(hours[1]));

        lightSleepHour.setText(String.valueOf(lightSleep[0]));
        lightSleepMinutes.setText(String.valueOf(lightSleep[1]));

        awakeHour.setText(String.valueOf(awake[0]));
        awakeMinutes.setText(String.valueOf(awake[1]));



        // Only packages that have a launch intent are offered, in resource-array order. The marker
        // "more" is always appended last, and the adapter treats it as the general share option.
        String[] appList = this.getResources().getStringArray(R.array.share_app_package_list);
        for (int i=0; i<appList.length;i++){
            if (isAppInstalled(appList[i])){
                appPackages.add(appList[i]);
            }
        }
        appPackages.add("more");
        presenter = new PresenterShareScreen(this,this);
        shareAdapter = new AdapterShareApp(this,appPackages,presenter);
        GridLayoutManager layoutManager = new GridLayoutManager(this,3);
        shareRecycler.setLayoutManager(layoutManager);
        shareRecycler.setAdapter(shareAdapter);

        // Every outcome other than granted asks for the permission again, and the
        // previously-denied and disabled outcomes also show a toast. Capture happens only on the
        // granted path here or after a later grant.
        PermissionUtils.checkPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE, new PermissionUtils.PermissionAskListener() {
            @Override
            public void onPermissionAsk() {
                ActivityCompat.requestPermissions(ActivitySharePopupSleep.this,new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},EXTERNAL_STORAGE_PERMISSION);
            }

            @Override
            public void onPermissionPreviouslyDenied() {
                ActivityCompat.requestPermissions(ActivitySharePopupSleep.this,new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},EXTERNAL_STORAGE_PERMISSION);
                Toast.makeText(ActivitySharePopupSleep.this,getString(R.string.storage_permission_required),Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onPermissionDisabled() {
                Toast.makeText(ActivitySharePopupSleep.this,getString(R.string.storage_permission_required),Toast.LENGTH_SHORT).show();
                ActivityCompat.requestPermissions(ActivitySharePopupSleep.this,new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},EXTERNAL_STORAGE_PERMISSION);
            }

            @Override
            public void onPermissionGranted() {
                // The capture is delayed by 2000 ms instead of being taken during onCreate, when
                // the views are not yet laid out.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        screenBitmap = ShareScreen.saveScreen(mainLayout,ActivitySharePopupSleep.this);

                    }
                },2000);


            }
        });


    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    public void saveYourScreen() {
        // Passes whatever bitmap exists at this moment, which is null before the delayed capture.
        presenter.saveScreen(screenBitmap);
    }

    @Override
    public void shareScreen(final String packageName, boolean isShare) {
        // isShare is not used; the package name alone picks the target app.
        ShareScreen.shareScreen(packageName,screenBitmap,ActivitySharePopupSleep.this);
    }

    @Override
    public void commonScreenShare(boolean isShare) {
        ShareScreen.shareScreenCommom(screenBitmap,ActivitySharePopupSleep.this);
    }

    @Override
    public void onValidationFailed(FailureType type, String message) {
        // Only VALIDATION failures are shown; other types are ignored.
        if (type == FailureType.VALIDATION) {
            Toast.makeText(this,message,Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // After checking the request code and that both result arrays are non-empty and equal in
        // length, the grant state is queried again instead of read from grantResults. An empty
        // not-granted list triggers the same delayed capture.
        if(requestCode==EXTERNAL_STORAGE_PERMISSION && grantResults.length>0 && permissions.length==grantResults.length){
            String[] notGrantedPermissions=PermissionUtils.checkPermissionsHasGranted(this,new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE});

            if(notGrantedPermissions.length==0){
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        screenBitmap = ShareScreen.saveScreen(mainLayout,ActivitySharePopupSleep.this);

                    }
                },2000);

            }

        }
    }

    /**
     * An app counts as installed only if it has a launch intent, so installed packages without a
     * launcher entry are left out.
     */
    protected boolean isAppInstalled(String packageName) {
        Intent mIntent = getPackageManager().getLaunchIntentForPackage(packageName);
        if (mIntent != null) {
            return true;
        } else {
            return false;
        }
    }
}
