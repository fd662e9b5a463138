/* Stand-in for Google Play services GCM Network Manager (play-services-gcm is not served): the members this app calls, written from its callers. */
package com.google.android.gms.gcm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

/**
 * Schedules tasks with AlarmManager: a periodic task becomes a repeating alarm that starts its
 * service with GcmTaskService.SERVICE_ACTION_EXECUTE_TASK and the tag. Scheduling the same tag
 * again replaces the alarm.
 */
public class GcmNetworkManager {
    private final Context context;

    private GcmNetworkManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static GcmNetworkManager getInstance(Context context) {
        return new GcmNetworkManager(context);
    }

    public void schedule(Task task) {
        Intent intent = new Intent(context, task.service)
                .setAction(GcmTaskService.SERVICE_ACTION_EXECUTE_TASK)
                .setData(android.net.Uri.parse("gcmtask:" + task.tag))
                .putExtra(GcmTaskService.EXTRA_TAG, task.tag);
        PendingIntent operation = PendingIntent.getService(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        long periodMillis = ((PeriodicTask) task).periodSeconds * 1000L;
        AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarms.setInexactRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                SystemClock.elapsedRealtime() + periodMillis, periodMillis, operation);
    }
}
