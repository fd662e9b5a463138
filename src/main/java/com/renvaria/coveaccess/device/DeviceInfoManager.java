/*
 * Registers the connected BLE device with the server and reports the outcome through a
 * CoveApiListener. The one static method copies BleDeviceInfo fields, plus the client id, into a
 * server request model. It stores a device agent string in preferences, then sends the request
 * asynchronously with Retrofit. The listener is called later from the callback, never before the
 * method returns.
 */
package com.renvaria.coveaccess.device;

import com.renvaria.coveaccess.CoveApi;
import com.renvaria.coveaccess.CoveApiListener;
import com.renvaria.coveaccess.device.model.BleDeviceInfo;
import com.renvaria.coveaccess.device.model.IOTUserDeviceReq;
import com.renvaria.coveaccess.device.model.IOTUserDeviceRes;
import com.renvaria.coveaccess.model.CoveApiErrorModel;
import com.renvaria.coveaccess.model.server.SIOTUserDeviceResponseModel;
import com.renvaria.coveaccess.model.server.SIOTUserDevicesRequestModel;
import com.renvaria.coveaccess.prefs.PreferenceManager;
import com.renvaria.coveaccess.utils.CoveUtil;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DeviceInfoManager {

    public static void saveConnectedDeviceInfoOnServer(IOTUserDeviceReq req, final CoveApiListener<IOTUserDeviceRes, CoveApiErrorModel> listener) {

        Map<String, String> headers = new HashMap<String, String>(CoveApi.getCustomHeaders());
        BleDeviceInfo bleDeviceInfo = req.getDeviceInfo();
        // Nothing is sent, stored or reported unless the device info is filled; in that case the
        // listener is never called.
        if (bleDeviceInfo.isDataFilled()) {

            SIOTUserDevicesRequestModel siotUserDevicesRequestModel = new SIOTUserDevicesRequestModel();

            siotUserDevicesRequestModel.setCustomerId(CoveApi.getClientId());
            siotUserDevicesRequestModel.setBtMacAddress(bleDeviceInfo.getMacAddress());
            siotUserDevicesRequestModel.setDeviceColor(bleDeviceInfo.getDeviceColor());
            siotUserDevicesRequestModel.setDeviceName(bleDeviceInfo.getmDeviceName());
            siotUserDevicesRequestModel.setFirmwareVersion(bleDeviceInfo.getFirmwareRevision());
            siotUserDevicesRequestModel.setHardwareVersion(bleDeviceInfo.getHwRevision());
            siotUserDevicesRequestModel.setModelNumber(bleDeviceInfo.getmModelNumber());
            siotUserDevicesRequestModel.setSerialNumber(bleDeviceInfo.getSerialNumber());

            // Joins the client id, model number and serial number with semicolons; for example
            // client c1, model M and serial S give c1;M;S.
            String deviceAgentValue = CoveApi.getClientId() + ";" + bleDeviceInfo.getmModelNumber() + ";" + bleDeviceInfo.getSerialNumber();

            // Saved before the request is sent, so the stored agent changes even when the upload
            // later fails.
            PreferenceManager.getInstance().saveDeviceAgent(deviceAgentValue);

            Call<SIOTUserDeviceResponseModel> call = CoveApi.getService().saveIotDevice(siotUserDevicesRequestModel);
            call.enqueue(new Callback<SIOTUserDeviceResponseModel>() {
                @Override
                public void onResponse(Call<SIOTUserDeviceResponseModel> call, Response<SIOTUserDeviceResponseModel> response) {

                    // Success needs a 2xx status, a non-null body and a code of exactly 200, so a
                    // 201 or 204 reply goes to onError.
                    if (response.isSuccessful() && response.body() != null && response.code() == 200) {
                        listener.onSuccess(new IOTUserDeviceRes(response.code()));
                    } else {
                        listener.onError(new CoveApiErrorModel(CoveUtil.getErrorMessage(response.code()), response.code()));
                    }

                }

                @Override
                public void onFailure(Call<SIOTUserDeviceResponseModel> call, Throwable t) {
                    // Transport failures, such as having no network, arrive here and are turned
                    // into an error model built from the throwable.
                    listener.onError(CoveUtil.buildErrorObject(t));
                }


            });

        }

    }


}
