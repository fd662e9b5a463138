/*
 * Binds one check-in entry of the dashboard feed to a row without photos: the signed-in user's
 * avatar, a headline built from the best available place text, a locality line, a time label and
 * click handlers. bindCheckInData reads every value from the passed TimeLineData and from the
 * SessionManager instance fetched at construction. Because setOnClickListener replaces any earlier
 * listener, the method can run again when the row is recycled without handlers piling up.
 * Change-location requests go back to the listener given to the constructor, while sharing starts
 * ActivityShareTimeLine directly. The two outer layouts only forward their clicks to the inner
 * views.
 */
package com.renvaria.fastlane.dashboard;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renvaria.covedb.timeline.TimeLineData;
import com.renvaria.fastlane.R;
import com.renvaria.fastlane.sharetimeline.ActivityShareTimeLine;
import com.renvaria.utils.utility.AppUtils;
import com.renvaria.utils.utility.GlideUtils;
import com.renvaria.utils.utility.ImageLodeListener;
import com.example.covepreferences.SessionManager;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Class representing the holder with type CheckInBasicLayout data.
 */
@SuppressWarnings("WeakerAccess")
class ViewHolderCheckInBasicLayout extends RecyclerView.ViewHolder {

    @BindView(R.id.profile_pic)
    ImageView mProfilePic;
    @BindView(R.id.checkin_locality)
    TextView mCheckInLocality;
    @BindView(R.id.checkin_timestamp)
    TextView mCheckInTimestamp;
    @BindView(R.id.change_checkin_loc)
    TextView mChangeCheinLoc;
    @BindView(R.id.post_share)
    ImageView mPostShare;
    @BindView(R.id.colored_loc_img)
    ImageView mColoredLocImg;
    @BindView(R.id.checkin_vicinity)
    TextView mCheckInVicinity;
    @BindView(R.id.change_checkin_loc_layout)
    RelativeLayout mRelativeLayoutChangeCheckIn;
    @BindView(R.id.share_layout)
    RelativeLayout mRelativeLayoutShare;

    /**
     * Used for string lookups, image loading, toasts and starting the share activity.
     */
    Context context;
    /**
     * Receives change-location requests with the entry and the holder's adapter position.
     */
    ChangeLocationListner changeLocationListener;
    private SessionManager sessionManager;

    public ViewHolderCheckInBasicLayout(@NonNull View view, Context context, ChangeLocationListner changeLocationLister) {
        super(view);
        this.context = context;
        this.changeLocationListener = changeLocationLister;
        sessionManager = SessionManager.getInstance(context);
        // Fills the @BindView fields, which stay null until this call, so no view may be touched
        // earlier in the constructor.
        ButterKnife.bind(this, view);
    }

