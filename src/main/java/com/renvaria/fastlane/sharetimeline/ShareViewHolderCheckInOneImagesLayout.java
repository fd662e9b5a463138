/*
 * Shows one shared check-in with a single photo: the signed-in user's circular picture and name,
 * the place, a formatted time, the locality and one rounded image. bind fills the text from the
 * session and the TimeLineData. It then resets imageIndex, refills imageViews with imageView1 and
 * calls loadImages. loadImages requests the photo at imageIndex from the first non-empty of three
 * sources. Each callback removes the head slot from imageViews and draws into it, and continues
 * only while slots remain. With one slot, the chain therefore stops after the first photo.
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

class ShareViewHolderCheckInOneImagesLayout extends RecyclerView.ViewHolder {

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

    @BindView(R.id.root_layout)
    LinearLayout mRootLayot;

    @BindView(R.id.checkin_at)
    TextView checkInAt;

    /**
     * Used for Glide requests and resource lookups.
     */
    Context context;

    private SessionManager sessionManager;

    /**
     * Corner radius in pixels applied to the rounded photo.
     */
    int cornerRadius = 16;

    /**
     * Queue of slots still to be filled. Callbacks take slots from its head, and its size is what
     * ends the chain.
     */
    final LinkedList<ImageView> imageViews = new LinkedList<ImageView>();
    /**
     * Index into the chosen photo source. bind resets it to 0.
     */
    int imageIndex = 0;

    /**
     * Gets the SessionManager instance once and binds the annotated fields through ButterKnife
     * before any bind call.
     */
    public ShareViewHolderCheckInOneImagesLayout(@NonNull View itemView, Context mContext) {
        super(itemView);
        this.context = mContext;
        sessionManager = SessionManager.getInstance(context);
        ButterKnife.bind(this, itemView);
    }

    /**
     * Fills the text views and profile picture, rebuilds the slot queue, then starts the photo
     * load.
     */
    public void bind(final TimeLineData summaryData) {
        String userName = sessionManager.getUserDetails().getName();

        String userImage = sessionManager.getUserDetails().getDpUrl();
        // The listener passed for the circular profile picture has an empty callback.
        GlideUtils.loadCircularImage(context, userImage, mProfilePic,
                new ImageLodeListener() {
                    @Override
                    public void onImageLoaded() {

                    }
                }
        );
        // load image views
        imageIndex = 0;
        // Clearing first keeps the queue at exactly one slot when a reused holder is bound again.
        imageViews.clear();
        imageViews.add(imageView1);

        // Shows the user's name, a space, then the checked_in_at string resource.
        checkInAt.setText(userName+" "+context.getResources().getString(R.string.checked_in_at));


        String in = summaryData.getCheckInData().getPlaceName();
        // Uses the predicted place name when the real place name is empty.
        if (AppUtils.isEmpty(in)) {
            in = summaryData.getCheckInData().getPredictedplaceName();
        }

        mCheckInLocality.setText(in);

        Date time = new Date(summaryData.getTimestamp());
        // For example, 14:30 on 5 March formats as "Mar 05, 02:30 PM" in an English default
        // locale.
        SimpleDateFormat dateformat = new SimpleDateFormat("MMM dd',' hh:mm a");
        String timeData = dateformat.format(time);
        mCheckInTimestamp.setText(timeData);

        mCheckInVicinity.setText(summaryData.getCheckInData().getLocality());

        loadImages(summaryData);

    }

    /**
     * Picks the first non-empty source (photo URLs, media list, predicted media list) and requests
     * its entry at imageIndex into the slot at the same index.
     */
    private void loadImages(final TimeLineData data) {

        if (!AppUtils.isEmpty(data.getCheckInData().getPhotoes())) {
            // imageIndex is 0 straight after bind, so this passes whenever the chosen source has
            // at least one entry.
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
                                // remove() takes the head slot off the queue and draws the rounded
                                // bitmap into it, so the queue shrinks by one for each photo
                                // shown.
                                imageViews.remove().setImageDrawable(circularBitmapDrawable);
                                // With one slot, the queue is empty at this point, so no second
                                // request starts even if the source lists more photos.
                                if (imageViews.size() != 0) {
                                    imageIndex++;
                                    loadImages(data);
                                }
                            }
                        });
            }
        }else if (!AppUtils.isEmpty(data.getCheckInData().getMediaListBeanList())) {
            // Media list branch: used only when the photo URL list is empty. It loads each entry's
            // file URL.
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
                                imageViews.remove().setImageDrawable(circularBitmapDrawable);
                                if (imageViews.size() != 0) {
                                    imageIndex++;
                                    loadImages(data);
                                }
                            }
                        });
            }
        }else if (!AppUtils.isEmpty(data.getCheckInData().getPredictedMediaListBeans())) {
            // Predicted media branch: reached only when both other sources are empty.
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
                                imageViews.remove().setImageDrawable(circularBitmapDrawable);
                                if (imageViews.size() != 0) {
                                    imageIndex++;
                                    loadImages(data);
                                }
                            }
                        });
            }
        }
    }
}
