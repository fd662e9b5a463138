package com.renvaria.leaderboard.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The badges module's cache: the last badge lists and rank as the server sent them (JSON), the
 * obtained dates of the user's levels, and whether the first-time screen was passed.
 */
public class LeaderBoardDataUtiils {

    private static final String PREFS = "LeaderBoard";
    private static final String KEY_ALL_BADGES = "all_badges";
    private static final String KEY_MY_BADGES = "my_badges";
    private static final String KEY_BADGE_LEVELS = "badge_levels";
    private static final String KEY_MY_RANK = "my_rank";
    private static final String KEY_FIRST_TIME_SHOWN = "first_time_leaderboard_shown";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static String getAllBadges(Context context) {
        return prefs(context).getString(KEY_ALL_BADGES, null);
    }

    public static void saveAllBadges(Context context, String json) {
        prefs(context).edit().putString(KEY_ALL_BADGES, json).apply();
    }

    public static String getMyBadges(Context context) {
        return prefs(context).getString(KEY_MY_BADGES, null);
    }

    public static void saveMyBadges(Context context, String json) {
        prefs(context).edit().putString(KEY_MY_BADGES, json).apply();
    }

    /** {levelId: obtainedDate} of the levels the user has reached. */
    public static void saveBadgeLevels(Context context, String json) {
        prefs(context).edit().putString(KEY_BADGE_LEVELS, json).apply();
    }

    public static String getMyRank(Context context) {
        return prefs(context).getString(KEY_MY_RANK, null);
    }

    public static boolean isFirstTimeLeaderBoardShown(Context context) {
        return prefs(context).getBoolean(KEY_FIRST_TIME_SHOWN, false);
    }

    public static void saveFirstTimeLeaderBoardShown(Context context, boolean shown) {
        prefs(context).edit().putBoolean(KEY_FIRST_TIME_SHOWN, shown).apply();
    }
}
