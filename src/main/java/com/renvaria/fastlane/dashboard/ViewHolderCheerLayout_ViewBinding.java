/*
 * Connects a ViewHolderCheerLayout to its inflated row. The constructor looks up each annotated
 * view by id, assigns it to the holder's fields, and hooks the share area to the holder's onClick.
 * A required lookup throws when an id is absent or the view has another type. unbind reverses this
 * by nulling the fields and detaching the listener, and it may be called only once.
 */
package com.renvaria.fastlane.dashboard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvaria.fastlane.R;

public class ViewHolderCheerLayout_ViewBinding implements Unbinder {
    private ViewHolderCheerLayout target;

    /**
     * Held so unbind can detach the click listener set on it.
     */
    private View shareLayoutView;

    @UiThread
    public ViewHolderCheerLayout_ViewBinding(final ViewHolderCheerLayout target, View source) {
        this.target = target;

        View view;
        target.mFitnessCheerMsgTextView = Utils.findRequiredViewAsType(source, R.id.fitnees_cheer_msg, "field 'mFitnessCheerMsgTextView'", TextView.class);
        target.mFitnessFullMsg = Utils.findRequiredViewAsType(source, R.id.fitness_full_desc, "field 'mFitnessFullMsg'", TextView.class);
        target.mSleepTimeStamp = Utils.findRequiredViewAsType(source, R.id.timeline_timestam, "field 'mSleepTimeStamp'", TextView.class);
        target.imageViewCheer = Utils.findRequiredViewAsType(source, R.id.cheer_image, "field 'imageViewCheer'", ImageView.class);
        target.mRootLayot = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'mRootLayot'", RelativeLayout.class);
        target.mPostShare = Utils.findRequiredViewAsType(source, R.id.post_share, "field 'mPostShare'", ImageView.class);
        // This view gets no holder field; it is looked up only to route its clicks to onClick.
        view = Utils.findRequiredView(source, R.id.share_layout, "method 'onClick'");
        shareLayoutView = view;
        // The debouncing listener drops taps that arrive in quick succession before calling the
        // holder.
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
        ViewHolderCheerLayout target = this.target;
        // Because the first call clears target, a second call throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mFitnessCheerMsgTextView = null;
        target.mFitnessFullMsg = null;
        target.mSleepTimeStamp = null;
        target.imageViewCheer = null;
        target.mRootLayot = null;
        target.mPostShare = null;

        shareLayoutView.setOnClickListener(null);
        shareLayoutView = null;
    }
}
