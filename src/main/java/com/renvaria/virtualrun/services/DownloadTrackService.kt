/*
 * Downloads one track's media file with the system DownloadManager into the app's external files
 * directory, then follows it on a background thread that polls its status. The companion's
 * getDownloadService builds the start intent, and onHandleIntent reads the same three extras back
 * and calls enqueueDownload. enqueueDownload stores the download id on the TrackEntity, saves it
 * with downloading set, and starts a poller that broadcasts rising percentages and calls
 * handleStatus on every pass. handleStatus marks the track downloaded on success and broadcasts
 * success or failure. The companion flag IS_DOWNLOADING is set when a download is enqueued and
 * cleared by handleStatus, and is readable from outside the service.
 */
package com.renvaria.virtualrun.services

import android.app.DownloadManager
import android.app.IntentService
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.util.Log
import android.webkit.MimeTypeMap
import com.renvaria.covedb.virtualrun.tracklist.TrackEntity
import com.renvaria.covedb.virtualrun.tracklist.TrackListRepository
import com.renvaria.virtualrun.util.Utils
import java.io.File
import java.io.Serializable
import java.util.Date

class DownloadTrackService : IntentService("DownloadTrackService") {
    companion object {
        /**
         * Lives in the companion, so one value is shared by every instance of the service and by
         * any caller in the process.
         */
        private var isDownloading: Boolean = false
        var IS_DOWNLOADING: Boolean
            get() {
                return isDownloading
            }
            set(value) {
                isDownloading = value
            }
        /**
         * The broadcasts below build their Intents from string literals with these same values, so
         * changing a constant here does not change what is sent.
         */
        const val DOWNLOAD_COMPLETED_PERCENTAGE = "download_completed_percentage"
        const val DOWNLOAD_COMPLETED = "download_completed"
        const val DOWNLOAD_FAILED = "download_failed"
        const val DOWNLOAD_NOTIFICATION_CLICKED = "download_notification_clicked"
        const val DOWNLOAD_CANCELLED = "download_cancelled"

        /**
         * The extra keys written here must match the ones read in onHandleIntent, or the service
         * receives null paths and track.
         */
        fun getDownloadService(
            callingClassContext: Context,
            downloadPath: String,
            destinationPath: String,
            trackEntity: TrackEntity
        ): Intent {
            return Intent(callingClassContext, DownloadTrackService::class.java).apply {
                putExtra("com.renvaria.virtualrun_download_path", downloadPath)
                putExtra("com.renvaria.virtualrun_d_destination_path", destinationPath)
                // Passed as Serializable so that onHandleIntent can read it back with
                // getSerializableExtra and cast it to TrackEntity.
                putExtra("track_details", trackEntity as Serializable)
            }
        }

    }

    /**
     * Set by enqueue and used by the poller's query filter, so each service instance follows one
     * download at a time.
     */
    var downloadId: Long = 0
    /**
     * Highest percentage broadcast so far. It starts at 0, so a reading of 0% is never broadcast.
     */
    var alreadyDownloadedProgress = 0
    var trackModel: TrackEntity? = null
    /**
     * onHandleIntent returns as soon as the polling thread has started, and that thread then runs
     * on its own.
     */
    override fun onHandleIntent(intent: Intent?) {
        intent!!.apply {
            val downloadPath = getStringExtra("com.renvaria.virtualrun_download_path")
            val destinationPath = getStringExtra("com.renvaria.virtualrun_d_destination_path")
            val track = getSerializableExtra("track_details") as TrackEntity
            synchronized(this@DownloadTrackService) { trackModel = track }
            enqueueDownload(downloadPath, destinationPath, track)
        }
    }

