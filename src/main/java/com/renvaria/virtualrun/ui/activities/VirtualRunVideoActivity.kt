/*
 * Plays a route video whose playback follows live step counts from a wearable, and records the
 * walk as a session in a local repository. Step events from the event bus go through
 * handleStepsData, which updates counters and posts StepsRunnable to a background handler. That
 * runnable turns steps per second into a playback speed and starts or pauses the player, while
 * PauseRunnable polls on the main handler for gaps in step activity. A one-second Timer adds up
 * duration and pace and buffers per-second samples, which saveIntervalData writes out as
 * per-minute heart-rate, location and activity rows. onStart inserts the session row and starts
 * the timer, and every exit path calls endSession to write the totals into that same row.
 */
package com.renvaria.virtualrun.ui.activities

import android.app.Dialog
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.os.SystemClock
import android.util.Log
import android.view.Surface
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast
import com.renvaria.covedb.virtualrun.activitysession.EntityHeartRate
import com.renvaria.covedb.virtualrun.activitysession.EntityLocation
import com.renvaria.covedb.virtualrun.activitysession.EntitySession
import com.renvaria.covedb.virtualrun.activitysession.EntitySessionActivity
import com.renvaria.covedb.virtualrun.activitysession.model.LocationCodedValues
import com.renvaria.covedb.virtualrun.activitysession.repository.SessionRepository
import com.renvaria.covedb.virtualrun.tracklist.TrackEntity
import com.renvaria.utils.CoveEventBusManager
import com.renvaria.virtualrun.R
import com.renvaria.virtualrun.base.BaseActivity
import com.renvaria.virtualrun.models.CurrentStepsValue
import com.renvaria.virtualrun.models.GetCurrentSteps
import com.renvaria.virtualrun.models.LiveHeartRate
import com.renvaria.virtualrun.models.LiveSteps
import com.renvaria.virtualrun.models.OnDeviceDisconnected
import com.renvaria.virtualrun.models.StartVirtualRun
import com.renvaria.virtualrun.models.StopVirtualRun
import com.renvaria.virtualrun.util.PreferenceManager
import com.renvaria.virtualrun.util.Utils
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.ExoPlayerFactory
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.decoder.DecoderCounters
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.source.ExtractorMediaSource
import com.google.android.exoplayer2.source.LoopingMediaSource
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.TrackSelection
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import com.google.android.exoplayer2.trackselection.TrackSelector
import com.google.android.exoplayer2.ui.SimpleExoPlayerView
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Util
import com.google.android.exoplayer2.video.VideoRendererEventListener
import com.squareup.otto.Subscribe
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Timer
import java.util.TimerTask
import java.util.UUID
import kotlin.math.absoluteValue

/**
 * Implements VideoRendererEventListener so it can be registered as the player's video debug
 * listener in onCreate; those callbacks only log or do nothing.
 */
class VirtualRunVideoActivity : BaseActivity(), VideoRendererEventListener {


    /**
     * Highest heart rate seen in the whole session; raised in handleLiveHeartRate and stored as
     * session.maxHr by endSession.
     */
    var maxHeartRate = 0


    lateinit var mHeartRateTv: TextView
    lateinit var mDistanceTv: TextView
    lateinit var mVo2Max: TextView
    /**
     * Step total at the last time StepsRunnable saw a change; compared with steps to decide
     * whether the user moved.
     */
    private var oldSteps = 0
    private var steps = 0
    /**
     * Number of StepsRunnable or PauseRunnable passes that found no new steps; reset to 0 on every
     * change, and any value of 1 or more pauses playback.
     */
    private var emptyReadCounter = 0
    /**
     * Steps taken since oldSteps, set in handleStepsData and divided by timeInSec in StepsRunnable
     * to get steps per second.
     */
    var deltaSteps = 0.0f
    /**
     * Seconds between currentTime and lastStepsTime, both SystemClock.uptimeMillis readings in
     * nanoseconds, so they are only meaningful relative to each other.
     */
    private var timeInSec = 0.0f
    private var currentTime = 0L
    /**
     * Last playback rate applied to the player; setPlaybackSpeed compares against it so an
     * unchanged rate does not reset the player parameters.
     */
    var currentSpeed = 1.0f
    /**
     * Uptime in nanoseconds of the last step change handled by StepsRunnable; it starts at 0, so
     * the first timeInSec covers the whole time since the phone started.
     */
    private var lastStepsTime = 0L

    private var trackPath: String? = null
    private var trackEntity: TrackEntity? = null
    private lateinit var timer: Timer
    lateinit var mSeekBar: SeekBar


    /**
     * stepsDelta value at the end of the previous interval; saveIntervalData subtracts it from the
     * latest cumulative value to get the steps for one minute.
     */
    private var stepsBaseline = 0
    /**
     * Session-wide minimum heart rate; 0 means no reading yet, so the first reading seeds it.
     */
    private var minHr = 0
    /**
     * Per-minute heart-rate range, seeded from the first reading after each flush and reset to 0
     * by saveIntervalData.
     */
    private var maxHrInterval = 0
    private var minHrInterval = 0
    private var currentHeartRate = 0


