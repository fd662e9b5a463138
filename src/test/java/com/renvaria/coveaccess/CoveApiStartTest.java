/*
 * Checks that the application's onCreate builds the API client's Retrofit base URL from the server
 * URL stored in the "CoveAccess" shared preferences.
 */
package com.renvaria.coveaccess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.renvaria.android.fhscore.CoreApplication;
import com.renvaria.coveaccess.prefs.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CoveApiStartTest {

    @Test
    public void applicationStartsTheApiClientAtTheConfiguredServer() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof CoreApplication);
        // commit writes synchronously, so the URL is stored before onCreate reads it. Retrofit
        // requires a base URL that ends in "/".
        app.getSharedPreferences("CoveAccess", Context.MODE_PRIVATE).edit()
                .putString(PreferenceManager.KEY_SERVER_URL, "http://127.0.0.1:18093/").commit();

        // onCreate is run again after the URL is stored, so the client is built from the new
        // value.
        app.onCreate();

        assertEquals("http://127.0.0.1:18093/", CoveApi.retrofit.baseUrl().toString());
    }
}
