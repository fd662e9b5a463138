/*
 * Fills a timeline card for a check-in with up to two pictures. bind resets the picture slots and
 * the index, sets the place name, formatted time and locality, and attaches the location-change
 * and share handlers. It then hands off to loadPhotos, which requests one picture with Glide. When
 * that picture arrives, the callback draws it with rounded corners, advances imageIndex and calls
 * loadPhotos again. Requests therefore run strictly in sequence until the source list or the two
 * slots run out.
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

class ViewHolderCheckInTwoImagesLayout extends RecyclerView.ViewHolder {
    /**
     * Radius in pixels for the rounded picture corners; RoundedBitmapDrawable does not scale it by
     * density.
     */
    int cornerRadius=16;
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

    @BindView(R.id.root_layout)
    LinearLayout mRootLayot;
    @BindView(R.id.share_layout)
    RelativeLayout mRelativeLayoutShare;

    /**
     * Slots are looked up by imageIndex; bind clears and refills this list on every call, so it
     * holds only image1 and image2.
     */
    final LinkedList<ImageView> imageViews = new LinkedList<>();
    /**
     * Shared by loadPhotos and its callbacks; it picks both the list element and the slot, and the
     * callback reads its current value when the bitmap arrives.
     */
    int imageIndex = 0;

    Context context;
    private SessionManager sessionManager;
    /**
     * Receives the entry and adapter position whenever the place name or locality text is tapped.
     */
    ChangeLocationListner changeLocationListener;


    public ViewHolderCheckInTwoImagesLayout(@NonNull View itemView, Context context, ChangeLocationListner changeLocationListener) {
        super(itemView);
        this.context = context;
        this.changeLocationListener = changeLocationListener;
        sessionManager = SessionManager.getInstance(context);
        // Assigns all @BindView fields; a view missing from itemView makes this throw before the
        // holder is used.
        ButterKnife.bind(this, itemView);
    }


    public void bind(final TimeLineData timelineData, final int position) {
        // Every card shows the avatar from the session's stored user details rather than anything
        // in timelineData.
        String dpurl = sessionManager.getUserDetails().getDpUrl();
        GlideUtils.loadCircularImage(context, dpurl, mProfilePic, new ImageLodeListener() {
            @Override
            public void onImageLoaded() {

            }
        });
        imageIndex =0 ;
        // Clearing cancels any request still loading into these views, and with it the previous
        // entry's chain, which only advances from setResource. Nulling the drawable empties the
        // slots this entry will not fill.
        Glide.clear(imageView1);
        Glide.clear(imageView2);
        imageView1.setImageDrawable(null);
        imageView2.setImageDrawable(null);
        // Rebuilt on each bind so the list never grows past two entries, which keeps the slot
        // bound in loadPhotos at two.
        imageViews.clear();

        imageViews.add(imageView1);
        imageViews.add(imageView2);

        String checkInPlace = timelineData.getCheckInData().getPlaceName();
        // An empty confirmed place name is replaced by the predicted one.
        if (AppUtils.isEmpty(checkInPlace)) {
            checkInPlace = timelineData.getCheckInData().getPredictedplaceName();
        }
        mCheckInLocality.setText(checkInPlace);


        long timestamp = timelineData.getTimestamp();
        // Read as milliseconds since the epoch, then formatted below in the default locale and
        // time zone as a month abbreviation, day, comma and 12-hour time with AM/PM.
        Date date = new Date((long) timestamp);
        SimpleDateFormat d = new SimpleDateFormat("MMM dd',' hh:mm a");
        mCheckInTimestamp.setText(d.format(date));
        mCheckInVicinity.setText(timelineData.getCheckInData().getLocality());


        mCheckInLocality.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // position is the value passed to this bind call, not re-read at tap time.
                changeLocationListener.onChangeCheckInLocation(timelineData, position);

            }
        });
        mCheckInVicinity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                changeLocationListener.onChangeCheckInLocation(timelineData, position);

            }
        });

        // Returns after starting the first request; the rest follow from the load callbacks.
        loadPhotos(timelineData);


        mPostShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ActivityShareTimeLine.class);
                // Requires TimeLineData to be Parcelable or Serializable; the share screen must
                // read the same key.
                intent.putExtra("timelinedata", timelineData);
                context.startActivity(intent);
            }
        });

        mRelativeLayoutShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps anywhere on the share area reuse the icon's handler.
                mPostShare.performClick();
            }
        });
    }

    // Loads the images one after another, each load starting the next one once it has finished.
    private void loadPhotos(final TimeLineData timelineData) {
        // Photos win over media beans, which win over predicted media beans; once an earlier
        // source is non-empty, a later one is never consulted.
        if (!AppUtils.isEmpty(timelineData.getCheckInData().getPhotoes())) {
            // The loop is bounded by both the list size and the number of slots.
            if (imageIndex < timelineData.getCheckInData().getPhotoes().size() && imageIndex < imageViews.size()) {

                // With five photos, the chain loads indices 0 and 1; the call with index 2 fails
                // the slot check, so photos after the second are not shown. The photo element
                // itself is Glide's model, while the media sources pass getFileUrl.
                Glide.with(context).load(timelineData.getCheckInData().getPhotoes().get(imageIndex))
                        .asBitmap().centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).into(
                        new BitmapImageViewTarget(imageViews.get(imageIndex)) {
                            // There is no super call, so only the rounded drawable below is set on
                            // the view, never the bare bitmap.
                            @Override
                            protected void setResource(Bitmap resource) {
                                RoundedBitmapDrawable circularBitmapDrawable =
                                        RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                                circularBitmapDrawable.setCornerRadius(cornerRadius);

                                // imageIndex is still this request's slot, since the next request
                                // starts only after this assignment.
                                imageViews.get(imageIndex).setImageDrawable(circularBitmapDrawable);

                                // Advancing and re-entering loadPhotos leaves the stopping
                                // decision to the checks at the top; with one photo, the index
                                // becomes 1 and the next call does nothing.
                                if (imageIndex != timelineData.getCheckInData().getPhotoes().size()) {
                                    imageIndex++;
                                    loadPhotos(timelineData);
                                }
                            }
                        });
            }
        } else if (!AppUtils.isEmpty(timelineData.getCheckInData().getMediaListBeanList())) {
            if (imageIndex < timelineData.getCheckInData().getMediaListBeanList().size() && imageIndex < imageViews.size()) {

                Glide.with(context).load(timelineData.getCheckInData().getMediaListBeanList().get(imageIndex).getFileUrl())
                        .asBitmap().centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).into(
                        new BitmapImageViewTarget(imageViews.get(imageIndex)) {
                            @Override
                            protected void setResource(Bitmap resource) {
                                RoundedBitmapDrawable circularBitmapDrawable =
                                        RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                                circularBitmapDrawable.setCornerRadius(cornerRadius);

                                imageViews.get(imageIndex).setImageDrawable(circularBitmapDrawable);

                                if (imageIndex != timelineData.getCheckInData().getMediaListBeanList().size()) {
                                    imageIndex++;
                                    loadPhotos(timelineData);
                                }
                            }
                        });
            }
        } else if (!AppUtils.isEmpty(timelineData.getCheckInData().getPredictedMediaListBeans())) {
            // Used only when both the photo list and the media bean list are empty.
            if (imageIndex < timelineData.getCheckInData().getPredictedMediaListBeans().size() && imageIndex < imageViews.size()) {
                Glide.with(context).load(timelineData.getCheckInData().getPredictedMediaListBeans().get(imageIndex).getFileUrl())
                        .asBitmap().centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).into(
                        new BitmapImageViewTarget(imageViews.get(imageIndex)) {
                            @Override
                            protected void setResource(Bitmap resource) {
                                RoundedBitmapDrawable circularBitmapDrawable =
                                        RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                                circularBitmapDrawable.setCornerRadius(cornerRadius);

                                imageViews.get(imageIndex).setImageDrawable(circularBitmapDrawable);

                                if (imageIndex != timelineData.getCheckInData().getPredictedMediaListBeans().size()) {
                                    imageIndex++;
                                    loadPhotos(timelineData);
                                }
                            }
                        });
            }
        }
    }
}
