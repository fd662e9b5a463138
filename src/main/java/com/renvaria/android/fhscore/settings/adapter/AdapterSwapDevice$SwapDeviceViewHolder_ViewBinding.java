/*
 * Fills the view holder's deviceName from the row view's android.R.id.text1 and clears it again on
 * unbind.
 */
package com.renvaria.android.fhscore.settings.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

// Butter Knife Boilerplate
public class AdapterSwapDevice$SwapDeviceViewHolder_ViewBinding implements Unbinder {
  private AdapterSwapDevice.SwapDeviceViewHolder target;

  @UiThread
  public AdapterSwapDevice$SwapDeviceViewHolder_ViewBinding(AdapterSwapDevice.SwapDeviceViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if the row has no such view.
    target.deviceName = Utils.findRequiredViewAsType(source, android.R.id.text1, "field 'deviceName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdapterSwapDevice.SwapDeviceViewHolder target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.deviceName = null;
  }
}
