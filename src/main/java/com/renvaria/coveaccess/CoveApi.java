package com.renvaria.coveaccess;

import android.content.Context;

import com.renvaria.coveaccess.prefs.PreferenceManager;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The Cove REST client: one Retrofit instance whose base address is the stored server setting.
 */
public class CoveApi {

    static Retrofit retrofit;

    public static void initCoveApi(Context context) {
        retrofit = new Retrofit.Builder()
                .baseUrl(PreferenceManager.getInstance().getServerUrl())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
