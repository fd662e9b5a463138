/*
 * Fills a timeline card for a badge entry with its title, a background chosen by badge type, a
 * quoted description, an image loaded with Glide and a formatted time. The constructor binds the
 * views through ButterKnife. bind sets a share listener that opens ActivityShareTimeLine with the
 * entry. A click anywhere in the share layout is forwarded to that same button.
 */
package com.renvaria.fastlane.dashboard;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.renvaria.covedb.timeline.TimeLineData;
import com.renvaria.covedb.timeline.TimeLineDataType;
import com.renvaria.covedb.timeline.model.Badge;
import com.renvaria.fastlane.FastLaneUtils;
import com.renvaria.fastlane.R;
import com.renvaria.fastlane.R2;
import com.renvaria.fastlane.sharetimeline.ActivityShareTimeLine;

class ViewHolderBadge extends RecyclerView.ViewHolder {

    @BindView(R2.id.badge_title)
    TextView mBadgeTitle;
    @BindView(R2.id.timeline_timestam)
    TextView mSleepTimeStamp;
    @BindView(R2.id.card_view)
    CardView mCardView;
    @BindView(R2.id.badge_image)
    ImageView mBadgeImage;
    @BindView(R2.id.badge_desc)
    TextView mBadgeDesc;
    @BindView(R2.id.root_layout)
    LinearLayout mRootLayot;
    @BindView(R2.id.post_share)
    ImageView mPostShare;

    Context context;

    /**
     * Replays the click on mPostShare, so the whole share layout runs the listener set in bind.
     */
    @OnClick(R2.id.share_layout)
    public void onClick() {
        mPostShare.performClick();
    }
    public ViewHolderBadge(View itemView, Context context) {
        super(itemView);
        this.context=context;
        ButterKnife.bind(this, itemView);
    }

    public void bind(TimeLineData timeLineData ) {
        // Entries of any other type return before a view is touched, so a recycled holder keeps
        // whatever it showed before.
        if (!(timeLineData.getTimeline_data_type().equalsIgnoreCase(TimeLineDataType.BADGES.toString()))) return;

        Badge badge= timeLineData.getBadgeData();
        mBadgeTitle.setText(badge.getBadgeTitle());
// Reset to white on every bind, so a holder reused after a WHITE badge does not keep the dark card
// color. An unrecognised type keeps white and whatever root background was set last.
mCardView.setCardBackgroundColor(ActivityCompat.getColor(context,R.color.white));
        if(badge.getBadgeType().equalsIgnoreCase("BRONZE")){
            mRootLayot.setBackgroundResource(R.drawable.fastlane_bronge_card_bg);
        }else  if(badge.getBadgeType().equalsIgnoreCase("SILVER")){
            mRootLayot.setBackgroundResource(R.drawable.fastlane_silver_card_bg);
        }else  if(badge.getBadgeType().equalsIgnoreCase("GOLD")){
            mRootLayot.setBackgroundResource(R.drawable.fastlane_gold_card_bg);
        }else  if(badge.getBadgeType().equalsIgnoreCase("WHITE")){
            mRootLayot.setBackgroundResource(R.drawable.fastlane_white_card_bg);
            mCardView.setCardBackgroundColor(ActivityCompat.getColor(context,R.color.corePrimaryDarkColor));
        }
        mBadgeDesc.setText("\""+badge.getBadgeDesc()+"\"");
        // Glide decodes the image as a bitmap, and the overridden setResource puts it straight
        // into mBadgeImage.
        Glide.with(context)
                .load(badge.getBadgeUrl())
                .asBitmap()
                .into(new BitmapImageViewTarget( mBadgeImage) {
                    @Override
                    protected void setResource (Bitmap resource){
                        mBadgeImage.setImageBitmap(resource);
                    }
                });



        try {
            // A zero timestamp falls back to the date string. Any formatting error is
            // only printed and leaves the old text.
            if(timeLineData.getTimestamp() != 0){
                mSleepTimeStamp.setText(FastLaneUtils.getTimeLineDateFormatFrom(String.valueOf(timeLineData.getTimestamp())));

            }else {
                mSleepTimeStamp.setText(FastLaneUtils.getTimeLineDateFormatFrom(timeLineData.getDate()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The listener is replaced on every bind, so sharing always sends the entry bound last.
        mPostShare.setOnClickListener(  new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ActivityShareTimeLine.class);
                intent.putExtra("timelinedata",timeLineData);
                context.startActivity(intent);
            }
        });

    }

}
