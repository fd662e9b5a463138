/*
 * Binds a ShareViewHolderSleep to its layout. The constructor resolves each id under source to a
 * typed view and stores it on the holder. unbind releases the holder and sets each of those fields
 * to null. A binding instance can be unbound only once.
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

public class ShareViewHolderSleep_ViewBinding implements Unbinder {
  /**
   * Refers to the holder until unbind; a null value afterwards marks the bindings as cleared.
   */
  private ShareViewHolderSleep target;

  @UiThread
  public ShareViewHolderSleep_ViewBinding(ShareViewHolderSleep target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field name if the view is missing under source or is of a
    // different class.
    target.mSleepTitleTextview = Utils.findRequiredViewAsType(source, R.id.sleep_title_text, "field 'mSleepTitleTextview'", TextView.class);
    target.mSleepQualityTextView = Utils.findRequiredViewAsType(source, R.id.sleep_quality, "field 'mSleepQualityTextView'", TextView.class);
    // The timestamp field uses the timeline_timestam id, the same id the fitness card uses for its
    // timestamp.
    target.mSleepTimeStamp = Utils.findRequiredViewAsType(source, R.id.timeline_timestam, "field 'mSleepTimeStamp'", TextView.class);
    target.mDeepSleepTime = Utils.findRequiredViewAsType(source, R.id.deep_sleep_time, "field 'mDeepSleepTime'", TextView.class);
    target.mLightSleepTime = Utils.findRequiredViewAsType(source, R.id.light_sleep_time, "field 'mLightSleepTime'", TextView.class);
    target.mAwakeTime = Utils.findRequiredViewAsType(source, R.id.awake_time, "field 'mAwakeTime'", TextView.class);
    target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'mRootLayout'", RelativeLayout.class);
    target.mProfilePic = Utils.findRequiredViewAsType(source, R.id.profile_pic, "field 'mProfilePic'", ImageView.class);
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'mUserName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareViewHolderSleep target = this.target;
    // A second unbind finds target null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped first, so the binding lets go of the holder before the holder's
    // fields are cleared.
    this.target = null;

    target.mSleepTitleTextview = null;
    target.mSleepQualityTextView = null;
    target.mSleepTimeStamp = null;
    target.mDeepSleepTime = null;
    target.mLightSleepTime = null;
    target.mAwakeTime = null;
    target.mRootLayout = null;
    target.mProfilePic = null;
    target.mUserName = null;
  }
}