    /**
     * The download is hidden from the notification shade and the Downloads UI, and may use Wi-Fi
     * or mobile data.
     */
    private fun enqueueDownload(downloadPath: String, destinationPath: String, track: TrackEntity?) {
        val downloadUri = Uri.parse(downloadPath)

        val request = DownloadManager.Request(downloadUri).apply {
            setAllowedNetworkTypes(
                    DownloadManager.Request.NETWORK_WIFI
                            or DownloadManager.Request.NETWORK_MOBILE
            )
                    .setNotificationVisibility(
                            DownloadManager.Request
                                    .VISIBILITY_HIDDEN
                    )
                    .setTitle("Downloading track")
                    .setVisibleInDownloadsUi(false)
                    .setMimeType(getMimeType(applicationContext, downloadUri))
            allowScanningByMediaScanner()
            setDestinationInExternalFilesDir(
                    applicationContext, null,
                    fileNameFrom(downloadPath)
            )
        }

        val downloadManager = getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        downloadId = downloadManager.enqueue(request)

        // The track is saved with its download id and downloading set before polling starts, so
        // the stored row already shows the download in progress.
        if (track != null) {
            track.downloadId = downloadId
            track!!.isDownloading = true;
            TrackListRepository.getInstance(this@DownloadTrackService)
                .insertTrackData(track)
            IS_DOWNLOADING = true
        }

        // Polls the download manager until the download has completed
        val id = downloadId
        Thread(Runnable {
            // Loops with no delay between queries, and leaves once the status reads
            // STATUS_SUCCESSFUL or STATUS_FAILED, or the download is gone.
            var downloading = true
            while (downloading) {
                val q = DownloadManager.Query()
                q.setFilterById(id)
                val cursor = downloadManager.query(q)
                if (!cursor.moveToFirst()) {
                    downloading = false
                    IS_DOWNLOADING = false
                    sendBroadcast(Intent("download_failed").putExtra("isDownloaded", false).putExtra("trackId", track!!.trackId))
                    cursor.close()
                    continue
                }
                try {
                    // handleStatus runs before the success check below, so the track has already
                    // been marked downloaded and the completion broadcast sent by the time the
                    // loop flag is cleared.
                    Log.d(
                        "download",
                        synchronized(this@DownloadTrackService) { trackModel = track; handleStatus(cursor) }

                    )
                    val bytes_downloaded =
                        cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR))
                    val bytes_total =
                        cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES))
                    if (cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)) in intArrayOf(DownloadManager.STATUS_SUCCESSFUL, DownloadManager.STATUS_FAILED)) {
                        downloading = false
                    }
                    // The multiplication is done in Long before dividing, for example 512000 of
                    // 2048000 bytes gives 51200000 / 2048000 = 25.
                    val dl_progress = (bytes_downloaded * 100L / bytes_total).toInt()
                    // Only a higher percentage is broadcast and saved, so repeated polls at the
                    // same percentage send nothing.
                    if (dl_progress > alreadyDownloadedProgress) {
                        alreadyDownloadedProgress = dl_progress
                        val intent = Intent("download_completed_percentage")
                        intent.putExtra("percentage", dl_progress)
                        intent.putExtra("trackId", track!!.trackId)

                        sendBroadcast(intent)
                        track!!.downloadId = id;
                        track!!.isDownloading = true;
                        track!!.downloadedProgress = dl_progress
                        TrackListRepository.getInstance(this@DownloadTrackService)
                            .insertTrackData(track)

                        Log.d("download", "progress : "+dl_progress);
                    }

                } catch (e: Exception) {

                } finally {
                    // Closed on every pass, because each iteration opens a new cursor.
                    cursor.close()
                }
            }
        }).start()
    }

    fun getMimeType(context: Context, uri: Uri): String? {
        val extension: String?

        //Check uri format
        extension = if (uri.scheme == ContentResolver.SCHEME_CONTENT) {
            //If scheme is a content
            val mime = MimeTypeMap.getSingleton()
            context.contentResolver.getType(uri)
        } else {
            //If scheme is a File
            MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(File(uri.path)).toString()))

        }

        return extension
    }



    /**
     * Maps the cursor's status to a log message and also performs the side effects for success and
     * failure. Every branch except paused, pending and running clears IS_DOWNLOADING.
     */
    private fun handleStatus(cursor: Cursor): String {
        return when (cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS))) {
            DownloadManager.STATUS_PAUSED -> {
                "Download paused!"
            }
            DownloadManager.STATUS_PENDING -> {

                "Download pending!"

            }
            DownloadManager.STATUS_RUNNING -> {

                "Download in progress!"

            }
            DownloadManager.STATUS_SUCCESSFUL -> {

                IS_DOWNLOADING = false
                // The stored path joins Utils.getRootDirPath with the last segment of mediaUrl,
                // for example ".../tracks/run1.mp4" gives "<root>/run1.mp4".
                val splitedList = trackModel!!.mediaUrl!!.split("/")
                trackModel!!.isDownloaded = true;
                trackModel!!.trackPath =
                    Utils.getRootDirPath(applicationContext)+"/"+splitedList.get(splitedList.size - 1)
                trackModel!!.downloadedDate = Date()
                TrackListRepository(this@DownloadTrackService)
                    .insertTrackData(trackModel)

                var intent: Intent = Intent("download_completed")
                intent.putExtra("isDownloaded", true)
                intent.putExtra("trackId", trackModel!!.trackId)
                sendBroadcast(intent)
                "Download complete!"
            }
            // On failure it clears the stored row's downloading flag, broadcasts "download_failed"
            // and asks the service to stop.
            DownloadManager.STATUS_FAILED -> {
                IS_DOWNLOADING = false
                trackModel!!.isDownloading = false
                TrackListRepository(this@DownloadTrackService).insertTrackData(trackModel)
                var intent: Intent = Intent("download_failed")
                intent.putExtra("isDownloaded", false)
                intent.putExtra("trackId", trackModel!!.trackId)
                sendBroadcast(intent)
                stopSelf()
                "Download failed!"

            }
            DownloadManager.ERROR_FILE_ERROR -> {
                IS_DOWNLOADING = false
                "Download paused!"
            }
            DownloadManager.ERROR_HTTP_DATA_ERROR -> {
                IS_DOWNLOADING = false
                "Download paused!"
            }
            DownloadManager.ERROR_INSUFFICIENT_SPACE -> {
                IS_DOWNLOADING = false
                "Download paused!"
            }
            DownloadManager.ERROR_CANNOT_RESUME -> {
                IS_DOWNLOADING = false
                "Download paused!"
            }
            DownloadManager.ERROR_FILE_ALREADY_EXISTS -> {
                IS_DOWNLOADING = false
                "Download paused!"
            }
            else -> {
                IS_DOWNLOADING = false
                "Download is nowhere in sight"
            }
        }
    }

    /**
     * Returns the text after the last '/'. If there is no '/', lastIndexOf gives -1 and the whole
     * string is returned.
     */
    private fun fileNameFrom(url: String): String {
        return url.substring(url.lastIndexOf('/') + 1)
    }
}
