/*
 * Fills FragmentFastlaneHome's four view fields by id when built with the fragment and its root
 * view. Each lookup throws if the id is missing or the view has another type, so the layout must
 * contain all four. unbind sets those fields back to null and refuses a second call.
 */
package com.renvaria.fastlane.dashboard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvaria.fastlane.R;

public class FragmentFastlaneHome_ViewBinding implements Unbinder {
  private FragmentFastlaneHome target;

  @UiThread
  public FragmentFastlaneHome_ViewBinding(FragmentFastlaneHome target, View source) {
    this.target = target;

    target.mRecyclerViewTimeLine = Utils.findRequiredViewAsType(source, R.id.recyclerview_timeline, "field 'mRecyclerViewTimeLine'", RecyclerView.class);
    target.animated_img = Utils.findRequiredViewAsType(source, R.id.animated_image, "field 'animated_img'", ImageView.class);
    target.mImageViewCheckInCurrentLoc = Utils.findRequiredViewAsType(source, R.id.checkin_current_loc, "field 'mImageViewCheckInCurrentLoc'", ImageView.class);
    target.layout_2 = Utils.findRequiredViewAsType(source, R.id.fastlane_no_data, "field 'layout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentFastlaneHome target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind throw.
    this.target = null;

    target.mRecyclerViewTimeLine = null;
    target.animated_img = null;
    target.mImageViewCheckInCurrentLoc = null;
    target.layout_2 = null;
  }
}
