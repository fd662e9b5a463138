/*
 * Shows one virtual-run track: its cover image, name, duration, download state and the history of
 * runs on it, read from LiveData in the local track and session repositories keyed by the id from
 * the launch intent. Track updates switch the screen between a download panel and a play/history
 * panel, and session updates rebuild the history list and recompute the run count and pace.
 * Tapping download checks storage permissions and the network, then starts DownloadTrackService.
 * Its progress, completion, cancellation and failure come back as broadcasts to a receiver that is
 * registered between onStart and onStop. Tapping play posts a GetCurrentSteps event on the shared
 * event bus, and this activity, registered on that bus while started, receives it and opens the
 * virtual run.
 */
package com.renvaria.virtualrun.ui.activities

import android.Manifest
import android.app.Dialog
import android.app.DownloadManager
import android.arch.lifecycle.LiveData
import android.arch.lifecycle.Observer
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.support.constraint.ConstraintLayout
import android.support.v4.app.ActivityCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import com.bumptech.glide.Glide
import com.renvaria.coveaccess.CoveApiListener
import com.renvaria.coveaccess.CoveVirtualRunApi
import com.renvaria.coveaccess.model.CoveApiErrorModel
import com.renvaria.coveaccess.model.server.STrackDetailsModel
import com.renvaria.covedb.virtualrun.activitysession.EntitySession
import com.renvaria.covedb.virtualrun.activitysession.repository.SessionRepository
import com.renvaria.covedb.virtualrun.tracklist.TrackEntity
import com.renvaria.covedb.virtualrun.tracklist.TrackListRepository
import com.renvaria.utils.CoveEventBusManager
import com.renvaria.virtualrun.R
import com.renvaria.virtualrun.base.BaseActivity
import com.renvaria.virtualrun.callbacks.OnSessionHistoryItemClick
import com.renvaria.virtualrun.models.DownloadComplete
import com.renvaria.virtualrun.models.DownloadPercentage
import com.renvaria.virtualrun.models.GetCurrentSteps
import com.renvaria.virtualrun.services.DownloadTrackService
import com.renvaria.virtualrun.ui.adapters.RunHistoryAdapter
import com.renvaria.virtualrun.util.PermissionUtils
import com.renvaria.virtualrun.util.PreferenceManager
import com.renvaria.virtualrun.util.Utils
import com.renvaria.virtualrun.util.VirtualRunNavigator
import com.squareup.otto.Subscribe

import java.io.Serializable

/**
 * Activity file to show the track details
 */
class TrackRunDetailsActivity : BaseActivity(), OnSessionHistoryItemClick {

    private lateinit var totalRunTitleTv: TextView
    private lateinit var refreshIv: ImageView
    private lateinit var paceLayout: LinearLayout
    private lateinit var zeroPercentTv: TextView
    private lateinit var hiddenView: View
    private lateinit var trackIv: ImageView
    private lateinit var noDataTv: TextView
    private lateinit var trackHistoryList: RecyclerView
    private lateinit var playIv: ImageView
    private lateinit var downloadTrackTv: TextView
    private lateinit var downloadedTrackTv: TextView
    private lateinit var downloadProgressLayout: LinearLayout
    private lateinit var trackDurationTv: TextView
    /**
     * Download destination folder, resolved from Utils.getRootDirPath only at the moment a
     * download is started.
     */
    private var rootDirPath: String? = null
    /**
     * Session LiveData for this track; onStop detaches sessionObserver from it only when this
     * field is set.
     */
    var mSessionData: LiveData<List<EntitySession>>? = null
    /**
     * Track LiveData observed by trackObserver, kept so onStop can detach the same observer from
     * the same source.
     */
    var mTrackData: LiveData<TrackEntity>? = null
    /**
     * Latest entity delivered by trackObserver; the download start, play navigation, completion
     * broadcast and summary launch read it with !!, so each of them needs the observer to have
     * fired first.
     */
    var trackModel: TrackEntity? = null
    private lateinit var sessionRepository: SessionRepository

    /**
     * The same list object the history adapter shows, reversed in place by sessionObserver, so
     * onItemClicked can index it directly with the adapter position.
     */
    private var sessions: List<EntitySession>? =  null

