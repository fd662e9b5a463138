/*
 * Connects the views of a five-image check-in item to the fields of
 * ShareViewHolderCheckInFiveImagesLayout, and later releases them. The constructor finds each of
 * the eleven views by id under the source view and stores it on the target. unbind drops the
 * target and nulls the same fields. It can succeed only once after construction.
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

public class ShareViewHolderCheckInFiveImagesLayout_ViewBinding implements Unbinder {
    /**
     * The holder whose fields are filled. unbind sets this to null, and a second unbind uses that
     * to detect the repeat call.
     */
    private ShareViewHolderCheckInFiveImagesLayout target;

    @UiThread
    public ShareViewHolderCheckInFiveImagesLayout_ViewBinding(ShareViewHolderCheckInFiveImagesLayout target,
            View source) {
        this.target = target;

        // ButterKnife's findRequiredViewAsType throws if the id is not found under source or the
        // view is not of the given class. The quoted field name appears in that error message.
        target.mProfilePic = Utils.findRequiredViewAsType(source, R.id.profile_pic, "field 'mProfilePic'", ImageView.class);
        target.mCheckInLocality = Utils.findRequiredViewAsType(source, R.id.checkin_locality, "field 'mCheckInLocality'", TextView.class);
        target.mCheckInTimestamp = Utils.findRequiredViewAsType(source, R.id.checkin_timestamp, "field 'mCheckInTimestamp'", TextView.class);
        target.mCheckInVicinity = Utils.findRequiredViewAsType(source, R.id.checkin_vicinity, "field 'mCheckInVicinity'", TextView.class);
        // These five slots use the underscored ids image_1 to image_5. The four- and one-image
        // bindings use image1-style ids.
        target.imageView1 = Utils.findRequiredViewAsType(source, R.id.image_1, "field 'imageView1'", ImageView.class);
        target.imageView2 = Utils.findRequiredViewAsType(source, R.id.image_2, "field 'imageView2'", ImageView.class);
        target.imageView3 = Utils.findRequiredViewAsType(source, R.id.image_3, "field 'imageView3'", ImageView.class);
        target.imageView4 = Utils.findRequiredViewAsType(source, R.id.image_4, "field 'imageView4'", ImageView.class);
        target.imageView5 = Utils.findRequiredViewAsType(source, R.id.image_5, "field 'imageView5'", ImageView.class);
        target.mRootLayot = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'mRootLayot'", LinearLayout.class);
        target.checkInAt = Utils.findRequiredViewAsType(source, R.id.checkin_at, "field 'checkInAt'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShareViewHolderCheckInFiveImagesLayout target = this.target;
        // A repeat call finds target already null and throws rather than clearing the fields a
        // second time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared before the fields, so an unbind that fails partway still counts
        // as done.
        this.target = null;

        target.mProfilePic = null;
        target.mCheckInLocality = null;
        target.mCheckInTimestamp = null;
        target.mCheckInVicinity = null;
        target.imageView1 = null;
        target.imageView2 = null;
        target.imageView3 = null;
        target.imageView4 = null;
        target.imageView5 = null;
        target.mRootLayot = null;
        target.checkInAt = null;
    }
}
