/*
 * Drives the band SDK's BraceletBleOperation against a simulated band. It covers scanning,
 * connecting and losing the link, reading day totals, detail slots and heart rate, writing
 * settings, and sending a split message and a firmware image. Each test installs a fresh
 * BraceletBleOperation in BluetoothAPIManager's static field. It then advances Robolectric's main
 * looper by simulated time, since replies and timeouts arrive as posted callbacks. Callbacks
 * append strings to the shared events list, so one string comparison checks both the results and
 * their order.
 */
package com.jalribex.cuptime.blesdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.os.Looper;

import com.jalribex.cuptime.blesdk.databean.SleepData;
import com.jalribex.cuptime.blesdk.databean.SportData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import standin.band.StandInBand;

/** The SDK's jobs through BluetoothAPIManager.bleOperation, as the app calls them, against the stand-in band. */
@RunWith(RobolectricTestRunner.class)
public class BleOperationTest {
    static final String MAC = "C4:7C:8D:6A:17:51";
    Context context;
    StandInBand band;
    /**
     * Filled by the callbacks in arrival order. It is a new list per test because JUnit creates a
     * new instance for each test.
     */
    final List<String> events = new ArrayList<>();

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // Robolectric's adapter starts disabled; enabling it lets the SDK scan and connect.
        shadowOf(((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter()).setEnabled(true);
        band = new StandInBand(context, "HR1751", MAC);
        // Replaced per test so that no connection state or pending callback carries over from the
        // previous test.
        BluetoothAPIManager.bleOperation = new BraceletBleOperation(context);
    }

    /**
     * Runs the main-looper tasks due within ms of simulated time, delayed timeout tasks included;
     * no real time passes.
     */
    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    BaseBleOperation.ResultNotifyCallback record(final String name) {
        // Records each boolean result as name:value, for example connect:true.
        return b -> events.add(name + ":" + b);
    }

    void connect() {
        // The four callbacks are tagged connect, reconnect, timeout and lost, matching the strings
        // the tests expect.
        BluetoothAPIManager.bleOperation.connect(MAC, record("connect"), record("reconnect"),
                () -> events.add("timeout"), record("lost"));
        idle(100);
    }

    @Test
    public void scanReportsTheBandOnceAndStops() {
        // The filter name differs from the band's, yet the band is reported. Two advertisements
        // give a single entry.
        BluetoothAPIManager.bleOperation.scan("HR1638", new BaseBleOperation.DeviceDisconveredCallback() {
            @Override
            public void onNewDeviceDisconvered(String name, String mac, int rssi) {
                events.add(name + " " + mac + " " + rssi);
            }
        });
        band.advertise();
        band.advertise();
        idle(100);
        assertEquals("[HR1751 " + MAC + " -60]", events.toString());
        BluetoothAPIManager.bleOperation.stopScan();
        // stopScan must unregister the LE scan callback from the adapter.
        assertTrue(shadowOf(((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter()).getLeScanCallbacks().isEmpty());
    }

    @Test
    public void connectSetTimeAndDisconnect() {
        connect();
        assertEquals("[connect:true]", events.toString());
        assertTrue(BluetoothAPIManager.bleOperation.isConnected());
        Calendar now = Calendar.getInstance();
        now.set(2026, Calendar.DECEMBER, 18, 9, 41, 7);
        BluetoothAPIManager.bleOperation.command_setDeviceTime(now, record("time"));
        idle(100);
        // Only whole seconds are compared, so leftover milliseconds in now don't matter.
        assertEquals(now.getTimeInMillis() / 1000, band.clock.getTimeInMillis() / 1000);
        BluetoothAPIManager.bleOperation.disconnect(record("disconnect"));
        idle(100);
        assertEquals("[connect:true, time:true, disconnect:true]", events.toString());
        assertFalse(BluetoothAPIManager.bleOperation.isConnected());
        assertFalse(band.isLinked());
    }

    @Test
    public void lostLinkReconnectsThenTimesOut() {
        // The band starts out of range, so the first connect reports false once CONNECT_TIME_OUT
        // of simulated time has run.
        band.leave();
        connect();
        idle(BaseBleOperation.CONNECT_TIME_OUT);
        band.comeBack();
        // Expected trace: connect:true, then leave gives lost:true and the return gives
        // reconnect:true. The second leave gives lost:true again. After RECONNECT_TIME_OUT without
        // the band, a single timeout ends it and the link stays down.
        connect();
        band.leave();
        idle(100);
        band.comeBack();
        idle(100);
        band.leave();
        idle(BaseBleOperation.RECONNECT_TIME_OUT);
        assertEquals("[connect:false, connect:true, lost:true, reconnect:true, lost:true, timeout]", events.toString());
        assertFalse(BluetoothAPIManager.bleOperation.isConnected());
    }

    @Test
    public void dayTotalsAndDetailSlots() {
        // Key 1 in band.days is the day index passed to the commands below.
        StandInBand.Day day = new StandInBand.Day(Calendar.getInstance());
        day.date.set(2026, Calendar.DECEMBER, 17);
        day.steps = 70000;
        day.kcal = 321;
        day.distance = 5.25f;
        day.heartRate = 71;
        // Slots are quarter hours, 96 per day. Slot 40 starts at 40 × 15 = 600 minutes, which is
        // 10:00, as timeBucket confirms below.
        day.slots[40] = StandInBand.Slot.sport(1234, 56.78f, 950);
        // The sleep state the SDK derives from each slot's eight values is pinned below: 2 for
        // slot 2 and 1 for slot 3.
        day.slots[2] = StandInBand.Slot.sleep(1, 2, 3, 3, 2, 1, 4, 5);
        day.slots[3] = StandInBand.Slot.sleep(5, 5, 6, 6, 5, 4, 4, 5);
        band.days.put(1, day);
        connect();
        BluetoothAPIManager.bleOperation.command_getTotalDataOnday(1, (valid, y, m, d, steps, kcal, km, hr, bo2, rr) ->
                events.add(valid + " " + y + "-" + m + "-" + d + " " + steps + " " + kcal + " " + km + " " + hr));
        idle(100);
        final List<Object> slots = new ArrayList<>();
        BluetoothAPIManager.bleOperation.command_getDetailDataOnDay(1, (valid, y, m, d, slot, sport, bean) -> slots.add(bean));
        idle(100);
        // Index 1 is used because events[0] holds connect:true. The month is expected as 11, the
        // zero-based value of the Calendar.DECEMBER set above.
        assertEquals("true 2026-11-17 70000 321 5.25 71", events.get(1));
        // Every slot is delivered, empty ones included, so the list index equals the slot number.
        assertEquals(96, slots.size());
        SportData sport = (SportData) slots.get(40);
        assertEquals(1234, sport.getStep());
        assertEquals(56.78f, sport.getCalories(), 0.001);
        assertEquals(950, sport.getDistance());
        assertEquals(2, ((SleepData) slots.get(2)).getSleepState());
        assertEquals(1, ((SleepData) slots.get(3)).getSleepState());
        assertEquals("10:00-10:15", Tools.timeBucket(40));
        // Day 5 was never put, so both commands report valid as false.
        BluetoothAPIManager.bleOperation.command_getTotalDataOnday(5, (valid, y, m, d, steps, kcal, km, hr, bo2, rr) -> events.add("day5 " + valid));
        BluetoothAPIManager.bleOperation.command_getDetailDataOnDay(5, (valid, y, m, d, slot, sport2, bean) -> events.add("slots5 " + valid));
        idle(100);
        assertEquals("[day5 false, slots5 false]", events.subList(2, 4).toString());
    }

    @Test
    public void heartRateModeLiveStreamAndHistory() {
        Calendar start = Calendar.getInstance();
        start.set(2026, Calendar.DECEMBER, 17, 8, 30);
        band.heartRateHistory.add(new StandInBand.HeartRateRecord(start, 70, 71, 72, 73, 74, 75, 76, 77, 78, 79, 80, 81));
        band.liveHeartRate = new int[]{61, 99, 77};
        connect();
        // The band starts in mode 0. Setting mode 1 starts the live stream that goes to the third
        // argument.
        BluetoothAPIManager.bleOperation.command_getHeartRateMode(mode -> events.add("mode " + mode));
        BluetoothAPIManager.bleOperation.command_setHeartRateMode(1, record("hrMode"), (a, b, c) -> events.add(a + "/" + b + "/" + c));
        // Within 2.5 s of simulated time, the band's three-value reading arrives twice.
        idle(2500);
        assertEquals("[connect:true, mode 0, hrMode:true, 61/99/77, 61/99/77]", events.toString());
        // Mode 0 stops the stream. With a null listener, idling 3 s must add only hrOff:true, six
        // events in all.
        BluetoothAPIManager.bleOperation.command_setHeartRateMode(0, record("hrOff"), null);
        idle(3000);
        assertEquals("hrOff:true", events.get(5));
        assertEquals(6, events.size());
        // Record 0 is the stored history entry: its start time and twelve values, 70 first and 81
        // last.
        BluetoothAPIManager.bleOperation.command_readHistoryHeartRateWithNumber(0, (count, time, values) ->
                events.add(time.get(Calendar.DAY_OF_MONTH) + " " + time.get(Calendar.HOUR_OF_DAY) + ":" + time.get(Calendar.MINUTE) + " " + values[0] + ".." + values[11]));
        idle(100);
        assertEquals("17 8:30 70..81", events.get(6));
    }

    @Test
    public void settingsReachTheBand() {
        connect();
        BraceletBleOperation op = BluetoothAPIManager.bleOperation;
        op.command_setGoal(12000, record("goal"));
        // In the bytes checked below, the arguments follow the leading byte in order. Booleans
        // become 1 or 0, and hour 7 and minute 30 become 0x07 and 0x30, their decimal digits
        // written as hex digits.
        op.command_setClock(2, 0, 7, 30, true, true, false, true, false, true, false, record("alarm"));
        // Likewise 9:00 and 18:30 become 0x09 0x00 0x18 0x30. The seven true day flags give 0x7f,
        // and 45 and 50 follow as plain bytes.
        op.command_setActivityAlarm(9, 0, 18, 30, true, true, true, true, true, true, true, 45, 50, record("sedentary"));
        op.command_setScreenMode(1, record("screen"));
        op.setAncs(false, record("ancs"));
        op.command_getVersion(v -> events.add("version " + v));
        idle(100);
        // All six replies come back in the order the commands were queued.
        assertEquals("[connect:true, goal:true, alarm:true, sedentary:true, screen:true, ancs:true, version 1490]", events.toString());
        assertEquals(12000, band.goal);
        // clockAlarms is keyed by the first argument, alarm index 2.
        assertArrayEquals(new byte[]{0x23, 2, 0, 0x07, 0x30, 1, 1, 0, 1, 0, 1, 0}, java.util.Arrays.copyOf(band.clockAlarms.get(2), 12));
        assertArrayEquals(new byte[]{0x25, 0x09, 0x00, 0x18, 0x30, 0x7f, 45, 50, 0}, java.util.Arrays.copyOf(band.sedentary, 9));
        assertEquals(1, band.screenMode);
        assertFalse(band.ancs);
    }

    @Test
    public void messageNotifyGoesOutInTwoFrames() {
        connect();
        // The 21-character text is split into frames carrying 12 and 9 characters from offset 3.
        // Byte 1 holds the type 2 in the first frame and 0x12, the type plus 0x10, in the second.
        BluetoothAPIManager.bleOperation.command_notifyMessage(2, "Hello from the phone!");
        // 600 ms of simulated time lets both frames go out.
        idle(600);
        assertEquals(2, band.messages.size());
        assertEquals(2, band.messages.get(0)[1]);
        assertEquals(0x12, band.messages.get(1)[1]);
        assertEquals("Hello from t", new String(band.messages.get(0), 3, 12));
        assertEquals("he phone!", new String(band.messages.get(1), 3, 9));
    }

    @Test
    public void otaSendsTheImageWithProgress() throws Exception {
        connect();
        File image = new File(context.getFilesDir(), "firmware_file.zip");
        byte[] bytes = new byte[1000];
        // Byte i holds i mod 256, so a misplaced or skipped chunk changes the received image.
        for (int i = 0; i < bytes.length; i++) bytes[i] = (byte) i;
        FileOutputStream out = new FileOutputStream(image);
        out.write(bytes);
        out.close();
        final List<Integer> progress = new ArrayList<>();
        BluetoothAPIManager.bleOperation.OTA(image.getPath(), progress::add);
        idle(1000);
        // The run ends with 100 then 101, after more than ten updates, and the band must hold the
        // image byte for byte.
        assertEquals(Integer.valueOf(101), progress.get(progress.size() - 1));
        assertEquals(Integer.valueOf(100), progress.get(progress.size() - 2));
        assertTrue(progress.size() > 10);
        assertArrayEquals(bytes, band.firmware.toByteArray());
        progress.clear();
        // A path with no file yields the single progress value -3 and nothing else.
        BluetoothAPIManager.bleOperation.OTA(new File(context.getFilesDir(), "none.zip").getPath(), progress::add);
        idle(100);
        assertEquals("[-3]", progress.toString());
    }
}
