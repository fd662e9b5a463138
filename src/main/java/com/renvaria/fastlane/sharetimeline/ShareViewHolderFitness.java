/*
 * Shows one day's fitness entry from a TimeLineData as a shareable card. The card holds the
 * signed-in user's name and round profile picture, steps, calories, distance, a status phrase, a
 * title based on progress toward a step goal, and a formatted date. The constructor binds the
 * annotated view fields through ButterKnife, so bindData works only after construction. bindData
 * picks one of two visual styles depending on whether the goal was reached. Each style repaints
 * the background, the divider, the logos and every TextView under the root layout.
 */
package com.renvaria.fastlane.sharetimeline;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renvaria.covedb.timeline.TimeLineData;
import com.renvaria.fastlane.FastLaneUtils;
import com.renvaria.fastlane.R;
import com.renvaria.fastlane.R2;
import com.renvaria.utils.utility.AppUtils;
import com.renvaria.utils.utility.GlideUtils;
import com.renvaria.utils.utility.ImageLodeListener;
import com.example.covepreferences.SessionManager;

class ShareViewHolderFitness extends RecyclerView.ViewHolder {
    @BindView(R2.id.fitness_title_text)
    TextView mFitnessTitleTextView;
    @BindView(R2.id.timeline_timestam)
    TextView mTimeStamp;
    @BindView(R2.id.timeline_steps)
    TextView mStepsTextView;
    @BindView(R2.id.timeline_calories)
    TextView mCaloriesTextView;
    @BindView(R2.id.timeline_distance)
    TextView mDistanceTextView;
    @BindView(R2.id.profile_pic)
    ImageView mProfilePic;
    @BindView(R2.id.user_name)
    TextView mUserName;
    @BindView(R2.id.root_layout)
    RelativeLayout mRelativeLayoutRoot;
    @BindView(R2.id.fitness_status)
    TextView mFitnessStatus;
    @BindView(R2.id.divider)
    View mViewDivider;
    @BindView(R2.id.powerby_cove_logo)
    ImageView mImageViewPowerByCoveLogo;
    @BindView(R2.id.core_logo)
    ImageView mImageViewCoreLogo;
    /**
     * Supplies the user name and the picture URL each time bindData runs; the data is not taken
     * from the timeline entry.
     */
    private SessionManager sessionManager;
    private Context context;


    public ShareViewHolderFitness(@NonNull View itemView, Context context) {
        super(itemView);
        this.context=context;
        sessionManager= SessionManager.getInstance(context);

        // Fills every @BindView field from itemView; until this call those fields are null.
        ButterKnife.bind(this, itemView);
    }

