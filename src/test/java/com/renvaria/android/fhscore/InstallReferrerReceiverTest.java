package com.renvaria.android.fhscore;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.renvaria.coveaccess.CoveServerTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class InstallReferrerReceiverTest extends CoveServerTestBase {

    @Test
    public void installReferrerIsPostedToTheServer() throws Exception {
        // setPackage limits delivery to this app's own receivers.
        app.sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER").setPackage(app.getPackageName())
                .putExtra("referrer", "utm_source=buddy&utm_campaign=invite"));
        // Up to 200 rounds of idling the main looper, with 10 ms real sleeps that give other
        // threads time to reach the server.
        for (int i = 0; i < 200 && server.getReferrers().isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }

        assertEquals(Collections.singletonList("utm_source=buddy&utm_campaign=invite"), server.getReferrers());
    }
}
