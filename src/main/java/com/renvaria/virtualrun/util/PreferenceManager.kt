/*
 * Stores the app's profile values, run session flags and event identifiers in one
 * SharedPreferences file, with a getter and setter per key and a fixed default whenever a key is
 * unset. Setters call apply(), so the in-memory value changes at once and the disk write follows
 * in the background. Permission prompt flags live in a second file, reached through companion
 * functions that need only a Context.
 */
package com.renvaria.virtualrun.util

import android.content.Context
import android.content.SharedPreferences

/**
 * [PreferenceManager] use for saving all the sharedprefernces
 */
class PreferenceManager(val context: Context) {
    private val prefsFileName = "com.renvaria.android.runtracking.prefs"
    /**
     * Mode 0 equals Context.MODE_PRIVATE; every instance opens the same file, so a value set
     * through one instance is seen by all of them.
     */
    private val prefs = context.getSharedPreferences(prefsFileName,0)
    private val initialStepsKey = "initial_steps"
    private val initialCaloriesKey = "initial_calories"
    private val initialDistanceKey = "initial_distance"
    private val heightKey = "height"
    private val weightKey = "weight"
    private val strideLengthKey = "stride_length"
    private val deviceConnectedKey = "is_device_connected"
    private val runSessionActiveKey = "is_run_session_active"
    private val ageKey = "age"
    private val raceJoinIdKey = "race_join_id"
    private val eventIdKey = "event_id"
    private val appNameKey="app_name"
    private val clientIdKey="client_id"
    private val apiKeyKey="api_key"
    private val sessionBaseUnitKey="session_base_unit"
    private val sessionTargetKey="target"
    /**
     * Initial steps, calories and distance read 0 until they are stored.
     */
    fun getInitialSteps(): Int = prefs.getInt(initialStepsKey, 0)
    fun setInitialSteps(value: Int) = prefs.edit().putInt(initialStepsKey, value).apply()

    fun getInitialCalories(): Float = prefs.getFloat(initialCaloriesKey, 0f)
    fun setInitialCalories(value: Float) = prefs.edit().putFloat(initialCaloriesKey, value).apply()

    fun getInitialDistance(): Int = prefs.getInt(initialDistanceKey, 0)
    fun setInitialDistance(value: Int) = prefs.edit().putInt(initialDistanceKey, value).apply()

    /**
     * Height, weight, stride and age fall back to 165, 65, 70f and 1 until the user's own values
     * are saved.
     */
    fun getHeight(): Int = prefs.getInt(heightKey, 165)
    fun setHeight(value: Int) = prefs.edit().putInt(heightKey, value).apply()

    fun getWeight(): Int = prefs.getInt(weightKey, 65)
    fun setWeight(value: Int) = prefs.edit().putInt(weightKey, value).apply()

    fun getStride(): Float = prefs.getFloat(strideLengthKey, 70f)
    fun setStride(value: Float) = prefs.edit().putFloat(strideLengthKey, value).apply()
    fun isDeviceConnected(): Boolean = prefs.getBoolean(deviceConnectedKey, false)
    fun setDeviceConnected(value: Boolean) = prefs.edit().putBoolean(deviceConnectedKey, value).apply()
    fun isRunSessionActive(): Boolean = prefs.getBoolean(runSessionActiveKey, false)
    fun setRunSessionActive(value: Boolean) = prefs.edit().putBoolean(runSessionActiveKey, value).apply()
    fun getAge(): Int = prefs.getInt(ageKey, 1)
    fun setAge(value: Int) = prefs.edit().putInt(ageKey, value).apply()
    /**
     * The string getters return null until set, and passing null to a setter removes the key, so
     * the getter returns null again.
     */
    fun getRaceJoinId(): String? = prefs.getString(raceJoinIdKey, null)
    fun setRaceJoinId(value: String?) = prefs.edit().putString(raceJoinIdKey, value).apply()

    fun getEventId(): String? = prefs.getString(eventIdKey, null)
    fun setEventId(value: String?) = prefs.edit().putString(eventIdKey, value).apply()

    fun getAppName(): String? = prefs.getString(appNameKey, null)
    fun setAppName(value: String?) = prefs.edit().putString(appNameKey, value).apply()

    fun getClientId(): String? = prefs.getString(clientIdKey, null)
    fun setClientId(value: String?) = prefs.edit().putString(clientIdKey, value).apply()

    fun getApiKey(): String? = prefs.getString(apiKeyKey, null)
    fun setApiKey(value: String?) = prefs.edit().putString(apiKeyKey, value).apply()

    /**
     * getString is typed nullable, so the elvis fallback gives "METERS" as a non-null result
     * whenever the key is missing.
     */
    fun getSessionBaseUnit(): String = prefs.getString(sessionBaseUnitKey,"METERS") ?: "METERS"
    fun setSessionBaseUnit(value: String) = prefs.edit().putString(sessionBaseUnitKey, value).apply()

    /**
     * Stored under the key "target", defaulting to 5000.
     */
    fun getSessionTarget(): Int = prefs.getInt(sessionTargetKey,5000)
    fun setSessionTarget(value: Int) = prefs.edit().putInt(sessionTargetKey, value).apply()

    companion object {
        private var permissionPrefsName="com.renvaria.android.permission.prefs"
        // Each permission string is its own key and reads true until firstTimeAskingPermission
        // saves false for it, which separates a first prompt from later ones.
        fun isFirstTimeAskingPermission(context: Context, permission: String): Boolean {
            return context.getSharedPreferences(
                permissionPrefsName,
                Context.MODE_PRIVATE
            ).getBoolean(permission, true)
        }

        fun firstTimeAskingPermission(
            context: Context,
            permission: String,
            value: Boolean
        ) {
            context.getSharedPreferences(
                permissionPrefsName,
                Context.MODE_PRIVATE
            ).edit().putBoolean(permission, value).apply()
        }
    }




}
