/*
 * Binds a check-in that has pictures to a row of five thumbnails, together with the place,
 * vicinity, time and avatar. bindCheckInData sets the text and listeners, resets the shared
 * imageIndex, bumps loadGeneration and then starts loadImages. loadImages fetches one image with
 * Glide. From its success or failure callback it advances imageIndex and calls itself again, so
 * images load one after another rather than all at once. Images come from the first non-empty list
 * among photos, media list and predicted media list. loadGeneration lets callbacks from an older
 * chain be ignored once the holder is bound again.
 */
package com.renvaria.fastlane.dashboard;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.renvaria.covedb.timeline.TimeLineData;
import com.renvaria.fastlane.R;
import com.renvaria.fastlane.sharetimeline.ActivityShareTimeLine;
import com.renvaria.utils.utility.AppUtils;
import com.renvaria.utils.utility.GlideUtils;
import com.renvaria.utils.utility.ImageLodeListener;
import com.example.covepreferences.SessionManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedList;

/**
 * Class representing the holder with type CheckInFiveImagesLayout data.
 */
@SuppressWarnings("WeakerAccess")
class ViewHolderCheckInFiveImagesLayout extends RecyclerView.ViewHolder {

    @BindView(R.id.profile_pic)
    ImageView mProfilePic;
    @BindView(R.id.checkin_locality)
    TextView mCheckInLocality;
    @BindView(R.id.checkin_timestamp)
    TextView mCheckInTimestamp;
    @BindView(R.id.post_share)
    ImageView mPostShare;
    @BindView(R.id.checkin_vicinity)
    TextView mCheckInVicinity;
    @BindView(R.id.image1)
    ImageView imageView1;
    @BindView(R.id.image2)
    ImageView imageView2;
    @BindView(R.id.image3)
    ImageView imageView3;
    @BindView(R.id.image4)
    ImageView imageView4;
    @BindView(R.id.image5)
    ImageView imageView5;
    @BindView(R.id.root_layout)
    LinearLayout mRootLayot;
    @BindView(R.id.share_layout)
    RelativeLayout mRelativeLayoutShare;

    /**
     * Corner radius in pixels for each thumbnail's RoundedBitmapDrawable. It is not scaled by
     * screen density.
     */
    int cornerRadius = 16;
    /**
     * Targets for the thumbnails, indexed by imageIndex. bindCheckInData appends the five views on
     * every call, so the first five entries are always image1 to image5 in order.
     */
    final LinkedList<ImageView> imageViews = new LinkedList<>();
    /**
     * Index of the image now being loaded, shared by each step of the chain. It indexes both the
     * source list and imageViews.
     */
    int imageIndex = 0;
    /**
     * Incremented on each bind; callbacks from a chain started by an earlier bind are ignored.
     */
    int loadGeneration = 0;
    /**
     * Used for Glide requests, resources for the rounded drawables and starting the share
     * activity.
     */
    Context context;
    ChangeLocationListner changeLocationListener;
    private SessionManager sessionManager;

    public ViewHolderCheckInFiveImagesLayout(@NonNull View view, Context context, ChangeLocationListner changeLocationLister) {
        super(view);
        this.context = context;
        this.changeLocationListener = changeLocationLister;
        sessionManager = SessionManager.getInstance(context);
        ButterKnife.bind(this, view);
    }

    /**
     * quantity is not used for layout. It is only passed on as the second argument of
     * change-location callbacks.
     */
    public void bindCheckInData (final TimeLineData timeLineData, final int quantity) {
        String url = sessionManager.getUserDetails().getDpUrl();
        GlideUtils.loadCircularImage(context, url, mProfilePic, new ImageLodeListener() {
            @Override
            public void onImageLoaded() {
            }
        });
        // The index is reset and the generation bumped before loadImages runs, so the new chain
        // captures the new generation and starts at the first thumbnail.
        imageIndex = 0;
        loadGeneration++;
        imageViews.add(imageView1);
        imageViews.add(imageView2);
        imageViews.add(imageView3);
        imageViews.add(imageView4);
        imageViews.add(imageView5);
        String place = timeLineData.getCheckInData().getPlaceName();
        // Falls back to the predicted place when the place name is empty. There is no prefix or
        // bold styling, unlike the basic row.
        if(AppUtils.isEmpty(place)) place = timeLineData.getCheckInData().getPredictedplaceName();
        mCheckInLocality.setText(place);
        long userCheckInDate = timeLineData.getTimestamp();
        Date date = new Date(userCheckInDate);
        // Uses the same pattern as the basic row: abbreviated month, day, comma, 12-hour time and
        // AM/PM, in the default locale and time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("MMM dd',' hh:mm a");
        mCheckInTimestamp.setText(sdf.format(date));
        // The vicinity line always shows the full locality.
        mCheckInVicinity.setText(timeLineData.getCheckInData().getLocality());

        mCheckInLocality.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the quantity given to this bind, not the adapter position, as the second
                // argument.
                changeLocationListener.onChangeCheckInLocation(timeLineData, quantity);
            }
        });
        mCheckInVicinity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                changeLocationListener.onChangeCheckInLocation(timeLineData, quantity);
            }
        });
        // Starts the chain for this entry at index 0 with the generation just set.
        loadImages(timeLineData);

        mPostShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sharing opens directly here, with no check that a place has been chosen.
                Intent intent = new Intent(context, ActivityShareTimeLine.class);
                intent.putExtra("timelinedata", timeLineData);
                context.startActivity(intent);
            }
        });

        mRelativeLayoutShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping anywhere in the share layout acts like tapping the share icon.
                mPostShare.performClick();
            }
        });
    }



