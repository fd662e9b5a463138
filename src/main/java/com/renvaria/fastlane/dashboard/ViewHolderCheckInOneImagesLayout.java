/*
 * Fills one timeline row that shows a check-in with a single photo. bindData writes the place,
 * time and locality texts, wires the location and share clicks, and starts loadImages. loadImages
 * shares the photoIndex field and the imageViews list with its Glide callback. The list holds just
 * the one slot at the start of each bind, and a successful load removes that slot, which ends the
 * chain after one image.
 */
package com.renvaria.fastlane.dashboard;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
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
 * ButterKnife injects the views in the constructor; the fields stay package-private so the binding
 * class can set them.
 */
class ViewHolderCheckInOneImagesLayout extends RecyclerView.ViewHolder {

    /**
     * View elements
     **/
    @BindView(R.id.image1)
    ImageView imageView1;
    @BindView(R.id.post_share)
    ImageView mPostShare;
    @BindView(R.id.checkin_locality)
    TextView mCheckInLocality;
    @BindView(R.id.checkin_timestamp)
    TextView mCheckInTimestamp;
    @BindView(R.id.profile_pic)
    ImageView mProfilePic;
    @BindView(R.id.checkin_vicinity)
    TextView mCheckInVicinity;
    @BindView(R.id.root_layout)
    LinearLayout mRootLayot;
    @BindView(R.id.share_layout)
    RelativeLayout mRelativeLayoutShare;

    /**
     * Used for round the corners of images
     */
    int cornerRadius = 16;
    /**
     * Context for Glide requests, for drawable resources and for starting the share activity.
     */
    Context context;

    /**
     * Supplies the profile picture URL loaded on every bind.
     */
    private SessionManager sessionManager;
    /**
     * Receives taps on the locality and vicinity texts, with the bound item and its position.
     */
    ChangeLocationListner listener;
    /* Current index of the image being loaded */
    int photoIndex = 0;

    /**
     * The bound views stay null until ButterKnife.bind runs as the last step.
     */
    public ViewHolderCheckInOneImagesLayout(@NonNull View itemView, Context context, ChangeLocationListner listener) {
        super(itemView);
        this.context = context;
        this.listener = listener;
        sessionManager = SessionManager.getInstance(context);
        ButterKnife.bind(this,itemView);
    }

    /* List of Images to load */
    final LinkedList<ImageView> imageViews = new LinkedList<>();