    public void bindCheckInData (final TimeLineData timeLineData) {
        // Load user profile picture in feed
        String url = sessionManager.getUserDetails().getDpUrl();
        // The avatar loads as a circle, and the listener is empty, so nothing waits for the load
        // to finish.
        GlideUtils.loadCircularImage(context, url, mProfilePic, new ImageLodeListener() {
            @Override
            public void onImageLoaded() {
            }
        });
        // Stays empty when locality is null, so the last fallback headline is then just the prefix
        // and a space.
        String address = "";
        if (timeLineData.getCheckInData().getLocality() != null) {
            // When locality contains a space, only the text before the first comma is kept, so
            // "Main Road, Springfield" becomes "Main Road". A value with no space, such as
            // "Springfield,State", is kept whole.
            if (timeLineData.getCheckInData().getLocality().contains(" ")) {
                address = timeLineData.getCheckInData().getLocality().split(",")[0];
            }
            else address = timeLineData.getCheckInData().getLocality();
        }

        // Get place name if not null, else fall back to predicted place name
        if (AppUtils.isEmpty(timeLineData.getCheckInData().getPlaceName())) {
            // Get predicted place name if not null, else get address or locality
            if(AppUtils.isEmpty(timeLineData.getCheckInData().getPredictedplaceName())) {
                // if both places are empty, get address
                String finalPlaceString = "";
                // The full address is preferred over the trimmed locality.
                if(!AppUtils.isEmpty(timeLineData.getCheckInData().getAddress())) {
                    finalPlaceString = context.getString(R.string.you_checked_in_at) + " " + timeLineData.getCheckInData().getAddress();
                } else {
                    // else get locality
                    finalPlaceString = context.getString(R.string.you_checked_in_at) + " " + address;
                }

                Spannable spannable = new SpannableString(finalPlaceString);
                // The bold span starts at the prefix length, so the prefix stays regular while the
                // separating space and the place text are bold. For example, a prefix of length 17
                // plus "Cafe" gives a 22-character string with the span from 17 to 22.
                spannable.setSpan(new StyleSpan(Typeface.BOLD), context.getString(R.string.you_checked_in_at).length(), finalPlaceString.length(), 0);
                // Lets any clickable spans in the headline react to taps.
                mCheckInLocality.setMovementMethod(LinkMovementMethod.getInstance());
                mCheckInLocality.setText(spannable);

                // The green icon marks an entry with neither a named nor a predicted place. The
                // other two branches use the blue icon.
                mColoredLocImg.setImageResource(R.drawable.green_loc_img);

                // This is the only branch that hides the vicinity line and shows the
                // change-location link.
                mCheckInVicinity.setVisibility(View.GONE);
                mChangeCheinLoc.setVisibility(View.VISIBLE);
            } else {
                // if predicted place name is not null, get predicted place name and locality
                String finalPredictedPlace = context.getString(R.string.you_checked_in_at) + " " + timeLineData.getCheckInData().getPredictedplaceName();
                Spannable spannable = new SpannableString(finalPredictedPlace);
                spannable.setSpan(new StyleSpan(Typeface.BOLD), context.getString(R.string.you_checked_in_at).length(), finalPredictedPlace.length(), 0);
                mCheckInLocality.setText(spannable);

                mColoredLocImg.setImageResource(R.drawable.blue_loc_icon);

                mCheckInVicinity.setVisibility(View.VISIBLE);
                mChangeCheinLoc.setVisibility(View.GONE);
                // Shows the full, untrimmed locality, unlike the trimmed form used in the fallback
                // headline.
                mCheckInVicinity.setText(timeLineData.getCheckInData().getLocality());
            }
        } else {
            // if place name is not null, get place name and locality
            String finalPlaceName = context.getString(R.string.you_checked_in_at) + " " + timeLineData.getCheckInData().getPlaceName();
            // Uses the same bold layout, applied to the confirmed place name.
            Spannable spannable = new SpannableString(finalPlaceName);
            spannable.setSpan(new StyleSpan(Typeface.BOLD), context.getString(R.string.you_checked_in_at).length(), finalPlaceName.length(), 0);
            mCheckInLocality.setText(spannable);

            mColoredLocImg.setImageResource(R.drawable.blue_loc_icon);

            mCheckInVicinity.setVisibility(View.VISIBLE);
            mChangeCheinLoc.setVisibility(View.GONE);
            mCheckInVicinity.setText(timeLineData.getCheckInData().getLocality());
        }

        // Treated as milliseconds since the epoch and formatted in the device's default locale and
        // time zone.
        long time = timeLineData.getTimestamp();
        Date date = new Date(time);
        // Produces an abbreviated month, a two-digit day, a comma, then 12-hour hour:minute and an
        // AM/PM marker.
        SimpleDateFormat sdf = new SimpleDateFormat("MMM dd',' hh:mm a");
        mCheckInTimestamp.setText(sdf.format(date));

        mChangeCheinLoc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at click time, so it reflects where the row is now.
                // RecyclerView returns NO_POSITION (-1) if the holder is no longer bound to a
                // position.
                changeLocationListener.onChangeCheckInLocation(timeLineData, getAdapterPosition());
            }
        });

        mRelativeLayoutChangeCheckIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Forwarding through performClick makes the outer layout run the same handler as
                // the link.
                mChangeCheinLoc.performClick();
            }
        });

        mPostShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sharing needs either a place name or a predicted place name. Otherwise the
                // change-location flow opens and a toast explains why.
                if (AppUtils.isEmpty(timeLineData.getCheckInData().getPlaceName())) {
                    if(AppUtils.isEmpty(timeLineData.getCheckInData().getPredictedplaceName())) {
                        mChangeCheinLoc.performClick();
                        Toast.makeText(context, "Choose your location to share!", Toast.LENGTH_SHORT).show();
                    } else {
                        Intent intent = new Intent(context, ActivityShareTimeLine.class);
                        // The whole entry travels as an extra under the key "timelinedata".
                        intent.putExtra("timelinedata", timeLineData);
                        context.startActivity(intent);
                    }
                } else {
                    Intent intent = new Intent(context, ActivityShareTimeLine.class);
                    intent.putExtra("timelinedata", timeLineData);
                    context.startActivity(intent);
                }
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
}
