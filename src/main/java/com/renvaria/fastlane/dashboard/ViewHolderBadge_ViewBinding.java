/*
 * Attaches the views of a ViewHolderBadge. Each field is looked up by id in the item view and
 * checked against its type. Clicks on share_layout call the holder's onClick. unbind undoes all of
 * this and can run only once per binding.
 */
package com.renvaria.fastlane.dashboard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvaria.fastlane.R;

public class ViewHolderBadge_ViewBinding implements Unbinder {
  private ViewHolderBadge target;

  private View shareLayout;

  @UiThread
  public ViewHolderBadge_ViewBinding(final ViewHolderBadge target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or the view has another type, so the
    // layout must contain every one of these ids.
    target.mBadgeTitle = Utils.findRequiredViewAsType(source, R.id.badge_title, "field 'mBadgeTitle'", TextView.class);
    target.mSleepTimeStamp = Utils.findRequiredViewAsType(source, R.id.timeline_timestam, "field 'mSleepTimeStamp'", TextView.class);
    target.mCardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'mCardView'", CardView.class);
    target.mBadgeImage = Utils.findRequiredViewAsType(source, R.id.badge_image, "field 'mBadgeImage'", ImageView.class);
    target.mBadgeDesc = Utils.findRequiredViewAsType(source, R.id.badge_desc, "field 'mBadgeDesc'", TextView.class);
    target.mRootLayot = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'mRootLayot'", LinearLayout.class);
    target.mPostShare = Utils.findRequiredViewAsType(source, R.id.post_share, "field 'mPostShare'", ImageView.class);
    // Kept as a field so unbind can detach its listener.
    shareLayout = Utils.findRequiredView(source, R.id.share_layout, "method 'onClick'");
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession before passing
    // one on to the holder.
    shareLayout.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    ViewHolderBadge target = this.target;
    // target is cleared first, so a second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBadgeTitle = null;
    target.mSleepTimeStamp = null;
    target.mCardView = null;
    target.mBadgeImage = null;
    target.mBadgeDesc = null;
    target.mRootLayot = null;
    target.mPostShare = null;

    // Detaching the listener stops the view from calling into the holder after unbind.
    shareLayout.setOnClickListener(null);
    shareLayout = null;
  }
}
