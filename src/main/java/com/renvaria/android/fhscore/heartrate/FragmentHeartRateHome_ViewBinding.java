/*
 * Connects FragmentHeartRateHome's annotated fields and click methods to the views in its layout.
 * The constructor looks up each view by id, stores it in the matching target field, and attaches
 * click listeners to the five date chips that call the fragment's onDateNClicked methods. unbind
 * reverses this: it nulls the fragment's fields, removes the chip listeners and drops the target.
 * Construction and unbind are each valid once; a second unbind throws.
 */
package com.renvaria.android.fhscore.heartrate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvaria.android.fhscore.R;
import com.github.mikephil.charting.charts.CandleStickChart;

/**
 * ButterKnife.bind in the fragment returns an instance of this class as its Unbinder, and
 * onDestroyView calls unbind on it.
 */
public class FragmentHeartRateHome_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind; that null is what detects a repeated unbind.
   */
  private FragmentHeartRateHome target;

  /**
   * The chip views are kept here so unbind can remove their listeners after the fragment's own
   * fields are cleared.
   */
  private View date1View;
  private View date2View;
  private View date3View;
  private View date4View;
  private View date5View;

  @UiThread
  public FragmentHeartRateHome_ViewBinding(final FragmentHeartRateHome target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception naming the field if the id is missing or the
    // view has a different type.
    target.mTextViewMaxHr = Utils.findRequiredViewAsType(source, R.id.max_heart_rate_value, "field 'mTextViewMaxHr'", TextView.class);
    target.mTextViewMinHr = Utils.findRequiredViewAsType(source, R.id.min_heart_rate_value, "field 'mTextViewMinHr'", TextView.class);
    target.mTextViewAvgHr = Utils.findRequiredViewAsType(source, R.id.avg_heart_rate_value, "field 'mTextViewAvgHr'", TextView.class);
    // One lookup serves both the field and the click method; the description string names both so
    // a failure shows which binding broke.
    view = Utils.findRequiredView(source, R.id.date1, "field 'mTextViewDate1' and method 'onDate1Clicked'");
    target.mTextViewDate1 = Utils.castView(view, R.id.date1, "field 'mTextViewDate1'", TextView.class);
    date1View = view;
    // DebouncingOnClickListener ignores a click that comes before the previous one has been
    // handled, so a double tap does not load twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDate1Clicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.date2, "field 'mTextViewDate2' and method 'onDate2Clicked'");
    target.mTextViewDate2 = Utils.castView(view, R.id.date2, "field 'mTextViewDate2'", TextView.class);
    date2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDate2Clicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.date3, "field 'mTextViewDate3' and method 'onDate3Clicked'");
    target.mTextViewDate3 = Utils.castView(view, R.id.date3, "field 'mTextViewDate3'", TextView.class);
    date3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDate3Clicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.date4, "field 'mTextViewDate4' and method 'onDate4Clicked'");
    target.mTextViewDate4 = Utils.castView(view, R.id.date4, "field 'mTextViewDate4'", TextView.class);
    date4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDate4Clicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.date5, "field 'mTextViewDate5' and method 'onDate5Clicked'");
    target.mTextViewDate5 = Utils.castView(view, R.id.date5, "field 'mTextViewDate5'", TextView.class);
    date5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDate5Clicked();
      }
    });
    target.day = Utils.findRequiredViewAsType(source, R.id.day, "field 'day'", TextView.class);
    target.mImageViewCalendar = Utils.findRequiredViewAsType(source, R.id.calender, "field 'mImageViewCalendar'", ImageView.class);
    target.share = Utils.findRequiredViewAsType(source, R.id.share, "field 'share'", ImageView.class);
    target.back_arrow = Utils.findRequiredViewAsType(source, R.id.back_arrow, "field 'back_arrow'", ImageView.class);
    target.history = Utils.findRequiredViewAsType(source, R.id.history, "field 'history'", ImageView.class);
    target.candlestickchart = Utils.findRequiredViewAsType(source, R.id.candlestickchart, "field 'candlestickchart'", CandleStickChart.class);
    target.mTextViewNoData = Utils.findRequiredViewAsType(source, R.id.no_data_tv, "field 'mTextViewNoData'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentHeartRateHome target = this.target;
    // Stops a second unbind before it would dereference the fields that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, and the local copy is used for the rest of the
    // method.
    this.target = null;

    target.mTextViewMaxHr = null;
    target.mTextViewMinHr = null;
    target.mTextViewAvgHr = null;
    target.mTextViewDate1 = null;
    target.mTextViewDate2 = null;
    target.mTextViewDate3 = null;
    target.mTextViewDate4 = null;
    target.mTextViewDate5 = null;
    target.day = null;
    target.mImageViewCalendar = null;
    target.share = null;
    target.back_arrow = null;
    target.history = null;
    target.candlestickchart = null;
    target.mTextViewNoData = null;

    // Removing the listeners stops a chip view that outlives the binding from calling back into
    // the fragment.
    date1View.setOnClickListener(null);
    date1View = null;
    date2View.setOnClickListener(null);
    date2View = null;
    date3View.setOnClickListener(null);
    date3View = null;
    date4View.setOnClickListener(null);
    date4View = null;
    date5View.setOnClickListener(null);
    date5View = null;
  }
}
