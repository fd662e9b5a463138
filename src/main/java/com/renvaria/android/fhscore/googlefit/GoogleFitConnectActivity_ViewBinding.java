/*
 * Connects GoogleFitConnectActivity to its layout. It looks up the required views by id, stores
 * them in the activity's fields, and routes clicks on the connect and back buttons to the
 * activity's handler methods. unbind undoes all of this so the views and listeners no longer point
 * at the activity.
 */
package com.renvaria.android.fhscore.googlefit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvaria.android.fhscore.R;

public class GoogleFitConnectActivity_ViewBinding implements Unbinder {
  private GoogleFitConnectActivity target;

  private View connectView;
  private View backButtonView;

  @UiThread
  public GoogleFitConnectActivity_ViewBinding(GoogleFitConnectActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoogleFitConnectActivity_ViewBinding(final GoogleFitConnectActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing; the text names the field and method for that
    // error.
    view = Utils.findRequiredView(source, R.id.connect_fit, "field 'mConnect' and method 'connectGoogleFitPermissionRequest'");
    target.mConnect = Utils.castView(view, R.id.connect_fit, "field 'mConnect'", Button.class);
    connectView = view;
    // DebouncingOnClickListener drops a second click that comes right after the first, so one tap
    // starts at most one permission request or sign-out.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.connectGoogleFitPermissionRequest();
      }
    });
    target.mEmail = Utils.findRequiredViewAsType(source, R.id.account_email, "field 'mEmail'", TextView.class);
    target.mFitStatusMsg = Utils.findRequiredViewAsType(source, R.id.fit_status_msg, "field 'mFitStatusMsg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back_button, "method 'OnBackPress'");
    backButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnBackPress();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GoogleFitConnectActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mConnect = null;
    target.mEmail = null;
    target.mFitStatusMsg = null;

    // Removing the listeners stops the views from holding the activity through the anonymous click
    // handlers.
    connectView.setOnClickListener(null);
    connectView = null;
    backButtonView.setOnClickListener(null);
    backButtonView = null;
  }
}
