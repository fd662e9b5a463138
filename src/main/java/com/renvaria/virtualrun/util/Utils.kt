/*
 * Stateless helpers for storage paths, size and time formatting, a network check and a fitness
 * estimate.
 */
package com.renvaria.virtualrun.util

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import java.io.File
import java.util.Calendar
import java.util.Locale

object Utils {




    fun getRootDirPath(context: Context): String {
        return getRootDir(context).getCanonicalPath()
    }

    fun getRootDir(context: Context): File {
        return context.getExternalFilesDir(null)
    }

    /**
     * Formats current/total bytes as "x.xxMb/y.yyMb".
     * */
    fun getProgressDisplayLine(currentBytes: Long, totalBytes: Long): String {
        return formatMegabytes(currentBytes) + "/" + formatMegabytes(totalBytes)
    }

    private fun formatMegabytes(bytes: Long): String {
        // Divides by 1024 × 1024, so 2097152 bytes prints as "2.00Mb"; Locale.ENGLISH keeps the
        // decimal point a dot on every device.
        return String.format(Locale.ENGLISH,"%.2fMb", bytes / 1.048576e6)
    }

    fun currentDayString(): String {
        val calendar = Calendar.getInstance()
        val year = calendar[Calendar.YEAR]
        // Calendar.MONTH counts from 0, hence the +1 below; the output has the yyyy-MM-dd shape.
        val month = calendar[Calendar.MONTH]
        val day = calendar[Calendar.DAY_OF_MONTH]
        return String.format("%04d", year) + "-" + String.format("%02d", month + 1) + "-" +
                String.format("%02d", day)
    }


    @SuppressLint("MissingPermission")
    fun isNetConnected(context: Context): Boolean {
        val cm: ConnectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo: NetworkInfo? = cm.activeNetworkInfo
        // Offline unless an active network exists and is both available and connected.
        if (networkInfo != null && networkInfo.isAvailable && networkInfo.isConnected) {
            return true
        }
        return false
    }

    fun millisecondsToTime(milliseconds: Long): String {
        // Milliseconds are truncated to whole seconds, then split into minutes and zero-padded
        // seconds: 65000 gives "1:05". Minutes never wrap into hours, so 3600000 gives "60:00".
        val sleepTime: Long = milliseconds / 1000
        val min_sleep: Long = sleepTime / 60

        var sec_sleep = (sleepTime % 60).toString()
        if (sec_sleep.length >= 2)
            sec_sleep = sec_sleep.substring(0, 2)
        else
            sec_sleep = "0$sec_sleep"

        return min_sleep.toString() + ":" + sec_sleep
    }

    fun getVo2Max(restHR: Int, maxHR: Int): Int {
        // A zero resting rate returns -1 rather than dividing; otherwise the float result is
        // truncated, so a max of 190 over a rest of 60 gives 48.
        if (restHR == 0) return -1
        val result = 15.3f * (maxHR.toFloat() / restHR)
        return result.toInt()
    }

}
