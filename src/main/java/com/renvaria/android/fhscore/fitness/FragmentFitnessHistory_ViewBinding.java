/*
 * Connects FragmentFitnessHistory to its layout. The constructor finds each required view under
 * the given root, stores it in the fragment's fields and puts click listeners on the three range
 * containers that call the matching tab handler. unbind reverses this, clearing the fields and
 * listeners so the fragment no longer holds the views.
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

public class FragmentFitnessHistory_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled in; it becomes null once unbind has run, which is how a
   * second unbind is detected.
   */
  private FragmentFitnessHistory target;

  /**
   * The three range containers are kept only so unbind can remove their listeners.
   */
  private View daysLayoutView;

  private View weeksLayoutView;

  private View monthsLayoutView;

  @UiThread
  public FragmentFitnessHistory_ViewBinding(final FragmentFitnessHistory target, View source) {
    this.target = target;

    View view;
    // Each lookup fails when the id is missing or has the wrong type, and the description string
    // names the field in the error.
    target.mTextViewSteps = Utils.findRequiredViewAsType(source, R.id.steps_value, "field 'mTextViewSteps'", TextView.class);
    target.mTextViewCalories = Utils.findRequiredViewAsType(source, R.id.calories_value, "field 'mTextViewCalories'", TextView.class);
    target.mTextViewDistance = Utils.findRequiredViewAsType(source, R.id.distance_value, "field 'mTextViewDistance'", TextView.class);
    target.dailyStatusView = Utils.findRequiredView(source, R.id.daily_status, "field 'dailyStatusView'");
    target.weeklyStatusView = Utils.findRequiredView(source, R.id.weekly_status, "field 'weeklyStatusView'");
    target.monthlyStatusView = Utils.findRequiredView(source, R.id.monthly_status, "field 'monthlyStatusView'");
    target.mTextViewDWMInfo = Utils.findRequiredViewAsType(source, R.id.tv_dwm_info, "field 'mTextViewDWMInfo'", TextView.class);
    target.barChart = Utils.findRequiredViewAsType(source, R.id.barchart, "field 'barChart'", BarChart.class);
    target.mTextViewNoData = Utils.findRequiredViewAsType(source, R.id.no_data_tv, "field 'mTextViewNoData'", TextView.class);
    target.share = Utils.findRequiredViewAsType(source, R.id.share, "field 'share'", ImageView.class);
    target.back_arrow = Utils.findRequiredViewAsType(source, R.id.back_arrow, "field 'back_arrow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.days_layout, "method 'onDayViewSelected'");
    daysLayoutView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself shortly after a
    // handled one, so a quick double tap runs onDayViewSelected once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onDayViewSelected();
      }
    });
    view = Utils.findRequiredView(source, R.id.weeks_layout, "method 'onWeekViewSelected'");
    weeksLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onWeekViewSelected();
      }
    });
    view = Utils.findRequiredView(source, R.id.months_layout, "method 'onMonthViewSelected'");
    monthsLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onMonthViewSelected();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentFitnessHistory target = this.target;
    // A second unbind call throws, because the first call clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextViewSteps = null;
    target.mTextViewCalories = null;
    target.mTextViewDistance = null;
    target.dailyStatusView = null;
    target.weeklyStatusView = null;
    target.monthlyStatusView = null;
    target.mTextViewDWMInfo = null;
    target.barChart = null;
    target.mTextViewNoData = null;
    target.share = null;
    target.back_arrow = null;

    // Listeners are removed before the references are dropped; these fields are set only in the
    // constructor, so unbind relies on it having run.
    daysLayoutView.setOnClickListener(null);
    daysLayoutView = null;
    weeksLayoutView.setOnClickListener(null);
    weeksLayoutView = null;
    monthsLayoutView.setOnClickListener(null);
    monthsLayoutView = null;
  }
}
