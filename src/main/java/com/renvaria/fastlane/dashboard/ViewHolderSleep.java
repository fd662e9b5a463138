/*
 * Fills a sleep-summary row. bindData formats awake, deep and light sleep durations and scores
 * sleep quality as deep plus light sleep against a target. It picks a title from that score,
 * formats the timestamp and wires sharing. The constructor's ButterKnife.bind must fill the view
 * fields before any bindData call. Taps on the wider share area forward to the share icon, whose
 * listener opens the share screen with the row's data.
 */
package com.renvaria.fastlane.dashboard;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renvaria.covedb.timeline.TimeLineData;
import com.renvaria.fastlane.FastLaneUtils;
import com.renvaria.fastlane.R;
import com.renvaria.fastlane.sharetimeline.ActivityShareTimeLine;

class ViewHolderSleep extends RecyclerView.ViewHolder {
    @BindView(R.id.sleep_title_text)
    TextView mSleepTitleTextview;
    @BindView(R.id.sleep_quality)
    TextView mSleepQualityTextView;
    @BindView(R.id.timeline_timestam)
    TextView mSleepTimeStamp;
    @BindView(R.id.deep_sleep_time)
    TextView mDeepSleepTime;
    @BindView(R.id.light_sleep_time)
    TextView mLightSleepTime;
    @BindView(R.id.awake_time)
    TextView mAwakeTime;

    @BindView(R.id.root_layout)
    RelativeLayout mRootLayout;

    @BindView(R.id.post_share)
    ImageView mPostShare;

    Context context;

    @OnClick(R.id.share_layout)
    public void onClick() {
        mPostShare.performClick();
    }

    public ViewHolderSleep(@NonNull View itemView, Context context) {
        super(itemView);
        this.context = context;
        ButterKnife.bind(this, itemView);
    }

    public void bindData(final TimeLineData timeLineData) {

        // Each value is turned into a string before FastLaneUtils formats it as hours and minutes.
        mAwakeTime.setText(FastLaneUtils.getSleepInHoursAndMinuteFormate(String.valueOf(timeLineData.getSleepData().getAwake())));
        mDeepSleepTime.setText(FastLaneUtils.getSleepInHoursAndMinuteFormate(String.valueOf(timeLineData.getSleepData().getDeepSleep())));
        mLightSleepTime.setText(FastLaneUtils.getSleepInHoursAndMinuteFormate(String.valueOf(timeLineData.getSleepData().getLightSleep())));

        // Only deep and light sleep count toward the score; awake time is shown but left out.
        int goal = timeLineData.getSleepData().getDeepSleep() + timeLineData.getSleepData().getLightSleep();
        // Default sleep target when none is set
        int stepsTarget = 510;
        // If reading the stored target throws, the exception is logged and the default 510 stays
        // in place.
        try {
            if (timeLineData.getSleepData().getSleeptarget() != 0) {
                stepsTarget = timeLineData.getSleepData().getSleeptarget();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Integer arithmetic truncates: deep 200 plus light 250 gives 450, and 45000 / 510 is 88.
        int sleepQuality = (int) (goal * 100 / stepsTarget);
        // Sleep above the target is capped, so the label never shows more than 100%.
        if (sleepQuality > 100) {
            sleepQuality = 100;
        }

        mSleepQualityTextView.setText("Sleep Quality " + sleepQuality + "%");


        // Under 50 reads as poor, 50 to 74 as medium, and 75 and above as good, so the 88 from the
        // example above reads as good.
        if (sleepQuality < 50) {
            mSleepTitleTextview.setText(context.getString(R.string.poor_sleep_string));
        } else if (sleepQuality < 75) {
            mSleepTitleTextview.setText(context.getString(R.string.medium_sleep_string));
        } else {
            mSleepTitleTextview.setText(context.getString(R.string.good_sleep_string));
        }


        try {

            // A zero timestamp makes the row format its date string instead.
            if (timeLineData.getTimestamp() != 0) {
                mSleepTimeStamp.setText(FastLaneUtils.getTimeLineDateFormatFrom(String.valueOf(timeLineData.getTimestamp())));
            } else {
                mSleepTimeStamp.setText(FastLaneUtils.getTimeLineDateFormatFrom(timeLineData.getDate()));
            }

        } catch (Exception e) {
            // Unlike the fitness row, a failed format leaves the timestamp's earlier text in
            // place.
            e.printStackTrace();
        }

        // Reset on each bind so a recycled holder shares the item it currently shows.
        mPostShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ActivityShareTimeLine.class);
                intent.putExtra("timelinedata", timeLineData);
                context.startActivity(intent);
            }
        });
    }
}
