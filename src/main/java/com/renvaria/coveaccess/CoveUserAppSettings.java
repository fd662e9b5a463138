/*
 * Each method forwards to one CoveApiService call through CoveApi.enqueue and gives the caller's
 * listener the response or error as is; nothing is cached or stored here. The reads take only a
 * listener, and the saves take a request object sent as the JSON body. On Android, Retrofit
 * delivers the callbacks on the main thread, so listeners may touch views directly.
 */
package com.renvaria.coveaccess;

import com.renvaria.coveaccess.feedback.FeedbackCategoriesRes;
import com.renvaria.coveaccess.feedback.PostFeedBackReq;
import com.renvaria.coveaccess.feedback.PostFeedBackRes;
import com.renvaria.coveaccess.model.CoveApiErrorModel;
import com.renvaria.coveaccess.userappsetting.GetAllUserAppSettingsRes;
import com.renvaria.coveaccess.userappsetting.SaveAlarmSettingReq;
import com.renvaria.coveaccess.userappsetting.SaveAlarmSettingRes;
import com.renvaria.coveaccess.userappsetting.SaveDeviceSpecificParamsReq;
import com.renvaria.coveaccess.userappsetting.SaveDeviceSpecificParamsRes;
import com.renvaria.coveaccess.userappsetting.SaveNotificationSettingsReq;
import com.renvaria.coveaccess.userappsetting.SaveNotificationSettingsRes;
import com.renvaria.coveaccess.userappsetting.SaveSedentaryAlertSettingsReq;
import com.renvaria.coveaccess.userappsetting.SaveSedentaryAlertSettingsRes;

/**
 * The band settings the server keeps for the user (notifications, screen, alarms, sedentary
 * reminder), and feedback.
 */
public class CoveUserAppSettings {

    /**
     * One GET returns every settings section at once, matching the separate saves below.
     */
    public static void getAllUserAppSettings(CoveApiListener<GetAllUserAppSettingsRes, CoveApiErrorModel> listener) {
        CoveApi.enqueue(CoveApi.getService().getAllUserAppSettings(), listener);
    }

    /**
     * Each save sends one section by PUT to its own path under "settings/", so saving alarms sends
     * nothing about notifications.
     */
    public static void saveNotificationSettings(SaveNotificationSettingsReq req, CoveApiListener<SaveNotificationSettingsRes, CoveApiErrorModel> listener) {
        CoveApi.enqueue(CoveApi.getService().saveNotificationSettings(req), listener);
    }

    public static void saveDeviceSpecificParameters(SaveDeviceSpecificParamsReq req, CoveApiListener<SaveDeviceSpecificParamsRes, CoveApiErrorModel> listener) {
        CoveApi.enqueue(CoveApi.getService().saveDeviceSpecificParameters(req), listener);
    }

    public static void saveAlarmSettings(SaveAlarmSettingReq req, CoveApiListener<SaveAlarmSettingRes, CoveApiErrorModel> listener) {
        CoveApi.enqueue(CoveApi.getService().saveAlarmSettings(req), listener);
    }

    public static void saveSedentaryAlertSettings(SaveSedentaryAlertSettingsReq req, CoveApiListener<SaveSedentaryAlertSettingsRes, CoveApiErrorModel> listener) {
        CoveApi.enqueue(CoveApi.getService().saveSedentaryAlertSettings(req), listener);
    }

    /**
     * The categories read and the feedback post are separate calls, and nothing here makes the
     * post wait for the read.
     */
    public static void getFeedBackCategories(CoveApiListener<FeedbackCategoriesRes, CoveApiErrorModel> listener) {
        CoveApi.enqueue(CoveApi.getService().getFeedBackCategories(), listener);
    }

    /**
     * Feedback goes as a JSON POST to "feedback".
     */
    public static void postFeedbackToServer(PostFeedBackReq req, CoveApiListener<PostFeedBackRes, CoveApiErrorModel> listener) {
        CoveApi.enqueue(CoveApi.getService().postFeedback(req), listener);
    }
}
