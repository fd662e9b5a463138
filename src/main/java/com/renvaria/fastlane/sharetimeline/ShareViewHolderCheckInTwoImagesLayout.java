/*
 * Fills one timeline row for a check-in with up to two photos, using the session user's name and
 * picture plus the place, vicinity and time from TimeLineData. bindData cancels pending loads on
 * both slots, resets imageIndex and imageViews, sets the texts and then calls loadImages. Each
 * Glide callback advances imageIndex and calls loadImages again, so slot 0 fills before slot 1;
 * the early return at the top of loadImages is what caps the chain at two.
 */
package com.renvaria.fastlane.sharetimeline;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.renvaria.covedb.timeline.TimeLineData;
import com.renvaria.fastlane.R;
import com.renvaria.utils.utility.AppUtils;
import com.renvaria.utils.utility.GlideUtils;
import com.renvaria.utils.utility.ImageLodeListener;
import com.example.covepreferences.SessionManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedList;

class ShareViewHolderCheckInTwoImagesLayout extends RecyclerView.ViewHolder {
    @BindView(R.id.profile_pic)
    ImageView mProfilePic;

    @BindView(R.id.checkin_locality)
    TextView mCheckInLocality;


    @BindView(R.id.checkin_timestamp)
    TextView mCheckInTimestamp;

    @BindView(R.id.checkin_vicinity)
    TextView mCheckInVicinity;

    @BindView(R.id.image1)
    ImageView imageView1;

    @BindView(R.id.image2)
    ImageView imageView2;

    @BindView(R.id.root_layout)
    LinearLayout mRootLayot;

    @BindView(R.id.checkin_at)
    TextView checkInAt;

    private SessionManager sessionManager;

    Context context;

    /**
     * Corner radius, in pixels, given to every rounded photo drawable.
     */
    int cornerRadius = 16;
    final LinkedList<ImageView> imageViews = new LinkedList<ImageView>();
    /**
     * Shared by bindData and pending Glide callbacks: it selects both the photo to load and the
     * slot to fill.
     */
    int imageIndex = 0;
    public ShareViewHolderCheckInTwoImagesLayout(@NonNull View itemView, Context c) {
        super(itemView);
        context = c;
        sessionManager = SessionManager.getInstance(context);
        ButterKnife.bind(this, itemView);
    }

    public void bindData(final TimeLineData timeLineData) {
        // Profile picture of the signed-in user from SessionManager; load completion is ignored.
        String imageUrl = (sessionManager.getUserDetails().getDpUrl());
        GlideUtils.loadCircularImage(context, imageUrl, mProfilePic, new ImageLodeListener() {
            @Override
            public void onImageLoaded() {

            }
        });

        // Reset first so the new entry starts at its first photo and first slot.
        imageIndex = 0;
        // Cancels loads still pending from the previous entry on this recycled holder.
        Glide.clear(imageView1);
        Glide.clear(imageView2);
        // Rebuilt on every bind; only indexes 0 and 1 map to this holder's two
        // slots.
        imageViews.clear();
        imageViews.add(imageView1);imageViews.add(imageView2);
        // The heading reads the user's name, a space, then the checked_in_at string.
        String s = sessionManager.getUserDetails().getName();
        checkInAt.setText(s +" " +context.getResources().getString(R.string.checked_in_at));

        String localityName= timeLineData.getCheckInData().getPlaceName();
        String localityVicinity;
        // Falls back to the predicted place name when AppUtils.isEmpty rejects the place name.
        if(AppUtils.isEmpty(localityName)){
            localityName = timeLineData.getCheckInData().getPredictedplaceName();
        }
        mCheckInLocality.setText(localityName);
        // The epoch-millisecond timestamp uses the device's default locale and time zone, e.g.
        // "Jul 14, 03:05 PM" with hh as the 12-hour hour.
        long milliSeconds = timeLineData.getTimestamp();
// Create a DateFormatter object for displaying date in specified format.
        SimpleDateFormat formatter = new SimpleDateFormat("MMM dd',' hh:mm a");

        // Convert the milliseconds value to a date.
        Date date = new Date(milliSeconds);
        mCheckInTimestamp.setText(formatter.format(date));

        localityVicinity= timeLineData.getCheckInData().getLocality();
        mCheckInVicinity.setText(localityVicinity);
        // Runs after imageIndex and imageViews are reset, since loadImages reads both.
        loadImages(timeLineData);
    }

