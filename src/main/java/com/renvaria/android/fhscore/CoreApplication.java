package com.renvaria.android.fhscore;

import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;

import com.renvaria.coveaccess.CoveApi;
import com.renvaria.coveaccess.prefs.PreferenceManager;
import com.renvaria.virtualrun.util.VirtualRunBand;
import com.facebook.stetho.Stetho;

import timber.log.Timber;

public class CoreApplication extends MultiDexApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        // Preferences are set up before the API, so the API can read stored values when it starts.
        PreferenceManager.initPreferenceMgr(getApplicationContext());
        CoveApi.initCoveApi(getApplicationContext());
        VirtualRunBand.INSTANCE.register(this);
        // The debug inspector opens the databases, preferences and network traffic to a connected
        // computer, so only a debug build starts it.
        if (BuildConfig.DEBUG) {
            Stetho.initializeWithDefaults(this);
        }
        MultiDex.install(this);
        // Every log call goes to a tree that discards output.
        Timber.plant(new SilentLogTree());
    }

}
