/*
 * Shows one shared check-in as a list item: the signed-in user's circular photo and name, the
 * place, a formatted time, the locality and up to four rounded photos. bind fills the text views
 * from the session and the TimeLineData, then starts loadImages. loadImages requests one photo at
 * a time with Glide; each load's callback advances imageIndex and calls loadImages again for the
 * next photo. Photos come from the first non-empty of three sources: plain photo URLs, the media
 * list, then the predicted media list. boundData records the last item bound, so a late callback
 * for an earlier item leaves the reused views alone.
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

class ShareViewHolderCheckInFourImagesLayout extends RecyclerView.ViewHolder {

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

    @BindView(R.id.image3)
    ImageView imageView3;

    @BindView(R.id.image4)
    ImageView imageView4;

    @BindView(R.id.root_layout)
    LinearLayout mRootLayot;

    @BindView(R.id.checkin_at)
    TextView checkInAt;

    /**
     * Used for Glide requests and for reading string and drawable resources.
     */
    Context context;

    private SessionManager sessionManager;

    /**
     * Corner radius in pixels, passed to setCornerRadius on each rounded photo.
     */
    int cornerRadius = 16;

    /**
     * Slots addressed by imageIndex. bind appends imageView1 to imageView4 in that order, so index
     * 0 is imageView1.
     */
    final LinkedList<ImageView> imageViews = new LinkedList<ImageView>();
    /**
     * Index of the photo being loaded, used both in the source list and in imageViews. bind resets
     * it to 0, and each shown photo raises it by one.
     */
    int imageIndex = 0;
    /**
     * The item from the most recent bind. Callbacks compare their own data to it by reference.
     */
    private TimeLineData boundData;

    /**
     * Gets the SessionManager instance once and binds the annotated fields through ButterKnife, so
     * the views exist before bind is called.
     */
    public ShareViewHolderCheckInFourImagesLayout(@NonNull View itemView, Context mContext) {
        super(itemView);
        this.context = mContext;
        sessionManager = SessionManager.getInstance(context);
        ButterKnife.bind(this, itemView);
    }

    /**
     * Fills every text view and the profile photo, then starts the photo chain for this item.
     */
    public void bind(final TimeLineData summaryData) {
        String userImage = sessionManager.getUserDetails().getDpUrl();
        // Loads the user's profile picture as a circle. The listener's callback does nothing.
        GlideUtils.loadCircularImage(context, userImage, mProfilePic,
                new ImageLodeListener() {
                    @Override
                    public void onImageLoaded() {

                    }
                }
        );
        // load image views
        imageIndex = 0;
        // Must be set before loadImages runs, or the first callback's data != boundData check
        // would discard this item's photos.
        boundData = summaryData;
        imageViews.add(imageView1);
        imageViews.add(imageView2);
        imageViews.add(imageView3);
        imageViews.add(imageView4);

        String userName = sessionManager.getUserDetails().getName();

        // Shows the user's name, a space, then the checked_in_at string resource.
        checkInAt.setText(userName+" "+context.getResources().getString(R.string.checked_in_at));


        String in = summaryData.getCheckInData().getPlaceName();
        // Falls back to the predicted place name when the real place name is empty according to
        // AppUtils.isEmpty.
        if (AppUtils.isEmpty(in)) {
            in = summaryData.getCheckInData().getPredictedplaceName();
        }

        mCheckInLocality.setText(in);

        Date time = new Date(summaryData.getTimestamp());
        // Gives the abbreviated month, a two-digit day, a literal comma, 12-hour time and an AM/PM
        // marker. For example, 14:30 on 5 March prints as "Mar 05, 02:30 PM" in an English default
        // locale.
        SimpleDateFormat dateformat = new SimpleDateFormat("MMM dd',' hh:mm a");
        String timeData = dateformat.format(time);
        mCheckInTimestamp.setText(timeData);

        mCheckInVicinity.setText(summaryData.getCheckInData().getLocality());

        loadImages(summaryData);

    }

    /**
     * Requests the photo at imageIndex from the first non-empty source into the slot with the same
     * index. The next request starts only from this one's callback, so one request is pending per
     * chain. It does nothing if all three sources are empty or imageIndex has reached the chosen
     * source's size.
     */
    private void loadImages(final TimeLineData data) {

        if (!AppUtils.isEmpty(data.getCheckInData().getPhotoes())) {
            // This is the check that ends the chain. With three photos, indices 0, 1 and 2 load,
            // and the call made with imageIndex 3 does nothing.
            if (imageIndex < data.getCheckInData().getPhotoes().size()) {
                Glide.with(context)
                        .load(data.getCheckInData().getPhotoes().get(imageIndex))
                        .asBitmap().centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(new BitmapImageViewTarget(imageViews.get(imageIndex)) {
                            @Override
                            protected void setResource(Bitmap bitmap) {
                                RoundedBitmapDrawable circularBitmapDrawable =
                                        RoundedBitmapDrawableFactory.create(context.getResources(), bitmap);
                                circularBitmapDrawable.setCornerRadius(cornerRadius);
                                // If the holder was rebound to another item while this photo
                                // loaded, the bitmap is dropped and the old item's chain ends
                                // here.
                                if (data != boundData) {
                                    return;
                                }
                                // Reads the shared imageIndex when the callback runs, not a value
                                // captured when the request was made.
                                imageViews.get(imageIndex).setImageDrawable(circularBitmapDrawable);
                                // The check at the top of loadImages is what actually stops the
                                // chain.
                                if (imageIndex != data.getCheckInData().getPhotoes().size()) {
                                    // The index is advanced before recursing, so the next call
                                    // requests the following photo into the following slot.
                                    imageIndex++;
                                    loadImages(data);
                                }
                            }
                        });
            }
        }else if (!AppUtils.isEmpty(data.getCheckInData().getMediaListBeanList())) {
            // The media list is used only when the photo URL list is empty. It follows the same
            // chain, using each entry's file URL.
            if (imageIndex < data.getCheckInData().getMediaListBeanList().size()) {
                Glide.with(context)
                        .load(data.getCheckInData().getMediaListBeanList().get(imageIndex).getFileUrl())
                        .asBitmap().centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(new BitmapImageViewTarget(imageViews.get(imageIndex)) {
                            @Override
                            protected void setResource(Bitmap bitmap) {
                                RoundedBitmapDrawable circularBitmapDrawable =
                                        RoundedBitmapDrawableFactory.create(context.getResources(), bitmap);
                                circularBitmapDrawable.setCornerRadius(cornerRadius);
                                if (data != boundData) {
                                    return;
                                }
                                imageViews.get(imageIndex).setImageDrawable(circularBitmapDrawable);
                                if (imageIndex != data.getCheckInData().getMediaListBeanList().size()) {
                                    imageIndex++;
                                    loadImages(data);
                                }
                            }
                        });
            }
        }else if (!AppUtils.isEmpty(data.getCheckInData().getPredictedMediaListBeans())) {
            // The predicted media list is used only when both the photo list and the media list
            // are empty.
            if (imageIndex < data.getCheckInData().getPredictedMediaListBeans().size()) {
                Glide.with(context)
                        .load(data.getCheckInData().getPredictedMediaListBeans().get(imageIndex).getFileUrl())
                        .asBitmap().centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(new BitmapImageViewTarget(imageViews.get(imageIndex)) {
                            @Override
                            protected void setResource(Bitmap bitmap) {
                                RoundedBitmapDrawable circularBitmapDrawable =
                                        RoundedBitmapDrawableFactory.create(context.getResources(), bitmap);
                                circularBitmapDrawable.setCornerRadius(cornerRadius);
                                if (data != boundData) {
                                    return;
                                }
                                imageViews.get(imageIndex).setImageDrawable(circularBitmapDrawable);
                                if (imageIndex != data.getCheckInData().getPredictedMediaListBeans().size()) {
                                    imageIndex++;
                                    loadImages(data);
                                }
                            }
                        });
            }
        }
    }
}
