/*
 * Sends call, sms and dnd switches as three separate beans of the same shape; a part whose setter
 * is never called stays null.
 */
package com.renvaria.coveaccess.userappsetting;

/**
 * Which notifications the band shows.
 */
public class SaveNotificationSettingsReq {

    private CallBean call;
    private SmsBean sms;
    private DndBean dnd;

    public void setCall(CallBean call) {
        this.call = call;
    }

    public void setSms(SmsBean sms) {
        this.sms = sms;
    }

    public void setDnd(DndBean dnd) {
        this.dnd = dnd;
    }

    /**
     * CallBean, SmsBean and DndBean differ only in name; each active flag is false until setActive
     * is called.
     */
    public static class CallBean {

        private boolean active;

        public boolean isActive() {
            return active;
        }

        public void setActive(boolean active) {
            this.active = active;
        }
    }

    public static class SmsBean {

        private boolean active;

        public boolean isActive() {
            return active;
        }

        public void setActive(boolean active) {
            this.active = active;
        }
    }

    /**
     * Has no counterpart in GetAllUserAppSettingsRes.NotificationBean, so this setting cannot be
     * read back through that response.
     */
    public static class DndBean {

        private boolean active;

        public boolean isActive() {
            return active;
        }

        public void setActive(boolean active) {
            this.active = active;
        }
    }
}
