/*
 * Runs scheduled tasks: a "fitness_sync" tag starts FitnessSyncService with action
 * "action_fitness_sync".
 */
package com.renvaria.android.fhscore.fitness;

import android.content.Intent;
import android.os.Build;

import com.google.android.gms.gcm.GcmTaskService;
import com.google.android.gms.gcm.TaskParams;

public class FitnessSyncScheduler extends GcmTaskService {

    private static String logTag = "FitnessSyncScheduler";

    @Override
    public int onRunTask(TaskParams taskParams) {
        if ("fitness_sync".equals(taskParams.getTag())) {
            // start the fitness sync service
            Intent fitness_sync_intent = new Intent(this, FitnessSyncService.class);
            fitness_sync_intent.setAction("action_fitness_sync");

            // Android O blocks background startService calls, so startForegroundService is used
            // there, and the service must then call startForeground promptly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startForegroundService(fitness_sync_intent);
            } else {
                startService(fitness_sync_intent);
            }
        }
        // Zero is GcmNetworkManager's success code and is returned for every tag.
        return 0;
    }
}
