/*
 * Each one-time screen has a query that reads its boolean flag, which is false while the key is
 * absent, and a marker that sets it to true through visited. Flags only move from absent to true,
 * and nothing in this class clears them.
 */
package com.example.covepreferences;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Remembers which one-time screens the user has seen: onboarding and the help overlays of the
 * home, buddies and share views, and the first tap on the band card. Kept in the "CoveHelp"
 * preferences file.
 */
public class HelpManager {

    private static final String KEY_ONBOARDING = "onboarding_visited";
    private static final String KEY_HOME = "home_help_visited";
    private static final String KEY_BUDDIES = "buddies_help_visited";
    private static final String KEY_SHARE = "share_help_visited";
    private static final String KEY_BAND = "band_clicked";

    private static HelpManager instance;
    SharedPreferences preferences;

    private HelpManager(Context context) {
        preferences = context.getSharedPreferences("CoveHelp", Context.MODE_PRIVATE);
    }

    /**
     * The first Context passed opens the preferences file. Later calls ignore their argument and
     * return that same object.
     */
    public static HelpManager getInstance(Context context) {
        if (instance == null) {
            instance = new HelpManager(context);
        }
        return instance;
    }

    /**
     * commit() writes to disk before it returns, so the flag is stored even if the process ends
     * right after the screen closes.
     */
    private void visited(String key) {
        preferences.edit().putBoolean(key, true).commit();
    }

    public boolean onboardingVisited() {
        return preferences.getBoolean(KEY_ONBOARDING, false);
    }

    public void onboardingPage() {
        visited(KEY_ONBOARDING);
    }

    public boolean homeVisited() {
        return preferences.getBoolean(KEY_HOME, false);
    }

    public void homeHelpPage() {
        visited(KEY_HOME);
    }

    public boolean buddiesVisited() {
        return preferences.getBoolean(KEY_BUDDIES, false);
    }

    public void buddiesHelpPage() {
        visited(KEY_BUDDIES);
    }

    public boolean shareVisited() {
        return preferences.getBoolean(KEY_SHARE, false);
    }

    public void sharePage() {
        visited(KEY_SHARE);
    }

    public boolean isBandClicked() {
        return preferences.getBoolean(KEY_BAND, false);
    }

    public void bandClicked() {
        visited(KEY_BAND);
    }
}
