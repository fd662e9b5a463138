/*
 * A started service that listens on the Otto bus from onCreate until onDestroy. Each UserCheckIn
 * is handled in its own AsyncTask. The worker thread compares the new point with the last
 * check-in, builds the card and looks up its address. The main thread then stores the card and
 * logs it on the server. When the server answers, the log id it returns is written back to the
 * stored row by timestamp. lastQueued is shared across these tasks so that check-ins close
 * together are compared with each other, not only with what is already stored.
 */
package com.renvaria.fastlane.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.SphericalUtil;
import com.renvaria.coveaccess.CoveApiListener;
import com.renvaria.coveaccess.model.CoveApiErrorModel;
import com.renvaria.coveaccess.timeline.TimeLineManager;
import com.renvaria.coveaccess.timeline.model.TimeLineCheckInData;
import com.renvaria.coveaccess.timeline.model.TimeLineCheckInReq;
import com.renvaria.coveaccess.timeline.model.TimeLineCheckInRes;
import com.renvaria.covedb.timeline.TimeLineData;
import com.renvaria.covedb.timeline.TimeLineDataType;
import com.renvaria.covedb.timeline.TimeLineRepository;
import com.renvaria.covedb.timeline.model.CheckIn;
import com.renvaria.fastlane.FastLaneUtils;
import com.renvaria.fastlane.R;
import com.renvaria.fastlane.model.UserCheckIn;
import com.renvaria.utils.CoveEventBusManager;
import com.squareup.otto.Subscribe;

/**
 * Keeps the timeline going in the background: each UserCheckIn on the bus becomes a CHECKIN card,
 * stored and logged on the server. A check-in that is not forced is skipped within CHECKIN_DISTANCE
 * of the last one.
 */
public class TimeLineService extends Service {

    /** Metres: a place (or a photo) this close to a check-in counts as the same spot. */
    public static final int CHECKIN_DISTANCE = 100;

    /**
     * The same id creates the channel and builds the foreground notification, so the two uses must
     * match.
     */
    private static final String CHANNEL_ID = "timeline";

    /** Latest check-in accepted here, which may not be stored yet. */
    private volatile TimeLineData lastQueued;

    @Override
    public void onCreate() {
        super.onCreate();
        // Registration lasts for the service's whole life, and onDestroy undoes it.
        CoveEventBusManager.getInstance().getEventBus().register(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Below Android O there is no channel and no startForeground call, so the service runs as
        // an ordinary background service.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, getString(R.string.timeline_channel), NotificationManager.IMPORTANCE_LOW));
            // The notification id passed to startForeground must be non-zero.
            startForeground(1, new NotificationCompat.Builder(this, CHANNEL_ID)
                    .setSmallIcon(R.drawable.blue_loc_icon)
                    .setContentTitle(getString(R.string.timeline_running)).build());
        }
        // START_STICKY makes the system recreate the service after it is killed, with a null
        // intent, which is harmless because the intent is unused here.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        CoveEventBusManager.getInstance().getEventBus().unregister(this);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service is only started.
        return null;
    }

    @Subscribe
    public void onUserCheckIn(final UserCheckIn userCheckIn) {
        final Context context = getApplicationContext();
        // doInBackground runs on a worker thread, keeping the repository query and the blocking
        // Geocoder call off the main thread; onPostExecute runs back on the main thread.
        new AsyncTask<Void, Void, TimeLineData>() {
            @Override
            protected TimeLineData doInBackground(Void... voids) {
                // lastQueued is checked first because a card accepted by an earlier task may not
                // be stored yet. The repository is used only when nothing has been queued since
                // the service was created.
                TimeLineData last = lastQueued != null ? lastQueued : TimeLineRepository.getInstance(context).getLastCheckIn();
                // The distance is in metres. For example, a point 60 m from the last check-in is
                // skipped and one 150 m away becomes a card; a forced check-in is never skipped.
                // The last card must carry check-in data.
                if (!userCheckIn.isForceCheckIn() && last != null && SphericalUtil.computeDistanceBetween(
                        new LatLng(last.getCheckInData().getLatitude(), last.getCheckInData().getLongitude()),
                        new LatLng(userCheckIn.getLatitude(), userCheckIn.getLongitude())) < CHECKIN_DISTANCE) {
                    // Returning null tells onPostExecute to store and log nothing.
                    return null;
                }
                TimeLineData data = new TimeLineData(userCheckIn.getTimeStamp(), userCheckIn.getDate(), TimeLineDataType.CHECKIN.toString());
                CheckIn checkIn = new CheckIn();
                checkIn.setLatitude(userCheckIn.getLatitude());
                checkIn.setLongitude(userCheckIn.getLongitude());
                String[] address = FastLaneUtils.getCompleteAddressString(userCheckIn.getLatitude(), userCheckIn.getLongitude(), context);
                checkIn.setAddress(address[0]);
                checkIn.setLocality(address[1]);
                data.setCheckInData(checkIn);
                // Set before returning so that the next event compares against this card even
                // before it is inserted.
                lastQueued = data;
                return data;
            }

            @Override
            protected void onPostExecute(TimeLineData data) {
                if (data != null) {
                    // The card is stored before logging, so it exists locally even if the server
                    // call fails.
                    TimeLineRepository.getInstance(context).insertTimeLineData(data);
                    logCheckIn(context, data);
                }
            }
        }.execute();
    }

    private static void logCheckIn(final Context context, TimeLineData data) {
        TimeLineManager.logCheckInTimeLineEntry(new TimeLineCheckInReq(FastLaneUtils.getTimeLineCheckInDataFromTimeLinePojo(data)),
                new CoveApiListener<TimeLineCheckInRes, CoveApiErrorModel>() {
                    @Override
                    public void onSuccess(TimeLineCheckInRes res) {
                        TimeLineCheckInData logged = res.getTimeLineCheckInData();
                        if (logged != null) {
                            // The row is found by the timestamp the server echoes back, so this
                            // updates only if that matches the stored timestamp.
                            TimeLineRepository.getInstance(context).updateLogIdFor(logged.getTimeStamp(), logged.getLogId());
                        }
                    }

                    // On failure the stored card simply keeps no log id.
                    @Override
                    public void onError(CoveApiErrorModel error) {
                    }
                });
    }
}
