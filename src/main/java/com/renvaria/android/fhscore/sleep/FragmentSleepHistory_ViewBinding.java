/*
 * Connects FragmentSleepHistory to its layout. The constructor looks up every annotated view by
 * id, assigns it to the fragment's fields, and wires the day, week and month layouts to the
 * matching selection methods. unbind reverses this: it nulls the fields and removes the three
 * click listeners. It may run only once per binding.
 */
package com.renvaria.android.fhscore.sleep;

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

public class FragmentSleepHistory_ViewBinding implements Unbinder {
  /**
   * Held so unbind can clear the fragment's fields. It becomes null after unbind, which marks the
   * binding as cleared.
   */
  private FragmentSleepHistory target;

  /**
   * The three clickable layouts are kept only so unbind can remove their listeners.
   */
  private View dayLayoutView;

  private View weekLayoutView;

  private View monthLayoutView;

  @UiThread
  public FragmentSleepHistory_ViewBinding(final FragmentSleepHistory target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has a different type; the
    // quoted text names the field in that error.
    target.mTextViewDeepSleepHour = Utils.findRequiredViewAsType(source, R.id.text_deep_sleep_hour, "field 'mTextViewDeepSleepHour'", TextView.class);
    target.mTextViewLightSleepHour = Utils.findRequiredViewAsType(source, R.id.text_light_sleep_hour, "field 'mTextViewLightSleepHour'", TextView.class);
    target.mTextViewAwakeSleepHour = Utils.findRequiredViewAsType(source, R.id.text_awake_hour, "field 'mTextViewAwakeSleepHour'", TextView.class);
    target.mTextViewDeepSleepMinutes = Utils.findRequiredViewAsType(source, R.id.text_deep_sleep_minutes, "field 'mTextViewDeepSleepMinutes'", TextView.class);
    target.mTextViewLightSleepMinutes = Utils.findRequiredViewAsType(source, R.id.text_light_sleep_minutes, "field 'mTextViewLightSleepMinutes'", TextView.class);
    target.mTextViewAwakeSleepMinutes = Utils.findRequiredViewAsType(source, R.id.text_awake_minutes, "field 'mTextViewAwakeSleepMinutes'", TextView.class);
    target.dailyStatusView = Utils.findRequiredView(source, R.id.daily_status, "field 'dailyStatusView'");
    target.weeklyStatusView = Utils.findRequiredView(source, R.id.weekly_status, "field 'weeklyStatusView'");
    target.monthlyStatusView = Utils.findRequiredView(source, R.id.monthly_status, "field 'monthlyStatusView'");
    target.mTextViewDWMInfo = Utils.findRequiredViewAsType(source, R.id.tv_dwm_info, "field 'mTextViewDWMInfo'", TextView.class);
    target.barChart = Utils.findRequiredViewAsType(source, R.id.barchart, "field 'barChart'", BarChart.class);
    target.mTextViewNoData = Utils.findRequiredViewAsType(source, R.id.no_data_tv, "field 'mTextViewNoData'", TextView.class);
    target.share = Utils.findRequiredViewAsType(source, R.id.share, "field 'share'", ImageView.class);
    target.back_arrow = Utils.findRequiredViewAsType(source, R.id.back_arrow, "field 'back_arrow'", ImageView.class);
    // The same local is reused for each clickable layout, and each one is then stored in its own
    // field.
    view = Utils.findRequiredView(source, R.id.days_layout, "method 'onDayViewSelected'");
    dayLayoutView = view;
    // DebouncingOnClickListener drops a click that arrives too soon after the previous one, so
    // fast repeated taps run onDayViewSelected only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDayViewSelected();
      }
    });
    view = Utils.findRequiredView(source, R.id.weeks_layout, "method 'onWeekViewSelected'");
    weekLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWeekViewSelected();
      }
    });
    view = Utils.findRequiredView(source, R.id.months_layout, "method 'onMonthViewSelected'");
    monthLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMonthViewSelected();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentSleepHistory target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextViewDeepSleepHour = null;
    target.mTextViewLightSleepHour = null;
    target.mTextViewAwakeSleepHour = null;
    target.mTextViewDeepSleepMinutes = null;
    target.mTextViewLightSleepMinutes = null;
    target.mTextViewAwakeSleepMinutes = null;
    target.dailyStatusView = null;
    target.weeklyStatusView = null;
    target.monthlyStatusView = null;
    target.mTextViewDWMInfo = null;
    target.barChart = null;
    target.mTextViewNoData = null;
    target.share = null;
    target.back_arrow = null;

    // Each listener is removed before its reference is dropped, so the layouts no longer call into
    // the fragment.
    dayLayoutView.setOnClickListener(null);
    dayLayoutView = null;
    weekLayoutView.setOnClickListener(null);
    weekLayoutView = null;
    monthLayoutView.setOnClickListener(null);
    monthLayoutView = null;
  }
}