    /**
     * The click listeners capture position, so they report the position at bind time, not a live
     * one.
     */
    public void bindData(final TimeLineData timeLineData, final int position) {
        // The URL comes from the session's user details, not from timeLineData, so it is the same
        // for every row.
        String url = sessionManager.getUserDetails().getDpUrl();
        GlideUtils.loadCircularImage(context, url, mProfilePic, new ImageLodeListener() {
            @Override
            public void onImageLoaded() {
            }
        });

        // Starts the chain at the first item, so a recycled holder does not keep an older index.
        photoIndex = 0;
        // Clears and re-adds the single slot on each bind, because a previous load may not have
        // emptied the list.
        imageViews.clear();
        imageViews.add(imageView1);
        String place = timeLineData.getCheckInData().getPlaceName();
        // Falls back to the predicted place name when the confirmed one is empty.
        if(AppUtils.isEmpty(place)) {
            place = timeLineData.getCheckInData().getPredictedplaceName();
        }
        mCheckInLocality.setText(place);
        long tsLong = timeLineData.getTimestamp();
        Date date = new Date(tsLong);
        // The pattern gives the abbreviated month, a two-digit day and a comma, then 12-hour time
        // with AM or PM, in the default locale and time zone.
        SimpleDateFormat format = new SimpleDateFormat("MMM dd',' hh:mm a");

        mCheckInTimestamp.setText(format.format(date));
        mCheckInVicinity.setText(timeLineData.getCheckInData().getLocality());
        // Both texts send the same change request.
        mCheckInLocality.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onChangeCheckInLocation(timeLineData, position);
            }
        });
        mCheckInVicinity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onChangeCheckInLocation(timeLineData, position);
            }
        });


        // Returns at once; the image arrives later through the Glide callback.
        loadImages(timeLineData);

        mPostShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ActivityShareTimeLine.class);
                // The whole TimeLineData goes as an extra under "timelinedata", and this putExtra
                // overload takes only Parcelable or Serializable types.
                intent.putExtra("timelinedata", timeLineData);
                context.startActivity(intent);
            }
        });

        mRelativeLayoutShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Forwards to the share icon so that both areas run one handler.
                mPostShare.performClick();
            }
        });
    }

    /**
     * Picks the first non-empty source (photoes, then the media list, then the predicted media
     * list) and loads the item at photoIndex into the head slot of imageViews. Example: with five
     * photoes and one slot, index 0 loads and remove() takes the slot. The list is then empty, so
     * no further request is made and only the first photo shows.
     */
    private void loadImages(final TimeLineData timeLineData) {
        if (!AppUtils.isEmpty(timeLineData.getCheckInData().getPhotoes())) {
            if (photoIndex < timeLineData.getCheckInData().getPhotoes().size()) {
                Glide.with(context).load(timeLineData.getCheckInData().getPhotoes().get(photoIndex)).asBitmap().centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.ALL).into(new BitmapImageViewTarget(imageViews.get(photoIndex)) {
                    // Only success is handled; a failed load is left to the base target and starts
                    // no further request.
                    @Override
                    protected void setResource(Bitmap resource) {
                        RoundedBitmapDrawable circularBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                        circularBitmapDrawable.setCornerRadius(cornerRadius);
                        // remove() takes the head slot off the list and fills it; with the single
                        // slot, the list is then empty.
                        imageViews.remove().setImageDrawable(circularBitmapDrawable);
                        // With the one slot that bindData adds, the list is empty here, so no
                        // further request starts.
                        if (imageViews.size() != 0) {
                            photoIndex++;
                            loadImages(timeLineData);
                        }
                    }
                });
            }
        } else if (!AppUtils.isEmpty(timeLineData.getCheckInData().getMediaListBeanList())) {
            // Used only when photoes is empty; it loads the bean's file URL and ends the same way.
            if (photoIndex < timeLineData.getCheckInData().getMediaListBeanList().size()) {
                Glide.with(context).load(timeLineData.getCheckInData().getMediaListBeanList().get(photoIndex).getFileUrl())
                        .asBitmap().centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.ALL).into(new BitmapImageViewTarget(imageViews.get(photoIndex)) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        RoundedBitmapDrawable circularBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                        circularBitmapDrawable.setCornerRadius(cornerRadius);
                        imageViews.remove().setImageDrawable(circularBitmapDrawable);
                        if (imageViews.size() != 0) {
                            photoIndex++;
                            loadImages(timeLineData);
                        }
                    }
                });
            }
        } else {
            // Reached only when both earlier lists are empty; with all three empty, no request is
            // made.
            if (!AppUtils.isEmpty(timeLineData.getCheckInData().getPredictedMediaListBeans())) {
                if (photoIndex < timeLineData.getCheckInData().getPredictedMediaListBeans().size()) {
                    Glide.with(context).load(timeLineData.getCheckInData().getPredictedMediaListBeans().get(photoIndex).getFileUrl())
                            .asBitmap().centerCrop()
                            .diskCacheStrategy(DiskCacheStrategy.ALL).into(new BitmapImageViewTarget(imageViews.get(photoIndex)) {
                        @Override
                        protected void setResource(Bitmap resource) {
                            RoundedBitmapDrawable circularBitmapDrawable =
                                    RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                            circularBitmapDrawable.setCornerRadius(cornerRadius);
                            imageViews.remove().setImageDrawable(circularBitmapDrawable);
                            if (imageViews.size() != 0) {
                                photoIndex++;
                                loadImages(timeLineData);
                            }
                        }
                    });
                }
            }
        }
    }
}
