package com.renvaria.coveaccess.utils;

import com.renvaria.coveaccess.model.CoveApiErrorModel;

import java.net.UnknownHostException;

/**
 * Turns HTTP codes and transport failures into the messages the app shows or logs.
 */
public class CoveUtil {

    public static String getErrorMessage(int code) {
        switch (code) {
            case 400:
                return "Bad request";
            case 401:
                return "Not authorised";
            case 403:
                return "Forbidden";
            case 404:
                return "Not found";
            case 409:
                return "Already exists";
            case 500:
                return "Server error";
            default:
                return "Unexpected response from server (" + code + ")";
        }
    }

    /**
     * No response came (no network, unknown host, refused connection): code 0. An unknown host
     * reads "Unable to resolve host ...", as on Android, which callers take for no network.
     */
    public static CoveApiErrorModel buildErrorObject(Throwable t) {
        String msg = t.getMessage() != null ? t.getMessage() : t.toString();
        if (t instanceof UnknownHostException && !msg.startsWith("Unable to resolve host")) {
            msg = "Unable to resolve host " + msg;
        }
        return new CoveApiErrorModel(msg, 0);
    }
}
