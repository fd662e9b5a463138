/*
 * Shared constants for the app: a sync tag, notification channel names and IDs, intent extra and
 * key names, country list indices and web page addresses. Because it is an interface, each field
 * is implicitly public, static and final.
 */
package com.renvaria.android.fhscore;

public interface AppConstants {
    String TAG_FITNESS_SYNC = "fitness_sync";
    String ID_FITNESS_SYNC_NOTIFICATION_CHANNEL = "fitness_sync_notification_channel";
    int FITNESS_SYNC_NOTOFICATION_ID = 108;
    String IS_MODIFY_PHONE_NUMBER_SCENARIO_KEY = "is_modify_phone_number_scenario_key";
    String PHONE_VALID_PHONENO = "CLoveAppValidPhoneNo";
    String PHONE_NUMBER = "phone_number";
    String EMPTY_STRING = "";
    int DEFAULT_COUNTRY_INDEX = 0;
    int USA_COUNTRY_INDEX = 2;
    String INTENT_EXTRA_URL = "web_url_link";
    String PRIVACY_POLICY_URL = "https://docs.vendor.example/app/privacy-policy.html";
    String EULA_URL = "https://docs.vendor.example/app/eula.html";
    /**
     * Begins with an underscore and ends in .jpg, so it is a filename suffix to join to another
     * name rather than a full filename.
     */
    String PROFILE_IMAGE_FILENAME = "_profile_img.jpg";
    String ACTION_HOMESCREEN = "HomeScreen";
    String FAQ_URL = "http://static.vendor.example/core/faq-v1.html";
    String USER_MANUAL_URL = "http://static.vendor.example/core/user-manual-v1.html";
    String SUPPORT_URL = "http://static.vendor.example/core/support.html";
    String TROUBLESHOOT_URL = "http://static.vendor.example/core/troubleshoot-v1.html";
    String NOTIFICATION_CHANNEL_ID = "101";
    String CORE_FITNESS_BUDDIES_ACTIVITY = "fitness_buddies_core";
    String CORE_FITNESS_MESSAGES_ACTIVITY = "fitness_messages_core";
    /**
     * Intent action string of the system settings screen where the user grants notification
     * listener access.
     */
    String NOTIFICATION_SETTING = "android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS";
    /**
     * Name of the secure system setting that lists the notification listener components the user
     * has enabled.
     */
    String ENABLE_NOTIFICATION_LISTENERS = "enabled_notification_listeners";
    String WEBSITE_URL = "https://www.brand.example";
}
