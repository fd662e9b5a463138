/*
 * Connects ShareViewHolderBadge to its layout. The constructor, reached through ButterKnife.bind,
 * looks up each required view by id and stores it in the holder's package-private fields. unbind
 * later sets those fields back to null so the holder no longer refers to the views.
 */
package com.renvaria.fastlane.sharetimeline;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvaria.fastlane.R;

public class ShareViewHolderBadge_ViewBinding implements Unbinder {
    private ShareViewHolderBadge target;

    /**
     * Runs on the UI thread. Each findRequiredViewAsType call looks up the id in source and casts
     * the view to the given class. The quoted field name appears in the error raised when a view
     * is missing or has another type.
     */
    @UiThread
    public ShareViewHolderBadge_ViewBinding(ShareViewHolderBadge target, View source) {
        this.target = target;

        target.mBadgeTitle = Utils.findRequiredViewAsType(source, R.id.badge_title, "field 'mBadgeTitle'", TextView.class);
        target.mCardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'mCardView'", CardView.class);
        target.mSleepTimeStamp = Utils.findRequiredViewAsType(source, R.id.timeline_timestam, "field 'mSleepTimeStamp'", TextView.class);
        target.mBadgeImage = Utils.findRequiredViewAsType(source, R.id.badge_image, "field 'mBadgeImage'", ImageView.class);
        target.mBadgeDesc = Utils.findRequiredViewAsType(source, R.id.badge_desc, "field 'mBadgeDesc'", TextView.class);
        target.mRootLayot = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'mRootLayot'", LinearLayout.class);
        target.mProfilePic = Utils.findRequiredViewAsType(source, R.id.profile_pic, "field 'mProfilePic'", ImageView.class);
        target.mUserName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'mUserName'", TextView.class);
    }

    /**
     * Marked CallSuper, so an overriding subclass must call this method.
     */
    @Override
    @CallSuper
    public void unbind() {
        ShareViewHolderBadge target = this.target;
        // A second call throws, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so that the binding also drops its own reference to the
        // holder.
        this.target = null;

        target.mBadgeTitle = null;
        target.mCardView = null;
        target.mSleepTimeStamp = null;
        target.mBadgeImage = null;
        target.mBadgeDesc = null;
        target.mRootLayot = null;
        target.mProfilePic = null;
        target.mUserName = null;
    }
}
