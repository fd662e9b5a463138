package com.renvaria.coveaccess.model;

/**
 * Base of the response models: the HTTP code of the response.
 */
public class CoveApiResponseBaseModel {

    private transient int code;

    public CoveApiResponseBaseModel(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
