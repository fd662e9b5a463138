package com.renvaria.coveaccess.userappsetting;

import com.renvaria.coveaccess.model.CoveApiResponseBaseModel;

/**
 * Result of saving the sedentary reminder: only the HTTP code.
 */
public class SaveSedentaryAlertSettingsRes extends CoveApiResponseBaseModel {

    public SaveSedentaryAlertSettingsRes(int code) {
        super(code);
    }
}
