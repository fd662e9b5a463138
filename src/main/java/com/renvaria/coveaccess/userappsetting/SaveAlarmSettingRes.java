package com.renvaria.coveaccess.userappsetting;

import com.renvaria.coveaccess.model.CoveApiResponseBaseModel;

/**
 * Result of saving alarms: only the HTTP code.
 */
public class SaveAlarmSettingRes extends CoveApiResponseBaseModel {

    public SaveAlarmSettingRes(int code) {
        super(code);
    }
}
