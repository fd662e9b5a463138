/*
 * Shows a check-in with up to five photos, along with the user's picture and name, the place name
 * (falling back to the predicted name), the time and the locality. The photos are filled by a
 * chain of Glide loads, one slot after another. bindData rebuilds the ordered list of five image
 * views, resets the shared index and increments bindGeneration before it calls loadImages.
 * loadImages requests the image at index, and that image's callback rounds its corners, advances
 * index and calls loadImages again, so each holder has one request outstanding at a time. A
 * callback that belongs to an earlier bind sees that its captured generation no longer matches and
 * does nothing.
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
import com.renvaria.fastlane.R2;
import com.renvaria.utils.utility.AppUtils;
import com.renvaria.utils.utility.GlideUtils;
import com.renvaria.utils.utility.ImageLodeListener;
import com.example.covepreferences.SessionManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedList;

class ShareViewHolderCheckInFiveImagesLayout extends RecyclerView.ViewHolder {

    /**
     * Corner radius for the photos, in pixels, which is the unit
     * RoundedBitmapDrawable.setCornerRadius takes.
     */
    int cornerRadius = 16;
    /**
     * Final so that callbacks see the same list object; its contents are replaced on every bind.
     */
    final LinkedList<ImageView> imageViews = new LinkedList<>();
    /**
     * Position of the next photo to load, shared by bindData and every load callback.
     */
    int index = 0;
    /**
     * Counts binds, so a load callback holding an older value can tell that the holder now shows
     * another entry.
     */
    private int bindGeneration = 0;
    Context context;

    @BindView(R2.id.profile_pic)
    ImageView mProfilePic;
    @BindView(R2.id.checkin_locality)
    TextView mCheckInLocality;
    @BindView(R2.id.checkin_timestamp)
    TextView mCheckInTimestamp;
    @BindView(R2.id.checkin_at)
    TextView checkInAt;
    @BindView(R2.id.image_1)
    ImageView imageView1;
    @BindView(R2.id.image_2)
    ImageView imageView2;
    @BindView(R2.id.image_3)
    ImageView imageView3;
    @BindView(R2.id.image_4)
    ImageView imageView4;
    @BindView(R2.id.image_5)
    ImageView imageView5;

    @BindView(R2.id.root_layout)
    LinearLayout mRootLayot;
    @BindView(R2.id.checkin_vicinity)
    TextView mCheckInVicinity;

    private SessionManager sessionManager;

    public ShareViewHolderCheckInFiveImagesLayout(@NonNull View itemView, Context context) {
        super(itemView);
        this.context = context;
        sessionManager = SessionManager.getInstance(context);
        ButterKnife.bind(this, itemView);
    }

    public void bindData(TimeLineData timeLineData) {
        String profilePic = sessionManager.getUserDetails().getDpUrl();
        GlideUtils.loadCircularImage(context, profilePic,
                mProfilePic, new ImageLodeListener() {
                    @Override
                    public void onImageLoaded() {

                    }
                });

        // The index and the list are reset for each binding, so the list holds these five views
        // in order.
        index = 0;
        // Incremented before any loading starts, so callbacks created for the previous entry fail
        // their generation check.
        bindGeneration++;
        imageViews.clear();
        imageViews.add(imageView1);
        imageViews.add(imageView2);
        imageViews.add(imageView3);
        imageViews.add(imageView4);
        imageViews.add(imageView5);

        String userName = sessionManager.getUserDetails().getName();
        checkInAt.setText(userName + " " + context.getResources().getString(R.string.checked_in_at));
        String placeName = timeLineData.getCheckInData().getPlaceName();
        if(AppUtils.isEmpty(placeName)){
            // An empty stored place name falls back to the predicted one, which may itself be
            // empty.
            placeName = timeLineData.getCheckInData().getPredictedplaceName();
        }
        mCheckInLocality.setText(placeName);

        long timestamp = timeLineData.getTimestamp();
        Date date = new Date(timestamp);
        SimpleDateFormat sdf = new SimpleDateFormat("MMM dd',' hh:mm a");
        mCheckInTimestamp.setText(sdf.format(date));
        mCheckInVicinity.setText(timeLineData.getCheckInData().getLocality());
        // Started last, after the text views are set, since the loads complete asynchronously.
        loadImages(timeLineData);

    }

    // Loads the images one at a time; each finished load starts the next one.
    private void loadImages(final TimeLineData timeLineData) {
        // Captured on each call; every callback created in this call compares it with the current
        // field.
        final int generation = bindGeneration;

        // Photo URLs are used if present. Otherwise the media list beans are used, then the
        // predicted media beans, and those two supply each URL through getFileUrl. Only the first
        // non-empty source is read, never a mix.
        if (!AppUtils.isEmpty(timeLineData.getCheckInData().getPhotoes())) {
            // Stops once the index reaches the list size or the number of image views.
            if (index < imageViews.size() && index < timeLineData.getCheckInData().getPhotoes().size()) {

                // With three photos, index 0 loads into image_1, and its callback sets index to 1
                // and loads into image_2. Index 2 then fills image_3, index becomes 3, and the
                // bounds check ends the chain. With eight photos the chain stops once index
                // reaches 5, the number of views.
                Glide.with(context).load(timeLineData.getCheckInData().getPhotoes().get(index)).asBitmap().centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).into(new BitmapImageViewTarget(imageViews.get(index)) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        // A result that arrives after the holder was bound again is dropped and
                        // does not continue the chain.
                        if (generation != bindGeneration) {
                            return;
                        }
                        // Wraps the bitmap so that it is drawn with rounded corners.
                        RoundedBitmapDrawable circularBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                        circularBitmapDrawable.setCornerRadius(cornerRadius);
                        // Reads the current index. Because one load runs at a time, it still
                        // equals the slot this request was made for.
                        imageViews.get(index).setImageDrawable(circularBitmapDrawable);

                        if (index != timeLineData.getCheckInData().getPhotoes().size()) {
                            index = index + 1;
                            // The next request starts only from this callback, after the current
                            // slot has been filled.
                            loadImages(timeLineData);
                        }
                    }
                });

            }
        } else if (!AppUtils.isEmpty(timeLineData.getCheckInData().getMediaListBeanList())) {
            // The same chain over media list beans, reading each URL through getFileUrl.
            if (index < imageViews.size() && index < timeLineData.getCheckInData().getMediaListBeanList().size()) {

                Glide.with(context).load(timeLineData.getCheckInData().getMediaListBeanList().get(index).getFileUrl()).asBitmap().centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).into(new BitmapImageViewTarget(imageViews.get(index)) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        if (generation != bindGeneration) {
                            return;
                        }
                        RoundedBitmapDrawable circularBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                        circularBitmapDrawable.setCornerRadius(cornerRadius);
                        imageViews.get(index).setImageDrawable(circularBitmapDrawable);

                        if (index != timeLineData.getCheckInData().getMediaListBeanList().size()) {
                            index = index + 1;
                            loadImages(timeLineData);
                        }
                    }
                });
            }
        } else if (!AppUtils.isEmpty(timeLineData.getCheckInData().getPredictedMediaListBeans())) {
            // The same chain over predicted media beans, used only when both other lists are
            // empty.
            if (index < imageViews.size() && index < timeLineData.getCheckInData().getPredictedMediaListBeans().size()) {

                Glide.with(context).load(timeLineData.getCheckInData().getPredictedMediaListBeans().get(index).getFileUrl()).asBitmap().centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).into(new BitmapImageViewTarget(imageViews.get(index)) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        if (generation != bindGeneration) {
                            return;
                        }
                        RoundedBitmapDrawable circularBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                        circularBitmapDrawable.setCornerRadius(cornerRadius);
                        imageViews.get(index).setImageDrawable(circularBitmapDrawable);

                        if (index != timeLineData.getCheckInData().getPredictedMediaListBeans().size()) {
                            index = index + 1;
                            loadImages(timeLineData);
                        }
                    }
                });
            }

        }
    }
}