//    Glide to load images one after another
    private void loadImages(final TimeLineData timeLineData) {
        // Captured once per step. Every callback compares it with the field and stops if a later
        // bind has changed the field.
        final int generation = loadGeneration;
        // From photos
        if(!AppUtils.isEmpty(timeLineData.getCheckInData().getPhotoes())) {
            // The chain ends once imageIndex reaches the list size. With three photos, indexes 0,
            // 1 and 2 fill image1 to image3, then imageIndex becomes 3, 3 < 3 fails, and image4
            // and image5 are not touched.
            if (imageIndex < timeLineData.getCheckInData().getPhotoes().size()) {
                Glide.with(context)
                        .load(timeLineData.getCheckInData().getPhotoes().get(imageIndex))
                        .asBitmap()
                        .centerCrop()
                        .diskCacheStrategy( DiskCacheStrategy.ALL )
                        .into(new BitmapImageViewTarget(imageViews.get(imageIndex)) {
                            @Override
                            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                // A stale callback returns before calling super, so a view rebound
                                // to another entry does not get this request's error drawable.
                                if (generation != loadGeneration) return;
                                super.onLoadFailed(e, errorDrawable);
                                // A failed image is skipped and keeps whatever super placed in its
                                // slot, and the chain moves on to the next index.
                                imageIndex++;
                                loadImages(timeLineData);
                            }

                            @Override
                            protected void setResource(Bitmap resource) {
                                if (generation != loadGeneration) return;
                                // Rounded corners are applied here in place of the default bitmap
                                // set by the target.
                                RoundedBitmapDrawable circularBitmapDrawable =
                                        RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                                circularBitmapDrawable.setCornerRadius(cornerRadius);
                                imageViews.get(imageIndex).setImageDrawable(circularBitmapDrawable);
                                // Advances to the next image. When imageIndex then equals the list
                                // size, the next call's bound check ends the chain.
                                if (imageIndex != timeLineData.getCheckInData().getPhotoes().size()) {
                                    imageIndex++;
                                    loadImages(timeLineData);
                                }
                            }
                        });
            }
        } else {
            // From media list
            if(!AppUtils.isEmpty(timeLineData.getCheckInData().getMediaListBeanList())) {
                if (imageIndex < timeLineData.getCheckInData().getMediaListBeanList().size()) {
                    Glide.with(context)
                            .load(timeLineData.getCheckInData().getMediaListBeanList().get(imageIndex).getFileUrl())
                            .asBitmap()
                            .centerCrop()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(new BitmapImageViewTarget(imageViews.get(imageIndex)) {
                                @Override
                                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                    // Uses the same stale-callback guard and skip-on-failure step
                                    // as the photos branch.
                                    if (generation != loadGeneration) return;
                                    super.onLoadFailed(e, errorDrawable);
                                    imageIndex++;
                                    loadImages(timeLineData);
                                }

                                @Override
                                protected void setResource(Bitmap resource) {
                                    if (generation != loadGeneration) return;
                                    RoundedBitmapDrawable circularBitmapDrawable =
                                            RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                                    circularBitmapDrawable.setCornerRadius(cornerRadius);
                                    imageViews.get(imageIndex).setImageDrawable(circularBitmapDrawable);
                                    // Advances as in the photos branch, and the bound check in the
                                    // next call stops the chain.
                                    if (imageIndex != timeLineData.getCheckInData().getMediaListBeanList().size()) {
                                        imageIndex++;
                                        loadImages(timeLineData);
                                    }
                                }
                            });
                }
            }
            // From Predicted places
            else if(!AppUtils.isEmpty(timeLineData.getCheckInData().getPredictedMediaListBeans())) {
                // Predicted media is used only when both photos and the media list are empty. If
                // all three are empty, no thumbnail is loaded.
                if (imageIndex < timeLineData.getCheckInData().getPredictedMediaListBeans().size()) {
                    Glide.with(context)
                            .load(timeLineData.getCheckInData().getPredictedMediaListBeans().get(imageIndex).getFileUrl())
                            .asBitmap()
                            .centerCrop()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(new BitmapImageViewTarget(imageViews.get(imageIndex)) {
                                @Override
                                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                    // Uses the same stale-callback guard and skip-on-failure step
                                    // as the other branches.
                                    if (generation != loadGeneration) return;
                                    super.onLoadFailed(e, errorDrawable);
                                    imageIndex++;
                                    loadImages(timeLineData);
                                }

                                @Override
                                protected void setResource(Bitmap resource) {
                                    if (generation != loadGeneration) return;
                                    RoundedBitmapDrawable circularBitmapDrawable =
                                            RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                                    circularBitmapDrawable.setCornerRadius(cornerRadius);
                                    imageViews.get(imageIndex).setImageDrawable(circularBitmapDrawable);
                                    // Advances as in the other branches, until the size check in
                                    // the next call ends the chain.
                                    if (imageIndex != timeLineData.getCheckInData().getPredictedMediaListBeans().size()) {
                                        imageIndex++;
                                        loadImages(timeLineData);
                                    }
                                }
                            });
                }
            }
        }
    }

}
