/*
 * Connecting runs as a chain of GATT callbacks: the link comes up, services are discovered, and
 * notifications are switched on first for RX and then for OTA. Only after the last descriptor
 * write completes does connected become true and the caller hear the result. The chain and its
 * failures are driven by gatt, connected, reconnecting and userDisconnect. onConnectionStateChange
 * and onDescriptorWrite drop events from a gatt that is no longer current. Timeouts are Runnables
 * on a main-looper Handler, and the connect, disconnect, timeout and OTA results reach callers on
 * the main thread, while RX data bypasses the Handler.
 */
package com.jalribex.cuptime.blesdk;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * The band's transport over Android's Bluetooth LE API. The band serves one GATT service: the app
 * writes 16-byte frames to its TX characteristic, the band notifies its replies on RX (handed to
 * Action_RX_data as a byte[] extra under EXTRA_DATA), and a firmware image is written in chunks to
 * OTA, after its length as 4 bytes big-endian; the band then notifies OTA with 1 (taken) or 0.
 * After an unexpected loss of the link it reconnects for up to RECONNECT_TIME_OUT ms.
 */
public class BaseBleOperation {
    public static final UUID SERVICE_UUID = UUID.fromString("6e400001-b5a3-f393-e0a9-e50e24dcca9e");
    public static final UUID TX_UUID = UUID.fromString("6e400002-b5a3-f393-e0a9-e50e24dcca9e");
    public static final UUID RX_UUID = UUID.fromString("6e400003-b5a3-f393-e0a9-e50e24dcca9e");
    public static final UUID OTA_UUID = UUID.fromString("6e400004-b5a3-f393-e0a9-e50e24dcca9e");
    public static final UUID CCCD_UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    public static final String ACTION_DATA_AVAILABLE = "com.jalribex.cuptime.ble.service.ACTION_DATA_AVAILABLE";
    public static final String EXTRA_DATA = "com.jalribex.cuptime..ble.service.EXTRA_DATA";
    static final long SCAN_PERIOD = 15000;
    static final long CONNECT_TIME_OUT = 10000;
    static final long RECONNECT_TIME_OUT = 30000;
    static final int OTA_CHUNK = 16;

    public interface ResultNotifyCallback {
        void onResultNotify(boolean result);
    }

    public interface ReconnectingTimeOutCallback {
        void ReconnectingTimeOutNotify();
    }

    /** The callers' form of BraceletBleOperation.DeviceDisconveredCallback, which scan() takes. */
    public interface DeviceDisconveredCallback extends BraceletBleOperation.DeviceDisconveredCallback {
        void onNewDeviceDisconvered(String name, String mac, int rssi);

        /**
         * Reorders the scan result: name comes first, address is passed as mac, and the signal
         * argument is dropped.
         */
        @Override
        default void onDisconvered(String signal, String address, String name, int rssi) {
            onNewDeviceDisconvered(name, address, rssi);
        }
    }

    /** 1..100 percent sent, 101 taken by the band, -3 no image or no band, 103 failed. */
    public interface DeviceOtaProgressCallback {
        void OtaProgressCallback(int progress);
    }

