/*
 * Shows one night's sleep entry from a TimeLineData as a shareable card. The card holds the user's
 * name and round profile picture, the awake, deep and light sleep durations, a sleep quality
 * percentage, a title phrase chosen by that percentage, and a date. ButterKnife fills the view
 * fields in the constructor, and bindData depends on that. Quality compares deep plus light sleep
 * against the entry's target, or against 510 when the target is 0.
 */
package com.renvaria.fastlane.sharetimeline;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renvaria.covedb.timeline.TimeLineData;
import com.renvaria.fastlane.FastLaneUtils;
import com.renvaria.fastlane.R;
import com.renvaria.fastlane.R2;
import com.renvaria.utils.utility.GlideUtils;
import com.renvaria.utils.utility.ImageLodeListener;
import com.example.covepreferences.SessionManager;

class ShareViewHolderSleep extends RecyclerView.ViewHolder {


    @BindView(R2.id.sleep_title_text)
    TextView mSleepTitleTextview;

    @BindView(R2.id.sleep_quality)
    TextView mSleepQualityTextView;

    @BindView(R2.id.timeline_timestam)
    TextView mSleepTimeStamp;

    @BindView(R2.id.deep_sleep_time)
    TextView mDeepSleepTime;

    @BindView(R2.id.light_sleep_time)
    TextView mLightSleepTime;

    @BindView(R2.id.awake_time)
    TextView mAwakeTime;

    @BindView(R2.id.root_layout)
    RelativeLayout mRootLayout;

    @BindView(R2.id.profile_pic)
    ImageView mProfilePic;

    @BindView(R2.id.user_name)
    TextView mUserName;
    Context context;
    private SessionManager sessionManager;

    public ShareViewHolderSleep(@NonNull View itemView, Context context) {
        super(itemView);
        this.context=context;
        sessionManager= SessionManager.getInstance(context);

        // Fills every @BindView field from itemView; bindData would hit null views without this
        // call.
        ButterKnife.bind(this,itemView);
    }

    public void bindData(TimeLineData timeLineData) {

        String username=sessionManager.getUserDetails().getName();
        mUserName.setText(username);
        String imageDpUrl=sessionManager.getUserDetails().getDpUrl();
        GlideUtils.loadCircularImage(context, imageDpUrl, mProfilePic, new ImageLodeListener() {
            @Override
            public void onImageLoaded() {
            }
        });

        // Each duration is converted to its decimal string and passed to the FastLaneUtils
        // formatter, which returns the hours-and-minutes text.
        mAwakeTime.setText(FastLaneUtils.getSleepInHoursAndMinuteFormate(String.valueOf(timeLineData.getSleepData().getAwake())));
        mDeepSleepTime.setText(FastLaneUtils.getSleepInHoursAndMinuteFormate(String.valueOf(timeLineData.getSleepData().getDeepSleep())));
        mLightSleepTime.setText(FastLaneUtils.getSleepInHoursAndMinuteFormate(String.valueOf(timeLineData.getSleepData().getLightSleep())));
        // Awake time is shown on the card but is not counted in the total.
        int totalSleep = timeLineData.getSleepData().getDeepSleep() + timeLineData.getSleepData().getLightSleep() ;

        // Default sleep goal, used when no target is set
        int sleepGoal = 510;

        // An exception while reading the target is printed, and the default goal stays in effect.
        try{
            if(timeLineData.getSleepData().getSleeptarget()!=0){
                sleepGoal=timeLineData.getSleepData().getSleeptarget();
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }

        // Integer arithmetic truncates: deep 200 plus light 250 against 510 gives 45000 / 510 =
        // 88. The goal cannot be 0 here, because the default is replaced only by a nonzero target.
        int sleepPercentage = (totalSleep * 100) / sleepGoal ;

        // Capped so that sleeping past the goal shows at most 100 percent.
        if(sleepPercentage > 100){
            sleepPercentage = 100 ;
        }

        String str1="Sleep Quality "+sleepPercentage + "%";
        mSleepQualityTextView.setText(str1);

        // Under 50 is poor, 50 to 74 is medium, and 75 or more is good, so 88 from the example
        // selects good_sleep_string2. The medium phrase is a format string that takes the name;
        // the other two phrases have the name placed in front of them.
        if(sleepPercentage < 50)
        {
            mSleepTitleTextview.setText(username + " " + context.getString(R.string.poor_sleep_string2)) ;
        }
        else if(sleepPercentage < 75 )
        {
            mSleepTitleTextview.setText(String.format(context.getString(R.string.medium_sleep_string2),username)) ;

        }
        else{
            mSleepTitleTextview.setText(username + " " + context.getString(R.string.good_sleep_string2)) ;

        }


        // Date formatting errors are logged and the timestamp view is cleared.
        try{
        if(timeLineData.getTimestamp()!=0){
            mSleepTimeStamp.setText(FastLaneUtils.getTimeLineDateFormatFrom(String.valueOf(timeLineData.getTimestamp())));
        }else {
            mSleepTimeStamp.setText(FastLaneUtils.getTimeLineDateFormatFrom(timeLineData.getDate()));
        }
    }catch (Exception e){
        mSleepTimeStamp.setText("");
        e.printStackTrace();
    }


    }
}
