/*
 * Connects FragmentSleepDashboard's @BindView fields and @OnClick methods to views in its inflated
 * layout, then releases them later. The constructor looks up each id in source, assigns the view
 * to the matching field on the fragment, and attaches click listeners that call onDate1Clicked to
 * onDate5Clicked. A missing view, or one of the wrong type, fails with the quoted field
 * description. unbind, reached through the Unbinder the fragment keeps, nulls every field and
 * removes those listeners, and it may run only once.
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

public class FragmentSleepDashboard_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value marks the bindings as already cleared.
     */
    private FragmentSleepDashboard target;

    /**
     * The five tab views are held only so unbind can remove their click listeners.
     */
    private View viewDate1;

    private View viewDate2;

    private View viewDate3;

    private View viewDate4;

    private View viewDate5;

    /**
     * Must run on the main thread; ButterKnife.bind in the fragment's onViewCreated creates this
     * object.
     */
    @UiThread
    public FragmentSleepDashboard_ViewBinding(final FragmentSleepDashboard target, View source) {
        this.target = target;

        View view;
        target.mTextViewDeepSleepHour = Utils.findRequiredViewAsType(source, R.id.text_deep_sleep_hour, "field 'mTextViewDeepSleepHour'", TextView.class);
        target.mTextViewLightSleepHour = Utils.findRequiredViewAsType(source, R.id.text_light_sleep_hour, "field 'mTextViewLightSleepHour'", TextView.class);
        target.mTextViewAwakeSleepHour = Utils.findRequiredViewAsType(source, R.id.text_awake_hour, "field 'mTextViewAwakeSleepHour'", TextView.class);
        target.mTextViewDeepSleepMinutes = Utils.findRequiredViewAsType(source, R.id.text_deep_sleep_minutes, "field 'mTextViewDeepSleepMinutes'", TextView.class);
        target.mTextViewLightSleepMinutes = Utils.findRequiredViewAsType(source, R.id.text_light_sleep_minutes, "field 'mTextViewLightSleepMinutes'", TextView.class);
        target.mTextViewAwakeSleepMinutes = Utils.findRequiredViewAsType(source, R.id.text_awake_minutes, "field 'mTextViewAwakeSleepMinutes'", TextView.class);
        // Clickable tabs are found with findRequiredView and then cast, because one view serves
        // both a field and a click method; the description names both so a lookup failure says
        // which binding broke.
        view = Utils.findRequiredView(source, R.id.date1, "field 'mTextViewDate1' and method 'onDate1Clicked'");
        target.mTextViewDate1 = Utils.castView(view, R.id.date1, "field 'mTextViewDate1'", TextView.class);
        viewDate1 = view;
        // The debouncing listener ignores further debounced clicks until it re-enables itself on
        // the next main-thread message, so a rapid double tap runs the handler only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onDate1Clicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.date2, "field 'mTextViewDate2' and method 'onDate2Clicked'");
        target.mTextViewDate2 = Utils.castView(view, R.id.date2, "field 'mTextViewDate2'", TextView.class);
        viewDate2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onDate2Clicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.date3, "field 'mTextViewDate3' and method 'onDate3Clicked'");
        target.mTextViewDate3 = Utils.castView(view, R.id.date3, "field 'mTextViewDate3'", TextView.class);
        viewDate3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onDate3Clicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.date4, "field 'mTextViewDate4' and method 'onDate4Clicked'");
        target.mTextViewDate4 = Utils.castView(view, R.id.date4, "field 'mTextViewDate4'", TextView.class);
        viewDate4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onDate4Clicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.date5, "field 'mTextViewDate5' and method 'onDate5Clicked'");
        target.mTextViewDate5 = Utils.castView(view, R.id.date5, "field 'mTextViewDate5'", TextView.class);
        viewDate5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onDate5Clicked();
            }
        });
        // These views get no listener here; the fragment attaches its own handlers to share,
        // history, the calendar and the back arrow.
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
        FragmentSleepDashboard target = this.target;
        // A second call throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared first so the null check above catches any later call.
        this.target = null;

        target.mTextViewDeepSleepHour = null;
        target.mTextViewLightSleepHour = null;
        target.mTextViewAwakeSleepHour = null;
        target.mTextViewDeepSleepMinutes = null;
        target.mTextViewLightSleepMinutes = null;
        target.mTextViewAwakeSleepMinutes = null;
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

        // Removing the listeners lets the tab views stop referring to the fragment through the
        // anonymous click handlers.
        viewDate1.setOnClickListener(null);
        viewDate1 = null;
        viewDate2.setOnClickListener(null);
        viewDate2 = null;
        viewDate3.setOnClickListener(null);
        viewDate3 = null;
        viewDate4.setOnClickListener(null);
        viewDate4 = null;
        viewDate5.setOnClickListener(null);
        viewDate5 = null;
    }
}
