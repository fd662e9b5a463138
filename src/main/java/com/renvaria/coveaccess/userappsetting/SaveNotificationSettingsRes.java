package com.renvaria.coveaccess.userappsetting;

import com.renvaria.coveaccess.model.CoveApiResponseBaseModel;

/**
 * Result of saving notification settings: only the HTTP code.
 */
public class SaveNotificationSettingsRes extends CoveApiResponseBaseModel {

    public SaveNotificationSettingsRes(int code) {
        super(code);
    }
}
