/*
 * Connects the nine @BindView fields of ViewHolderCheckInBasicLayout to views found by ID in the
 * row, and clears them again on unbind. The constructor fills every field at once from the source
 * view, and unbind nulls the same set of fields.
 */
package com.renvaria.fastlane.dashboard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvaria.fastlane.R;

public class ViewHolderCheckInBasicLayout_ViewBinding implements Unbinder {
  private ViewHolderCheckInBasicLayout target;

  @UiThread
  public ViewHolderCheckInBasicLayout_ViewBinding(ViewHolderCheckInBasicLayout target,
      View source) {
    // This reference is kept so unbind can reach the same holder later.
    this.target = target;

    // Each lookup is required and typed, so a layout that lacks one of these IDs or uses a
    // different widget class fails here, not at first use.
    target.mProfilePic = Utils.findRequiredViewAsType(source, R.id.profile_pic, "field 'mProfilePic'", ImageView.class);
    target.mCheckInLocality = Utils.findRequiredViewAsType(source, R.id.checkin_locality, "field 'mCheckInLocality'", TextView.class);
    target.mCheckInTimestamp = Utils.findRequiredViewAsType(source, R.id.checkin_timestamp, "field 'mCheckInTimestamp'", TextView.class);
    target.mChangeCheinLoc = Utils.findRequiredViewAsType(source, R.id.change_checkin_loc, "field 'mChangeCheinLoc'", TextView.class);
    target.mPostShare = Utils.findRequiredViewAsType(source, R.id.post_share, "field 'mPostShare'", ImageView.class);
    target.mColoredLocImg = Utils.findRequiredViewAsType(source, R.id.colored_loc_img, "field 'mColoredLocImg'", ImageView.class);
    target.mCheckInVicinity = Utils.findRequiredViewAsType(source, R.id.checkin_vicinity, "field 'mCheckInVicinity'", TextView.class);
    target.mRelativeLayoutChangeCheckIn = Utils.findRequiredViewAsType(source, R.id.change_checkin_loc_layout, "field 'mRelativeLayoutChangeCheckIn'", RelativeLayout.class);
    target.mRelativeLayoutShare = Utils.findRequiredViewAsType(source, R.id.share_layout, "field 'mRelativeLayoutShare'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewHolderCheckInBasicLayout target = this.target;
    // The target is copied to a local and cleared before the fields are touched. A second unbind
    // therefore throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the row's views.
    target.mProfilePic = null;
    target.mCheckInLocality = null;
    target.mCheckInTimestamp = null;
    target.mChangeCheinLoc = null;
    target.mPostShare = null;
    target.mColoredLocImg = null;
    target.mCheckInVicinity = null;
    target.mRelativeLayoutChangeCheckIn = null;
    target.mRelativeLayoutShare = null;
  }
}
