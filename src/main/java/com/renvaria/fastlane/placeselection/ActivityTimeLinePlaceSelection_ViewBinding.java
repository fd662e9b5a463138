/*
 * Looks up the place selection screen's views by id and stores them in the activity's fields, then
 * nulls those fields again on unbind. Binding runs on the UI thread, and each binding can be
 * unbound only once.
 */
package com.renvaria.fastlane.placeselection;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvaria.fastlane.R;

public class ActivityTimeLinePlaceSelection_ViewBinding implements Unbinder {
  private ActivityTimeLinePlaceSelection target;

  @UiThread
  public ActivityTimeLinePlaceSelection_ViewBinding(ActivityTimeLinePlaceSelection target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityTimeLinePlaceSelection_ViewBinding(ActivityTimeLinePlaceSelection target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the quoted field if the id is absent or the view has
    // another type, so a layout change shows up here rather than as a later null field.
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'backBtn'", ImageView.class);
    target.doneBtn = Utils.findRequiredViewAsType(source, R.id.done_btn, "field 'doneBtn'", TextView.class);
    target.searchBtn = Utils.findRequiredViewAsType(source, R.id.search_btn, "field 'searchBtn'", TextView.class);
    target.mTextViewNoPlaces = Utils.findRequiredViewAsType(source, R.id.no_places, "field 'mTextViewNoPlaces'", TextView.class);
    target.mPlacesRecyclerView = Utils.findRequiredViewAsType(source, R.id.places_recyclerView, "field 'mPlacesRecyclerView'", RecyclerView.class);
    target.mEditTextSearchLocation = Utils.findRequiredViewAsType(source, R.id.place_name, "field 'mEditTextSearchLocation'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityTimeLinePlaceSelection target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a second unbind call hits the check above and
    // throws.
    this.target = null;

    target.backBtn = null;
    target.doneBtn = null;
    target.searchBtn = null;
    target.mTextViewNoPlaces = null;
    target.mPlacesRecyclerView = null;
    target.mEditTextSearchLocation = null;
  }
}
