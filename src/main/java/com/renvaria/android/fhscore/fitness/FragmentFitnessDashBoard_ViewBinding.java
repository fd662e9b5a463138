/*
 * Connects FragmentFitnessDashBoard's annotated fields to the views in its inflated layout and
 * sends taps on the five date tabs to its onDate1Clicked through onDate5Clicked methods. The
 * constructor runs from ButterKnife.bind and stops with an error if a required id is missing or
 * has the wrong view type. unbind reverses the work by setting every field to null and removing
 * the tab listeners. The object keeps the target and the five tab views only so that unbind can
 * reach them.
 */
package com.renvaria.android.fhscore.fitness;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvaria.android.fhscore.R;
import com.github.mikephil.charting.charts.BarChart;

public class FragmentFitnessDashBoard_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind; that is how a second unbind call is detected.
   */
  private FragmentFitnessDashBoard target;

  /**
   * The tab views are kept only so unbind can remove their click listeners.
   */
  private View date1View;
  private View date2View;
  private View date3View;
  private View date4View;
  private View date5View;

  @UiThread
  public FragmentFitnessDashBoard_ViewBinding(final FragmentFitnessDashBoard target, View source) {
    this.target = target;

    View view;
    target.mTextViewSteps = Utils.findRequiredViewAsType(source, R.id.steps_value, "field 'mTextViewSteps'", TextView.class);
    target.mTextViewCalories = Utils.findRequiredViewAsType(source, R.id.calories_value, "field 'mTextViewCalories'", TextView.class);
    target.mTextViewDistance = Utils.findRequiredViewAsType(source, R.id.distance_value, "field 'mTextViewDistance'", TextView.class);
    // Each tab view is looked up once and used for both the field and the click handler; the
    // description text names both in any error message.
    view = Utils.findRequiredView(source, R.id.date1, "field 'mTextViewDate1' and method 'onDate1Clicked'");
    target.mTextViewDate1 = Utils.castView(view, R.id.date1, "field 'mTextViewDate1'", TextView.class);
    date1View = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a double tap starts only one load.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDate1Clicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.date2, "field 'mTextViewDate2' and method 'onDate2Clicked'");
    target.mTextViewDate2 = Utils.castView(view, R.id.date2, "field 'mTextViewDate2'", TextView.class);
    date2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDate2Clicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.date3, "field 'mTextViewDate3' and method 'onDate3Clicked'");
    target.mTextViewDate3 = Utils.castView(view, R.id.date3, "field 'mTextViewDate3'", TextView.class);
    date3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDate3Clicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.date4, "field 'mTextViewDate4' and method 'onDate4Clicked'");
    target.mTextViewDate4 = Utils.castView(view, R.id.date4, "field 'mTextViewDate4'", TextView.class);
    date4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDate4Clicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.date5, "field 'mTextViewDate5' and method 'onDate5Clicked'");
    target.mTextViewDate5 = Utils.castView(view, R.id.date5, "field 'mTextViewDate5'", TextView.class);
    date5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDate5Clicked();
      }
    });
    // These views are bound as fields only; their click handling is set up in the fragment itself.
    target.day = Utils.findRequiredViewAsType(source, R.id.day, "field 'day'", TextView.class);
    target.mImageViewCalendar = Utils.findRequiredViewAsType(source, R.id.calender, "field 'mImageViewCalendar'", ImageView.class);
    target.share = Utils.findRequiredViewAsType(source, R.id.share, "field 'share'", ImageView.class);
    target.back_arrow = Utils.findRequiredViewAsType(source, R.id.back_arrow, "field 'back_arrow'", ImageView.class);
    target.history = Utils.findRequiredViewAsType(source, R.id.history, "field 'history'", ImageView.class);
    target.barChart = Utils.findRequiredViewAsType(source, R.id.barchart, "field 'barChart'", BarChart.class);
    target.mTextViewNoData = Utils.findRequiredViewAsType(source, R.id.no_data_tv, "field 'mTextViewNoData'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentFitnessDashBoard target = this.target;
    // Calling unbind twice throws, because the target was already released the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are set to null so the fragment holds no views after its view is destroyed.
    target.mTextViewSteps = null;
    target.mTextViewCalories = null;
    target.mTextViewDistance = null;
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
    target.barChart = null;
    target.mTextViewNoData = null;

    // Removing the listeners stops the tab views from calling into the fragment after unbinding.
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
