package com.renvaria.coveaccess.model;

/**
 * A failed call: a readable message and the HTTP code (0 where no response came).
 */
public class CoveApiErrorModel {

    private final String msg;
    private final int code;

    public CoveApiErrorModel(String msg, int code) {
        this.msg = msg;
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public int getCode() {
        return code;
    }
}
