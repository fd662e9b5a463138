package com.renvaria.coveaccess.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The REST client's own stored values, in the "CoveAccess" preferences file.
 */
public class PreferenceManager {

    private static final String PREFS_NAME = "CoveAccess";
    public static final String KEY_SERVER_URL = "server_url";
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
}
