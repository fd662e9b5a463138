/*
 * Connects FragmentHomeDashboard's annotated view fields to widgets in its inflated layout and
 * clears them again. The constructor looks up each id in the source view and assigns the widget to
 * the matching field, and the fragment keeps this object as the Unbinder returned by
 * ButterKnife.bind. unbind nulls the same fields and may run only once per binding.
 */
package com.renvaria.android.fhscore.dashboard.ui.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvaria.android.fhscore.R;

public class FragmentHomeDashboard_ViewBinding implements Unbinder {
    /**
     * Held so unbind knows which fragment to clear. It is null after unbinding, which is how a
     * second call is detected.
     */
    private FragmentHomeDashboard target;

    @UiThread
    public FragmentHomeDashboard_ViewBinding(FragmentHomeDashboard target, View source) {
        this.target = target;

        target.mTextViewSteps = Utils.findRequiredViewAsType(source, R.id.steps_count, "field 'mTextViewSteps'", TextView.class);
        target.power_by_cove = Utils.findRequiredViewAsType(source, R.id.bottom_logo, "field 'power_by_cove'", ImageView.class);
        target.mTextViewCalory = Utils.findRequiredViewAsType(source, R.id.cal_textview, "field 'mTextViewCalory'", TextView.class);
        target.mTextViewDistance = Utils.findRequiredViewAsType(source, R.id.distance_textview, "field 'mTextViewDistance'", TextView.class);
        target.mTextViewSleepHour = Utils.findRequiredViewAsType(source, R.id.sleep_time_hour, "field 'mTextViewSleepHour'", TextView.class);
        target.mTextViewSleepMinutes = Utils.findRequiredViewAsType(source, R.id.sleep_time_minutes, "field 'mTextViewSleepMinutes'", TextView.class);
        target.mTextViewHeartRate = Utils.findRequiredViewAsType(source, R.id.heart_rate, "field 'mTextViewHeartRate'", TextView.class);
        target.mVirtualRunLayout = Utils.findRequiredViewAsType(source, R.id.virtual_run_layout, "field 'mVirtualRunLayout'", RelativeLayout.class);
        target.heartProgressBar = Utils.findRequiredViewAsType(source, R.id.circularProgressbar, "field 'heartProgressBar'", ProgressBar.class);
        target.mSleepProgressBar = Utils.findRequiredViewAsType(source, R.id.sleep_circle, "field 'mSleepProgressBar'", ProgressBar.class);
        target.fitness = Utils.findRequiredViewAsType(source, R.id.fitness_frame_layout, "field 'fitness'", RelativeLayout.class);
        target.sleep = Utils.findRequiredViewAsType(source, R.id.sleep_frame_layout, "field 'sleep'", RelativeLayout.class);
        target.band = Utils.findRequiredViewAsType(source, R.id.band_layout, "field 'band'", LinearLayout.class);
        target.mImageViewBandConnectionStatus = Utils.findRequiredViewAsType(source, R.id.iv_band_connection_status, "field 'mImageViewBandConnectionStatus'", ImageView.class);
        target.mGoogleFitLayout = Utils.findRequiredViewAsType(source, R.id.gfit_layout, "field 'mGoogleFitLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copying to a local and clearing the field first means a repeated call finds null and
        // throws rather than silently doing nothing.
        FragmentHomeDashboard target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The fragment's real-time heart-rate callback checks mTextViewHeartRate for null because
        // of these assignments.
        target.mTextViewSteps = null;
        target.power_by_cove = null;
        target.mTextViewCalory = null;
        target.mTextViewDistance = null;
        target.mTextViewSleepHour = null;
        target.mTextViewSleepMinutes = null;
        target.mTextViewHeartRate = null;
        target.mVirtualRunLayout = null;
        target.heartProgressBar = null;
        target.mSleepProgressBar = null;
        target.fitness = null;
        target.sleep = null;
        target.band = null;
        target.mImageViewBandConnectionStatus = null;
        target.mGoogleFitLayout = null;
    }
}
