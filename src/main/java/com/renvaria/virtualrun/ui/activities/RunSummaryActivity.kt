/*
 * Shows the summary of one finished virtual-run session: a header for the track, text statistics,
 * and three charts (per-minute heart-rate range, steps and pace). onCreate reads the session id
 * and track from the intent extras. onResume attaches three observers to repository queries keyed
 * by that id, and onPause detaches them. Each observer converts its rows into text or chart
 * entries, sets the chart data, and then applies a shared style through the matching setup method.
 * The session observer and the activity observer both write the pace text views, so whichever
 * fires last decides what is shown.
 */
package com.renvaria.virtualrun.ui.activities

import android.arch.lifecycle.Observer
import android.graphics.Paint
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.design.widget.BottomSheetBehavior
import android.util.Log
import android.view.View
import android.widget.TextView

import com.bumptech.glide.Glide
import com.renvaria.covedb.virtualrun.activitysession.EntityHeartRate
import com.renvaria.covedb.virtualrun.activitysession.EntitySession
import com.renvaria.covedb.virtualrun.activitysession.EntitySessionActivity
import com.renvaria.covedb.virtualrun.activitysession.repository.SessionRepository
import com.renvaria.covedb.virtualrun.tracklist.TrackEntity
import com.renvaria.virtualrun.R
import com.renvaria.virtualrun.base.BaseActivity
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.charts.CandleStickChart
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.CandleData
import com.github.mikephil.charting.data.CandleDataSet
import com.github.mikephil.charting.data.CandleEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IValueFormatter
import com.github.mikephil.charting.utils.ViewPortHandler
import com.renvaria.virtualrun.ui.activities.synthetic.*

class RunSummaryActivity : BaseActivity() {
    // Assigned in onCreate before onResume can run, so the lateinit access in onResume and onPause
    // always finds it set.
    private lateinit var sessionRepository: SessionRepository
    // Key for all three repository queries; it is replaced only when the launching intent carries
    // extras.
    private var sessionId:String = ""
    // Stays null when the intent has no extras, and then the track image and name are left
    // untouched.
    private var trackEntity: TrackEntity? = null
    var bottomSheetBehavior: BottomSheetBehavior<ConstraintLayout>? = null
    var bottomSheet: ConstraintLayout? = null

    // Reads the extras before any observer is attached, because onResume, which runs after
    // onCreate, needs sessionId to build its queries.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_run_summary)

        setupToolBarText(R.string.run_summary)
        share_iv.visibility = View.GONE
        // Tints the toolbar with the virtual-run background colour and hides the share icon, so
        // this screen offers no share action.
        tool_bar.setBackgroundColor(resources.getColor(R.color.virtual_run_bg_color))

        sessionRepository = SessionRepository.getInstance(this)

        if(intent != null){
            if(intent.extras != null){
                sessionId = intent.extras.getString(SESSION_ID)
                trackEntity = intent.extras.getSerializable(TRACK_DETAIL) as TrackEntity
            }
        }

        if(trackEntity != null){
            Glide.with(this).load(trackEntity!!.mediaImgUrl).asBitmap().into(trackIv);
            trackName.setText(trackEntity!!.trackName)
        }

