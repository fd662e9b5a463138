/*
 * Keeps login state, a Gson-serialized profile, device pairing and onboarding flags, a paired
 * device MAC address and a registration token in one SharedPreferences file named "FHSCore",
 * behind a single shared instance. getInstance builds that instance on its first call, and the
 * constructor opens the preferences and one Editor that every setter reuses. Each setter commits
 * synchronously before returning, and each getter returns false, "" or null for a key never
 * written.
 */
package com.example.covepreferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.example.covepreferences.data.ProfileData;
import com.google.gson.Gson;

public class SessionManager {

    SharedPreferences preferences;
    SharedPreferences.Editor editor;
    Context context;
    /**
     * Zero is the value of Context.MODE_PRIVATE, so the file is private to this app.
     */
    int mode = 0;
    private static SessionManager instance;
    public static final String KEY_PROFILE_OBJECT = "profile_object";

    private SessionManager(Context context) {
        this.context = context;
        preferences = context.getSharedPreferences("FHSCore", mode);
        // The one Editor is shared by all setters, so a commit by any setter also writes puts that
        // another setter has left pending on it.
        editor = preferences.edit();
    }

    /**
     * Both the JSON profile and the logged-in flag go out in one commit, so they are saved
     * together.
     */
    public void createLoginSession(ProfileData profileResult) {

        Gson gson = new Gson();
        String json = gson.toJson(profileResult);

        editor.putBoolean("IsLoggedIn", true);
        editor.putString(KEY_PROFILE_OBJECT, json);
        editor.commit();
    }

    public void createDevicePairedSession() {
        editor.putBoolean("IsDevicePaired", true);
        editor.commit();
    }

    public ProfileData getUserDetails() {
        Gson gson = new Gson();
        String json = preferences.getString(KEY_PROFILE_OBJECT, null);
        // If no profile was ever saved, json is null and Gson returns null, so callers must handle
        // a null ProfileData.
        ProfileData obj = gson.fromJson(json, ProfileData.class);
        return obj;
    }

    public boolean isLoggedIn() {
        return preferences.getBoolean("IsLoggedIn", false);
    }

    public boolean isDevicePaired() {
        return preferences.getBoolean("IsDevicePaired", false);
    }

    public boolean isFastLaneOnBoardingShown() {
        return preferences.getBoolean("KEY_FASTLANE_ONBOARDING", false);
    }

    public void setFastlaneOnboardingShown(boolean isFirstTime) {
        editor.putBoolean("KEY_FASTLANE_ONBOARDING", isFirstTime).commit();
    }

    public boolean isExistingUserFirstTime() {
        return preferences.getBoolean("KEY_EXISTING_USER_FIRST_TIME", false);
    }

    public void setExistingUserFirstTime(boolean isFirstTime) {
        editor.putBoolean("KEY_EXISTING_USER_FIRST_TIME", isFirstTime).commit();
    }

    public void saveConnectedDeviceMAcAddress(String macAddress) {
        editor.putString("CONNECTED_DEVICE_MACADDRESS", macAddress).commit();
    }

    public String getConnectedDeviceMacAddress() {
        return preferences.getString("CONNECTED_DEVICE_MACADDRESS", "");
    }

    public static SessionManager getInstance(Context context) {
        if (instance == null) {
            // The instance keeps the Context from the first call, and later calls ignore the
            // Context they pass in.
            instance = new SessionManager(context);
        }
        return instance;
    }

    public void saveRegistrationToken(String token) {
        editor.putString("KEY_FCM_REGISTRATION_TOKEN", token);
        editor.commit();
    }

    public void setIsManualUnpairInitialted(boolean flag) {
        editor.putBoolean("KEY_IS_MANUAL_UNPAIR_INITIALTED", flag);
        editor.commit();
    }

    public boolean isManualUnPairIntialtted() {
        return preferences.getBoolean("KEY_IS_MANUAL_UNPAIR_INITIALTED", false);
    }

    public String getRegistrationToken() {

        // Unlike the MAC address getter, this returns null rather than "" when no token is stored.
        return preferences.getString("KEY_FCM_REGISTRATION_TOKEN", null);
    }
}
