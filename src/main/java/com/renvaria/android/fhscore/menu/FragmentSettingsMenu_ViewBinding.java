/*
 * Connects FragmentSettingsMenu's annotated fields and its Google Fit click handler to views in an
 * inflated layout, and undoes that in unbind. The constructor looks up every view by id and
 * assigns it to the fragment. unbind nulls the same fields and detaches the click listener, after
 * which the binding cannot be used again.
 */
package com.renvaria.android.fhscore.menu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvaria.android.fhscore.R;

public class FragmentSettingsMenu_ViewBinding implements Unbinder {
  private FragmentSettingsMenu target;

  /**
   * Kept so unbind can remove the click listener this constructor sets.
   */
  private View googleFitLayout;

  @UiThread
  public FragmentSettingsMenu_ViewBinding(final FragmentSettingsMenu target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view is not of the given
    // type, and the error message names the field.
    target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", TextView.class);
    target.goal_settings_layout = Utils.findRequiredViewAsType(source, R.id.goal_settings_layout, "field 'goal_settings_layout'", LinearLayout.class);
    target.band_settings_layout = Utils.findRequiredViewAsType(source, R.id.band_settings_layout, "field 'band_settings_layout'", LinearLayout.class);
    target.about_us_layout = Utils.findRequiredViewAsType(source, R.id.about_us_layout, "field 'about_us_layout'", LinearLayout.class);
    target.my_account_layout = Utils.findRequiredViewAsType(source, R.id.my_account_layout, "field 'my_account_layout'", LinearLayout.class);
    target.troubleshoot_layout = Utils.findRequiredViewAsType(source, R.id.troubleshoot_layout, "field 'troubleshoot_layout'", LinearLayout.class);
    target.profile_picture = Utils.findRequiredViewAsType(source, R.id.profile_picture, "field 'profile_picture'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.google_fit_layout, "method 'onGoogleFitClicked'");
    googleFitLayout = view;
    // DebouncingOnClickListener drops repeat taps that arrive before the previous one is handled,
    // so a quick double tap calls onGoogleFitClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGoogleFitClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentSettingsMenu target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.username = null;
    target.goal_settings_layout = null;
    target.band_settings_layout = null;
    target.about_us_layout = null;
    target.my_account_layout = null;
    target.troubleshoot_layout = null;
    target.profile_picture = null;

    googleFitLayout.setOnClickListener(null);
    googleFitLayout = null;
  }
}
