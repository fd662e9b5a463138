/*
 * Sends the whole alarm list through one setter that stores it as given, without a copy; each
 * AlarmListBean is a plain mutable bean.
 */
package com.renvaria.coveaccess.userappsetting;

import java.util.List;

/**
 * The band's vibration alarms; week has 7 characters from Sunday, '-' for off.
 */
public class SaveAlarmSettingReq {

    private List<AlarmListBean> alarmListBeans;

    public void setAlarmListBeans(List<AlarmListBean> alarmListBeans) {
        this.alarmListBeans = alarmListBeans;
    }

    public static class AlarmListBean {

        /**
         * A primitive, so an alarm whose setActive is never called goes out as false.
         */
        private boolean active;
        /**
         * Has a setter but no getter, unlike the other fields of the bean.
         */
        private String alarmId;
        private String label;
        /**
         * Nothing checks the length or characters, so a malformed pattern goes out as set.
         */
        private String week;
        private String time;

        public boolean isActive() {
            return active;
        }

        public void setActive(boolean active) {
            this.active = active;
        }

        public void setAlarmId(String alarmId) {
            this.alarmId = alarmId;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public String getWeek() {
            return week;
        }

        public void setWeek(String week) {
            this.week = week;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }
}
