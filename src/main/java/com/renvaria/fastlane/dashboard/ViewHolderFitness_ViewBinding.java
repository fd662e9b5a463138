/*
 * Wires a ViewHolderFitness to its row view. Each bound field is looked up by id and cast to its
 * declared type, and the share area gets a click listener that calls the holder's onClick. A
 * missing id or wrong view type stops construction with an exception naming the field, so the
 * layout must contain all ten views plus the share area. unbind clears every field and the
 * listener, and throws if called again.
 */
package com.renvaria.fastlane.dashboard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvaria.fastlane.R;

public class ViewHolderFitness_ViewBinding implements Unbinder {
    private ViewHolderFitness target;

    /**
     * Kept only so unbind can remove the listener set on it.
     */
    private View shareLayoutView;

    @UiThread
    public ViewHolderFitness_ViewBinding(final ViewHolderFitness target, View source) {
        this.target = target;

        View view;
        target.mFitnessTitleTextView = Utils.findRequiredViewAsType(source, R.id.fitness_title_text, "field 'mFitnessTitleTextView'", TextView.class);
        target.mTimeStamp = Utils.findRequiredViewAsType(source, R.id.timeline_timestam, "field 'mTimeStamp'", TextView.class);
        target.mStepsTextView = Utils.findRequiredViewAsType(source, R.id.timeline_steps, "field 'mStepsTextView'", TextView.class);
        target.mCardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'mCardView'", CardView.class);
        target.mCaloriesTextView = Utils.findRequiredViewAsType(source, R.id.timeline_calories, "field 'mCaloriesTextView'", TextView.class);
        target.mDistanceTextView = Utils.findRequiredViewAsType(source, R.id.timeline_distance, "field 'mDistanceTextView'", TextView.class);
        target.mPostShare = Utils.findRequiredViewAsType(source, R.id.post_share, "field 'mPostShare'", ImageView.class);
        target.mRelativeLayoutRoot = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'mRelativeLayoutRoot'", RelativeLayout.class);
        target.mFitnessStatus = Utils.findRequiredViewAsType(source, R.id.fitness_status, "field 'mFitnessStatus'", TextView.class);
        // The divider is fetched without a type cast because its field is a plain View.
        target.mViewDivider = Utils.findRequiredView(source, R.id.divider, "field 'mViewDivider'");
        view = Utils.findRequiredView(source, R.id.share_layout, "method 'onClick'");
        shareLayoutView = view;
        // The debouncing wrapper drops repeated taps on the share area that come in quick
        // succession.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied locally so the field can be cleared before the views are released. A null target
        // means unbind has already run.
        ViewHolderFitness target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mFitnessTitleTextView = null;
        target.mTimeStamp = null;
        target.mStepsTextView = null;
        target.mCardView = null;
        target.mCaloriesTextView = null;
        target.mDistanceTextView = null;
        target.mPostShare = null;
        target.mRelativeLayoutRoot = null;
        target.mFitnessStatus = null;
        target.mViewDivider = null;

        shareLayoutView.setOnClickListener(null);
        shareLayoutView = null;
    }
}
