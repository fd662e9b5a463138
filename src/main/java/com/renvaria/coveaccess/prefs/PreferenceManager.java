package com.renvaria.coveaccess.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The REST client's own stored values, in the "CoveAccess" preferences file.
 */
public class PreferenceManager {

    private static final String PREFS_NAME = "CoveAccess";
    public static final String KEY_SERVER_URL = "server_url";
    private static final String KEY_DEVICE_AGENT = "device_agent";
    private static final String KEY_USER_ID = "user_id";
    /** The Cove server on this machine, where no other address is stored. */
    static final String DEFAULT_SERVER_URL = "http://127.0.0.1:8093/";

    private static PreferenceManager instance;
    private final SharedPreferences preferences;

    private PreferenceManager(Context context) {
        preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static void initPreferenceMgr(Context context) {
        instance = new PreferenceManager(context);
    }

    public static PreferenceManager getInstance() {
        return instance;
    }

    public String getServerUrl() {
        return preferences.getString(KEY_SERVER_URL, DEFAULT_SERVER_URL);
    }

    /** The band that the app is paired with, sent with every request. */
    public void saveDeviceAgent(String deviceAgent) {
        preferences.edit().putString(KEY_DEVICE_AGENT, deviceAgent).apply();
    }

    public String getDeviceAgent() {
        return preferences.getString(KEY_DEVICE_AGENT, null);
    }

    /** The signed-in user's id as the server gave it; null before sign-in. */
    public void saveUserId(String userId) {
        preferences.edit().putString(KEY_USER_ID, userId).apply();
    }

    public String getUserId() {
        return preferences.getString(KEY_USER_ID, null);
    }
}
