/*
 * Connects the views of a cheer layout to the fields of a ShareViewHolderCheerLayout, and later
 * clears them. The constructor finds each view by its id under the given source view and stores it
 * on the target. unbind sets those same fields back to null so the holder no longer refers to the
 * view tree. A binding can be unbound only once.
 */
package com.renvaria.fastlane.sharetimeline;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvaria.fastlane.R;

public class ShareViewHolderCheerLayout_ViewBinding implements Unbinder {
  /**
   * Holds the holder until unbind runs; a null value afterwards marks this binding as cleared.
   */
  private ShareViewHolderCheerLayout target;

  @UiThread
  public ShareViewHolderCheerLayout_ViewBinding(ShareViewHolderCheerLayout target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing under source or the view is not of the given class,
    // and the quoted field name appears in that error message.
    target.mFitnessCheerMsgTextView = Utils.findRequiredViewAsType(source, R.id.fitness_cheer_msg_textView, "field 'mFitnessCheerMsgTextView'", TextView.class);
    target.mFitnessFullMsg = Utils.findRequiredViewAsType(source, R.id.fitness_full_msg, "field 'mFitnessFullMsg'", TextView.class);
    target.mSleepTimeStamp = Utils.findRequiredViewAsType(source, R.id.sleep_timestamp, "field 'mSleepTimeStamp'", TextView.class);
    target.imageViewCheer = Utils.findRequiredViewAsType(source, R.id.imageview_cheer, "field 'imageViewCheer'", ImageView.class);
    target.mRootLayot = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'mRootLayot'", RelativeLayout.class);
    target.mProfilePic = Utils.findRequiredViewAsType(source, R.id.profile_pic, "field 'mProfilePic'", ImageView.class);
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.username, "field 'mUserName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareViewHolderCheerLayout target = this.target;
    // A second unbind finds target already null and throws, so callers must unbind exactly once
    // per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the binding releases the holder
    // even though the holder still needs its fields emptied.
    this.target = null;

    target.mFitnessCheerMsgTextView = null;
    target.mFitnessFullMsg = null;
    target.mSleepTimeStamp = null;
    target.imageViewCheer = null;
    target.mRootLayot = null;
    target.mProfilePic = null;
    target.mUserName = null;
  }
}