    /**
     * Steps in this run, measured against initialSteps; for example 1350 live steps with an
     * initialSteps of 1200 gives 150.
     */
    private var stepsDelta = 0
    private var initialSteps = 0
    private var initialCalories = 0.0f
    private var initialDistance = 0
    /**
     * Device distance minus initialDistance, kept as a raw device value; it feeds the display, the
     * pace in the timer and the session totals.
     */
    private var distance = 0.0
    /**
     * Seconds counted only while not paused, whereas seconds counts every timer tick; pace and the
     * session duration use this value.
     */
    private var totalDuration = 0

    private var seconds = 0
    private var calories = 0.0
    private var distanceKm = 0.0


    private var paceText = ""
    /**
     * Seconds per km (100 units of distance), recomputed every tick by the timer and stored as
     * session.avgPace.
     */
    private var pace = 0
    /**
     * Random id shared by the session row and every heart-rate, location and activity row written
     * for this run.
     */
    private var sessionId = UUID.randomUUID().toString()
    private var minutes = 0
    private var latitude = 0.0
    private var longitude = 0.0
    private var altitude = 0.0
    private var accuracy = 0.0f
    /**
     * Slot label written on each interval row; heart-rate rows get a "-R" suffix when paused is
     * true.
     */
    private var slotId = 1
    /**
     * Start and end times of the currently buffered interval; 0 means no sample yet, so the next
     * sample sets the start time.
     */
    private var hrStartTime = 0L
    private var hrEndTime = 0L
    private var locationStartTime = 0L
    private var locationEndTime = 0L
    private var sessionStartTime = 0L


    /**
     * Per-second sample buffers for the current minute; saveIntervalData copies them into rows and
     * then clears them.
     */
    private var heartRateValues: MutableList<Int> = ArrayList()
    private var accuracyValues: MutableList<Float> = ArrayList()
    private var stepsValues: MutableList<String> = ArrayList()
    private var paceValues: MutableList<String> = ArrayList()
    private var locationValues: MutableList<LocationCodedValues> = ArrayList()


    private var paused = false
    /**
     * Single session row, inserted in onStart and updated with totals in endSession, so both
     * writes use the same session_id.
     */
    private val session = EntitySession()

    private lateinit var sessionRepository: SessionRepository
    private lateinit var playerView: SimpleExoPlayerView
    private var player: SimpleExoPlayer? = null
    private var moveToStartLayout: RelativeLayout? = null

    /**
     * Main-looper handler that runs PauseRunnable and StepsRunnable; mDataHandler's looper thread
     * is created in onStart and quit in onStop.
     */
    private var mStepsDataHandler: Handler? = null
    private var stepsRunnable: StepsRunnable? = null
    private var mDataHandler: Handler? = null
    private var mPauseRunnable: PauseRunnable? = null
    /**
     * Main-looper handler for heart-rate text updates, because bus events may arrive off the UI
     * thread.
     */
    lateinit var mStatsHandler: Handler



    /**
     * Selects the speed table in adjustSpeedForPace; it stays at 3 here, so only that table's
     * rates are used.
     */
    private var speedLevel = 3
    private var bottomLayoutVisible = true
    /**
     * Minimum gap in seconds without a step change before PauseRunnable pauses the video.
     */
    private  var stallThresholdSeconds = 2.2F


