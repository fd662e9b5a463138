/*
 * Binds one timeline row for a cheer, nudge or applause from a buddy. bindData picks the message
 * and icon from the cheer type, quotes the buddy's text, formats the timestamp and wires the share
 * icon. The constructor must run ButterKnife.bind before bindData, because that call fills every
 * view field. Tapping the wider share area forwards to the share icon, so both taps open the same
 * share screen with the row's data.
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

class ViewHolderCheerLayout extends RecyclerView.ViewHolder {

    @BindView(R.id.fitnees_cheer_msg)
    TextView mFitnessCheerMsgTextView;
    @BindView(R.id.fitness_full_desc)
    TextView mFitnessFullMsg;
    @BindView(R.id.timeline_timestam)
    TextView mSleepTimeStamp;
    @BindView(R.id.cheer_image)
    ImageView imageViewCheer;

    @BindView(R.id.root_layout)
    RelativeLayout mRootLayot;

    @BindView(R.id.post_share)
    ImageView mPostShare;


    /**
     * Runs the share icon's listener set in bindData. Before the first bindData call, performClick
     * finds no listener to run.
     */
    @OnClick(R.id.share_layout)
    public void onClick() {
        mPostShare.performClick();
    }

    /**
     * Kept so the click handler in bindData can build and start the share intent.
     */
    Context context;

    public ViewHolderCheerLayout(@NonNull View itemView, Context context) {
        super(itemView);
        this.context = context;
        ButterKnife.bind(this, itemView);
    }

    public void bindData(final TimeLineData timeLineData) {

        String cheertype = timeLineData.getCheerData().getCheertype();
        // Matching ignores case, so Nudge and NUDGE take the same branch. A type matching none of
        // the three leaves the message and icon as last set on this recycled view.
        if (cheertype.equalsIgnoreCase("cheer")) {
            mFitnessCheerMsgTextView.setText(String.valueOf(timeLineData.getCheerData().getCheerSenderName() + " cheered you"));
            imageViewCheer.setImageResource(R.drawable.fastlane_cheer_image);
        } else if (cheertype.equalsIgnoreCase("nudge")) {
            mFitnessCheerMsgTextView.setText(String.valueOf(timeLineData.getCheerData().getCheerSenderName() + " has nudged you"));
            imageViewCheer.setImageResource(R.drawable.fastlane_nudge_image);
        } else if (cheertype.equalsIgnoreCase("applaud")) {
            mFitnessCheerMsgTextView.setText(String.valueOf(timeLineData.getCheerData().getCheerSenderName() + " has congratulated you"));
            imageViewCheer.setImageResource(R.drawable.fastlane_apluad_image);
        }
        // The buddy message is wrapped in literal double quotes, so Great job appears on screen as
        // "Great job".
        mFitnessFullMsg.setText("\"" + String.valueOf(timeLineData.getCheerData().getBuddyMessage() + "\""));


        // A formatting failure is only logged, and the timestamp view keeps its earlier text.
        try {

            mSleepTimeStamp.setText(FastLaneUtils.getTimeLineDateFormatFrom(String.valueOf(timeLineData.getTimestamp())));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A new listener is set on each bind so it captures this row's data. A recycled holder
        // therefore always shares the item it was last bound to.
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