    private lateinit var downloadProgressTv: TextView
    private lateinit var downloadProgressBar: ProgressBar
    private lateinit var trackNameTv: TextView
    private lateinit var totalRunsTv: TextView
    private lateinit var downloadButtonLayout: LinearLayout
    private lateinit var runHistoryLayout: LinearLayout
    private lateinit var totalDistanceRunTv: TextView
    private lateinit var runHistoryTitleTv: TextView
    private lateinit var playLayout: LinearLayout
    private lateinit var totalDistanceLayout: LinearLayout
    private lateinit var totalRunsLayout: LinearLayout
    private lateinit var constraintLayout3: ConstraintLayout
    private lateinit var shareIv: ImageView
    private lateinit var centPercentTv: TextView
    private lateinit var paceTv: TextView
    private val TAG = TrackRunDetailsActivity::class.java.simpleName
    /**
     * Track id from the launch intent; it is parsed with toInt() for session lookups and compared
     * with TrackEntity.trackId to decide whether progress belongs to this screen.
     */
    private var trackId: String = ""
    /**
     * Media URL of the current track, copied from the entity by trackObserver and handed to the
     * download service.
     */
    private  var mediaUrl: String = ""

    /**
     * Function to show no data
     */
    private fun showNoData() {
        // Used when the session list is null or empty, so the list area and the empty message are
        // never both visible.
        trackHistoryList.visibility = View.GONE
        noDataTv.visibility = View.VISIBLE
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_track_run_details)

        setupToolBarText(R.string.track_run_details)
        val shareIv = findViewById<ImageView>(R.id.share_iv)


        shareIv.visibility = View.GONE
        findViewById<View>(R.id.tool_bar).setBackgroundColor(resources.getColor(R.color.virtual_run_bg_color))

        // Without extras trackId keeps its initial value; with extras but no "id" key, getString
        // returns the given default "0".
        if (intent.extras != null) {
            trackId = this.intent.extras!!.getString("id", "0")
        }




        // All views are bound before any observer is attached, because both observers write to
        // these views as soon as data arrives.
        downloadProgressTv = findViewById(R.id.downloadProgressTv)
        downloadProgressBar = findViewById(R.id.downloadProgress)
        trackNameTv = findViewById(R.id.trackName)
        totalRunsTv = findViewById(R.id.total_runs)
        downloadButtonLayout = findViewById(R.id.downloadButtonLayout)
        runHistoryLayout = findViewById(R.id.runHistoryLayout)
        totalDistanceRunTv = findViewById(R.id.total_distance_run)
        runHistoryTitleTv = findViewById(R.id.runHistoryTitle)
        playLayout = findViewById(R.id.playLayout)
        totalDistanceLayout = findViewById(R.id.total_distance_layout)
        totalRunsLayout = findViewById(R.id.total_runs_layout)
        constraintLayout3 = findViewById(R.id.constraintLayout3)
        this.shareIv = findViewById(R.id.share_iv)
        centPercentTv = findViewById(R.id.centPercent)
        paceTv = findViewById(R.id.pace)
        totalRunTitleTv = findViewById(R.id.totalRunTitle)
        refreshIv = findViewById(R.id.refresh)
        paceLayout = findViewById(R.id.pace_layout)
        zeroPercentTv = findViewById(R.id.zeroPercent)
        hiddenView = findViewById(R.id.hidden_view)
        trackIv = findViewById(R.id.trackIv)
        noDataTv = findViewById(R.id.noData)
        trackHistoryList = findViewById(R.id.trackHistory)
        playIv = findViewById<ImageView>(R.id.playIv)
        downloadTrackTv = findViewById(R.id.downloadTrack)
        downloadedTrackTv = findViewById(R.id.downloadedTrack)
        downloadProgressLayout = findViewById(R.id.downloadProgressLayout)
        trackDurationTv = findViewById(R.id.trackDuration)

        loadTrackDetails()


        // The track row is observed only for a non-empty id; trackObserver then fills trackModel
        // and mediaUrl, which the download and play handlers need.
        if(trackId.length >0) {
            mTrackData = TrackListRepository(this@TrackRunDetailsActivity)
                .getTrackEntityByTrackId(trackId)
            mTrackData!!.observe(this,trackObserver)

        }