    /**
     * Builds the screen and its listeners, loads the step, calorie and distance baselines, and
     * creates a paused player for the track video; the session itself starts in onStart.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_virtual_trails)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        findViewById<TextView>(R.id.save).visibility = View.VISIBLE
        findViewById<TextView>(R.id.save).text = getString(R.string.stop)
        mHeartRateTv = findViewById(R.id.vt_live_hr)
        mDistanceTv = findViewById(R.id.distanceTV)


        mVo2Max = findViewById(R.id.vt_vo2max)


        mSeekBar = findViewById(R.id.seekBar)
        mSeekBar.setPadding(0, 0, 0, 0)
        // The seek bar only shows progress; position is driven by walking, not by dragging.
        mSeekBar.isEnabled = false
        moveToStartLayout = findViewById(R.id.moveToStartVRLayout)

        // bottomLayoutVisible starts true, so the stats panel is shown first; the arrow button
        // below toggles it and swaps the arrow icon.
        if(bottomLayoutVisible)
            findViewById<RelativeLayout>(R.id.bottomLayout).visibility = View.VISIBLE
        else
            findViewById<RelativeLayout>(R.id.bottomLayout).visibility = View.GONE


        // The Stop button asks for confirmation; "yes" saves the session through endSession(true)
        // before finishing, and "no" only closes the dialog.
        findViewById<TextView>(R.id.save).setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View?) {
                val dialog = Dialog(this@VirtualRunVideoActivity)
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                dialog.setContentView(R.layout.generic_dialog)
                dialog.window?.setBackgroundDrawableResource(R.drawable.dialog_background_shape)
                val yes = dialog.findViewById<TextView>(R.id.yes)
                val no = dialog.findViewById<TextView>(R.id.no)
                val title = dialog.findViewById<TextView>(R.id.title)
                val message = dialog.findViewById<TextView>(R.id.message)
                title.text = getString(R.string.exit)
                message.text = getString(R.string.exit_dialog_message)
                yes.visibility = View.VISIBLE

                yes.setOnClickListener(object :View.OnClickListener{
                    override fun onClick(view: View?) {
                        dialog.dismiss()
                        endSession(true)
                        finish()
                    }
                })
                no.setOnClickListener(object :View.OnClickListener{
                    override fun onClick(view: View?) {
                        dialog.dismiss()

                    }
                })
                dialog.show()
            }
        })
        findViewById<ImageView>(R.id.arrowDown).setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View?) {
                if(bottomLayoutVisible){
                    bottomLayoutVisible = false
                    findViewById<RelativeLayout>(R.id.bottomLayout).visibility = View.GONE
                    findViewById<ImageView>(R.id.arrowDown).setImageResource(R.drawable.ic_arrow_up)
                }else{
                    bottomLayoutVisible = true
                    findViewById<RelativeLayout>(R.id.bottomLayout).visibility = View.VISIBLE
                    findViewById<ImageView>(R.id.arrowDown).setImageResource(R.drawable.gray_arrow_down)
                }
            }
        })
        // These baselines are subtracted from live totals in handleStepsData so the shown stats
        // start near zero; getCurrentData later replaces initialDistance with the device's current
        // value.
        initialSteps = PreferenceManager(this).getInitialSteps()
        initialCalories =  PreferenceManager(this).getInitialCalories()
        initialDistance = PreferenceManager(this).getInitialDistance()

        // Initialize ExoPlayer
        val bandwidthMeter = DefaultBandwidthMeter()
        val videoTrackSelectionFactory: TrackSelection.Factory = AdaptiveTrackSelection.Factory(bandwidthMeter)
        val trackSelector: TrackSelector = DefaultTrackSelector(videoTrackSelectionFactory)
        val loadControl = DefaultLoadControl()
        // Create ExoPlayer instance
        player = ExoPlayerFactory.newSimpleInstance(this, trackSelector, loadControl)
        playerView = SimpleExoPlayerView(this)
        playerView = findViewById(R.id.player_view)

        // With the controller hidden the user cannot play or pause by hand; playback is set only
        // by the step logic, the end-of-video handler and the error handler.
        playerView.useController = false
        // Set view for ExoPlayer
        playerView.requestFocus()
        playerView.player = player
        // Repeat is off so reaching the end produces STATE_ENDED, which shows the completion
        // dialog instead of looping.
        playerView.player.repeatMode = Player.REPEAT_MODE_OFF


        val intent = intent

        // Both extras are needed: the cast to TrackEntity throws if track_data is missing, and
        // trackPath!! below throws if track_path is missing.
        if (intent != null) {
            trackPath = intent.getStringExtra("track_path")
            trackEntity = intent.getSerializableExtra("track_data") as TrackEntity
        }
        if (trackEntity != null) {
            setupToolBarText("Virtual run-"+trackEntity!!.trackName)
        }

        val uri = Uri.parse(trackPath!!.trim())

        // Create MediaSource to play
        // Measures bandwidth during playback. Can be null if not required.
        val bandwidthMeterA = DefaultBandwidthMeter()
// Produces DataSource instances through which media data is loaded.
        val dataSourceFactory = DefaultDataSourceFactory(
            this, Util.getUserAgent(this, getPackageName()), bandwidthMeterA)

        val extractorsFactory = DefaultExtractorsFactory()

        // Extractor-based source reading the track file or URL through the data source factory;
        // the trailing nulls mean no event handler or listener is attached.
        val mediaSource: MediaSource = ExtractorMediaSource(uri, dataSourceFactory, extractorsFactory, null, null, null)
        // The looping wrapper is prepared only in onPlayerError, where playback restarts from it.
        val loopingSource = LoopingMediaSource(mediaSource)
        // Prepare ExoPlayer
        player!!.prepare(mediaSource)
        player!!.playWhenReady = false
        player!!.addListener(object : ExoPlayer.EventListener {
            override fun onTracksChanged(trackGroups: TrackGroupArray, trackSelections: TrackSelectionArray) {
                Log.v(TAG, "Listener-onTracksChanged...")
            }

            override fun onLoadingChanged(isLoading: Boolean) {
                Log.v(TAG, "Listener-onLoadingChanged...isLoading: $isLoading")
            }

            // Every state change refreshes the seek bar and time labels; before the media is ready
            // the duration is not yet known and is not positive, so the total label is only set
            // once it is positive.
            override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                Log.v(TAG, "Listener-onPlayerStateChanged...$playbackState")
                val duration = player!!.duration
                val currentPosition = player!!.currentPosition
                findViewById<SeekBar>(R.id.seekBar).max = duration.toInt()
                findViewById<TextView>(R.id.currentDuration).text = Utils.millisecondsToTime(currentPosition)
                if (duration > 0) {
                    findViewById<TextView>(R.id.totalDuration).text = Utils.millisecondsToTime(duration)
                }
                findViewById<SeekBar>(R.id.seekBar).progress = currentPosition.toInt()
                // At the end the player rewinds and stops, then an OK-only dialog appears whose
                // button saves the session and closes the screen.
                if (playbackState == Player.STATE_ENDED) {
                    player!!.seekTo(0)
                    player!!.stop()
                    val dialog = Dialog(this@VirtualRunVideoActivity)
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                    dialog.setContentView(R.layout.generic_dialog)
                    dialog.window?.setBackgroundDrawableResource(R.drawable.dialog_background_shape)
                    dialog.findViewById<TextView>(R.id.title).text = getString(R.string.contrz_title)
                    dialog.findViewById<TextView>(R.id.message).text = getString(R.string.session_complete_message)
                    dialog.findViewById<TextView>(R.id.no).text = getString(R.string.ok)
                    dialog.findViewById<TextView>(R.id.no).setOnClickListener(object : View.OnClickListener {
                        override fun onClick(view: View?) {
                            dialog.dismiss()
                            endSession(true)
                            finish()
                        }
                    })
                    dialog.show()
                }
            }

            override fun onRepeatModeChanged(repeatMode: Int) {
                Log.v(TAG, "Listener-onRepeatModeChanged $repeatMode")
            }

            // On a playback error the player restarts from the looping source and plays at once,
            // without waiting for steps.
            override fun onPlayerError(error: ExoPlaybackException) {
                Log.v(TAG, "Listener-onPlayerError...")
                player!!.stop()
                player!!.prepare(loopingSource)
                player!!.playWhenReady = true
            }

            override fun onPositionDiscontinuity(reason: Int) {
                Log.v(TAG, "Listener-onPositionDiscontinuity $reason")
            }

            override fun onTimelineChanged(timeline: Timeline?, manifest: Any?, reason: Int) {
            }

            override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {
                Log.v(TAG, "Listener-onPlaybackParametersChanged...")
            }

            override fun onSeekProcessed() {

            }

            override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {
            }
        })
        player!!.playWhenReady = false
        player!!.repeatMode = Player.REPEAT_MODE_OFF
        // Registers this activity for the video renderer callbacks declared above.
        player!!.setVideoDebugListener(this)
        // Handlers and runnables are created here so they exist before any bus event arrives;
        // mDataHandler is created in onStart.
        mStepsDataHandler = Handler(mainLooper)
        stepsRunnable = StepsRunnable()
        mPauseRunnable = PauseRunnable()
        mStatsHandler = Handler(mainLooper)
        sessionRepository = SessionRepository.getInstance(this)
    }







    override fun onVideoSizeChanged(width: Int, height: Int, unappliedRotationDegrees: Int, pixelWidthHeightRatio: Float) {
        Log.v(TAG, "onVideoSizeChanged [ width: $width height: $height]")
    }

    override fun onVideoInputFormatChanged(format: Format) {

    }

    override fun onDroppedFrames(count: Int, elapsedMs: Long) {

    }

    override fun onVideoEnabled(counters: DecoderCounters) {

    }

    override fun onVideoDecoderInitialized(decoderName: String, initializedTimestampMs: Long, initializationDurationMs: Long) {

    }

    override fun onRenderedFirstFrame(surface: Surface) {

    }

    override fun onVideoDisabled(counters: DecoderCounters) {

    }

    /**
     * Tears down what onStart set up: quits the background looper, tells the service to stop,
     * stops the timer, and stops receiving bus events.
     */
    override fun onStop() {
        super.onStop()
        mDataHandler!!.looper.quit()
        CoveEventBusManager.getInstance().eventBus.post(StopVirtualRun())
        stopTimer()
        CoveEventBusManager.getInstance().eventBus.unregister(this)
    }

