/*
 * Fills a RecyclerView with one row per EntitySession, inflating session_list_item rows whose
 * views the ViewHolder finds once. Each bind turns a session into text: a weekday and part-of-day
 * title and a short date, both parsed from sessionStartDate, a figure from totalCalories, a mm :
 * ss duration and a pace. Null fields show dash placeholders instead. A tap passes the row's
 * position to OnSessionHistoryItemClick.
 */
package com.renvaria.virtualrun.ui.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.support.constraint.ConstraintLayout
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.renvaria.covedb.virtualrun.activitysession.EntitySession
import com.renvaria.virtualrun.R
import com.renvaria.virtualrun.callbacks.OnSessionHistoryItemClick
import java.sql.Timestamp
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

/**
 * Rows are read by index from mActivity on every bind, so the adapter must be notified whenever
 * that list changes.
 */
class RunHistoryAdapter(
    val mContext: Context,
    private val mActivity: List<EntitySession>,
    private val onClickListener: OnSessionHistoryItemClick) : RecyclerView.Adapter<RunHistoryAdapter.ViewHolder>() {

    /**
     * attachToRoot is false because RecyclerView adds the row to its parent itself.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(mContext)
        val view: View = inflater.inflate(R.layout.session_list_item, viewGroup, false)
        return ViewHolder(view)
    }

    override fun getItemCount() = mActivity.size

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        viewHolder.title.text = getRunTime(mActivity[position].sessionStartDate) + " run"
        if (mActivity[position].total_walk_distance != null && mActivity[position].totalCalories != null){
            // The shown number comes from totalCalories, as the header's Calories figure does.
            // When distance or calories is null the text shows dashes.
            val distance = mActivity[position].totalCalories!!.toFloat().toInt()
            viewHolder.distance.text = distance.toString()
        }else{
            viewHolder.distance.text = "--"
        }

        viewHolder.date.text = formatDate(mActivity[position].sessionStartDate)
        if (mActivity[position].totalDuration != null){
            // Duration is split into whole minutes and seconds, each padded to at least two
            // digits: 125 gives "02 : 05", and 6000 gives "100 : 00" because padding does not cap
            // the width.
            val min = String.format("%02d",mActivity[position].totalDuration!!.toInt()/60)
            val sec = String.format("%02d",mActivity[position].totalDuration!!.toInt()%60)
            viewHolder.duration.text = "$min : $sec"
        }else{
            viewHolder.duration.text = "-- : --"
        }

        if(mActivity[position].total_walk_distance != null){
            val paceMinutes: String
            if(mActivity[position].total_walk_distance!!.toFloat() != 0f && mActivity[position].totalDuration != null){
                // Pace in seconds per 100 distance units, with duration taken as seconds. Example:
                // 600 s over 500 units gives 600/(500/100) = 120, shown as 2'0''. A null duration
                // shows dashes.
                val pace = (mActivity[position].totalDuration!!.toInt()/(mActivity[position].total_walk_distance!!.toFloat()/100f)).toInt()
                val minutes = pace/60
                val seconds = pace%60
                // The first matching branch wins. A pace under 60 has zero minutes and shows
                // dashes. Anything from 99 minutes up shows as 99'99''. Seconds are not padded, so
                // 125 shows as 2'5''.
                paceMinutes = when {
                    minutes <= 0 -> {
                        "--'--''"
                    }
                    minutes >= 99 -> {
                        "99'99''"
                    }
                    else -> {
                        "$minutes'$seconds''"
                    }
                }
            }else{
                paceMinutes = "--'--''"
            }
            viewHolder.pace.text = paceMinutes
        }else{
            viewHolder.pace.text = "--'--''"
        }

        // The listener captures the position this row was bound with and is replaced each time a
        // recycled holder is bound again.
        viewHolder.parentLayout.setOnClickListener {
            onClickListener.onItemClicked(position)
        }
    }

    /**
     * Parses the start time in the default time zone and reformats it as day, short month name and
     * two-digit year. A parse failure is swallowed and leaves millisecond 0, whose date is then
     * shown.
     */
    private fun formatDate(dateString: String): CharSequence {
        var longTime: Long = 0
        try {
            val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
            val parsedTimeStamp = simpleDateFormat.parse(dateString)

            val dt = Timestamp(parsedTimeStamp.time)
            longTime = dt.time

        } catch (ignored: Exception) {
        }

        val date = Date(longTime)

        val df2 = SimpleDateFormat("dd MMM yy")
        return df2.format(date)
    }


    /**
     * Builds the row title from the same timestamp: the weekday name plus a part of day chosen
     * from the hour in the default time zone. Parse failures are printed and fall back to
     * millisecond 0, as in formatDate.
     */
    fun getRunTime(date: String): String {
        var longTime: Long = 0
        try {
            val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
            val parsedTimeStamp = simpleDateFormat.parse(date)

            val dt = Timestamp(parsedTimeStamp.time)
            longTime = dt.time

        } catch (ignored: Exception) {
            ignored.printStackTrace()
        }

        val date = Date(longTime)

        val cal = Calendar.getInstance()
        cal.timeInMillis = longTime
        cal.timeZone = TimeZone.getDefault()
        val hour24hrs = cal.get(Calendar.HOUR_OF_DAY)

        // The ranges share end hours, so branch order decides: 12 is Morning, 16 Afternoon and 21
        // Evening. Hour 0 matches no range, since HOUR_OF_DAY runs 0 to 23, and gets the weekday
        // alone.
        return when {
            1 <= hour24hrs && 12 >= hour24hrs -> SimpleDateFormat("EEEE").format(date) + " Morning"
            12 <= hour24hrs && 16 >= hour24hrs -> SimpleDateFormat("EEEE").format(date) + " Afternoon"
            16 <= hour24hrs && 21 >= hour24hrs -> SimpleDateFormat("EEEE").format(date) + " Evening"
            21 <= hour24hrs && 24 >= hour24hrs -> SimpleDateFormat("EEEE").format(date) + " Night"
            else -> {
                SimpleDateFormat("EEEE").format(date)
            }
        }
    }




    /**
     * Finds the row's views once when the holder is created, so binding only sets text and
     * listeners.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var title: TextView = itemView.findViewById(R.id.run_title)
        var distance: TextView = itemView.findViewById(R.id.distance)
        var duration: TextView = itemView.findViewById(R.id.duration)
        var pace: TextView = itemView.findViewById(R.id.pace)
        var date: TextView = itemView.findViewById(R.id.date)
        var parentLayout: ConstraintLayout = itemView.findViewById(R.id.parent_layout)

    }
}
