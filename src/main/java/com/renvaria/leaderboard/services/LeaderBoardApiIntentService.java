/*
 * On each intent, asks the server for all badges and for the user's badges as two separate
 * requests. Each success is turned back into JSON and written to LeaderBoardDataUtiils, replacing
 * the previous value. Errors are ignored, so after a failure the cache keeps its last stored
 * value.
 */
package com.renvaria.leaderboard.services;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.renvaria.coveaccess.CoveApiListener;
import com.renvaria.coveaccess.leaderboard.CoveLeaderboardApi;
import com.renvaria.coveaccess.leaderboard.model.AllBadgesModel;
import com.renvaria.coveaccess.leaderboard.model.MyBadgesModel;
import com.renvaria.coveaccess.model.CoveApiErrorModel;
import com.renvaria.leaderboard.utils.LeaderBoardDataUtiils;

/**
 * Refreshes the badge cache from the server: all badges and the user's.
 */
public class LeaderBoardApiIntentService extends IntentService {

    public LeaderBoardApiIntentService() {
        // The name labels the worker thread that runs onHandleIntent.
        super("LeaderBoardApiIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // The application context outlives this service, which stops itself once onHandleIntent
        // returns, so callbacks that arrive later still have a valid context.
        final Context context = getApplicationContext();
        CoveLeaderboardApi.getAllBadges(new CoveApiListener<AllBadgesModel, CoveApiErrorModel>() {
            @Override
            public void onSuccess(AllBadgesModel result) {
                // The model is stored as JSON, so readers of the cache parse it back into the
                // model.
                LeaderBoardDataUtiils.saveAllBadges(context, new Gson().toJson(result));
            }

            @Override
            public void onError(CoveApiErrorModel error) {
            }
        });
        // This request does not depend on the first, so one failing leaves the other's cache
        // update unaffected.
        CoveLeaderboardApi.getMyBadges(new CoveApiListener<MyBadgesModel, CoveApiErrorModel>() {
            @Override
            public void onSuccess(MyBadgesModel result) {
                LeaderBoardDataUtiils.saveMyBadges(context, new Gson().toJson(result));
            }

            @Override
            public void onError(CoveApiErrorModel error) {
            }
        });
    }
}
