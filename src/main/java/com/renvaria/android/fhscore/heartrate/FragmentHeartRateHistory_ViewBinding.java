/*
 * Binds FragmentHeartRateHistory's annotated fields to views in its inflated layout, and sends
 * taps on the day, week and month layouts to the matching handler methods. The constructor looks
 * up each view as required, so a missing id or a wrong type fails at binding time and names the
 * field. The clickable layouts are kept so that unbind can detach their listeners and clear every
 * field that was set.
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

public class FragmentHeartRateHistory_ViewBinding implements Unbinder {
  private FragmentHeartRateHistory target;

  /**
   * Kept only so unbind can remove its click listener.
   */
  private View daysLayout;

  private View weeksLayout;

  private View monthsLayout;

  @UiThread
  public FragmentHeartRateHistory_ViewBinding(final FragmentHeartRateHistory target, View source) {
    this.target = target;

    View view;
    target.mTextViewMaxHr = Utils.findRequiredViewAsType(source, R.id.max_heart_rate_value, "field 'mTextViewMaxHr'", TextView.class);
    target.mTextViewMinHr = Utils.findRequiredViewAsType(source, R.id.min_heart_rate_value, "field 'mTextViewMinHr'", TextView.class);
    target.mTextViewAvgHr = Utils.findRequiredViewAsType(source, R.id.avg_heart_rate_value, "field 'mTextViewAvgHr'", TextView.class);
    target.dailyStatusView = Utils.findRequiredView(source, R.id.daily_status, "field 'dailyStatusView'");
    target.weeklyStatusView = Utils.findRequiredView(source, R.id.weekly_status, "field 'weeklyStatusView'");
    target.monthlyStatusView = Utils.findRequiredView(source, R.id.monthly_status, "field 'monthlyStatusView'");
    target.mTextViewDWMInfo = Utils.findRequiredViewAsType(source, R.id.tv_dwm_info, "field 'mTextViewDWMInfo'", TextView.class);
    target.mTextViewNoData = Utils.findRequiredViewAsType(source, R.id.no_data_tv, "field 'mTextViewNoData'", TextView.class);
    target.share = Utils.findRequiredViewAsType(source, R.id.share, "field 'share'", ImageView.class);
    target.back_arrow = Utils.findRequiredViewAsType(source, R.id.back_arrow, "field 'back_arrow'", ImageView.class);
    target.candlestickchart = Utils.findRequiredViewAsType(source, R.id.candlestickchart, "field 'candlestickchart'", CandleStickChart.class);
    view = Utils.findRequiredView(source, R.id.days_layout, "method 'onDayViewSelected'");
    daysLayout = view;
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled, so a rapid double tap on a tab loads the history once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDayViewSelected();
      }
    });
    view = Utils.findRequiredView(source, R.id.weeks_layout, "method 'onWeekViewSelected'");
    weeksLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWeekViewSelected();
      }
    });
    view = Utils.findRequiredView(source, R.id.months_layout, "method 'onMonthViewSelected'");
    monthsLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMonthViewSelected();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentHeartRateHistory target = this.target;
    // Binding can be undone only once: target is cleared first, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextViewMaxHr = null;
    target.mTextViewMinHr = null;
    target.mTextViewAvgHr = null;
    target.dailyStatusView = null;
    target.weeklyStatusView = null;
    target.monthlyStatusView = null;
    target.mTextViewDWMInfo = null;
    target.mTextViewNoData = null;
    target.share = null;
    target.back_arrow = null;
    target.candlestickchart = null;

    // Removing the listeners stops the views from holding the fragment through the anonymous click
    // handlers.
    daysLayout.setOnClickListener(null);
    daysLayout = null;
    weeksLayout.setOnClickListener(null);
    weeksLayout = null;
    monthsLayout.setOnClickListener(null);
    monthsLayout = null;
  }
}
