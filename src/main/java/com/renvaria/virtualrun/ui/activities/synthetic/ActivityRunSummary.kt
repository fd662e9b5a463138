/*
 * The views of activity_run_summary by their ids, as RunSummaryActivity reads them. The Kotlin
 * Android Extensions plugin that made these (kotlinx.android.synthetic) was dropped from Kotlin:
 * its last artifact (2.1.20) names its registrar but no longer holds it, so it cannot run here.
 */
package com.renvaria.virtualrun.ui.activities.synthetic

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.charts.CandleStickChart
import com.github.mikephil.charting.charts.LineChart
import com.renvaria.virtualrun.R

val Activity.share_iv: View get() = findViewById(R.id.share_iv)
val Activity.tool_bar: View get() = findViewById(R.id.tool_bar)
val Activity.trackIv: ImageView get() = findViewById(R.id.trackIv)
val Activity.trackName: TextView get() = findViewById(R.id.trackName)
val Activity.heart_rate_chart: CandleStickChart get() = findViewById(R.id.heart_rate_chart)
val Activity.steps_chart: BarChart get() = findViewById(R.id.steps_chart)
val Activity.pace_chart: LineChart get() = findViewById(R.id.pace_chart)
