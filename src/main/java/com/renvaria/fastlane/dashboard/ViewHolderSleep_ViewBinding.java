/*
 * Attaches a ViewHolderSleep to its row. The constructor resolves the eight annotated views by id
 * and type into the holder's fields and routes clicks on the share area to the holder's onClick.
 * Construction throws if the layout lacks any of these ids or holds a view of another type under
 * one. unbind may run only once after construction: it nulls the holder's fields, removes the
 * share-area listener and marks itself cleared, so a second call throws.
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

public class ViewHolderSleep_ViewBinding implements Unbinder {
    private ViewHolderSleep target;

    /**
     * Remembered so unbind can detach the share-area listener.
     */
    private View shareLayoutView;

    @UiThread
    public ViewHolderSleep_ViewBinding(final ViewHolderSleep target, View source) {
        this.target = target;

        View view;
        target.mSleepTitleTextview = Utils.findRequiredViewAsType(source, R.id.sleep_title_text, "field 'mSleepTitleTextview'", TextView.class);
        target.mSleepQualityTextView = Utils.findRequiredViewAsType(source, R.id.sleep_quality, "field 'mSleepQualityTextView'", TextView.class);
        target.mSleepTimeStamp = Utils.findRequiredViewAsType(source, R.id.timeline_timestam, "field 'mSleepTimeStamp'", TextView.class);
        target.mDeepSleepTime = Utils.findRequiredViewAsType(source, R.id.deep_sleep_time, "field 'mDeepSleepTime'", TextView.class);
        target.mLightSleepTime = Utils.findRequiredViewAsType(source, R.id.light_sleep_time, "field 'mLightSleepTime'", TextView.class);
        target.mAwakeTime = Utils.findRequiredViewAsType(source, R.id.awake_time, "field 'mAwakeTime'", TextView.class);
        target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'mRootLayout'", RelativeLayout.class);
        target.mPostShare = Utils.findRequiredViewAsType(source, R.id.post_share, "field 'mPostShare'", ImageView.class);
        // The share area has no field in the holder; it is looked up only to receive the click
        // listener.
        view = Utils.findRequiredView(source, R.id.share_layout, "method 'onClick'");
        shareLayoutView = view;
        // The debouncing wrapper drops taps that follow too closely on an earlier one before
        // calling onClick.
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
        // Checking and clearing target first makes unbind a one-shot call.
        ViewHolderSleep target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSleepTitleTextview = null;
        target.mSleepQualityTextView = null;
        target.mSleepTimeStamp = null;
        target.mDeepSleepTime = null;
        target.mLightSleepTime = null;
        target.mAwakeTime = null;
        target.mRootLayout = null;
        target.mPostShare = null;

        // Removing the listener drops the anonymous listener's reference to the holder.
        shareLayoutView.setOnClickListener(null);
        shareLayoutView = null;
    }
}
