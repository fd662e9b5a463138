/*
 * Connects a ShareViewHolderFitness to its card layout. The constructor finds each view under
 * source by id and assigns it to the holder's matching field, and unbind releases those
 * references. The holder's bindData and style methods read these same fields, so each one must
 * exist in the layout. A binding instance can be unbound only once.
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

public class ShareViewHolderFitness_ViewBinding implements Unbinder {
  /**
   * Refers to the holder until unbind; a null value afterwards means the bindings are cleared.
   */
  private ShareViewHolderFitness target;

  @UiThread
  public ShareViewHolderFitness_ViewBinding(ShareViewHolderFitness target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class throws during construction, with the quoted field
    // name in the message.
    target.mFitnessTitleTextView = Utils.findRequiredViewAsType(source, R.id.fitness_title_text, "field 'mFitnessTitleTextView'", TextView.class);
    target.mTimeStamp = Utils.findRequiredViewAsType(source, R.id.timeline_timestam, "field 'mTimeStamp'", TextView.class);
    target.mStepsTextView = Utils.findRequiredViewAsType(source, R.id.timeline_steps, "field 'mStepsTextView'", TextView.class);
    target.mCaloriesTextView = Utils.findRequiredViewAsType(source, R.id.timeline_calories, "field 'mCaloriesTextView'", TextView.class);
    target.mDistanceTextView = Utils.findRequiredViewAsType(source, R.id.timeline_distance, "field 'mDistanceTextView'", TextView.class);
    target.mProfilePic = Utils.findRequiredViewAsType(source, R.id.profile_pic, "field 'mProfilePic'", ImageView.class);
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'mUserName'", TextView.class);
    target.mRelativeLayoutRoot = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'mRelativeLayoutRoot'", RelativeLayout.class);
    target.mFitnessStatus = Utils.findRequiredViewAsType(source, R.id.fitness_status, "field 'mFitnessStatus'", TextView.class);
    // The divider is looked up as a plain View with no type check, because the holder only sets
    // its background color.
    target.mViewDivider = Utils.findRequiredView(source, R.id.divider, "field 'mViewDivider'");
    target.mImageViewCoreLogo = Utils.findRequiredViewAsType(source, R.id.core_logo, "field 'mImageViewCoreLogo'", ImageView.class);
    target.mImageViewPowerByCoveLogo = Utils.findRequiredViewAsType(source, R.id.powerby_cove_logo, "field 'mImageViewPowerByCoveLogo'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareViewHolderFitness target = this.target;
    // Calling unbind a second time finds target null and throws instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFitnessTitleTextView = null;
    target.mTimeStamp = null;
    target.mStepsTextView = null;
    target.mCaloriesTextView = null;
    target.mDistanceTextView = null;
    target.mProfilePic = null;
    target.mUserName = null;
    target.mRelativeLayoutRoot = null;
    target.mFitnessStatus = null;
    target.mViewDivider = null;
    target.mImageViewCoreLogo = null;
    target.mImageViewPowerByCoveLogo = null;
  }
}
