/*
 * Renders a daily fitness row. bindData shows steps, calories and distance, and compares steps
 * with the goal to choose a status line, a title and one of two colour styles. It then formats the
 * timestamp and wires sharing. Both style helpers repaint the root background, the divider, the
 * card and, through setTextColorRecursive, every TextView under the root. Every bind applies one
 * of them, so a recycled row never keeps another item's look. ButterKnife.bind in the constructor
 * fills the fields these methods use.
 */
package com.renvaria.fastlane.dashboard;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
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
import com.renvaria.utils.utility.AppUtils;

class ViewHolderFitness extends RecyclerView.ViewHolder {
    @BindView(R.id.fitness_title_text)
    TextView mFitnessTitleTextView;
    @BindView(R.id.timeline_timestam)
    TextView mTimeStamp;
    @BindView(R.id.timeline_steps)
    TextView mStepsTextView;

    @BindView(R.id.card_view)
    CardView mCardView;

    @BindView(R.id.timeline_calories)
    TextView mCaloriesTextView;
    @BindView(R.id.timeline_distance)
    TextView mDistanceTextView;
    @BindView(R.id.post_share)
    ImageView mPostShare;

    @BindView(R.id.root_layout)
    RelativeLayout mRelativeLayoutRoot;

    @BindView(R.id.fitness_status)
    TextView mFitnessStatus;

    @BindView(R.id.divider)
    View mViewDivider;

    private Context context;

    @OnClick(R.id.share_layout)
    public void onClick() {
        mPostShare.performClick();
    }

    public ViewHolderFitness(@NonNull View itemView, Context context) {
        super(itemView);
        this.context = context;
        ButterKnife.bind(this, itemView);
    }

    public void bindData(final TimeLineData timeLineData) {

        mStepsTextView.setText(String.valueOf(timeLineData.getFitnessData().getStepsValue()));

        mCaloriesTextView.setText(AppUtils.getCaloriesValue(timeLineData.getFitnessData().getCalories()));
        // The raw distance is divided by 1000 as a float and printed in full, so 2500 shows as 2.5
        // and 1234 as 1.234.
        mDistanceTextView.setText(String.valueOf(timeLineData.getFitnessData().getDistance() / 1000f));
        // Default step goal when none is set
        int stepsTarget = 10000;
        // Only a non-zero stored target replaces the default 10000.
        if (timeLineData.getFitnessData().getStepstarget() != 0) {
            stepsTarget = timeLineData.getFitnessData().getStepstarget();
        }
        // Casting to double keeps the fraction: 7500 of 10000 gives 75.0, and 13000 of 10000 gives
        // 130.0.
        double percentage = ((double) timeLineData.getFitnessData().getStepsValue() / (double) stepsTarget) * 100;
        // At or above 100 percent the goal counts as met, and bands of 20 points pick the status,
        // with 140 and above sharing the top message. For example, 130.0 falls between 120 and 140
        // and shows crushing_it.
        if (percentage >= 100) {
            if (percentage >= 100 && percentage < 120) {
                mFitnessStatus.setText(context.getString(R.string.nicily_done));
            } else if (percentage >= 120 && percentage < 140) {
                mFitnessStatus.setText(context.getString(R.string.crushing_it));
            } else if (percentage >= 140) {
                mFitnessStatus.setText(context.getString(R.string.wow_great_stuff));
            }
            setAchievedStyle();
            mFitnessTitleTextView.setText(context.getString(R.string.wow_goal_complted));
        } else {
            // Below the goal, bands of 20 points pick the message, and the first two bands show
            // the same text. For example, 75.0 falls between 60 and 80 and shows comeon_push_it.
            if (percentage <= 20) {
                mFitnessStatus.setText(context.getString(R.string.great_start));
            } else if (percentage >= 20 && percentage < 40) {
                mFitnessStatus.setText(context.getString(R.string.great_start));
            } else if (percentage >= 40 && percentage < 60) {
                mFitnessStatus.setText(context.getString(R.string.setit_up));
            } else if (percentage >= 60 && percentage < 80) {
                mFitnessStatus.setText(context.getString(R.string.comeon_push_it));
            } else if (percentage >= 80 && percentage < 100) {
                mFitnessStatus.setText(context.getString(R.string.almost_there));
            }
            setNotAchievedStyle();
            // The int cast truncates, so 99.9 percent reads as 99. The %% prints a literal percent
            // sign.
            mFitnessTitleTextView.setText(String.format("You have completed %s%% of goal", (int) percentage + ""));
        }


        // Formatting errors are logged and the timestamp cleared, so the rest of the row stays bound.
        try {
            // When the timestamp is zero, the date string is formatted instead.
            if (timeLineData.getTimestamp() != 0) {
                mTimeStamp.setText(FastLaneUtils.getTimeLineDateFormatFrom(String.valueOf(timeLineData.getTimestamp())));
            } else {
                mTimeStamp.setText(FastLaneUtils.getTimeLineDateFormatFrom(timeLineData.getDate()));
            }
        } catch (Exception e) {
            mTimeStamp.setText("");
            e.printStackTrace();
        }

        // Reset on every bind so the intent carries the item this recycled holder now shows.
        mPostShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ActivityShareTimeLine.class);
                intent.putExtra("timelinedata", timeLineData);
                context.startActivity(intent);
            }
        });
    }

    /**
     * Used when the goal is met: white text and divider over the achieved background, with a fixed
     * card colour parsed from a hex string.
     */
    private void setAchievedStyle() {

        mRelativeLayoutRoot.setBackgroundResource(R.drawable.fitness_target_achieved);
        int textColor = ContextCompat.getColor(context, R.color.white);
        int divider = ContextCompat.getColor(context, R.color.white);
        int cardViewColor = Color.parseColor("#05786A");
        mViewDivider.setBackgroundColor(divider);
        // Recolours every nested TextView under the root, not only the fields bound above.
        setTextColorRecursive(mRelativeLayoutRoot, textColor);
        mCardView.setCardBackgroundColor(cardViewColor);

    }

    /**
     * Counterpart for an unmet goal. It sets the same four properties, so switching styles on a
     * recycled row leaves nothing of the other style behind.
     */
    private void setNotAchievedStyle() {
        mRelativeLayoutRoot.setBackgroundResource(R.drawable.fastlane_fitness_target_not_achived);
        int textColor = ContextCompat.getColor(context, R.color.fitness_not_achivied_txt);
        int divider = ContextCompat.getColor(context, R.color.fitness_green_color);
        int cardViewColor = Color.parseColor("#ffffff");
        mViewDivider.setBackgroundColor(divider);
        setTextColorRecursive(mRelativeLayoutRoot, textColor);
        mCardView.setCardBackgroundColor(cardViewColor);

    }

    /**
     * Walks the children depth-first. Any child that is a TextView, including subclasses such as
     * Button, gets the colour, and only ViewGroups are descended into. The group passed in is not
     * coloured itself.
     */
    private void setTextColorRecursive(ViewGroup viewGroup, int color) {

        int childCount = viewGroup.getChildCount();
        for (int i = 0; i < childCount; i++) {
            if (viewGroup.getChildAt(i) instanceof TextView) {
                ((TextView) viewGroup.getChildAt(i)).setTextColor(color);
            } else if (viewGroup.getChildAt(i) instanceof ViewGroup) {
                setTextColorRecursive((ViewGroup) viewGroup.getChildAt(i), color);
            }
        }
    }
}
