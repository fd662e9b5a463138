/*
 * Shows one day's heart-rate summary (max, min and average) and a candlestick chart, and lets the
 * user choose the day from five date chips or a date picker. onViewCreated binds the views, wires
 * the buttons, creates HeartRateDayPresenter with this fragment as its view, and then selects the
 * first chip. The presenter is called with load requests and answers through the HeartRateHomeView
 * callbacks below. Those callbacks fill the labels, store the day's figures in heartRateData for
 * sharing, and draw the chart. The presenter and every bound view exist only between onViewCreated
 * and onDestroyView.
 */
package com.renvaria.android.fhscore.heartrate;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.renvaria.android.fhscore.R;
import com.renvaria.android.fhscore.fitness.FragmentFitnessHistory;
import com.github.mikephil.charting.charts.CandleStickChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.CandleData;
import com.github.mikephil.charting.data.CandleDataSet;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class FragmentHeartRateHome extends Fragment implements HeartRateHomeView {

    @BindView(R.id.max_heart_rate_value)
    TextView mTextViewMaxHr;
    @BindView(R.id.min_heart_rate_value)
    TextView mTextViewMinHr;
    @BindView(R.id.avg_heart_rate_value)
    TextView mTextViewAvgHr;
    @BindView(R.id.date1)
    TextView mTextViewDate1;
    @BindView(R.id.date2)
    TextView mTextViewDate2;
    @BindView(R.id.date3)
    TextView mTextViewDate3;
    @BindView(R.id.date4)
    TextView mTextViewDate4;
    @BindView(R.id.date5)
    TextView mTextViewDate5;
    @BindView(R.id.day)
    TextView day;
    @BindView(R.id.calender)
    ImageView mImageViewCalendar;
    Unbinder unbinder;
    @BindView(R.id.share)
    ImageView share;
    @BindView(R.id.back_arrow)
    ImageView back_arrow;
    @BindView(R.id.history)
    ImageView history;
    @BindView(R.id.candlestickchart)
    CandleStickChart candlestickchart;
    @BindView(R.id.no_data_tv)
    TextView mTextViewNoData;
    /**
     * Created in onViewCreated; the date chip handlers and the date picker call it, so none of
     * them may run before it is set.
     */
    HeartRateDayPresenter presenter;
    /**
     * Formats the date picker's choice as yyyy-MM-dd before it goes to the presenter.
     */
    private SimpleDateFormat dateFormat;
    /**
     * Stays null until the first onDailyDataRecieved; the share button checks it to choose between
     * opening the share screen and showing a toast.
     */
    private HeartRateData heartRateData;
    private DatePickerDialog datePickerDialog;

    /**
     * Takes no arguments, so the fragment does not depend on any Bundle state.
     */
    public static FragmentHeartRateHome newInstance() {
        FragmentHeartRateHome fragment = new FragmentHeartRateHome();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_fragment_heart_rate_dash_board, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run before any bound field is used below; the returned Unbinder is kept so
        // onDestroyView can clear the bindings.
        unbinder = ButterKnife.bind(this, view);

        dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        back_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back finishes the whole host activity instead of popping this fragment.
                getActivity().finish();

            }
        });
        history.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                FragmentHeartRateHistory fragmentHeartRateHistory = FragmentHeartRateHistory.newInstance();
                // Replaces this fragment inside R.id.container_layout and adds the change to the
                // back stack, so back returns here.
                getFragmentManager().beginTransaction().replace(R.id.container_layout, fragmentHeartRateHistory)
                        .addToBackStack(FragmentFitnessHistory.class.getSimpleName())
                        .commit();
            }
        });
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                if (heartRateData != null) {
                    Intent intent = new Intent(getActivity(), ActivityHeartSharePopup.class);
                    // HeartRateData is Serializable, so it travels in the Intent as a Serializable
                    // extra.
                    intent.putExtra("fitness_data", heartRateData);
                    intent.putExtra("data_duration", "daily");
                    startActivity(intent);
                } else {
                    Toast.makeText(getActivity(), "No Data", Toast.LENGTH_LONG).show();

                }
            }

        });

        presenter = new HeartRateDayPresenter(getContext(), this, this);
        // The chip labels are requested before the first chip is clicked below.
        presenter.loadFiveDateLabels();
        // Runs onDate1Clicked through the bound click listener, so day one starts selected; the
        // presenter must already exist because that handler calls presenter.loadToday().
        mTextViewDate1.performClick();
        mImageViewCalendar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar newCalendar = Calendar.getInstance();

                datePickerDialog = new DatePickerDialog(getContext(), new DatePickerDialog.OnDateSetListener() {

                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        Calendar newDate = Calendar.getInstance();
                        // The picker's month is zero-based like Calendar's, so monthOfYear 0 is
                        // formatted as month "01".
                        newDate.set(year, monthOfYear, dayOfMonth);
                        // A picked date does not change the chip highlight; only the presenter is
                        // asked for that date.
                        presenter.loadDate(dateFormat.format(newDate.getTime()));
                    }

                }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
                // Caps the picker at the current moment, so future days cannot be chosen.
                datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
                datePickerDialog.show();
            }
        });
        // Sets up the chart once; the colours, axis range and labels that depend on data are set
        // in onCandleChartDataLoaded.
        configureChart();
    }

    private void configureChart() {


        candlestickchart.getDescription().setEnabled(false);

        // if more than 24 entries are displayed in the chart, no values will be
        // drawn
        candlestickchart.setMaxVisibleValueCount(24);

        // scaling can now only be done on x- and y-axis separately
        candlestickchart.setPinchZoom(false);

        candlestickchart.setDrawGridBackground(false);

        candlestickchart.setDrawBorders(false);

        // Auto-scaling is off because onCandleChartDataLoaded fixes the left axis at 0 to 280.
        candlestickchart.setAutoScaleMinMaxEnabled(false);

        // Zoom and scale gestures are off, so the chart stays at the range it was given.
        candlestickchart.setScaleEnabled(false);

        YAxis rightAxis = candlestickchart.getAxisRight();
        rightAxis.setEnabled(false);
        final XAxis xAxis = candlestickchart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (datePickerDialog != null && datePickerDialog.isShowing()) {
            datePickerDialog.dismiss();
        }
        datePickerDialog = null;

        // Clears every bound view reference; a second call on the same Unbinder throws
        // IllegalStateException.
        unbinder.unbind();
    }

    @Override
    public void onDailyDataRecieved(int maxHr, int minHr, float avgHr, String date) {
        mTextViewMaxHr.setText(String.valueOf(maxHr));
        mTextViewMinHr.setText(String.valueOf(minHr));
        mTextViewAvgHr.setText(String.valueOf(avgHr));

        //Set heartrate data into member variable
        heartRateData = new HeartRateData();
        heartRateData.setType("Day");
        heartRateData.setDwmValue(date);
        heartRateData.setMaxHr(maxHr);
        heartRateData.setMinHr(minHr);
        heartRateData.setAvgHr(avgHr);


        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Calendar cal = Calendar.getInstance();
        String todayDate = simpleDateFormat.format(cal.getTime());
        String label = "";
        if (todayDate.equalsIgnoreCase(date)) {
            label += getString(R.string.today);
        }
        cal.add(Calendar.DATE, -1);
        String yesturdayDate = simpleDateFormat.format(cal.getTime());
        if (yesturdayDate.equalsIgnoreCase(date)) {
            label += getString(R.string.yesterday);
        }

        // The heading comes from the presenter, which formats it from the record just built.
        day.setText(presenter.formatDateLabel(heartRateData));
    }


    @Override
    public void setFiveDatesInView(String[] dates) {
        mTextViewDate1.setText(dates[0]);
        mTextViewDate2.setText(dates[1]);
        mTextViewDate3.setText(dates[2]);
        mTextViewDate4.setText(dates[3]);
        mTextViewDate5.setText(dates[4]);
    }

    @Override
    public void onCandleChartDataLoaded(final List<CandleEntry> entries, final ArrayList<String> labels) {

        mTextViewNoData.setVisibility(View.GONE);
        candlestickchart.setVisibility(View.VISIBLE);

        CandleDataSet set1 = new CandleDataSet(entries, "Heart Rate");

        set1.setColor(getResources().getColor(R.color.heart_rate_color));
        // The transparent shadow colour hides the candle wicks, so each candle shows only its
        // body.
        set1.setShadowColor(getResources().getColor(android.R.color.transparent));
        set1.setShadowWidth(1.0f);
        set1.setDrawIcons(false);
        set1.setIncreasingColor(getResources().getColor(R.color.heart_rate_color));
        set1.setIncreasingPaintStyle(Paint.Style.FILL);
        // The neutral colour is used for candles whose open equals their close.
        set1.setNeutralColor(Color.BLUE);
        set1.setValueTextColor(Color.RED);
        // 0.30 is the share of each x slot left empty between candle bodies.
        set1.setBarSpace(0.30f);
        set1.setHighlightLineWidth(0.0f);

        final XAxis xAxis = candlestickchart.getXAxis();
        xAxis.setTextColor(getResources().getColor(R.color.core_text_color_blue));
        YAxis yAxis = candlestickchart.getAxisLeft();
        yAxis.setTextColor(getResources().getColor(R.color.core_text_color_blue));
        yAxis.setDrawGridLines(false);
        yAxis.setAxisMinimum(0);
        // The left axis is fixed at 0 to 280 whatever the data, so days stay comparable across
        // loads.
        yAxis.setAxisMaximum(280);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // Each x value is cast to an int and used as an index into labels, so entry x positions
        // must run from 0 to labels.size()-1.
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                return labels.get((int) value);
            }
        });


        CandleData data = new CandleData(set1);
        data.setValueTextColor(Color.WHITE);
        // Values are not drawn on the candles, so the white value text colour above is not shown.
        data.setDrawValues(false);

        candlestickchart.setData(data);
        // invalidate forces a redraw with the new data.
        candlestickchart.invalidate();
    }

    @OnClick(R.id.date1)
    public void onDate1Clicked() {
        resetDateSelection();
        mTextViewDate1.setTextColor(getResources().getColor(R.color.color_fitness_value));
        mTextViewDate1.setBackgroundResource(R.drawable.circle_with_primary_color_solid);
        presenter.loadToday();
    }

    @OnClick(R.id.date2)
    public void onDate2Clicked() {
        resetDateSelection();
        mTextViewDate2.setTextColor(getResources().getColor(R.color.color_fitness_value));
        mTextViewDate2.setBackgroundResource(R.drawable.circle_with_primary_color_solid);
        presenter.loadYesterday();
    }

    @OnClick(R.id.date3)
    public void onDate3Clicked() {
        resetDateSelection();
        mTextViewDate3.setTextColor(getResources().getColor(R.color.color_fitness_value));
        mTextViewDate3.setBackgroundResource(R.drawable.circle_with_primary_color_solid);
        presenter.loadTwoDaysAgo();
    }

    @OnClick(R.id.date4)
    public void onDate4Clicked() {
        resetDateSelection();
        mTextViewDate4.setTextColor(getResources().getColor(R.color.color_fitness_value));
        mTextViewDate4.setBackgroundResource(R.drawable.circle_with_primary_color_solid);
        presenter.loadThreeDaysAgo();
    }

    @OnClick(R.id.date5)
    public void onDate5Clicked() {
        resetDateSelection();
        mTextViewDate5.setTextColor(getResources().getColor(R.color.color_fitness_value));
        mTextViewDate5.setBackgroundResource(R.drawable.circle_with_primary_color_solid);
        presenter.loadFourDaysAgo();
    }

    /**
     * Puts all five chips back into the unselected style so exactly one chip is highlighted after
     * each click.
     */
    private void resetDateSelection() {
        mTextViewDate1.setTextColor(getResources().getColor(R.color.white));
        mTextViewDate2.setTextColor(getResources().getColor(R.color.white));
        mTextViewDate3.setTextColor(getResources().getColor(R.color.white));
        mTextViewDate4.setTextColor(getResources().getColor(R.color.white));
        mTextViewDate5.setTextColor(getResources().getColor(R.color.white));

        mTextViewDate1.setBackgroundResource(R.drawable.un_selected_date);
        mTextViewDate2.setBackgroundResource(R.drawable.un_selected_date);
        mTextViewDate3.setBackgroundResource(R.drawable.un_selected_date);
        mTextViewDate4.setBackgroundResource(R.drawable.un_selected_date);
        mTextViewDate5.setBackgroundResource(R.drawable.un_selected_date);
    }
}
