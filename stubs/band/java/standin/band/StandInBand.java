/*
 * Stand-in for the fitness band (a device, not rebuilt): it advertises and answers the SDK's 16-byte
 * frames at the Bluetooth level that Robolectric emulates (ShadowBluetoothAdapter's LE scan
 * callbacks, ShadowBluetoothDevice's GATT connection interceptor, ShadowBluetoothGatt's written
 * characteristics and notifications), from the band state below that a run or test sets.
 */
package standin.band;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.jalribex.cuptime.blesdk.BaseBleOperation;

import org.robolectric.shadows.ShadowBluetoothGatt;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StandInBand {
    /** One 15-minute slot: sport (steps, kcal, meters) or sleep (8 quality samples). */
    public static class Slot {
        int steps, meters;
        float kcal;
        byte[] quality;

        public static Slot sport(int steps, float kcal, int meters) {
            Slot s = new Slot();
            s.steps = steps;
            s.kcal = kcal;
            s.meters = meters;
            return s;
        }

        public static Slot sleep(int... quality) {
            Slot s = new Slot();
            s.quality = new byte[8];
            for (int i = 0; i < 8; i++) s.quality[i] = (byte) quality[i];
            return s;
        }
    }

    /** A stored day: its date, totals and 96 slots (an empty slot is reported as sport 0). */
    public static class Day {
        public Calendar date;
        public int steps, kcal, heartRate, bo2, respiration;
        public float distance;
        public final Slot[] slots = new Slot[96];

        public Day(Calendar date) {
            this.date = date;
        }
    }

    /** 12 heart-rate samples from a start time. */
    public static class HeartRateRecord {
        final Calendar time;
        final int[] samples;

        public HeartRateRecord(Calendar time, int... samples) {
            this.time = time;
            this.samples = samples;
        }
    }

    // The band's state: what it reports ...
    public final String name;
    public final String address;
    public int rssi = -60;
    public boolean inRange = true;
    public final Map<Integer, Day> days = new HashMap<>();
    public final List<HeartRateRecord> heartRateHistory = new ArrayList<>();
    public int[] liveHeartRate = {60, 90, 72};
    public byte[] version = {1, 4, 9, 0};
    // ... and what it was sent.
    public Calendar clock;
    public int goal, screenMode, heartRateMode;
    public boolean ancs = true;
    public byte[] sedentary;
    public final Map<Integer, byte[]> clockAlarms = new HashMap<>();
    public final List<byte[]> messages = new ArrayList<>();
    public final ByteArrayOutputStream firmware = new ByteArrayOutputStream();
    private int firmwareLength;

    private final BluetoothAdapter adapter;
    private final BluetoothDevice device;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private BluetoothGatt gatt;
    private BluetoothGattCallback app;
    private BluetoothGattService service;
    private boolean linked;

    public StandInBand(Context context, String name, String address) {
        this.name = name;
        this.address = address;
        adapter = ((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        device = adapter.getRemoteDevice(address);
        shadowOf(device).setName(name);
        shadowOf(device).setGattConnectionInterceptor(this::onNewGatt);
    }

    /** Sends one advertisement to every running LE scan. */
    public void advertise() {
        byte[] record = new byte[31];
        byte[] head = {2, 0x01, 0x06, 14, (byte) 0xff, (byte) 0xff, (byte) 0xff};
        System.arraycopy(head, 0, record, 0, head.length);
        record[15] = 0x17;
        record[16] = 0x51;
        byte[] label = name.getBytes();
        record[18] = (byte) (Math.min(label.length, 11) + 1);
        record[19] = 0x09;
        System.arraycopy(label, 0, record, 20, Math.min(label.length, 11));
        for (BluetoothAdapter.LeScanCallback callback : new ArrayList<>(shadowOf(adapter).getLeScanCallbacks())) {
            callback.onLeScan(device, rssi, record);
        }
    }

    /** The band goes out of range: an open link drops. */
    public void leave() {
        inRange = false;
        if (linked) {
            linked = false;
            shadowOf(gatt).notifyDisconnection(address);
        }
    }

    /** The band is back in range: a pending connection is taken up. */
    public void comeBack() {
        inRange = true;
        link();
    }

    public boolean isLinked() {
        return linked;
    }

    private void onNewGatt(final BluetoothGatt newGatt) {
        ShadowBluetoothGatt shadow = shadowOf(newGatt);
        service = new BluetoothGattService(BaseBleOperation.SERVICE_UUID, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        service.addCharacteristic(new BluetoothGattCharacteristic(BaseBleOperation.TX_UUID,
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE));
        BluetoothGattCharacteristic rx = new BluetoothGattCharacteristic(BaseBleOperation.RX_UUID,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0);
        rx.addDescriptor(new BluetoothGattDescriptor(BaseBleOperation.CCCD_UUID, BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(rx);
        service.addCharacteristic(new BluetoothGattCharacteristic(BaseBleOperation.OTA_UUID,
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                BluetoothGattCharacteristic.PERMISSION_WRITE));
        shadow.addDiscoverableService(service);
        shadow.allowCharacteristicNotification(rx);
        app = shadow.getGattCallback();
        shadow.setGattCallback(new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
                if (newState != BluetoothGatt.STATE_CONNECTED) linked = false;
                app.onConnectionStateChange(g, status, newState);
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt g, int status) {
                app.onServicesDiscovered(g, status);
            }

            @Override
            public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
                app.onDescriptorWrite(g, descriptor, status);
            }

            @Override
            public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
                byte[] value = c.getValue().clone();
                app.onCharacteristicWrite(g, c, status);
                if (BaseBleOperation.OTA_UUID.equals(c.getUuid())) {
                    onFirmware(value);
                } else {
                    onFrame(value);
                }
            }
        });
        gatt = newGatt;
        link();
    }

    private void link() {
        final BluetoothGatt pending = gatt;
        handler.post(() -> {
            if (inRange && pending == gatt && !linked && !shadowOf(pending).isClosed()) {
                linked = true;
                shadowOf(pending).notifyConnection(address);
            }
        });
    }

    private void onFirmware(byte[] chunk) {
        if (firmwareLength == 0) {
            firmwareLength = ByteBuffer.wrap(chunk).getInt();
            firmware.reset();
            return;
        }
        firmware.write(chunk, 0, chunk.length);
        if (firmware.size() >= firmwareLength) {
            firmwareLength = 0;
            notifyApp(service.getCharacteristic(BaseBleOperation.OTA_UUID), new byte[]{1});
        }
    }

    private void onFrame(byte[] f) {
        if (f.length != 16 || sum(f) != f[15]) return;
        int cmd = f[0] & 0xff;
        switch (cmd) {
            case 0x01:
                clock = Calendar.getInstance();
                clock.set(bcd(f[1]) + 2000, bcd(f[2]) - 1, bcd(f[3]), bcd(f[4]), bcd(f[5]), bcd(f[6]));
                reply(cmd);
                break;
            case 0x07:
                totals(f[1]);
                break;
            case 0x43:
                detail(f[1]);
                break;
            case 0x0b:
                goal = ((f[1] & 0xff) << 16) | ((f[2] & 0xff) << 8) | (f[3] & 0xff);
                reply(cmd);
                break;
            case 0x23:
                clockAlarms.put((int) f[1], f);
                reply(cmd);
                break;
            case 0x25:
                sedentary = f;
                reply(cmd);
                break;
            case 0x91:
                screenMode = f[1];
                reply(cmd);
                break;
            case 0x27:
                reply(cmd, version[0], version[1], version[2], version[3]);
                break;
            case 0x19:
                heartRateMode = f[1];
                reply(cmd, heartRateMode);
                break;
            case 0x2c:
                reply(cmd);
                if (heartRateMode == 1) handler.postDelayed(this::stream, 1000);
                break;
            case 0x2d:
                reply(cmd, heartRateMode);
                break;
            case 0x2f:
                for (int i = f[1]; i < heartRateHistory.size(); i++) {
                    HeartRateRecord r = heartRateHistory.get(i);
                    byte[] frame = new byte[19];
                    frame[0] = 0x2f;
                    frame[1] = (byte) i;
                    putDateTime(frame, 2, r.time);
                    for (int j = 0; j < 12; j++) frame[7 + j] = (byte) r.samples[j];
                    notifyApp(frame);
                }
                break;
            case 0x4d:
                messages.add(f);
                break;
            case 0x58:
                ancs = f[1] == 1;
                reply(cmd);
                break;
            default:
                break;
        }
    }

    private void stream() {
        if (linked && heartRateMode == 1) {
            reply(0x2c, liveHeartRate[0], liveHeartRate[1], liveHeartRate[2]);
            handler.postDelayed(this::stream, 1000);
        }
    }

    private void totals(int index) {
        Day day = days.get(index);
        byte[] a = frame(0x07);
        if (day != null) {
            putDate(a, 3, day.date);
            put24(a, 6, day.steps);
            put24(a, 9, day.kcal);
            put24(a, 12, Math.round(day.distance * 100));
            byte[] b = frame(0x07, 1);
            putDate(b, 3, day.date);
            put24(b, 6, day.heartRate);
            b[9] = (byte) (day.bo2 >> 8);
            b[10] = (byte) day.bo2;
            b[11] = (byte) day.respiration;
            notifyApp(a);
            notifyApp(b);
        } else {
            notifyApp(a);
        }
    }

    private void detail(int index) {
        Day day = days.get(index);
        if (day == null) {
            notifyApp(frame(0x43, 0xff, 0));
            return;
        }
        for (int i = 0; i < 96; i++) {
            byte[] f = frame(0x43);
            putDate(f, 2, day.date);
            f[5] = (byte) i;
            Slot s = day.slots[i] == null ? Slot.sport(0, 0, 0) : day.slots[i];
            if (s.quality != null) {
                f[6] = 1;
                System.arraycopy(s.quality, 0, f, 7, 8);
            } else {
                putLe(f, 7, Math.round(s.kcal * 100));
                putLe(f, 9, s.steps);
                putLe(f, 11, s.meters / 10);
            }
            notifyApp(f);
        }
    }

    private void reply(int cmd, int... fields) {
        notifyApp(frame(cmd, fields));
    }

    private static byte[] frame(int cmd, int... fields) {
        byte[] f = new byte[16];
        f[0] = (byte) cmd;
        for (int i = 0; i < fields.length; i++) f[1 + i] = (byte) fields[i];
        return f;
    }

    private void notifyApp(byte[] value) {
        if (value.length == 16) value[15] = sum(value);
        notifyApp(service.getCharacteristic(BaseBleOperation.RX_UUID), value);
    }

    /** Notifies as the framework does on API 33+: the value is set, then the new form runs (it calls the old one). */
    private void notifyApp(final BluetoothGattCharacteristic c, final byte[] value) {
        final BluetoothGatt from = gatt;
        handler.post(() -> {
            if (linked && from == gatt) {
                c.setValue(value);
                app.onCharacteristicChanged(from, c, value);
            }
        });
    }

    private static byte sum(byte[] f) {
        byte s = 0;
        for (int i = 0; i < 15; i++) s += f[i];
        return s;
    }

    private static int bcd(byte b) {
        return ((b >> 4) & 0x0f) * 10 + (b & 0x0f);
    }

    private static byte toBcd(int v) {
        return (byte) (((v / 10) << 4) | (v % 10));
    }

    private static void putDate(byte[] f, int at, Calendar c) {
        f[at] = toBcd(c.get(Calendar.YEAR) - 2000);
        f[at + 1] = toBcd(c.get(Calendar.MONTH) + 1);
        f[at + 2] = toBcd(c.get(Calendar.DAY_OF_MONTH));
    }

    private static void putDateTime(byte[] f, int at, Calendar c) {
        putDate(f, at, c);
        f[at + 3] = toBcd(c.get(Calendar.HOUR_OF_DAY));
        f[at + 4] = toBcd(c.get(Calendar.MINUTE));
    }

    private static void put24(byte[] f, int at, int v) {
        f[at] = (byte) (v >> 16);
        f[at + 1] = (byte) (v >> 8);
        f[at + 2] = (byte) v;
    }

    private static void putLe(byte[] f, int at, int v) {
        f[at] = (byte) v;
        f[at + 1] = (byte) (v >> 8);
    }
}