        // Repository instance shared by the session observation below and by onPause.
        sessionRepository = SessionRepository.getInstance(this@TrackRunDetailsActivity)
        if(mSessionData!=null) {
            mSessionData =
                sessionRepository.getAllSessionDataList(trackId.toInt())
            mSessionData!!.observe(this,sessionObserver)
        }

        // Observed with the activity as lifecycle owner, so sessionObserver receives updates only
        // while the activity is started and is dropped when it is destroyed.
        sessionRepository.getAllSessionDataList(trackId.toInt()).observe(this,sessionObserver)


        // Checks run in order: both storage permissions, then the network, then the service's
        // shared IS_DOWNLOADING flag, so only one track downloads at a time; a missing permission
        // instead leads to a request for just the missing ones.
        downloadTrackTv.setOnClickListener {
            if (checkIfPermissionExists(Manifest.permission.WRITE_EXTERNAL_STORAGE) &&
                checkIfPermissionExists(Manifest.permission.READ_EXTERNAL_STORAGE)
            ) {
                rootDirPath = Utils.getRootDirPath(applicationContext)
                var isNetConnected = Utils.isNetConnected(this)
                if (isNetConnected) {
                    if(!DownloadTrackService.IS_DOWNLOADING) {
                        // Starts the download with the current track's URL, the destination folder
                        // and the entity itself, which must already have arrived through
                        // trackObserver.
                        startService(
                            DownloadTrackService.getDownloadService(
                                this,
                                mediaUrl,
                                rootDirPath!!,
                                trackModel!!
                            )
                        )
                        sessionRepository = SessionRepository.getInstance(this@TrackRunDetailsActivity)
                        // Swaps the download button for the progress panel and the downloaded
                        // label at once, before any progress broadcast arrives; the button stays
                        // disabled until a failure broadcast re-enables it.
                        downloadProgressLayout.visibility = View.VISIBLE
                        downloadTrackTv.isEnabled = false
                        downloadTrackTv.visibility = View.GONE
                        downloadedTrackTv.visibility = View.VISIBLE
                    }
                    else{
                        Toast.makeText(this,"Another video is downloading",
                            Toast.LENGTH_SHORT).show()
                    }
                } else {
                    Toast.makeText(
                        this,
                        "Please check your internet connection",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            } else if (!checkIfPermissionExists(Manifest.permission.READ_EXTERNAL_STORAGE) &&
                !checkIfPermissionExists(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            ) {
                // Both permissions denied leads to one request for both; otherwise only the one
                // still missing is asked for.
                askPermission(
                    arrayOf(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                )
            } else if (!checkIfPermissionExists(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                askPermission(arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE))

            } else {
                askPermission(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE))
            }
        }

        playLayout.setOnClickListener {
            // Play works only while PreferenceManager reports a connected band; the posted
            // GetCurrentSteps comes back to currentSteps because this activity is registered on
            // the same bus in onStart.
            if(PreferenceManager(this@TrackRunDetailsActivity).isDeviceConnected()) {
                CoveEventBusManager.getInstance().getEventBus().post(GetCurrentSteps())
            }
            else{
                Toast.makeText(this,getString(R.string.band_not_connected),Toast.LENGTH_LONG).show()
            }
        }
        sessionRepository = SessionRepository.getInstance(this)
    }

    /**
     * Opens the virtual run for this track once the current steps event arrives
     */
    @Subscribe
    fun currentSteps(currentSteps: GetCurrentSteps) {
        // Passes the track's local path and the entity to the run screen; trackModel must be
        // non-null by now.
        VirtualRunNavigator.navigateToVirtualRunActivity(
            this@TrackRunDetailsActivity,
            trackModel!!.trackPath,
            trackModel!!
        )
    }


    /**
     * Exposes trackId as a read/write property; the setter only assigns the field, so observers
     * and server requests set up in onCreate keep the old id.
     */
    var id: String
        get() = trackId
        set(id) {
            trackId = id
        }


    /**
     * Function to ask the permission if not already granted
     */
    fun askPermission(permissions: Array<String>) {
        // Only the first permission in the array decides which callback runs, while every request
        // covers the whole array with request code 1.
        PermissionUtils.checkPermission(
            this,
            permissions[0],
            object : PermissionUtils.PermissionAskListener {
                override fun onPermissionAsk() {
                    ActivityCompat.requestPermissions(this@TrackRunDetailsActivity, permissions, 1)

                }

                override fun onPermissionPreviouslyDenied() {
                    ActivityCompat.
                    requestPermissions(
                        this@TrackRunDetailsActivity,
                        permissions,
                        1
                    )
                }

                // Opens this app's details page in system settings so the user can grant the
                // permission there.
                override fun onPermissionDisabled() {
                    val intent = Intent()
                    intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                    val uri =
                        Uri.fromParts("package", this@TrackRunDetailsActivity.getPackageName(), null)
                    intent.data = uri
                    this@TrackRunDetailsActivity.startActivity(intent)
                }

                override fun onPermissionGranted() {
                    // Re-runs the download click handler, which checks both permissions again
                    // before starting anything.
                    downloadTrackTv.performClick()
                }
            })
    }

    /**
     * Function to check whether the permission exists or not
     */
    fun checkIfPermissionExists(permission: String): Boolean {
        // The flag changes only inside the listener callbacks, so the result is true only if
        // onPermissionGranted ran before checkPermission returned; in every other case it stays
        // false.
        var isPermissionGranted = false
        com.renvaria.utils.permissions.PermissionUtils.checkPermission(
            this,
            permission,
            object : com.renvaria.utils.permissions.PermissionUtils.PermissionAskListener {
                override fun onPermissionAsk() {
                    isPermissionGranted = false
                }

                override fun onPermissionPreviouslyDenied() {
                    isPermissionGranted = false
                }

                override fun onPermissionDisabled() {
                    isPermissionGranted = false
                }

                override fun onPermissionGranted() {
                    isPermissionGranted = true
                }
            })
        return isPermissionGranted
    }

    override fun onStart() {
        super.onStart()
        // The event bus and the broadcast receiver are registered here and released in onStop, so
        // download and step events are handled only while the activity is started.
        CoveEventBusManager.getInstance().getEventBus().register(this)
        if(mTrackData!=null){
            mTrackData!!.observe(this,trackObserver)
        }
        var intentFilter = IntentFilter()
        // These action strings must match the ones the download service broadcasts;
        // DownloadManager notification clicks are only logged.
        intentFilter.addAction("download_completed")
        intentFilter.addAction("download_completed_percentage")
        intentFilter.addAction("download_cancelled")
        intentFilter.addAction("download_failed")
        intentFilter.addAction(DownloadManager.ACTION_NOTIFICATION_CLICKED)
        registerReceiver(downloadStatusReceiver, intentFilter)

    }

    /**
     * Ignores null updates; each non-null track fills the header and then chooses which panel is
     * visible based on isDownloading and isDownloaded.
     */
    private var trackObserver : Observer<TrackEntity> = object :Observer<TrackEntity>{
        override fun onChanged(t: TrackEntity?) {
            if(t!=null) {
                trackModel=t
                mediaUrl = t.mediaUrl
                Glide
                    .with(this@TrackRunDetailsActivity)
                    .load(
                        t.mediaImgUrl
                    )
                    .asBitmap()

                    .into(trackIv)
                trackIv.alpha = 0.7f
                trackNameTv.text = t.trackName

                // Duration is shown in minutes with a suffix; for example, mediaDuration 30 is
                // shown as "30Min".
                trackDurationTv.setText(t.mediaDuration.toString()+"Min")
                // A track that is not downloaded shows the download button with play, history and
                // progress hidden; the block below may then reveal the progress panel again.
                if(!t.isDownloaded){
                    playLayout.visibility = View.GONE
                    runHistoryLayout.visibility = View.GONE
                    totalDistanceLayout.visibility = View.GONE
                    downloadButtonLayout.visibility = View.VISIBLE
                    trackHistoryList.visibility = View.GONE
                    runHistoryLayout.visibility = View.GONE

                    downloadProgressLayout.visibility = View.GONE

                }

                // A running download keeps the download panel and shows progress only if the
                // entity's trackId equals this screen's parsed id; a finished download shows play,
                // totals and history instead.
                if (t.isDownloading && !t.isDownloaded) {
                    playLayout.visibility = View.GONE
                    runHistoryLayout.visibility = View.GONE
                    totalDistanceLayout.visibility = View.GONE
                    downloadButtonLayout.visibility = View.VISIBLE
                    trackHistoryList.visibility = View.GONE
                    runHistoryLayout.visibility = View.GONE
                    if(t.trackId== trackId.toInt())
                        downloadProgressLayout.visibility = View.VISIBLE
                } else if (t.isDownloaded) {
                    playLayout.visibility = View.VISIBLE
                    runHistoryLayout.visibility = View.VISIBLE
                    totalDistanceLayout.visibility = View.VISIBLE
                    downloadButtonLayout.visibility = View.GONE
                    trackHistoryList.visibility = View.VISIBLE
                    runHistoryLayout.visibility = View.VISIBLE

                    downloadProgressLayout.visibility = View.GONE
                }
            }
        }

    }

    override fun onStop() {
        super.onStop()
        // Removes only the observers that were actually attached, since either LiveData may still
        // be null here.
        if(mTrackData!=null){
            mTrackData!!.removeObserver(trackObserver)
        }
        if(mSessionData!=null) {
            mSessionData!!.removeObserver(sessionObserver)
        }
        CoveEventBusManager.getInstance().getEventBus().unregister(this)
        // Pairs with registerReceiver in onStart; the platform throws if the receiver is
        // unregistered without a matching registration.
        unregisterReceiver(downloadStatusReceiver)
    }


    /**
     * A null or empty list shows the no-data message; otherwise the adapter, run count, total
     * field and pace are all rebuilt from this one list.
     */
    private val sessionObserver : Observer<List<EntitySession>> = object :Observer<List<EntitySession>>{
        override fun onChanged(t: List<EntitySession>?) {
            if(t!=null) {
                if (t!!.size > 0) {
                    trackHistoryList.visibility = View.VISIBLE
                    noDataTv.visibility = View.GONE
                    // sessions and t are the same list, so the in-place reverse below also changes
                    // what the adapter receives and what onItemClicked indexes.
                    sessions = t!!
                    (sessions as MutableList<EntitySession>).reverse()

                    var adapter = RunHistoryAdapter(
                        this@TrackRunDetailsActivity,
                        t,
                        this@TrackRunDetailsActivity
                    )
                    trackHistoryList.adapter = adapter
                    trackHistoryList.layoutManager = LinearLayoutManager(
                        this@TrackRunDetailsActivity
                    )
                    // Run count is simply the number of sessions in the list.
                    totalRunsTv.text = t.size.toString()
                    var distance = 0.0f
                    var duration = 0
                    var calories = 0
                    for (entitys in t) {

                        // Null distance, duration or calorie fields each count as zero in their
                        // sums.
                        distance += (entitys.total_walk_distance?.toFloat() ?: 0.0f.toFloat())
                        duration += entitys.totalDuration?.toInt() ?: 0
                        calories += entitys.totalCalories?.toInt() ?: 0


                    }
                    // avgDist is the summed distance divided by 100, and pace is duration per
                    // avgDist unit, shown as minutes and seconds.
                    var avgDist = distance / 100
                    totalDistanceRunTv.text = calories.toString()
                    var avgSpeed = "-- --"
                    // Worked example: distance 500 and duration 1500 give avgDist 5.0 and 300
                    // seconds, which is 5 minutes 0 seconds and the text "5'0''". A zero avgDist,
                    // or minutes outside 1 to 98, leaves "-- --".
                    if (avgDist != 0.0f) {
                        var avgSpeedInSeconds = (duration / avgDist).toInt()
                        var minutes = avgSpeedInSeconds / 60
                        var seconds = avgSpeedInSeconds % 60
                        if (minutes < 99 && minutes > 0) {
                            avgSpeed = minutes.toString() + "'" + seconds.toString() + "''"
                        }
                    }
                    paceTv.text = avgSpeed

                } else {
                    showNoData()
                }
            }else{
                showNoData()
            }
        }

    }
    private val downloadStatusReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Each broadcast names the track it is about; another track's download is not shown here.
            if (intent.getIntExtra("trackId", -1) != trackId.toInt()) {
                return
            }
            val action = intent.action
            if ("download_completed".equals(action, ignoreCase = true)) {
                // Marks only the in-memory entity as downloaded and shows a one-button dialog with
                // an empty message; this branch changes no panel visibility, which is left to
                // trackObserver.
                trackModel!!.isDownloaded = true


                val dialog = Dialog(this@TrackRunDetailsActivity)
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                dialog.setContentView(R.layout.generic_dialog)
                var titleTv = dialog.findViewById<TextView>(R.id.title)
                var messageTv = dialog.findViewById<TextView>(R.id.message)
                var noTv = dialog.findViewById<TextView>(R.id.no)
                titleTv.text = getString(R.string.download_successfull)
                noTv.text = getString(R.string.ok)
                messageTv.text = ""
                noTv.setOnClickListener(View.OnClickListener {
                    dialog.dismiss()
                })
                dialog.show()
            } else if ("download_completed_percentage".equals(action, ignoreCase = true)) {
                // Progress updates reopen the panel in case it was hidden. The "percentage" extra
                // defaults to 0, and a value of 42, for example, sets the bar to 42 and the label
                // to "42%".
                downloadProgressLayout.visibility = View.VISIBLE
                val percentage = intent.getIntExtra("percentage", 0)

                downloadProgressBar.setProgress(percentage)

                downloadProgressTv.text = "$percentage" + "%"
            } else if (action.equals("download_cancelled", ignoreCase = true)) {
                // Cancellation only hides the progress panel; the other panels keep their state.
                downloadProgressLayout.visibility = View.GONE
            } else if ("download_failed".equals(action, ignoreCase = true)) {
                // Failure shows the download button again, enabled, and a dialog with the failure
                // message.
                downloadTrackTv.isEnabled = true
                downloadTrackTv.visibility = View.VISIBLE
                downloadedTrackTv.visibility = View.GONE

                val dialog = Dialog(this@TrackRunDetailsActivity)
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                dialog.setContentView(R.layout.generic_dialog)
                var titleTv = dialog.findViewById<TextView>(R.id.title)
                var messageTv = dialog.findViewById<TextView>(R.id.message)
                var noTv = dialog.findViewById<TextView>(R.id.no)
                titleTv.text = getString(R.string.download_failed)

                noTv.text = getString(R.string.ok)
                messageTv.text = getString(R.string.download_fail_message)
                noTv.setOnClickListener(View.OnClickListener {
                    dialog.dismiss()
                })
                if (!dialog.isShowing)
                    dialog.show()
            } else if (action == DownloadManager.ACTION_NOTIFICATION_CLICKED) {
                Log.d(TAG, "Notification clicked")
            }
        }
    }

