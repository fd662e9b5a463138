/*
 * Joins the virtual run to the band. The run screens talk only to the app's bus: they ask with
 * GetCurrentSteps, StartVirtualRun and StopVirtualRun and listen for CurrentStepsValue, LiveSteps,
 * LiveHeartRate and OnDeviceDisconnected. This answers them from the band SDK
 * (BluetoothAPIManager.bleOperation), and keeps PreferenceManager's device-connected flag, which
 * the details screen checks before a run, from the dashboard's ConnectionState events.
 */
package com.renvaria.virtualrun.util

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.jalribex.cuptime.blesdk.BaseBleOperation
import com.jalribex.cuptime.blesdk.BluetoothAPIManager
import com.jalribex.cuptime.blesdk.BraceletBleOperation
import com.jalribex.cuptime.blesdk.ConnectionState
import com.renvaria.utils.CoveEventBusManager
import com.renvaria.virtualrun.models.CurrentStepsValue
import com.renvaria.virtualrun.models.GetCurrentSteps
import com.renvaria.virtualrun.models.LiveHeartRate
import com.renvaria.virtualrun.models.LiveSteps
import com.renvaria.virtualrun.models.OnDeviceDisconnected
import com.renvaria.virtualrun.models.StartVirtualRun
import com.renvaria.virtualrun.models.StopVirtualRun
import com.squareup.otto.Bus
import com.squareup.otto.Subscribe
import kotlin.math.roundToInt

object VirtualRunBand {
    /** How often the band's totals are read during a run. */
    private const val POLL_MS = 1000L

    private lateinit var context: Context
    private val handler = Handler(Looper.getMainLooper())
    private var running = false
    private var registeredOn: Bus? = null
    private val bus get() = CoveEventBusManager.getInstance().eventBus

    /** Called when the application starts (the bus takes each subscriber once). */
    fun register(context: Context) {
        this.context = context.applicationContext
        if (registeredOn !== bus) {
            registeredOn = bus
            bus.register(this)
        }
    }

    @Subscribe
    fun onConnectionState(connectionState: ConnectionState) {
        val connected = connectionState.state == ConnectionState.State.CONNECTED
        PreferenceManager(context).setDeviceConnected(connected)
        if (!connected && running) {
            stopRun()
            bus.post(OnDeviceDisconnected())
        }
    }

    /** The band's distance for the day, in 10 m (its km with two decimals). */
    @Subscribe
    fun onGetCurrentSteps(request: GetCurrentSteps) {
        readTotals { _, _, km -> bus.post(CurrentStepsValue((km * 100).roundToInt())) }
    }

    /** Live heart rate from the band's real-time mode, and its totals every second. */
    @Subscribe
    fun onStartVirtualRun(request: StartVirtualRun) {
        if (running) return
        running = true
        BluetoothAPIManager.bleOperation?.command_setHeartRateMode(1, BaseBleOperation.ResultNotifyCallback { },
            BraceletBleOperation.RealTimeHRAndBpCallback { heartRate, _, _ -> if (running) bus.post(LiveHeartRate(heartRate)) })
        poll.run()
    }

    @Subscribe
    fun onStopVirtualRun(request: StopVirtualRun) {
        if (running) {
            stopRun()
            BluetoothAPIManager.bleOperation?.command_setHeartRateMode(0, BaseBleOperation.ResultNotifyCallback { }, null)
        }
    }

    private val poll = object : Runnable {
        override fun run() {
            if (!running) return
            readTotals { steps, calories, km -> if (running) bus.post(LiveSteps(steps, calories.toFloat(), km, (km * 100).roundToInt())) }
            handler.postDelayed(this, POLL_MS)
        }
    }

    private fun stopRun() {
        running = false
        handler.removeCallbacks(poll)
    }

    private fun readTotals(answer: (steps: Int, calories: Int, km: Float) -> Unit) {
        BluetoothAPIManager.bleOperation?.command_getCurrentSportData { steps, calories, km, _, _ -> answer(steps, calories, km) }
    }
}
