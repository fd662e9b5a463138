/*
 * Fills one timeline card for an earned badge. The signed-in user's name and circular profile
 * picture come from the SessionManager singleton. The title, description, image, tier styling and
 * time come from the TimeLineData passed to bindData. The constructor must run ButterKnife.bind
 * before bindData, because that call fills every view field. Images load asynchronously through
 * Glide, so the text and styling appear first and the pictures arrive later.
 */
package com.renvaria.fastlane.sharetimeline;

import android.content.Context;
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.renvaria.covedb.timeline.TimeLineData;
import com.renvaria.covedb.timeline.TimeLineDataType;
import com.renvaria.covedb.timeline.model.Badge;
import com.renvaria.fastlane.FastLaneUtils;
import com.renvaria.fastlane.R;
import com.renvaria.fastlane.R2;
import com.renvaria.utils.utility.GlideUtils;
import com.renvaria.utils.utility.ImageLodeListener;
import com.example.covepreferences.SessionManager;

/**
 * A RecyclerView holder, so one instance is reused for many badge entries and each property that
 * varies must be set again on every bind.
 */
class ShareViewHolderBadge extends RecyclerView.ViewHolder {


    /**
     * Each annotated field is assigned by ButterKnife.bind in the constructor and stays null until
     * then.
     */
    @BindView(R2.id.badge_title)
    TextView mBadgeTitle;
    @BindView(R2.id.card_view)
    CardView mCardView;
    @BindView(R2.id.timeline_timestam)
    TextView mSleepTimeStamp;
    @BindView(R2.id.badge_image)
    ImageView mBadgeImage;
    @BindView(R2.id.badge_desc)
    TextView mBadgeDesc;
    @BindView(R2.id.root_layout)
    LinearLayout mRootLayot;
    @BindView(R2.id.profile_pic)
    ImageView mProfilePic;
    @BindView(R2.id.user_name)
    TextView mUserName;

    private SessionManager sessionManager;
    Context context;

    public ShareViewHolderBadge(View view, Context context) {
        super(view);
        this.context = context;
        sessionManager = SessionManager.getInstance(context);
        ButterKnife.bind(this, view);

    }

    public void bindData(TimeLineData timeLineData) {
        // Only BADGES entries are drawn, compared case-insensitively with the enum's toString. Any
        // other type returns before touching a view, so the card keeps what it last showed.
        if (!timeLineData.getTimeline_data_type().equalsIgnoreCase(TimeLineDataType.BADGES.toString())) {
            return;
        }

        String userName = sessionManager.getUserDetails().getName();
        mUserName.setText(userName);

        String profilePic = sessionManager.getUserDetails().getDpUrl();
        GlideUtils.loadCircularImage(context, profilePic, mProfilePic, new ImageLodeListener() {
            @Override
            public void onImageLoaded() {

            }
        });

        Badge badge = timeLineData.getBadgeData();
        mBadgeTitle.setText(badge.getBadgeTitle());
        // Reset to white on every bind so that a card reused after a WHITE badge loses the dark
        // colour set below.
        mCardView.setCardBackgroundColor(ActivityCompat.getColor(context, R.color.white));

        // Tier names match case-insensitively, so "gold" and "GOLD" pick the same drawable. A type
        // outside these four leaves the root background as it was.
        if (badge.getBadgeType().equalsIgnoreCase("BRONZE")) {
            mRootLayot.setBackgroundResource(R.drawable.fastlane_bronge_card_bg);
        } else if (badge.getBadgeType().equalsIgnoreCase("SILVER")) {
            mRootLayot.setBackgroundResource(R.drawable.fastlane_silver_card_bg);
        } else if (badge.getBadgeType().equalsIgnoreCase("GOLD")) {
            mRootLayot.setBackgroundResource(R.drawable.fastlane_gold_card_bg);
        } else if (badge.getBadgeType().equalsIgnoreCase("WHITE")) {
            mRootLayot.setBackgroundResource(R.drawable.fastlane_white_card_bg);
            mCardView.setCardBackgroundColor(ActivityCompat.getColor(context, R.color.corePrimaryDarkColor));
        }



        // Wraps the description in literal double quotes.
        mBadgeDesc.setText("\"" + badge.getBadgeDesc() + "\"");
        // setResource is overridden to place the decoded bitmap directly into the badge image
        // view.
        Glide.with(context).load(badge.getBadgeUrl()).asBitmap().into(new BitmapImageViewTarget(mBadgeImage) {
            @Override
            protected void setResource(Bitmap resource) {

                mBadgeImage.setImageBitmap(resource);

            }
        });

        try {
            // A non-zero timestamp is passed on as its decimal string, and zero falls back to the
            // entry's date string. Any exception from formatting is printed, and the timestamp
            // view keeps its earlier text.
            if (timeLineData.getTimestamp() != 0) {
                mSleepTimeStamp.setText(FastLaneUtils.getTimeLineDateFormatFrom(String.valueOf(timeLineData.getTimestamp())));
            } else {
                mSleepTimeStamp.setText(FastLaneUtils.getTimeLineDateFormatFrom(timeLineData.getDate()));

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
