/*
 * Fills a place row holder's name and address text views from its item view and nulls them again
 * on unbind; unbind works once per binding.
 */
package com.renvaria.fastlane.placeselection;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvaria.fastlane.R;

public class AdapterTimelinePlaces$PlacesViewHolder_ViewBinding implements Unbinder {
  private AdapterTimelinePlaces.PlacesViewHolder target;

  @UiThread
  public AdapterTimelinePlaces$PlacesViewHolder_ViewBinding(AdapterTimelinePlaces.PlacesViewHolder target,
      View source) {
    this.target = target;

    // Both lookups throw, naming the quoted field, when the row layout lacks the id or the view
    // found is not a TextView.
    target.mPlaceNameTextView = Utils.findRequiredViewAsType(source, R.id.place_name, "field 'mPlaceNameTextView'", TextView.class);
    target.mPlaceAddressTextView = Utils.findRequiredViewAsType(source, R.id.place_address, "field 'mPlaceAddressTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdapterTimelinePlaces.PlacesViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any repeat unbind throw.
    this.target = null;

    target.mPlaceNameTextView = null;
    target.mPlaceAddressTextView = null;
  }
}
