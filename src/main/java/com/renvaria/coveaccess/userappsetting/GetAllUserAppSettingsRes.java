/*
 * Reads back the user's saved settings in four parts, each a nested bean with getters only; a
 * caller must null-check each part, and each list, before going deeper.
 */
package com.renvaria.coveaccess.userappsetting;

import com.renvaria.coveaccess.model.CoveApiResponseBaseModel;
import java.util.List;

/**
 * All stored settings of the user; a part never saved is null.
 */
public class GetAllUserAppSettingsRes extends CoveApiResponseBaseModel {

    private NotificationBean notification;
    private DeviceSpecificParamsBean deviceSpecificParams;
    private SedentaryAlertBean sedentaryAlert;
    private AlarmBean alarm;

    public GetAllUserAppSettingsRes(int code) {
        super(code);
    }

    public NotificationBean getNotification() {
        return notification;
    }

    public DeviceSpecificParamsBean getDeviceSpecificParams() {
        return deviceSpecificParams;
    }

    public SedentaryAlertBean getSedentaryAlert() {
        return sedentaryAlert;
    }

    public AlarmBean getAlarm() {
        return alarm;
    }

    /**
     * Holds call and sms as one shared ActiveBean type; it has no dnd part, though
     * SaveNotificationSettingsReq sends one.
     */
    public static class NotificationBean {

        private ActiveBean call;
        private ActiveBean sms;

        public ActiveBean getCall() {
            return call;
        }

        public ActiveBean getSms() {
            return sms;
        }
    }

    public static class ActiveBean {

        /**
         * A primitive, so a flag never set reads false, the same as off.
         */
        private boolean active;

        public boolean isActive() {
            return active;
        }
    }

    public static class DeviceSpecificParamsBean {

        private String screenOrientation;

        public String getScreenOrientation() {
            return screenOrientation;
        }
    }

    /**
     * The times and the interval stay strings and are passed on unparsed.
     */
    public static class SedentaryAlertBean {

        private boolean active;
        private String startTime;
        private String endTime;
        private String interval;

        public boolean isActive() {
            return active;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getInterval() {
            return interval;
        }
    }

    public static class AlarmBean {

        /**
         * A reference with no default, so it can be null even when the alarm part is present;
         * check it before iterating.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }
    }

    /**
     * Lacks the alarmId that SaveAlarmSettingReq.AlarmListBean carries, so the id of an alarm read
     * here is not available from this class.
     */
    public static class ListBean {

        private boolean active;
        private String label;
        private String week;
        private String time;

        public boolean isActive() {
            return active;
        }

        public String getLabel() {
            return label;
        }

        public String getWeek() {
            return week;
        }

        public String getTime() {
            return time;
        }
    }
}