    public void bindData(TimeLineData timeLineData)
    {
        String username=sessionManager.getUserDetails().getName();
        mUserName.setText(username);
        String imageDpUrl=sessionManager.getUserDetails().getDpUrl();
        // The listener is empty, so nothing else happens once the picture has loaded.
        GlideUtils.loadCircularImage(context, imageDpUrl, mProfilePic, new ImageLodeListener() {
            @Override
            public void onImageLoaded() {
            }
        });



        mStepsTextView.setText(String.valueOf(timeLineData.getFitnessData().getStepsValue()));
        mCaloriesTextView.setText((AppUtils.getCaloriesValue(timeLineData.getFitnessData().getCalories())));
        // The stored distance is divided by 1000 and shown as a float, so 2500 gives "2.5".
        mDistanceTextView.setText(String.valueOf(timeLineData.getFitnessData().getDistance()/1000.0F));

        int stepGoal;
        // A target of 0 means none is set, so 10000 steps is used instead; 7350 steps with no
        // target gives 73.5 percent.
        if(timeLineData.getFitnessData().getStepstarget()!=0)
             stepGoal=timeLineData.getFitnessData().getStepstarget();
        else
             stepGoal=10000;

        // The steps value is cast to double before the division so the ratio keeps its fraction
        // instead of being cut off by integer division.
        double stepsPercentage=((double)timeLineData.getFitnessData().getStepsValue()/stepGoal)*100;
        if(stepsPercentage>=100) {

            // At or above the goal there are three status bands: under 120, 120 to under 140, and
            // 140 or more. For example, 11000 steps of 10000 is 110 percent and selects
            // nicily_done.
            if(stepsPercentage>=100 && stepsPercentage<120)
                mFitnessStatus.setText(context.getString(R.string.nicily_done));
            else if(stepsPercentage>=120 && stepsPercentage<140)
                mFitnessStatus.setText(context.getString(R.string.crushing_it));
            else if(stepsPercentage>=140)
                mFitnessStatus.setText(context.getString(R.string.wow_great_stuff));

            // The style is applied before the title is set; the style recolors every TextView
            // under the root, including the title.
            showAchievedStyle();
            mFitnessTitleTextView.setText(String.format(context.getString(R.string.wow_goal_complted2),username));
        }
        else {
            // Below the goal the bands step by 20 percent from 40 upward, and any value under 40
            // shows great_start.
            if(stepsPercentage<=20)
                mFitnessStatus.setText(context.getString(R.string.great_start));
            else if(stepsPercentage>=20 && stepsPercentage<40)
                mFitnessStatus.setText(context.getString(R.string.great_start));
            else if(stepsPercentage>=40 && stepsPercentage<60)
                mFitnessStatus.setText(context.getString(R.string.setit_up));
            else if(stepsPercentage>=60 && stepsPercentage<80)
                mFitnessStatus.setText(context.getString(R.string.comeon_push_it));
            else if(stepsPercentage>=80 && stepsPercentage<100)
                mFitnessStatus.setText(context.getString(R.string.almost_there));

            showNotAchievedStyle();
            // The cast truncates rather than rounds, so 73.5 shows as "73"; the %% prints a
            // literal percent sign.
            mFitnessTitleTextView.setText(String.format("%s has completed %s%% of goal",username,""+(int)stepsPercentage));

        }


        try{
        // A nonzero timestamp is preferred and is passed as its decimal string; otherwise the
        // stored date string is formatted. A formatting exception is printed and does not stop the
        // bind.
        if(timeLineData.getTimestamp()!=0){
            mTimeStamp.setText(FastLaneUtils.getTimeLineDateFormatFrom(String.valueOf(timeLineData.getTimestamp())));
        }else {
            mTimeStamp.setText(FastLaneUtils.getTimeLineDateFormatFrom(timeLineData.getDate()));
        }
    }catch (Exception e){
        e.printStackTrace();
    }


    }

    /**
     * Goal-reached look: white text, a white divider and the white logo variants over the achieved
     * background.
     */
    private void showAchievedStyle() {
        mRelativeLayoutRoot.setBackgroundResource(R.drawable.fitness_target_achieved);
        int textColor= ContextCompat.getColor(context,R.color.white);
        int dividerColor=ContextCompat.getColor(context,R.color.white);
        mViewDivider.setBackgroundColor(dividerColor);
        mImageViewCoreLogo.setImageResource(R.drawable.core_logo_white);
        mImageViewPowerByCoveLogo.setImageResource(R.drawable.poweredbycove_white);
        setTextColorRecursive(mRelativeLayoutRoot,textColor);

    }

    /**
     * Below-goal look: a dedicated text color, a green divider and the black logo variants.
     * Because both styles set the same views, a recycled holder switches fully from one look to
     * the other.
     */
    private void showNotAchievedStyle() {
        mRelativeLayoutRoot.setBackgroundResource(R.drawable.fastlane_fitness_target_not_achived);
        int textColor= ContextCompat.getColor(context,R.color.fitness_not_achivied_txt);
        int dividerColor=ContextCompat.getColor(context,R.color.fitness_green_color);
        mViewDivider.setBackgroundColor(dividerColor);
        mImageViewCoreLogo.setImageResource(R.drawable.core_logo_black);
        mImageViewPowerByCoveLogo.setImageResource(R.drawable.poweredbycove_black);

        setTextColorRecursive(mRelativeLayoutRoot,textColor);

    }
    /**
     * Walks the view tree depth first: each TextView gets the color, each other ViewGroup is
     * searched in turn, and any other view is left unchanged.
     */
    private void setTextColorRecursive(@NonNull ViewGroup viewGroup, int color ) {
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            if (viewGroup.getChildAt(i) instanceof TextView) {
                ((TextView) viewGroup.getChildAt(i)).setTextColor( color );
            } else if (viewGroup.getChildAt(i) instanceof ViewGroup) {
                setTextColorRecursive( (ViewGroup) viewGroup.getChildAt(i), color );
            }
        }
    }
}