    /**
     * Each start creates a new background HandlerThread, registers for bus events and asks for
     * the current steps, whose reply in getCurrentData posts StartVirtualRun.
     */
    override fun onStart() {
        super.onStart()
        val myThread = HandlerThread("DataHandlerThread")
        myThread.start()
        val looper = myThread.looper
        mDataHandler = Handler(looper)
        CoveEventBusManager.getInstance().eventBus.register(this)
        CoveEventBusManager.getInstance().eventBus.post(GetCurrentSteps())
        if (sessionStartTime != 0L) {
            startStepsTimer()
            return
        }

        // The id and track are set before the insert so the later update in endSession targets the
        // same row; trackEntity!! throws if the track extra was missing.
        session.session_id = sessionId
        session.trackId = trackEntity!!.trackId

        sessionStartTime = System.currentTimeMillis()
        session.sessionStartDate = getServerTime(sessionStartTime)
        // Start times are only set if no sample is buffered yet, while end times always move to
        // now.
        if (hrStartTime == 0L) {
            hrStartTime = System.currentTimeMillis()
        }
        if (locationStartTime == 0L) {
            locationStartTime = System.currentTimeMillis()
        }
        hrEndTime = System.currentTimeMillis()
        locationEndTime = System.currentTimeMillis()

        sessionRepository.insertSessionData(session)
        // Seeds each buffer with one sample at time zero, before the timer's first tick adds its
        // own sample.
        heartRateValues.add(currentHeartRate)
        accuracyValues.add(accuracy)
        locationValues.add(LocationCodedValues(latitude, longitude, altitude))
        stepsValues.add(stepsDelta.toString())
        paceValues.add(pace.toString())
        startStepsTimer()
    }