        bottomSheet = findViewById<ConstraintLayout>(R.id.bottom_sheet)
        // Binds a BottomSheetBehavior to the bottom_sheet container so that layout behaves as a
        // bottom sheet.
        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet)
    }

    // Registers the lifecycle-bound observers on every resume; the observer properties are
    // initialised in the constructor, so they already exist here even though they are declared
    // further down.
    override fun onResume() {
        super.onResume()
        sessionRepository.getSessionBy(sessionId).observe(this,sessionObserver)
        sessionRepository.getHeartRateBy(sessionId).observe(this,heartRateObserver)
        sessionRepository.getSessionActivityteBy(sessionId).observe(this,activityObserver)
    }

    // Removes each observer from what the repository returns for the same sessionId, as the
    // counterpart of onResume's registrations.
    override fun onPause() {
        super.onPause()
        sessionRepository.getSessionBy(sessionId).removeObserver(sessionObserver)
        sessionRepository.getHeartRateBy(sessionId).removeObserver(heartRateObserver)
        sessionRepository.getSessionActivityteBy(sessionId).removeObserver(activityObserver)
    }

    // Fills the statistics text views from one session row; a null row changes nothing, and each
    // missing field falls back to its own placeholder.
    private val sessionObserver: Observer<EntitySession> = Observer() {
        sesson ->
        if(sesson != null){
            findViewById<TextView>(R.id.distance).text = if(sesson?.total_walk_distance != null) {
                // The stored distance is divided by 100 and printed with one decimal place, e.g.
                // 1234 gives "12.3Kms".
                String.format("%.1f", sesson.total_walk_distance.toFloat()/100)+"Kms"
            } else {
                "--"
            }
            findViewById<TextView>(R.id.max_hr).text = if(sesson?.maxHr != null) {
                "${sesson?.maxHr} bpm"
            } else {
                "-- bpm"
            }
            findViewById<TextView>(R.id.min_hr).text = if(sesson?.minHr != null) {
                "${sesson?.minHr} bpm"
            } else {
                "-- bpm"
            }
            // Calories are truncated to a whole number, e.g. 152.8 shows "152".
            findViewById<TextView>(R.id.calories).text = if(sesson?.total_walk_calories != null) {
                (sesson?.total_walk_calories?.toInt()).toString()
            } else {
                "--"
            }
            findViewById<TextView>(R.id.duration).text = if(sesson?.totalDuration != null) {
                // Splits totalDuration into two zero-padded parts by 60, e.g. 754 gives "12 : 34";
                // the fallback "00:00" has no spaces around the colon.
                String.format("%02d",sesson?.totalDuration!!.toInt()/60) + " : " + String.format("%02d",sesson?.totalDuration!!.toInt()%60)
            } else {
                "00:00"
            }

            findViewById<TextView>(R.id.steps_value).text = if(sesson?.totalSteps != null) {
                (sesson?.totalSteps).toString()
            } else {
                "0"
            }

            // Shows the combined range only when both bounds are present, e.g. min 72 and max 158
            // give "72 - 158 BPM".
            findViewById<TextView>(R.id.heart_rate_value).text = if(sesson?.minHr != null && sesson?.maxHr != null) {
                "${sesson?.minHr} - ${sesson?.maxHr} BPM"
            } else {
                "0 - 0 BPM"
            }

            if(sesson?.total_walk_distance != null) {
                // Pace is totalDuration divided by distance/100 (km), truncated to an int, e.g. 1800
                // and 500 give 360; a zero distance gives 0 and avoids dividing by zero.
                val pace = if(sesson?.total_walk_distance?.toFloat() != 0.0f && sesson?.totalDuration != null) {
                    ((sesson?.totalDuration!!.toInt() / (sesson?.total_walk_distance?.toFloat()!!/100))).toInt()
                } else {
                    0
                }

                val min = pace /60
                val sec = pace%60
                // 360 splits into min 6 and sec 0, which shows "6'0''" because seconds are not
                // padded; a min of 0 or less, which includes the zero-distance case, shows dashes,
                // and min 99 or more is capped at "99'99''".
                val paceStr = if(min <= 0) {
                    "--'--''"
                } else if (min >= 99) {
                    "99'99''"
                } else {
                    "$min'$sec''"
                }
                // The same text goes to both pace views; activityObserver can later overwrite them
                // with its own last pace sample.
                findViewById<TextView>(R.id.pace).text = paceStr
                findViewById<TextView>(R.id.pace_value).text = paceStr
            } else {
                findViewById<TextView>(R.id.pace).text = "--'--''"
                findViewById<TextView>(R.id.pace_value).text = "--'--''"
            }
        }
    }

    // Builds the heart-rate candle chart with one candle per row, using n_minute as x; an empty or
    // null list leaves the chart as it was.
    private val heartRateObserver: Observer<List<EntityHeartRate>> = Observer() {
        hrList ->
        if(hrList != null && hrList.size>0){
            val entryList: MutableList<CandleEntry> = ArrayList()

            for (i in 0 until hrList.size) {
                val minute = hrList.get(i).n_minute
                val minValue = hrList.get(i).minHr.toFloat()
                val maxValue = hrList.get(i).maxHr.toFloat()
                // Uses the library's (x, shadowHigh, shadowLow, open, close) order, so the body
                // runs from minHr to maxHr and the shadows span the same range.
                entryList.add(CandleEntry(minute.toFloat(), maxValue, minValue, minValue, maxValue))
            }

            val dataSet = CandleDataSet(entryList, "")
            dataSet.setShadowWidth(1f)
            dataSet.setDrawIcons(false)
            // When maxHr is at least minHr the candle counts as increasing, so it is drawn with
            // this filled style and colour.
            dataSet.setIncreasingColor(resources.getColor(R.color.vr_text_color))
            dataSet.setIncreasingPaintStyle(Paint.Style.FILL)
            dataSet.setNeutralColor(resources.getColor(R.color.vr_text_color))
            dataSet.setValueTextColor(resources.getColor(R.color.vr_text_color))
            dataSet.setHighlightLineWidth (0.0f)

            val lineData = CandleData(dataSet)
            // Every label comes back as an empty string, so no numbers are printed on the candles.
            lineData.setValueFormatter(HeartRateValueFormatter())

            val legend = heart_rate_chart.getAxisRight()
            legend.setEnabled(false)

            // Data is set before styling, and setupCandleChart finishes with invalidate, which
            // redraws the chart with both applied.
            heart_rate_chart.setData(lineData)
            setupCandleChart(heart_rate_chart)
        }
    }

    // Builds the per-minute steps bar chart and pace line chart from the session's activity rows,
    // and writes the final pace sample into the pace text views.
    private val activityObserver: Observer<List<EntitySessionActivity>> = Observer() {
        activityList ->
        try{
            if(activityList != null && activityList.size>0){
                val walkStepsEntryList: MutableList<BarEntry> = ArrayList()
                val pacePerKmEntryList: MutableList<Entry> = ArrayList()

                // Each row holds arrays of coded samples, and only the last element of each array,
                // or its first element in one case, is used.
                for (i in 0 until activityList.size) {

                    // In the first row the bar height is simply the last step sample, e.g. a last
                    // value of 80 gives a bar of 80.
                    if(i == 0) {
                        if(activityList.get(i).walk_steps_coded_values != null && activityList.get(i).walk_steps_coded_values?.size!! > 0) {
                            val minute = activityList.get(i).n_minute
                            val minValue = activityList.get(i).walk_steps_coded_values?.get(activityList.get(i).walk_steps_coded_values?.size!! - 1)?.toFloat()
                            walkStepsEntryList.add(BarEntry(minute.toFloat(), minValue!!))
                        }
                    } else {
                        if(activityList.get(i).walk_steps_coded_values != null && activityList.get(i).walk_steps_coded_values?.size!! >0) {
                            Log.d("Testing WalkData", "i -> $i walk_steps_coded_values ${activityList.get(i).walk_steps_coded_values?.size}")

                            // Steps for this minute are the current row's last sample minus the
                            // previous row's last sample, e.g. 210 - 120 gives a bar of 90.
                            if(activityList.get(i-1) != null && activityList.get(i-1).walk_steps_coded_values != null && activityList.get(i-1).walk_steps_coded_values?.size!! >0) {
                                val minute = activityList.get(i).n_minute
                                val maxValue = activityList.get(i).walk_steps_coded_values?.get(activityList.get(i).walk_steps_coded_values?.size!! - 1)?.toFloat()
                                val minValue = activityList.get(i-1).walk_steps_coded_values?.get(activityList.get(i-1).walk_steps_coded_values?.size!! - 1)?.toFloat()
                                val value = maxValue!! - minValue!!
                                walkStepsEntryList.add(BarEntry(minute.toFloat(), value))
                            } else {
                                // When the previous row has no samples, the difference is taken
                                // inside the current row instead: last sample minus first sample.
                                val minute = activityList.get(i).n_minute
                                val maxValue = activityList.get(i).walk_steps_coded_values?.get(activityList.get(i).walk_steps_coded_values?.size!! - 1)?.toFloat()
                                val minValue = activityList.get(i).walk_steps_coded_values?.get(0)?.toFloat()
                                val value = maxValue!! - minValue!!
                                walkStepsEntryList.add(BarEntry(minute.toFloat(), value))
                            }
                        }
                    }

                    // Rows without pace samples add no point to the line, so a line point can be
                    // missing for a minute that has a bar.
                    if(activityList.get(i).pace_coded_value != null && activityList.get(i).pace_coded_value?.size!! >0) {
                        val minute = activityList.get(i).n_minute
                        val value = activityList.get(i).pace_coded_value?.get(activityList.get(i).pace_coded_value?.size!! - 1)?.toFloat()
                        pacePerKmEntryList.add(Entry(minute.toFloat(), value!!))

                        // Only the last row's final pace sample is written to the text views, e.g.
                        // 375 becomes "6'15''".
                        if(i==activityList.size -1){
                            val paceValue = activityList.get(i).pace_coded_value?.get(activityList.get(i).pace_coded_value?.size!! - 1)?.toInt()
                            findViewById<TextView>(R.id.pace).text = (paceValue!!/60).toString() + "'" + (paceValue%60).toString() + "''"
                            findViewById<TextView>(R.id.pace_value).text = (paceValue/60).toString() + "'" + (paceValue%60).toString() + "''"
                        }
                    }
                }

                val stepBarDataSet = BarDataSet(walkStepsEntryList, "")
                stepBarDataSet.setColor(resources.getColor(R.color.vr_text_color))

                val stepData = BarData(stepBarDataSet)
                // StepsValueFormatter returns empty strings, so no value labels appear on the
                // bars.
                stepData.setValueFormatter(StepsValueFormatter())
                steps_chart.setData(stepData)
                setupBarChart(steps_chart)

                val pacePerKmDataSet = LineDataSet(pacePerKmEntryList, "")
                val paceData = LineData(pacePerKmDataSet)
                paceData.setValueFormatter(PaceValueFormatter())
                pace_chart.setData(paceData)

                // Inverting the left axis plots smaller pace values higher; setupLineChart does
                // not change the inversion, so it remains.
                pace_chart.getAxisLeft().setInverted(true)
                setupLineChart(pace_chart)
            }
        }catch (ex:Exception){
            // Any exception thrown while building the charts is only printed, and the charts keep
            // whatever data they had before.
            ex.printStackTrace()
        }
    }

    // Returns an empty string for every value, which hides the bar value labels.
    inner class StepsValueFormatter: IValueFormatter {
        override fun getFormattedValue(value: Float, entry: Entry?, dataSetIndex: Int, viewPortHandler: ViewPortHandler?): String {
            return ""
        }
    }

    // Returns an empty string for every value, which hides the candle value labels.
    inner class HeartRateValueFormatter: IValueFormatter {
        override fun getFormattedValue(value: Float, entry: Entry?, dataSetIndex: Int, viewPortHandler: ViewPortHandler?): String {
            return ""
        }
    }

    // Returns an empty string for every value, which hides the pace point labels.
    inner class PaceValueFormatter: IValueFormatter {
        override fun getFormattedValue(value: Float, entry: Entry?, dataSetIndex: Int, viewPortHandler: ViewPortHandler?): String {
            return ""
        }
    }

    // Applies a fixed, non-interactive style to the heart-rate chart: no description, legend, zoom
    // or right axis, and only a left axis and a bottom x-axis in the text colour.
    fun setupCandleChart(chart: CandleStickChart){
        val description = chart.description
        description.isEnabled = false
        chart.setDrawGridBackground(false)
        chart.setBackgroundColor(resources.getColor(android.R.color.transparent))
        chart.setDrawBorders(false)
        chart.setPinchZoom(false)
        chart.setAutoScaleMinMaxEnabled(false)
        chart.setScaleEnabled (false)

        val legend = chart.getLegend()
        legend.isEnabled = false

        val leftAxis = chart.getAxisLeft()
        leftAxis.setEnabled(true)
        leftAxis.setDrawAxisLine (true)
        leftAxis.setDrawGridLines(false)
        leftAxis.setAxisLineWidth(0.5f)
        // The y-range is fixed at 0 to 200 and never scales with the data, so values outside this
        // range are drawn off the plotted area.
        leftAxis.setAxisMinimum(0f)
        leftAxis.setAxisMaximum(200f)
        leftAxis.setAxisLineColor(resources.getColor(R.color.vr_text_color))
        leftAxis.setTextColor(resources.getColor(R.color.vr_text_color))

        val rightAxis = chart.getAxisRight()
        rightAxis.setEnabled(false)

        val xAxis = chart.getXAxis()
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM)
        xAxis.setTextColor(resources.getColor(R.color.vr_text_color))
        xAxis.setDrawGridLines(false)

        val lagend = chart.getLegend()
        lagend.setEnabled(false)
        // Triggers a redraw so the style set here takes effect on data that was already assigned.
        chart.invalidate()
    }

    // Styles the steps chart: description text cleared, legend and right axis hidden, scaling and
    // clicking turned off, and axis labels placed outside the chart.
    fun setupBarChart(chart: BarChart){
        val description = chart.description
        description.text = ""
        chart.setGridBackgroundColor(android.R.color.transparent)
        chart.setDrawGridBackground(false)
        chart.setDrawBorders(false)
        chart.setAutoScaleMinMaxEnabled(false)
        chart.setScaleEnabled (false)

        val legend = chart.getLegend()
        legend.isEnabled = false

        val xAxis = chart.getXAxis()
        xAxis.setDrawGridLines(false)
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM)
        xAxis.setAxisLineColor(resources.getColor(R.color.vr_text_color))
        xAxis.setTextColor(resources.getColor(R.color.vr_text_color))

        val leftAxis = chart.getAxisLeft()
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART)
        leftAxis.setDrawZeroLine(false)
        leftAxis.setDrawGridLines(false)
        leftAxis.setAxisLineColor(resources.getColor(R.color.vr_text_color))
        leftAxis.setTextColor(resources.getColor(R.color.vr_text_color))

        val rightAxis = chart.getAxisRight()
        rightAxis.setEnabled(false)

        chart.setClickable(false)
        chart.invalidate()
    }

    // Applies the same style as setupBarChart to a line chart; it is used for the pace chart after
    // its axis has been inverted.
    fun setupLineChart(chart: LineChart){
        val description = chart.description
        description.text = ""
        chart.setGridBackgroundColor(android.R.color.transparent)
        chart.setDrawGridBackground(false)
        chart.setDrawBorders(false)
        chart.setAutoScaleMinMaxEnabled(false)
        chart.setScaleEnabled (false)

        val legend = chart.getLegend()
        legend.isEnabled = false

        val xAxis = chart.getXAxis()
        xAxis.setDrawGridLines(false)
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM)
        xAxis.setAxisLineColor(resources.getColor(R.color.vr_text_color))
        xAxis.setTextColor(resources.getColor(R.color.vr_text_color))

        val leftAxis = chart.getAxisLeft()
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART)
        leftAxis.setDrawZeroLine(false)
        leftAxis.setDrawGridLines(false)
        leftAxis.setAxisLineColor(resources.getColor(R.color.vr_text_color))
        leftAxis.setTextColor(resources.getColor(R.color.vr_text_color))

        val rightAxis = chart.getAxisRight()
        rightAxis.setEnabled(false)

        chart.setClickable(false)
        chart.invalidate()
    }

    // Intent-extra keys that a launching screen must use: a String session id under SESSION_ID and
    // a serializable TrackEntity under TRACK_DETAIL.
    companion object {
        const val SESSION_ID = "session_id"
        const val TRACK_DETAIL = "track_detail"
    }
}