    override fun onResume() {
        super.onResume()

    }
    override fun onPause() {
        super.onPause()
        sessionRepository.getAllSessionDataList(trackId.toInt()).removeObserver(sessionObserver)
    }

    /**
     * Function to receive the download percentage update
     */
    @Subscribe
    fun updateDownloadProgress(downloadPercentage: DownloadPercentage) {

    }
    /**
     * Function to call when the download complete successfully
     */
    @Subscribe
    fun onDownloadComplete(downloadPercentage: DownloadComplete) {

    }

    override fun onItemClicked(position: Int) {
        // Clicks are ignored until a session list has arrived; position indexes the same reversed
        // list the adapter displays.
        if(sessions!=null) {
            val intent = Intent(this, RunSummaryActivity::class.java)
            intent.putExtra("session_id", sessions!![position].session_id)
            // The track entity is sent as a Serializable extra together with the chosen session
            // id.
            intent.putExtra("track_detail",trackModel  as Serializable?)
            startActivity(intent)
        }
    }



    /**
     * Function to load the track details
     */
    private fun loadTrackDetails() {
        // A request is made only when a track id is present, and both callbacks leave the screen
        // unchanged.
        if (trackId.length > 0) {

            CoveVirtualRunApi.getTrackDetailsById(
                trackId,
                object : CoveApiListener<STrackDetailsModel, CoveApiErrorModel> {
                    override fun onSuccess(trackModal: STrackDetailsModel?) {
                    }

                    override fun onError(errorModal: CoveApiErrorModel?) {
                    }
                })
        }
    }
}