    /**
     * The back key shows the same confirmation as the Stop button instead of leaving at once.
     */
    override fun onBackPressed() {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.generic_dialog)
        dialog.window?.setBackgroundDrawableResource(R.drawable.dialog_background_shape)
        val yes = dialog.findViewById<TextView>(R.id.yes)
        val no = dialog.findViewById<TextView>(R.id.no)
        val title = dialog.findViewById<TextView>(R.id.title)
        val message = dialog.findViewById<TextView>(R.id.message)
        title.text = getString(R.string.exit)
        message.text = getString(R.string.exit_dialog_message)
        yes.visibility = View.VISIBLE
        yes.setOnClickListener {
            dialog.dismiss()
            endSession(true)
            finish()
        }
        no.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (!isFinishing) endSession(true)
        // Frees the player's codecs and buffers; the player must not be used after this.
        player!!.release()
    }

    /**
     * Runs on the main thread each time handleStepsData sees at least 2 seconds since the
     * last step change, and either sets the speed and starts playback or pauses it.
     */
    private inner class StepsRunnable : Runnable {
        private var isProcessing = false

        override fun run() {
            try{
                if(!isFinishing) {
                    isProcessing = true
                    Log.i(TAG, "Old steps: $oldSteps, New Steps: $steps")
                    enableMoveLayout(false)
                    if (steps != oldSteps) {

                        // isBeforeDataChange is only cleared on a change when oldSteps is already
                        // nonzero, so the first change from 0 leaves it set.
                        if (oldSteps != 0)
                            isBeforeDataChange = false

                        emptyReadCounter = 0

                        Log.i(TAG, "Elapsed time $timeInSec, Steps walked $deltaSteps")
                        // Steps per second since the last change; for example 6 steps over 3.0 s
                        // gives 2.0, which at speed level 3 maps to 1.0x.
                        val pace = deltaSteps / timeInSec
                        Log.i(TAG, "Pace is $pace")

                        adjustSpeedForPace(pace)

                        if (!player!!.playWhenReady) {
                            player!!.playWhenReady = true
                        }
                        // Moves the reference point forward so the next deltaSteps and timeInSec
                        // are measured from this change.
                        oldSteps = steps
                        lastStepsTime = currentTime
                    } else {
                        // Before the second step change, passes with no new steps return without
                        // counting or pausing.
                        if (isBeforeDataChange)
                            return
                        emptyReadCounter++
                        Log.i(TAG, "Empty read counter $emptyReadCounter")
                        // With a threshold of 1, the first pass without new steps pauses the
                        // video.
                        if (emptyReadCounter >= 1) {
                            if (player != null) {
                                player!!.playWhenReady = false
                            }
                        }
                    }
                }
            }catch (e: Exception){
                isProcessing = false
            }
        }
    }

    /**
     * Polling loop on the main handler, first posted from handleStepsData, that pauses the video
     * and shows the move-to-start layout when no step change has been handled for long enough.
     */
    private inner class PauseRunnable : Runnable {
        /**
         * The nanosecond gap is converted to fractional seconds before the comparison with 2.2,
         * so a 2.5 s gap pauses while a 2.0 s gap does not.
         */
        override fun run() {

            // Check if time between step reads is more than {stallThresholdSeconds}
            // If it is then pause video
            if ((SystemClock.uptimeMillis() * 1000000 - lastStepsTime)/1000000000f >= stallThresholdSeconds) {
                Log.i(TAG, "Empty read counter: $emptyReadCounter")
                emptyReadCounter++

                if(emptyReadCounter >= 1) {
                    player!!.playWhenReady = false
                    enableMoveLayout(true)
                }
            }

            // Reschedules itself every 1.5 s until the activity is finishing or destroyed.
            if(!isFinishing && !isDestroyed)
                mStepsDataHandler!!.postDelayed(this, 1500)
        }
    }

    /**
     * True until steps have changed twice; while set, StepsRunnable does not pause playback on
     * passes with no new steps.
     */
    var isBeforeDataChange = true

    /**
     * Handles each LiveSteps event: updates the step stats, then syncs the seek bar and time
     * labels with the player's position.
     */
    @Subscribe
    fun handleVirtualTrailStepsData(data: LiveSteps) {
        handleStepsData(data.liveSteps, data)
        val duration = player!!.duration
        val currentPosition = player!!.currentPosition
        findViewById<SeekBar>(R.id.seekBar).max = duration.toInt()
        findViewById<TextView>(R.id.currentDuration).text = Utils.millisecondsToTime(currentPosition)
        findViewById<TextView>(R.id.totalDuration).text = Utils.millisecondsToTime(duration)
        findViewById<SeekBar>(R.id.seekBar).progress = currentPosition.toInt()
    }

    /**
     * Stores the newest step total, measures the time since the last handled change, and
     * recomputes the run totals against the baselines loaded in onCreate.
     */
    private fun handleStepsData(newSteps: Int, liveSteps: LiveSteps) {
        // Only when no steps have been recorded yet, the stall check is started 500 ms later.
        if(steps == 0 && oldSteps == 0)
            mStepsDataHandler!!.postDelayed(mPauseRunnable,500)
        steps = newSteps
        deltaSteps = (steps - oldSteps).toFloat()
        Log.i(TAG, "handleStepsData: $steps")

        Log.i("data_rowan","steps: ${liveSteps.liveSteps} Calories: ${liveSteps.cal} Distance: ${liveSteps.dist}")

        currentTime = SystemClock.uptimeMillis() * 1000000
        // For example a 4.5e9 ns gap gives 4.5 s; on the first event lastStepsTime is 0, so the
        // value is the whole uptime in seconds.
        timeInSec = (currentTime - lastStepsTime)/1000000000.toFloat()

        // StepsRunnable is posted only after more than 2 seconds since the last step change, so
        // short bursts accumulate into one pace sample.
        if(!isDestroyed && timeInSec > 2){
            mStepsDataHandler!!.post(stepsRunnable)
        }

        PreferenceManager(this)
        stepsDelta = (steps - initialSteps)
        // Calories and distance are device totals minus the baselines; calories is also written to
        // both calorie fields of the session.
        calories =  liveSteps.cal.toDouble() - initialCalories
        distance = liveSteps.distance.toDouble() - initialDistance
        // Divides by 100 and prints two decimals with grouping; for example a distance of 1234 is
        // shown as "12.34".
        distanceKm = distance / 100.0f
        mDistanceTv.text=String.format("%1$,.2f", distanceKm)
    }

    @Subscribe
    fun onDeviceDisconnected(onDeviceDisconnected: OnDeviceDisconnected) {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.generic_dialog)
        dialog.window?.setBackgroundDrawableResource(R.drawable.dialog_background_shape)
        dialog.findViewById<TextView>(R.id.title).text = getString(R.string.device_disconnected)
        dialog.findViewById<TextView>(R.id.message).text = getString(R.string.disconneted_message)
        dialog.findViewById<TextView>(R.id.no).text= getString(R.string.ok)
        dialog.findViewById<TextView>(R.id.no).setOnClickListener {
            dialog.dismiss()
            endSession(true)
            finish()
        }
        dialog.show()
    }

    @Subscribe
    fun getCurrentData(currentStepsValue: CurrentStepsValue) {
        Log.d("distance","distance in service on Current distance"+currentStepsValue.distance)
        initialDistance = currentStepsValue.distance
        CoveEventBusManager.getInstance().eventBus.post(StartVirtualRun())

    }


    @Subscribe
    fun handleLiveHeartRate(heartRateModel: LiveHeartRate) {
        // This first comparison uses the raw value, while the checks below use its absolute value.
        if (maxHeartRate < heartRateModel.value) {
            maxHeartRate = heartRateModel.value
        }
        mStatsHandler.post(StatsRunnable(heartRateModel, maxHeartRate))
        currentHeartRate = heartRateModel.value.absoluteValue
        if (minHr == 0) {
            minHr = currentHeartRate
        }

        if (currentHeartRate > maxHeartRate) {
            maxHeartRate = currentHeartRate
        }
        if (currentHeartRate < minHr) {
            minHr = currentHeartRate
        }

        // A per-minute minimum of 0 means the interval was just flushed, so the current reading
        // seeds it.
        if (minHrInterval == 0) {
            minHrInterval = currentHeartRate
        }

        if (currentHeartRate > maxHrInterval) {
            maxHrInterval = currentHeartRate
        }
        if (currentHeartRate < minHrInterval) {
            minHrInterval = currentHeartRate
        }
    }

    /**
     * Posted to mStatsHandler so the heart-rate label is written on the main thread; it shows the
     * raw reading followed by " bpm".
     */
    open inner class StatsRunnable(private val heartRateModel: LiveHeartRate, private val maxHr: Int) : Runnable {
        override fun run() {
            mHeartRateTv.text = heartRateModel.value.toString() + " bpm"
        }

    }
    /**
     * Clears the active-session flag and stops the timer; with save it flushes the unfinished
     * minute and writes the totals into the session row, otherwise it marks the session invalid.
     */
    @Synchronized
    private fun endSession(save: Boolean) {
        PreferenceManager(this).setRunSessionActive(false)
        stopTimer()
        if (save) {
            // Flushes the partial interval under the current minute count so buffered samples
            // since the last full minute are kept.
            saveIntervalData(minutes)
            session.session_id = sessionId.toString()
            session.trackId = trackEntity!!.trackId
            session.minHr = minHr
            session.maxHr = maxHeartRate
            // date holds only the local day, while start and end dates carry the time of day.
            session.date = formatDate(sessionStartTime)
            session.sessionStartDate = getServerTime(sessionStartTime)
            session.avgPace = pace
            session.totalSteps = stepsDelta
            session.totalCalories = calories
            session.totalDistance = (distance)
            session.totalDuration = totalDuration
            session.total_walk_steps = stepsDelta
            session.total_walk_calories = calories
            session.total_walk_distance = (distance)
            session.sessionEndDate = getServerTime(System.currentTimeMillis())
            val distanceKm = distance.toFloat() / 1000
            // A zero distance skips the per-km division; for example 600 s over 2000 units gives
            // 300, which splits into 5 minutes and 0 seconds.
            if (distanceKm != 0f) {
                val secPerKmPace = (totalDuration / distanceKm).toInt()
                val minPerKm = secPerKmPace / 60
                val secPerKm = secPerKmPace % 60
                if (minPerKm > 0 && minPerKm < 99) {
                    val paceText = "$minPerKm'$secPerKm''"
                }
            }
            // Updates the row inserted in onStart, matched by the same session id.
            sessionRepository.updateSessionData(session)
        } else {
            Toast.makeText(this, "Session discarded.", Toast.LENGTH_SHORT).show()
            sessionRepository.invalidateSession(sessionId)
        }
    }

    private var enableStartButton = true
    /**
     * Wraps the change in runOnUiThread so it is safe to call from any thread.
     */
    fun enableMoveLayout(visible: Boolean){
        runOnUiThread {
            if(visible)
                moveToStartLayout!!.visibility= View.VISIBLE
            else
                moveToStartLayout!!.visibility= View.GONE
        }
    }

    /**
     * Speed and pitch get the same value, so the audio pitch changes with the rate; equal rates
     * are skipped.
     */
    private fun setPlaybackSpeed(speed: Float) {
        if (currentSpeed != speed) {
            Log.i(TAG,
                "Change PB rate, old: " + currentSpeed + ", new: " + speed)
            val videoPlaybackParameters = PlaybackParameters(speed, speed)
            player!!.playbackParameters = videoPlaybackParameters
            currentSpeed = speed
        }
    }

    /**
     * Maps steps per second to a rate using three bands: at most 1.6, above 1.6 up to 2.0, and
     * above 2.0; levels 1 and 2 use the same rates, and a NaN pace fails every test and leaves the
     * rate unchanged.
     */
    private fun adjustSpeedForPace(pace: Float) {
        when (speedLevel) {
            1 -> if (pace <= 1.6) {
                setPlaybackSpeed(1.0f)
            } else if (pace > 1.6 && pace <= 2.0) {
                setPlaybackSpeed(1.1f)
            } else if (pace > 2) {
                setPlaybackSpeed(1.2f)
            }
            2 -> if (pace <= 1.6) {
                setPlaybackSpeed(1.0f)
            } else if (pace > 1.6 && pace <= 2.0) {
                setPlaybackSpeed(1.1f)
            } else if (pace > 2) {
                setPlaybackSpeed(1.2f)
            }
            3 -> if (pace <= 1.6) {
                setPlaybackSpeed(0.8f)
            } else if (pace > 1.6 && pace <= 2.0) {
                setPlaybackSpeed(1.0f)
            } else if (pace > 2) {
                setPlaybackSpeed(1.1f)
            }
            4 -> if (pace <= 1.6) {
                setPlaybackSpeed(1.3f)
            } else if (pace > 1.6 && pace <= 2.0) {
                setPlaybackSpeed(1.4f)
            } else if (pace > 2) {
                setPlaybackSpeed(1.5f)
            }
        }
    }


    companion object {
        private val TAG = VirtualRunVideoActivity::class.java.simpleName
    }

    private fun formatDate(timestamp: Long): String {
        // Uses the device's default time zone and locale.
        val sdf = SimpleDateFormat("yyyy-MM-dd")
        return sdf.format(Date(timestamp))
    }

    /**
     * Ticks once a second on the Timer thread, with the first tick at once: it counts time,
     * updates pace and buffers per-second samples, and on every 60th tick flushes the minute that
     * just ended.
     */
    private fun startStepsTimer() {
        timer = Timer()
        timer.scheduleAtFixedRate(object : TimerTask() {
            override fun run() = synchronized(this@VirtualRunVideoActivity) {
                seconds++
                if (!paused) {
                    totalDuration++
                }
                // At the 60th tick minutes becomes 1, so saveIntervalData gets 0 and interval
                // numbers start at zero.
                minutes = seconds / 60
                Log.d(TAG, "Mins $minutes")
                Log.e(TAG, "Secs $seconds")
                if (distance != 0.0 ) {
                    // Seconds per km, distance being in 10 m; for example totalDuration 305 and
                    // distance 100 give 305, which prints as 5'5'' since the seconds are not
                    // zero-padded.
                    pace = (totalDuration / (distance / 100)).toInt()

                    var paceMinutes = (pace / 60).toInt()
                    val paceSeconds = pace % 60

                    // Below one minute the text shows dashes, and 99 minutes or more is capped at
                    // "99'99''".
                    paceText = if (paceMinutes <= 0) {
                        "--'--''"
                    } else if (paceMinutes >= 99) {
                        "99'99''"
                    } else {
                        "$paceMinutes'$paceSeconds''"
                    }
                } else {
                    paceText = "--'--''"
                }
                // After the flush this block adds a sample to the emptied buffers, and the
                // per-second code below adds another, so each interval after the first starts with
                // two entries.
                if (seconds % 60 == 0) {
                    saveIntervalData(minutes - 1)
                    if (hrStartTime == 0L) {
                        hrStartTime = System.currentTimeMillis()
                    }
                    hrEndTime = System.currentTimeMillis()
                    heartRateValues.add(currentHeartRate)
                    if (!paused) {
                        if (locationStartTime == 0L) {
                            locationStartTime = System.currentTimeMillis()
                        }
                        locationEndTime = System.currentTimeMillis()
                        accuracyValues.add(accuracy)
                        locationValues.add(LocationCodedValues(latitude, longitude, altitude))
                        stepsValues.add(stepsDelta.toString())
                        paceValues.add(pace.toString())
                    }
                }
                if (hrStartTime == 0L) {
                    hrStartTime = System.currentTimeMillis()
                }
                hrEndTime = System.currentTimeMillis()
                heartRateValues.add(currentHeartRate)
                if (!paused) {
                    if (locationStartTime == 0L) {
                        locationStartTime = System.currentTimeMillis()
                    }
                    locationEndTime = System.currentTimeMillis()
                    accuracyValues.add(accuracy)
                    locationValues.add(LocationCodedValues(latitude, longitude, altitude))
                    stepsValues.add(stepsDelta.toString())
                    paceValues.add(pace.toString())
                }
            }
        }, 0, 1000)
    }

    /**
     * Guarded because endSession can run before onStart has created the timer, and touching an
     * unset lateinit would throw.
     */
    private fun stopTimer() {
        if (this::timer.isInitialized)
            timer.cancel()
    }

    /**
     * Writes one heart-rate row and, when not paused, one location row and one activity row for
     * the given minute, then clears the buffers and resets the interval times and heart-rate
     * range.
     */
    private fun saveIntervalData(minute: Int) {
        val timestamp = System.currentTimeMillis()
        val rate = EntityHeartRate()
        rate.ses_id = sessionId
        rate.startTime =getServerTime(hrStartTime)
        rate.endTime = getServerTime(hrEndTime)
        rate.timestamp = timestamp.toString()
        rate.minHr = minHrInterval.toString()
        rate.maxHr = maxHrInterval.toString()
        rate.codedValues.addAll(heartRateValues)
        var sum = 0
        for (heart in heartRateValues) {
            sum += heart
        }
        // Integer average; an empty buffer gives 0 instead of dividing by zero.
        val avgHr = if (heartRateValues.size > 0) sum / heartRateValues.size else 0
        // For example an average of 130 with age 30 gives 130 / 190, about 0.684; an age of 220
        // divides by zero and gives Infinity or NaN.
        rate.exertion = avgHr.toDouble() / (220 - PreferenceManager(this).getAge())
        rate.n_minute = (minute)
        if (paused) rate.slotId = slotId.toString() + "-R" else rate.slotId = slotId.toString()
        sessionRepository.insertHeartRateData(rate)
        hrStartTime = 0L
        hrEndTime = 0L
        heartRateValues.clear()
        minHrInterval = 0
        maxHrInterval = 0
        if (!paused) {
            val location = EntityLocation()
            location.ses_id = sessionId
            location.startTime = getServerTime(locationStartTime)
            location.endTime = getServerTime(locationEndTime)
            location.slotId = slotId.toString()
            location.time_stamp = (timestamp).toString()
            location.n_minute = minute
            location.logs.addAll(locationValues)
            location.accuracy_coded_values.addAll(accuracyValues)
            sessionRepository.insertLocationData(location)
            accuracyValues.clear()
            locationValues.clear()
            val activity = EntitySessionActivity()
            activity.ses_id = sessionId.toString()
            activity.timestamp = timestamp.toString()
            activity.n_minute = minute
            activity.startTime = getServerTime(locationStartTime)
            activity.endTime = getServerTime(locationEndTime)
            activity.slotId = slotId.toString()
            activity.walk_steps_coded_values.addAll(stepsValues)
            activity.pace_coded_value.addAll(paceValues)

            val diff: Int
            // stepsValues holds cumulative run steps, so minute 0 takes its last value directly
            // and later minutes subtract the previous baseline; for example a baseline of 300 and
            // a last value of 420 give 120.
            if (minute == 0 && stepsValues.size>0) {
                diff = stepsValues[stepsValues.size - 1].toInt()
            } else {
                diff = if(stepsValues.size>0) stepsValues[stepsValues.size - 1].toInt() - stepsBaseline else 0
            }
            activity.totalSteps = diff
            // The last cumulative value becomes the baseline for the next minute, or 0 when the
            // buffer is empty.
            stepsBaseline = if (stepsValues.size>0) stepsValues[stepsValues.size - 1].toInt() else 0
            if (diff == 0) {
                activity.pacePerKm = 0.0
            } else {
                // Integer math runs first: 120 steps with stride 75 gives 120 * 75 / 100 = 90,
                // then 90 / 1000 * 3600 / 60 samples = 5.4.
                activity.pacePerKm = ((diff * PreferenceManager(this).getStride().toInt() / 100).toDouble())/1000 * 3600 / stepsValues.size
            }

            sessionRepository.insertSessionActivityData(activity)
            locationStartTime = 0L
            locationEndTime = 0L
            stepsValues.clear()
            paceValues.clear()
        }
    }

    /**
     * Formats a local date-time without a zone suffix, using the device's default time zone.
     */
    fun getServerTime(timeStamp: Long): String {
        val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
        val date = Date(timeStamp)
        return sdf.format(date)
    }


}
