/*
 * Connects ShareViewHolderCheckInBasicLayout to its layout. The constructor, reached through
 * ButterKnife.bind, finds the nine required views by id and writes them into the holder's
 * package-private fields. unbind sets the same nine fields back to null so the holder no longer
 * keeps the views. The ids come from R here, while the holder's annotations name R2, which is the
 * arrangement ButterKnife uses in library modules.
 */
package com.renvaria.fastlane.sharetimeline;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvaria.fastlane.R;

public class ShareViewHolderCheckInBasicLayout_ViewBinding implements Unbinder {
    private ShareViewHolderCheckInBasicLayout target;

    /**
     * Runs on the UI thread. Each lookup casts the found view to the given class. The quoted field
     * name is used in the error raised when the id is missing from source or the view has another
     * type.
     */
    @UiThread
    public ShareViewHolderCheckInBasicLayout_ViewBinding(ShareViewHolderCheckInBasicLayout target, View source) {
        this.target = target;

        target.mProfilePic = Utils.findRequiredViewAsType(source, R.id.profile_pic, "field 'mProfilePic'", ImageView.class);
        target.mCheckInLocality = Utils.findRequiredViewAsType(source, R.id.checkin_locality, "field 'mCheckInLocality'", TextView.class);
        target.mCheckInTimestamp = Utils.findRequiredViewAsType(source, R.id.checkin_timestamp, "field 'mCheckInTimestamp'", TextView.class);
        target.mChangeCheinLoc = Utils.findRequiredViewAsType(source, R.id.change_checkin_loc, "field 'mChangeCheinLoc'", TextView.class);
        target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'mRootLayout'", LinearLayout.class);
        target.mColoredLocImg = Utils.findRequiredViewAsType(source, R.id.colored_loc_img, "field 'mColoredLocImg'", ImageView.class);
        target.mCheckInVicinity = Utils.findRequiredViewAsType(source, R.id.checkin_vicinity, "field 'mCheckInVicinity'", TextView.class);
        target.mRelativeLayoutChangeCheckIn = Utils.findRequiredViewAsType(source, R.id.change_checkin_loc_layout, "field 'mRelativeLayoutChangeCheckIn'", RelativeLayout.class);
        target.mRelativeLayoutShare = Utils.findRequiredViewAsType(source, R.id.share_layout, "field 'mRelativeLayoutShare'", RelativeLayout.class);
    }

    /**
     * Marked CallSuper, so an overriding subclass must call this method.
     */
    @Override
    @CallSuper
    public void unbind() {
        ShareViewHolderCheckInBasicLayout target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The binding's own reference is dropped before the holder's fields are cleared.
        this.target = null;

        target.mProfilePic = null;
        target.mCheckInLocality = null;
        target.mCheckInTimestamp = null;
        target.mChangeCheinLoc = null;
        target.mRootLayout = null;
        target.mColoredLocImg = null;
        target.mCheckInVicinity = null;
        target.mRelativeLayoutChangeCheckIn = null;
        target.mRelativeLayoutShare = null;
    }
}
