/*
 * Binds ActivityFeedback's annotated view fields to views in its layout and clears them again. The
 * one-argument constructor searches the window's decor view, and the two-argument one searches any
 * given root. Each lookup fails with an exception naming the field if the view is absent or of
 * another type.
 */
package com.renvaria.android.fhscore.settings.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvaria.android.fhscore.R;

public class ActivityFeedback_ViewBinding implements Unbinder {
  private ActivityFeedback target;

  @UiThread
  public ActivityFeedback_ViewBinding(ActivityFeedback target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityFeedback_ViewBinding(ActivityFeedback target, View source) {
    this.target = target;

    target.back_arrow = Utils.findRequiredViewAsType(source, R.id.back_arrow_feedback, "field 'back_arrow'", ImageView.class);
    target.subject_spinner = Utils.findRequiredViewAsType(source, R.id.spinner_subject, "field 'subject_spinner'", Spinner.class);
    target.send = Utils.findRequiredViewAsType(source, R.id.btn_feedback, "field 'send'", Button.class);
    target.email = Utils.findRequiredViewAsType(source, R.id.feedback_email, "field 'email'", EditText.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.feedback_content, "field 'content'", EditText.class);
  }

  /**
   * Clears every bound field; a second call throws because target is already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    ActivityFeedback target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back_arrow = null;
    target.subject_spinner = null;
    target.send = null;
    target.email = null;
    target.content = null;
  }
}
