/*
 * Exercises the settings, feedback and device calls against the local server from the base class.
 * After each save, the settings test reads everything back in a single getAllUserAppSettings call.
 * The feedback and device tests also inspect the server's stored records, using the signed-up
 * user's id. The last test checks how errors reach onError: a 401 from the server, a server that
 * has been stopped, and a host that cannot be resolved.
 */
package com.renvaria.coveaccess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.renvaria.coveaccess.device.DeviceInfoManager;
import com.renvaria.coveaccess.device.model.BleDeviceInfo;
import com.renvaria.coveaccess.device.model.IOTUserDeviceReq;
import com.renvaria.coveaccess.device.model.IOTUserDeviceRes;
import com.renvaria.coveaccess.feedback.FeedbackCategoriesRes;
import com.renvaria.coveaccess.feedback.PostFeedBackReq;
import com.renvaria.coveaccess.feedback.PostFeedBackRes;
import com.renvaria.coveaccess.model.CoveApiErrorModel;
import com.renvaria.coveaccess.prefs.PreferenceManager;
import com.renvaria.coveaccess.userappsetting.GetAllUserAppSettingsRes;
import com.renvaria.coveaccess.userappsetting.SaveAlarmSettingReq;
import com.renvaria.coveaccess.userappsetting.SaveAlarmSettingRes;
import com.renvaria.coveaccess.userappsetting.SaveDeviceSpecificParamsReq;
import com.renvaria.coveaccess.userappsetting.SaveDeviceSpecificParamsRes;
import com.renvaria.coveaccess.userappsetting.SaveNotificationSettingsReq;
import com.renvaria.coveaccess.userappsetting.SaveNotificationSettingsRes;
import com.renvaria.coveaccess.userappsetting.SaveSedentaryAlertSettingsReq;
import com.renvaria.coveaccess.userappsetting.SaveSedentaryAlertSettingsRes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class CoveSettingsAndDeviceTest extends CoveServerTestBase {

    @Test
    public void savedBandSettingsComeBackTogether() throws Exception {
        // A signed-up user is required here; without one the settings call gets a 401, as the last
        // test shows.
        signUp("+15550106", "Gil");
        Result<GetAllUserAppSettingsRes> empty = new Result<>();
        CoveUserAppSettings.getAllUserAppSettings(empty);
        // A new user starts without a sedentary alert, which proves the later value really comes
        // from the save below.
        assertNull(ok(empty).getSedentaryAlert());

        SaveNotificationSettingsReq notifications = new SaveNotificationSettingsReq();
        SaveNotificationSettingsReq.CallBean call = new SaveNotificationSettingsReq.CallBean();
        call.setActive(true);
        notifications.setCall(call);
        // The SMS bean is sent without being set active, and the read-back below expects it to
        // come back inactive.
        notifications.setSms(new SaveNotificationSettingsReq.SmsBean());
        Result<SaveNotificationSettingsRes> n = new Result<>();
        CoveUserAppSettings.saveNotificationSettings(notifications, n);
        ok(n);
        SaveDeviceSpecificParamsReq screen = new SaveDeviceSpecificParamsReq();
        screen.setScreenOrientation("SIDEWAYS");
        Result<SaveDeviceSpecificParamsRes> bad = new Result<>();
        CoveUserAppSettings.saveDeviceSpecificParameters(screen, bad);
        // An orientation the server does not accept is rejected with 400. The same request object
        // is then corrected and sent again.
        assertEquals(400, failed(bad).getCode());
        screen.setScreenOrientation("LANDSCAPE");
        Result<SaveDeviceSpecificParamsRes> s = new Result<>();
        CoveUserAppSettings.saveDeviceSpecificParameters(screen, s);
        ok(s);
        SaveAlarmSettingReq.AlarmListBean alarm = new SaveAlarmSettingReq.AlarmListBean();
        alarm.setActive(true);
        alarm.setAlarmId("1");
        // The week string is checked verbatim on read-back, so the server stores it exactly as
        // sent.
        alarm.setWeek("-MTWTF-");
        alarm.setTime("07:30");
        alarm.setLabel("Run");
        SaveAlarmSettingReq alarms = new SaveAlarmSettingReq();
        alarms.setAlarmListBeans(Arrays.asList(alarm));
        Result<SaveAlarmSettingRes> a = new Result<>();
        CoveUserAppSettings.saveAlarmSettings(alarms, a);
        ok(a);
        SaveSedentaryAlertSettingsReq sedentary = new SaveSedentaryAlertSettingsReq();
        sedentary.setActive(true);
        sedentary.setStartTime("09:00:00");
        sedentary.setEndTime("18:00:00");
        sedentary.setInterval("00:15:00");
        Result<SaveSedentaryAlertSettingsRes> r = new Result<>();
        CoveUserAppSettings.saveSedentaryAlertSettings(sedentary, r);
        // Unlike the earlier saves, this response's own code is checked as well.
        assertEquals(200, ok(r).getCode());

        Result<GetAllUserAppSettingsRes> all = new Result<>();
        CoveUserAppSettings.getAllUserAppSettings(all);
        GetAllUserAppSettingsRes settings = ok(all);
        // Every section saved above is read back from one response, which shows that the saves do
        // not overwrite each other.
        assertTrue(settings.getNotification().getCall().isActive());
        assertFalse(settings.getNotification().getSms().isActive());
        assertEquals("LANDSCAPE", settings.getDeviceSpecificParams().getScreenOrientation());
        assertEquals("-MTWTF-", settings.getAlarm().getList().get(0).getWeek());
        assertEquals("07:30", settings.getAlarm().getList().get(0).getTime());
        assertEquals("00:15:00", settings.getSedentaryAlert().getInterval());
    }

    @Test
    public void feedbackGoesToTheServerUnderACategory() throws Exception {
        // The id is kept so the test can look up the feedback the server stored for this user.
        int userId = signUp("+15550107", "Hal");
        Result<FeedbackCategoriesRes> categories = new Result<>();
        CoveUserAppSettings.getFeedBackCategories(categories);
        // The first field of the category list is expected to be called "category", and its first
        // option supplies the subject value.
        FeedbackCategoriesRes.FieldsBean category = ok(categories).getFields().get(0);
        assertEquals("category", category.getName());
        PostFeedBackReq feedback = new PostFeedBackReq();
        feedback.setEmailId("hal@example.com");
        feedback.setSubject(category.getOptions().get(0).getValue());
        Result<PostFeedBackRes> empty = new Result<>();
        CoveUserAppSettings.postFeedbackToServer(feedback, empty);
        // A feedback request without a message fails with 400. Adding the message to the same
        // request makes it succeed.
        assertEquals(400, failed(empty).getCode());
        feedback.setMessage("The band vibrates twice.");
        Result<PostFeedBackRes> sent = new Result<>();
        CoveUserAppSettings.postFeedbackToServer(feedback, sent);
        ok(sent);
        // The stored subject equals the first category option's value, checked here as "BAND".
        assertEquals("BAND", server.getFeedback(userId).get(0).get("subject").getAsString());
    }

    @Test
    public void pairedBandIsRegisteredForTheUser() throws Exception {
        int userId = signUp("+15550108", "Ivy");
        // BleDeviceInfo is obtained through getInstance, so the values set here are written onto
        // the object that getInstance returns.
        BleDeviceInfo info = BleDeviceInfo.getInstance();
        info.setMacAddress("AA:BB:CC:DD:EE:FF");
        info.setmModelNumber("HR1638");
        info.setSerialNumber("AABBCCDDEEFF");
        info.setmDeviceName("HR1638");
        info.setFirmwareRevision("149");
        Result<IOTUserDeviceRes> saved = new Result<>();
        DeviceInfoManager.saveConnectedDeviceInfoOnServer(new IOTUserDeviceReq(info), saved);
        assertEquals(200, ok(saved).getCode());
        // A successful save also stores a device agent string in preferences, built from the model
        // number and serial number that were sent.
        assertEquals("3;HR1638;AABBCCDDEEFF", PreferenceManager.getInstance().getDeviceAgent());
        // The server keys devices by MAC address and keeps the firmware revision under
        // firmwareVersion.
        assertEquals("149", server.getDevices(userId).get("AA:BB:CC:DD:EE:FF").get("firmwareVersion").getAsString());
    }

    @Test
    public void serverErrorsAndNoServerReachOnError() throws Exception {
        // No user has signed up in this test, so the server answers 401 with the message "Not
        // authorised".
        Result<GetAllUserAppSettingsRes> notSignedIn = new Result<>();
        CoveUserAppSettings.getAllUserAppSettings(notSignedIn);
        CoveApiErrorModel error = failed(notSignedIn);
        assertEquals(401, error.getCode());
        assertEquals("Not authorised", error.getMsg());

        // With the server stopped, the call fails in the client. The error then has code 0 and a
        // non-empty message.
        server.stop();
        Result<FeedbackCategoriesRes> noServer = new Result<>();
        CoveUserAppSettings.getFeedBackCategories(noServer);
        error = failed(noServer);
        assertEquals(0, error.getCode());
        assertTrue(error.getMsg(), error.getMsg().length() > 0);

        // The new URL points at a host that cannot be resolved. initCoveApi must run again before
        // the client uses it.
        app.getSharedPreferences("CoveAccess", android.content.Context.MODE_PRIVATE).edit()
                .putString(PreferenceManager.KEY_SERVER_URL, "http://cove-stand-in.invalid/").commit();
        CoveApi.initCoveApi(app);
        Result<FeedbackCategoriesRes> unknownHost = new Result<>();
        CoveUserAppSettings.getFeedBackCategories(unknownHost);
        assertTrue(failed(unknownHost).getMsg().startsWith("Unable to resolve host"));
    }
}