    // Loads the images one after another, each load starting the next once its bitmap is set.
    private void loadImages(final TimeLineData data){
        // Checked before any list is read, so each branch below only compares against its own
        // list. Example: with three photos, indexes 0 and 1 load, imageIndex reaches 2 and this
        // returns before the third photo is requested.
        if (imageIndex >= imageViews.size()) return;
        // Lists are tried in priority order, photo URLs, then media items, then predicted media
        // items, and only the first non-empty one is loaded.
        if(!AppUtils.isEmpty(data.getCheckInData().getPhotoes())) {
            // With a single photo, imageIndex 1 fails here, so the second slot gets no request.
            if(imageIndex<data.getCheckInData().getPhotoes().size()) {
                Glide.with(context).load(data.getCheckInData().getPhotoes().get(imageIndex))
                        .asBitmap()
                        .centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(new BitmapImageViewTarget(imageViews.get(imageIndex)) {
                            @Override
                            protected void setResource(Bitmap resource) {
                                // Corners are rounded by cornerRadius before the bitmap is placed
                                // in the slot at the current imageIndex.
                                RoundedBitmapDrawable circularBitmapDrawable =
                                        RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                                circularBitmapDrawable.setCornerRadius(cornerRadius);
                                imageViews.get(imageIndex).setImageDrawable(circularBitmapDrawable);
                                // Advancing and recursing only from this callback keeps one
                                // request in flight at a time; the early return ends the chain.
                                if(imageIndex!=data.getCheckInData().getPhotoes().size()) {
                                    imageIndex++;
                                    loadImages(data);
                                }
                            }
                        });
            }
        }else if(!AppUtils.isEmpty(data.getCheckInData().getMediaListBeanList())){
            if (imageIndex < data.getCheckInData().getMediaListBeanList().size()) {
                // Media items supply their URL through getFileUrl; the chain otherwise matches the
                // photo branch.
                Glide.with(context).load(data.getCheckInData().getMediaListBeanList().get(imageIndex).getFileUrl())
                        .asBitmap()
                        .centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(new BitmapImageViewTarget(imageViews.get(imageIndex)) {
                            @Override
                            protected void setResource(Bitmap resource) {
                                RoundedBitmapDrawable circularBitmapDrawable =
                                        RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                                circularBitmapDrawable.setCornerRadius(cornerRadius);
                                imageViews.get(imageIndex).setImageDrawable(circularBitmapDrawable);

                                if(imageIndex!=data.getCheckInData().getMediaListBeanList().size()) {
                                    imageIndex++;
                                    loadImages(data);
                                }
                            }
                        });
            }
        }else if(!AppUtils.isEmpty(data.getCheckInData().getPredictedMediaListBeans())){
            // Reached only when the photo and media lists are both empty.
            if(imageIndex<data.getCheckInData().getPredictedMediaListBeans().size()) {
                Glide.with(context).load(data.getCheckInData().getPredictedMediaListBeans().get(imageIndex).getFileUrl())
                        .asBitmap()
                        .centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(new BitmapImageViewTarget(imageViews.get(imageIndex)) {
                            @Override
                            protected void setResource(Bitmap resource) {
                                RoundedBitmapDrawable circularBitmapDrawable =
                                        RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                                circularBitmapDrawable.setCornerRadius(cornerRadius);
                                imageViews.get(imageIndex).setImageDrawable(circularBitmapDrawable);
                                if(imageIndex!=data.getCheckInData().getPredictedMediaListBeans().size()) {
                                    imageIndex++;
                                    loadImages(data);
                                }
                            }
                        });
            }
        }

    }
}
