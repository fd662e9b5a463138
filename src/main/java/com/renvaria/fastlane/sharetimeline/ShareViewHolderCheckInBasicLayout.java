/*
 * Shows a single check-in card: the signed-in user's picture and name from SessionManager, a
 * sentence saying where they checked in with the place part in bold, and the entry's time.
 * bindData chooses among three sources for the place. It uses the stored place name first, then a
 * predicted place name, and finally the address or a shortened locality. Each choice also sets the
 * pin icon and decides which of the vicinity line and the change-location link is visible. Every
 * branch sets the same views, which matters because the holder is reused.
 */
package com.renvaria.fastlane.sharetimeline;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renvaria.covedb.timeline.TimeLineData;
import com.renvaria.fastlane.R;
import com.renvaria.fastlane.R2;
import com.renvaria.utils.utility.AppUtils;
import com.renvaria.utils.utility.GlideUtils;
import com.renvaria.utils.utility.ImageLodeListener;
import com.example.covepreferences.SessionManager;

import java.text.SimpleDateFormat;
import java.util.Date;

class ShareViewHolderCheckInBasicLayout extends RecyclerView.ViewHolder {

    Context context;

    @BindView(R2.id.profile_pic)
    ImageView mProfilePic;
    @BindView(R2.id.checkin_locality)
    TextView mCheckInLocality;
    @BindView(R2.id.checkin_timestamp)
    TextView mCheckInTimestamp;
    @BindView(R2.id.change_checkin_loc)
    TextView mChangeCheinLoc;
    @BindView(R2.id.root_layout)
    LinearLayout mRootLayout;
    @BindView(R2.id.colored_loc_img)
    ImageView mColoredLocImg;
    @BindView(R2.id.checkin_vicinity)
    TextView mCheckInVicinity;
    @BindView(R2.id.change_checkin_loc_layout)
    RelativeLayout mRelativeLayoutChangeCheckIn;
    @BindView(R2.id.share_layout)
    RelativeLayout mRelativeLayoutShare;

    private SessionManager sessionManager;

    public ShareViewHolderCheckInBasicLayout(@NonNull View itemView, Context context) {
        super(itemView);
        this.context = context;
        sessionManager = SessionManager.getInstance(context);
        ButterKnife.bind(this, itemView);
    }

    public void bindData(TimeLineData timeLineData) {

        GlideUtils.loadCircularImage(context, sessionManager.getUserDetails().getDpUrl(), mProfilePic, new ImageLodeListener() {
            @Override
            public void onImageLoaded() {

            }
        });

        // userLocality stays empty when the check-in has no locality.
        String userName = "";
        String userLocality = "";
        userName = sessionManager.getUserDetails().getName();

        if (timeLineData.getCheckInData().getLocality() != null) {
            // A locality that contains a space is cut at its first comma, so "Koramangala,
            // Bengaluru" gives "Koramangala". "Pune" and "Pune,India" have no space and are kept
            // whole.
            if (timeLineData.getCheckInData().getLocality().contains(" ")) {
                userLocality = timeLineData.getCheckInData().getLocality().split(",")[0];

            } else {
                userLocality = timeLineData.getCheckInData().getLocality();
            }
        }
        // With neither a place name nor a predicted one, the sentence uses the address, or the
        // shortened locality when the address is empty. This branch shows the green pin and the
        // change-location link and hides the vicinity line.
        if(AppUtils.isEmpty(timeLineData.getCheckInData().getPlaceName())){
            if(AppUtils.isEmpty(timeLineData.getCheckInData().getPredictedplaceName())){
                String checkedInAt;

                if(!AppUtils.isEmpty(timeLineData.getCheckInData().getAddress()))
                    checkedInAt = userName + " "  + context.getString(R.string.checked_in_at) + " " + timeLineData.getCheckInData().getAddress();
                else
                    checkedInAt = userName + " "  + context.getString(R.string.checked_in_at) + " " + userLocality;
                SpannableString myString = new SpannableString(checkedInAt);
                StyleSpan boldStyle = new StyleSpan(Typeface.BOLD); // Span to make text bold
                // The bold span starts at the length of the name plus the resource text, so it
                // covers the space before the place and the place itself. For example, the name
                // "Ann" with a resource text of n characters gives a prefix of 4 + n characters,
                // and the name and verb stay in regular weight.
                myString.setSpan(boldStyle, (userName + " " + context.getString(R.string.checked_in_at)).length(), checkedInAt.length(), 0);
                // Only this branch sets LinkMovementMethod, which makes clickable spans in the
                // text respond to taps. The setting stays on the view for later binds.
                mCheckInLocality.setMovementMethod(LinkMovementMethod.getInstance());
                mCheckInLocality.setText(myString);
                mColoredLocImg.setImageResource(R.drawable.green_loc_img);
                mCheckInVicinity.setVisibility(View.GONE);
                mChangeCheinLoc.setVisibility(View.VISIBLE);
            }
            else{

                // A predicted place shows the blue pin and fills the vicinity line with the raw
                // locality. The change-location link is hidden.
                String checkedInAt = userName + " " + context.getString(R.string.checked_in_at) + " " + timeLineData.getCheckInData().getPredictedplaceName();
                SpannableString myString = new SpannableString(checkedInAt);
                StyleSpan boldStyle = new StyleSpan(Typeface.BOLD); // Span to make text bold
                myString.setSpan(boldStyle, (userName + " " + context.getString(R.string.checked_in_at)).length(), checkedInAt.length(), 0);
                mCheckInLocality.setText(myString);
                mColoredLocImg.setImageResource(R.drawable.blue_loc_icon);
                mCheckInVicinity.setVisibility(View.VISIBLE);
                mChangeCheinLoc.setVisibility(View.GONE);
                mCheckInVicinity.setText(timeLineData.getCheckInData().getLocality());
            }
        }
        else{
            // A stored place name takes priority over both other sources and is styled like the
            // predicted case.
            String  checkedInAt = userName + " " + context.getString(R.string.checked_in_at) + " " + timeLineData.getCheckInData().getPlaceName();
            SpannableString myString = new SpannableString(checkedInAt);
            StyleSpan boldStyle = new StyleSpan(Typeface.BOLD); // Span to make text bold
            myString.setSpan(boldStyle, (userName + " " + context.getString(R.string.checked_in_at)).length(), checkedInAt.length(), 0);
            mCheckInLocality.setText(myString);
            mColoredLocImg.setImageResource(R.drawable.blue_loc_icon);
            mCheckInVicinity.setVisibility(View.VISIBLE);
            mChangeCheinLoc.setVisibility(View.GONE);
            mCheckInVicinity.setText(timeLineData.getCheckInData().getLocality());
        }

        // The timestamp is read as milliseconds since the epoch. It is shown as the abbreviated
        // month, the day, a comma and 12-hour time with AM/PM, in the device's default locale and
        // time zone.
        long timestamp = timeLineData.getTimestamp();
        Date date = new Date(timestamp);
        SimpleDateFormat sdf = new SimpleDateFormat("MMM dd',' hh:mm a");
        mCheckInTimestamp.setText(sdf.format(date));

    }
}