    protected final Context context;
    protected Map<String, BluetoothDevice> map = new HashMap<>();
    protected BluetoothAdapter mBluetoothAdapter;
    protected boolean isScanning;
    /**
     * A message whose obj is a MyRunnable gets its Run called with the message's Bundle, and any
     * other message is ignored. This same Handler runs the timeouts and the posted callbacks.
     */
    protected Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.obj instanceof MyRunnable) {
                ((MyRunnable) msg.obj).Run(msg.getData());
            }
        }
    };

    private BluetoothGatt gatt;
    private String address;
    /**
     * True only from the end of setup in onDescriptorWrite until the next drop, close or timeout.
     * A band that is linked but does not yet have notifications on counts as not connected.
     */
    private boolean connected;
    private boolean reconnecting;
    /**
     * Set by disconnect so that the next state change is treated as requested and is not followed
     * by a reconnection.
     */
    private boolean userDisconnect;
    private ResultNotifyCallback connectCallback;
    private ResultNotifyCallback reconnectCallback;
    private ReconnectingTimeOutCallback reconnectTimeOutCallback;
    private ResultNotifyCallback disconnectedCallback;
    private ResultNotifyCallback disconnectCallback;
    private BluetoothAdapter.LeScanCallback scanCallback;
    private DeviceOtaProgressCallback otaCallback;
    /**
     * Non-null while an update runs, and the flag every OTA step checks before it acts.
     */
    private byte[] otaImage;
    private int otaSent;

    public BaseBleOperation(Context context) {
        this.context = context.getApplicationContext();
        mBluetoothAdapter = ((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
    }

    /** Stops the LE scan now, or with stop false once SCAN_PERIOD has passed. */
    protected void stopLeScan(boolean stop, BluetoothAdapter.LeScanCallback callback) {
        scanCallback = callback;
        handler.removeCallbacks(scanTimeOut);
        if (!stop) {
            handler.postDelayed(scanTimeOut, SCAN_PERIOD);
            return;
        }
        isScanning = false;
        mBluetoothAdapter.stopLeScan(callback);
    }

    private final Runnable scanTimeOut = new Runnable() {
        @Override
        public void run() {
            stopLeScan(true, scanCallback);
        }
    };

    public boolean isConnected() {
        return connected;
    }

    /**
     * onConnect is told the first connection's result (false after CONNECT_TIME_OUT), onDisconnect
     * an unexpected loss of the link, onReconnect the reconnection that follows, and onTimeOut that
     * none came within RECONNECT_TIME_OUT.
     */
    public void connect(String mac, ResultNotifyCallback onConnect, ResultNotifyCallback onReconnect,
                        ReconnectingTimeOutCallback onTimeOut, ResultNotifyCallback onDisconnect) {
        connectCallback = onConnect;
        reconnectCallback = onReconnect;
        reconnectTimeOutCallback = onTimeOut;
        disconnectedCallback = onDisconnect;
        // The callbacks are replaced even on this shortcut, so a later drop of the existing link
        // is reported to the new ones.
        if (connected && mac.equals(address)) {
            notify(onConnect, true);
            return;
        }
        // Closing first drops any earlier link and cancels its timeouts. The old gatt becomes
        // null, so its late events fail the g != gatt check.
        close();
        address = mac;
        userDisconnect = false;
        reconnecting = false;
        // connectTimeOut fires unless onDescriptorWrite finishes the setup within
        // CONNECT_TIME_OUT. autoConnect false makes this a direct attempt.
        handler.postDelayed(connectTimeOut, CONNECT_TIME_OUT);
        gatt = mBluetoothAdapter.getRemoteDevice(mac).connectGatt(context, false, gattCallback);
    }

    public void disconnect(ResultNotifyCallback callback) {
        disconnectCallback = callback;
        // When setup has not finished, there is nothing to wait for: close cancels any pending
        // connect or reconnect without telling those callbacks, and success is reported at once.
        // Otherwise the result arrives in onConnectionStateChange through userDisconnect.
        if (!connected) {
            close();
            notify(callback, true);
            return;
        }
        userDisconnect = true;
        gatt.disconnect();
    }

    protected void writeTx(byte[] data) {
        write(TX_UUID, data);
    }

    /** The frame that turns the band's ANCS on or off; the band acks with 0x58. */
    protected byte[] enableAncsState(boolean enable) {
        byte[] buffer = new byte[16];
        buffer[0] = 0x58;
        buffer[1] = (byte) (enable ? 1 : 0);
        // Bytes 2 to 14 stay 0, so byte 15 is the sum of the first two bytes cast to a byte.
        // Enabling gives 0x58, 0x01, ..., 0x59, and disabling gives 0x58, 0x00, ..., 0x58.
        buffer[15] = (byte) (buffer[0] + buffer[1]);
        return buffer;
    }

    /** Called with each notification of the band, its bytes under EXTRA_DATA. */
    protected void Action_RX_data(Context context, Intent intent) {
    }

    /**
     * Reads the whole image into memory and writes only its length here. Each chunk is sent after
     * the previous OTA write completes, so only one GATT write is in flight at a time.
     */
    public void OTA(String path, DeviceOtaProgressCallback callback) {
        otaCallback = callback;
        otaImage = null;
        try {
            RandomAccessFile file = new RandomAccessFile(path, "r");
            otaImage = new byte[(int) file.length()];
            file.readFully(otaImage);
            file.close();
        } catch (IOException e) {
            otaImage = null;
        }
        // A missing, unreadable or empty image, or no finished link, reports -3 and leaves
        // otaImage null, which later OTA events treat as no update running.
        if (otaImage == null || otaImage.length == 0 || !connected) {
            otaImage = null;
            otaProgress(-3);
            return;
        }
        otaSent = 0;
        // ByteBuffer is big-endian by default, so a 70000-byte image (0x11170) is sent as 00 01 11
        // 70.
        if (!write(OTA_UUID, ByteBuffer.allocate(4).putInt(otaImage.length).array())) {
            otaImage = null;
            otaProgress(103);
        }
    }

    private final Runnable otaNext = new Runnable() {
        @Override
        public void run() {
            // Returns without doing anything after the last chunk. The final result comes from the
            // band's OTA notification.
            if (otaImage == null || otaSent >= otaImage.length) {
                return;
            }
            // Progress is reported only when the integer percent changes. For a 1000-byte image,
            // the first chunk moves it from 0 to 1 (16*100/1000) and the second from 1 to 3. The
            // last 8-byte chunk moves it from 99 to 100, so values can skip, and 100 is sent
            // before the write and before the band's verdict.
            int before = otaSent * 100 / otaImage.length;
            byte[] chunk = Arrays.copyOfRange(otaImage, otaSent, Math.min(otaSent + OTA_CHUNK, otaImage.length));
            otaSent += chunk.length;
            int percent = otaSent * 100 / otaImage.length;
            if (percent != before) {
                otaProgress(percent);
            }
            // A refused write ends the update with 103, and clearing otaImage makes later OTA
            // events ignore it.
            if (!write(OTA_UUID, chunk)) {
                otaImage = null;
                otaProgress(103);
            }
        }
    };

    private void otaProgress(final int progress) {
        // The callback is captured at this call, so progress queued before a new OTA call still
        // goes to the callback that started the earlier update.
        final DeviceOtaProgressCallback callback = otaCallback;
        if (callback != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    callback.OtaProgressCallback(progress);
                }
            });
        }
    }

    /**
     * Returns false when there is no gatt, when the service is not found or lacks the
     * characteristic, or when the stack does not accept the write.
     */
    private boolean write(UUID uuid, byte[] data) {
        BluetoothGattService service = gatt == null ? null : gatt.getService(SERVICE_UUID);
        BluetoothGattCharacteristic characteristic = service == null ? null : service.getCharacteristic(uuid);
        if (characteristic == null) {
            return false;
        }
        characteristic.setValue(data);
        return gatt.writeCharacteristic(characteristic);
    }

    /**
     * Leaves reconnecting and userDisconnect unchanged; connect resets both before a new attempt.
     */
    private void close() {
        handler.removeCallbacks(connectTimeOut);
        handler.removeCallbacks(reconnectTimeOut);
        connected = false;
        if (gatt != null) {
            gatt.close();
            gatt = null;
        }
    }

    /**
     * Posts rather than calls, so the caller hears the result on the main thread even when it is
     * raised from a GATT callback.
     */
    private void notify(final ResultNotifyCallback callback, final boolean result) {
        if (callback != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onResultNotify(result);
                }
            });
        }
    }

    private final Runnable connectTimeOut = new Runnable() {
        @Override
        public void run() {
            // Also ends an attempt whose service discovery or descriptor writes never completed,
            // reporting false through connectCallback.
            close();
            BaseBleOperation.this.notify(connectCallback, false);
        }
    };

    private final Runnable reconnectTimeOut = new Runnable() {
        @Override
        public void run() {
            close();
            // This callback is called directly rather than posted, but it still runs on the main
            // thread because the Runnable itself runs on the Handler. The close before it ends the
            // autoConnect attempt.
            if (reconnectTimeOutCallback != null) {
                reconnectTimeOutCallback.ReconnectingTimeOutNotify();
            }
        }
    };

    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            if (g != gatt) {
                return;
            }
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                // A link alone is not enough: connected is set only once notifications are on, in
                // onDescriptorWrite.
                g.discoverServices();
                return;
            }
            boolean wasConnected = connected;
            // After a user disconnect this closes and reports. A drop of a fully set-up link
            // starts a reconnection. A drop before setup finished, including one during a
            // reconnection, does nothing here and leaves the pending timeout to end the attempt.
            if (userDisconnect) {
                close();
                BaseBleOperation.this.notify(disconnectCallback, true);
            } else if (wasConnected) {
                connected = false;
                BaseBleOperation.this.notify(disconnectedCallback, true);
                g.close();
                reconnecting = true;
                handler.postDelayed(reconnectTimeOut, RECONNECT_TIME_OUT);
                // autoConnect true lets the stack wait for the band to come back, and
                // reconnectTimeOut closes this attempt after RECONNECT_TIME_OUT if setup has not
                // finished by then.
                gatt = mBluetoothAdapter.getRemoteDevice(address).connectGatt(context, true, gattCallback);
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            BluetoothGattService service = g.getService(SERVICE_UUID);
            BluetoothGattCharacteristic rx = service == null ? null : service.getCharacteristic(RX_UUID);
            // If the service or RX is missing, or notification cannot be enabled, nothing more
            // happens and the pending timeout reports failure.
            if (rx != null && g.setCharacteristicNotification(rx, true)) {
                BluetoothGattDescriptor descriptor = rx.getDescriptor(CCCD_UUID);
                descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                // Android runs one GATT operation at a time, so the OTA descriptor is written only
                // after this write completes, in onDescriptorWrite.
                g.writeDescriptor(descriptor);
            }
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
            // A failed descriptor write leaves setup unfinished, so the pending timeout reports
            // the failure.
            if (g != gatt || status != BluetoothGatt.GATT_SUCCESS) {
                return;
            }
            BluetoothGattCharacteristic ota = descriptor.getCharacteristic().getService().getCharacteristic(OTA_UUID);
            BluetoothGattDescriptor otaDescriptor = ota == null ? null : ota.getDescriptor(CCCD_UUID);
            // This branch runs for the RX descriptor only. After the OTA descriptor's own write
            // completes, the call falls through and finishes setup; with no OTA characteristic or
            // a refused write, setup finishes after RX alone.
            if (RX_UUID.equals(descriptor.getCharacteristic().getUuid()) && otaDescriptor != null
                    && g.setCharacteristicNotification(ota, true)) {
                otaDescriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                if (g.writeDescriptor(otaDescriptor)) {
                    return;
                }
            }
            connected = true;
            handler.removeCallbacks(connectTimeOut);
            handler.removeCallbacks(reconnectTimeOut);
            // reconnecting decides who hears the success: onConnect for the first connection, or
            // onReconnect after a drop.
            BaseBleOperation.this.notify(reconnecting ? reconnectCallback : connectCallback, true);
            reconnecting = false;
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
            // TX writes need no follow-up. Each completed OTA write, including the length header,
            // posts otaNext to send the next chunk.
            if (OTA_UUID.equals(characteristic.getUuid())) {
                if (status != BluetoothGatt.GATT_SUCCESS) {
                    // The null check keeps 103 from being reported twice for one update.
                    if (otaImage != null) {
                        otaImage = null;
                        otaProgress(103);
                    }
                    return;
                }
                handler.post(otaNext);
            }
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic characteristic) {
            byte[] value = characteristic.getValue();
            if (OTA_UUID.equals(characteristic.getUuid())) {
                // Any OTA notification ends the update. It reports 101 only when an update is
                // running and the first byte is 1, and 103 otherwise.
                otaProgress(otaImage != null && value[0] == 1 ? 101 : 103);
                otaImage = null;
                return;
            }
            // RX bytes are handed over directly on the thread that delivers GATT callbacks, not
            // through the Handler.
            Action_RX_data(context, new Intent(ACTION_DATA_AVAILABLE).putExtra(EXTRA_DATA, value));
        }
    };
}
