/*
 * Fetches badge data from the server. getAllBadges yields every badge with its levels as
 * AllBadgesModel, and getMyBadges yields the user's badges with obtained dates as MyBadgesModel;
 * each passes the service call and listener to CoveApi.enqueue.
 */
package com.renvaria.coveaccess.leaderboard;

import com.renvaria.coveaccess.CoveApi;
import com.renvaria.coveaccess.CoveApiListener;
import com.renvaria.coveaccess.leaderboard.model.AllBadgesModel;
import com.renvaria.coveaccess.leaderboard.model.MyBadgesModel;
import com.renvaria.coveaccess.model.CoveApiErrorModel;

/**
 * The badges the server offers, and those the user has obtained.
 */
public class CoveLeaderboardApi {

    public static void getAllBadges(CoveApiListener<AllBadgesModel, CoveApiErrorModel> listener) {
        CoveApi.enqueue(CoveApi.getService().getAllBadges(), listener);
    }

    public static void getMyBadges(CoveApiListener<MyBadgesModel, CoveApiErrorModel> listener) {
        CoveApi.enqueue(CoveApi.getService().getMyBadges(), listener);
    }
}
