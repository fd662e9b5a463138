/*
 * Connects the seven views of a one-image check-in item to the fields of
 * ShareViewHolderCheckInOneImagesLayout, and later releases them. The constructor looks up each
 * view by id under source. unbind nulls the same fields and can succeed only once.
 */
package com.renvaria.fastlane.sharetimeline;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvaria.fastlane.R;

public class ShareViewHolderCheckInOneImagesLayout_ViewBinding implements Unbinder {
    /**
     * The holder being filled. unbind sets it to null, and a repeat unbind checks for that.
     */
    private ShareViewHolderCheckInOneImagesLayout target;

    @UiThread
    public ShareViewHolderCheckInOneImagesLayout_ViewBinding(ShareViewHolderCheckInOneImagesLayout target,
            View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view has a different class. The quoted
        // field name appears in that error.
        target.mProfilePic = Utils.findRequiredViewAsType(source, R.id.profile_pic, "field 'mProfilePic'", ImageView.class);
        target.mCheckInLocality = Utils.findRequiredViewAsType(source, R.id.checkin_locality, "field 'mCheckInLocality'", TextView.class);
        target.mCheckInTimestamp = Utils.findRequiredViewAsType(source, R.id.checkin_timestamp, "field 'mCheckInTimestamp'", TextView.class);
        target.mCheckInVicinity = Utils.findRequiredViewAsType(source, R.id.checkin_vicinity, "field 'mCheckInVicinity'", TextView.class);
        target.imageView1 = Utils.findRequiredViewAsType(source, R.id.image1, "field 'imageView1'", ImageView.class);
        target.checkInAt = Utils.findRequiredViewAsType(source, R.id.checkin_at, "field 'checkInAt'", TextView.class);
        target.mRootLayot = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'mRootLayot'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShareViewHolderCheckInOneImagesLayout target = this.target;
        // A repeat call throws rather than clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mProfilePic = null;
        target.mCheckInLocality = null;
        target.mCheckInTimestamp = null;
        target.mCheckInVicinity = null;
        target.imageView1 = null;
        target.checkInAt = null;
        target.mRootLayot = null;
    }
}
