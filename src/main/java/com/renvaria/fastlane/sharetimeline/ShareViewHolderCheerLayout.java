/*
 * Fills one timeline row for a received cheer, using the session user's name and picture and the
 * sender, type, message and time from the TimeLineData's cheer data. bindData picks the headline
 * and icon by cheer type, then sets the quoted message and the formatted time.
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
import com.renvaria.utils.utility.GlideUtils;
import com.renvaria.utils.utility.ImageLodeListener;
import com.example.covepreferences.SessionManager;

class ShareViewHolderCheerLayout extends RecyclerView.ViewHolder {
    @BindView(R.id.profile_pic)
    ImageView mProfilePic;
    @BindView(R.id.username)
    TextView mUserName;

    @BindView(R.id.fitness_cheer_msg_textView)
    TextView mFitnessCheerMsgTextView;
    @BindView(R.id.fitness_full_msg)
    TextView mFitnessFullMsg;
    @BindView(R.id.sleep_timestamp)
    TextView mSleepTimeStamp;

    @BindView(R.id.root_layout)
    RelativeLayout mRootLayot;
    @BindView(R.id.imageview_cheer)
    ImageView imageViewCheer;
    private SessionManager sessionManager;

    Context context;

    public ShareViewHolderCheerLayout(@NonNull View itemView, Context c) {
        super(itemView);
        context = c;
        sessionManager = SessionManager.getInstance(context);
        ButterKnife.bind(this, itemView);
    }

    public void bindData(final TimeLineData timeLineData) {
        String name = sessionManager.getUserDetails().getName();
        mUserName.setText(name);
        String imageUrl = sessionManager.getUserDetails().getDpUrl();
        GlideUtils.loadCircularImage(context, imageUrl, mProfilePic, new ImageLodeListener() {
            @Override
            public void onImageLoaded() {

            }
        });
        // Must be non-null, since equalsIgnoreCase is called on it; matching ignores case, so
        // "Nudge" takes the nudge branch.
        String cheerType = timeLineData.getCheerData().getCheertype();

        // A type other than cheer, nudge or applaud sets neither headline nor icon, so both keep
        // what they showed before.
        if(cheerType.equalsIgnoreCase("cheer")){
            // Headline is sender then action then the user's name, e.g. sender X with type cheer
            // reads "X cheered " plus the name.
            mFitnessCheerMsgTextView.setText(timeLineData.getCheerData().getCheerSenderName() + " cheered " + name);
            imageViewCheer.setImageResource(R.drawable.fastlane_cheer_image);
        }else if(cheerType.equalsIgnoreCase("nudge")){
            mFitnessCheerMsgTextView.setText(timeLineData.getCheerData().getCheerSenderName()+" has nudged " + name);
            imageViewCheer.setImageResource(R.drawable.fastlane_nudge_image);
        }else if(cheerType.equalsIgnoreCase("applaud")){
            mFitnessCheerMsgTextView.setText(timeLineData.getCheerData().getCheerSenderName()+" has congratulated " + name);
            imageViewCheer.setImageResource(R.drawable.fastlane_apluad_image);
        }

            // The buddy message is wrapped in literal double quotes, so hello is shown as "hello".
            mFitnessFullMsg.setText("\""+timeLineData.getCheerData().getBuddyMessage()+ "\"");


            try {
                // The timestamp is handed over as its decimal string; any exception is printed and
                // the view keeps its previous text.
                mSleepTimeStamp.setText(FastLaneUtils.getTimeLineDateFormatFrom(String.valueOf(timeLineData.getTimestamp())));
            } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
