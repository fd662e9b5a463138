package com.example.covepreferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.example.covepreferences.data.AppReferalData;
import com.google.gson.Gson;

/**
 * Data for the fitness buddies feature: the invite text and link, kept as Gson JSON in the
 * "CoveFitnessSocial" preferences file.
 */
public class FitnessSocialManager {

    public static final String KEY_APP_REFERAL_DATA = "fitness_buddies_app_referal_data";

    private static FitnessSocialManager instance;
    SharedPreferences preferences;

    private FitnessSocialManager(Context context) {
        preferences = context.getSharedPreferences("CoveFitnessSocial", Context.MODE_PRIVATE);
    }

    public static FitnessSocialManager getInstance(Context context) {
        if (instance == null) {
            instance = new FitnessSocialManager(context);
        }
        return instance;
    }

    public void saveFitnessBuddiesAppReferalData(AppReferalData appReferalData) {
        preferences.edit().putString(KEY_APP_REFERAL_DATA, new Gson().toJson(appReferalData)).commit();
    }
}
