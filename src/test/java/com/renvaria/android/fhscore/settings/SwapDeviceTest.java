/*
 * Tests the swap device screen with one band paired and a second band advertising. The list shows
 * the current band, marked first, and the new one after it. Tapping the current band is refused
 * and leaves it linked. Tapping the other band unlinks the old one, connects the new one, saves
 * its MAC in the session and the database holder, updates the device agent and registers the band
 * on the server.
 */
package com.renvaria.android.fhscore.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.example.covepreferences.SessionManager;
import com.jalribex.cuptime.blesdk.BluetoothAPIManager;
import com.renvaria.android.fhscore.R;
import com.renvaria.android.fhscore.settings.ui.activities.ActivitySwapDevice;
import com.renvaria.covedb.ProviderDummyData;
import com.renvaria.coveaccess.prefs.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import standin.band.StandInBand;

@RunWith(RobolectricTestRunner.class)
public class SwapDeviceTest extends SettingsTestBase {

    @Test
    public void anotherBandIsConnectedRegisteredAndStoredButNotTheSameOne() throws Exception {
        pairBand();
        StandInBand other = new StandInBand(app, "HR1638", "C4:7C:8D:6A:20:02");
        Activity activity = Robolectric.buildActivity(ActivitySwapDevice.class).setup().get();
        other.advertise();
        // Ten seconds of looper time let the scan pick up the advertising band.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        RecyclerView list = activity.findViewById(R.id.recyclerview_swap_device);
        // Measure and layout make the list bind its rows so getChildAt returns views.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        assertEquals(2, list.getAdapter().getItemCount());
        // The connected band's row carries a "CORE " prefix before name and MAC; a found band
        // shows only name and MAC.
        assertEquals("CORE HR1638 " + MAC, ((TextView) list.getChildAt(0)).getText().toString());
        assertEquals("HR1638 C4:7C:8D:6A:20:02", ((TextView) list.getChildAt(1)).getText().toString());

        list.getChildAt(0).performClick();
        // The refusal leaves the current band linked.
        assertEquals("Cannot swap last connected band", ShadowToast.getTextOfLatestToast());
        assertTrue(band.isLinked());

        list.getChildAt(1).performClick();
        // The session MAC changes only once the swap has finished, so waiting on it covers the
        // disconnect and reconnect.
        idleUntil(() -> "C4:7C:8D:6A:20:02".equals(SessionManager.getInstance(app).getConnectedDeviceMacAddress()));
        assertFalse(band.isLinked());
        assertTrue(other.isLinked());
        assertTrue(BluetoothAPIManager.bleOperation.isConnected());
        assertEquals("C4:7C:8D:6A:20:02", ProviderDummyData.macAddress);
        // The agent string holds "3", the model, and the MAC with its colons removed, joined by
        // semicolons.
        assertEquals("3;HR1638;C47C8D6A2002", PreferenceManager.getInstance().getDeviceAgent());
        // The server lists the new band under its MAC, with its model number.
        assertEquals("HR1638", server.getDevices(userId).get("C4:7C:8D:6A:20:02").get("modelNumber").getAsString());
    }
}
