package com.renvaria.coveaccess.model.server;

/**
 * The registered band: its id at the server.
 */
public class SIOTUserDeviceResponseModel {

    private String deviceId;
}
