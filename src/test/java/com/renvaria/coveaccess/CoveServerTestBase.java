/*
 * Base class for Robolectric tests that talk to a local CoveServer. Before each test it starts a
 * new server, writes the server's base URL into the client's "CoveAccess" preferences, and only
 * then initialises the preference manager and the API client, so the client sends its requests to
 * that server. Client callbacks arrive on the main looper. Tests therefore collect them in a
 * Result and call await, ok or failed, which pump that looper until the call has reported. The
 * verify and signUp helpers chain onboarding calls so that later requests carry a registered user
 * id.
 */
package com.renvaria.coveaccess;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import com.renvaria.coveaccess.model.CoveApiErrorModel;
import com.renvaria.coveaccess.onboarding.model.PhoneNumberVerificationReq;
import com.renvaria.coveaccess.onboarding.model.PhoneNumberVerificationRes;
import com.renvaria.coveaccess.onboarding.model.RegisterNewUserReq;
import com.renvaria.coveaccess.onboarding.model.RegisterNewUserRes;
import com.renvaria.coveaccess.onboarding.model.UserByPhoneNumberReq;
import com.renvaria.coveaccess.onboarding.model.UserByPhoneNumberRes;
import com.renvaria.coveaccess.prefs.PreferenceManager;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;

import stubs.coveserver.CoveServer;

/** Starts the stand-in Cove server on a free loopback port and points the client at it. */
public abstract class CoveServerTestBase {

    protected CoveServer server;
    protected Application app;

    @Before
    public void startServer() throws Exception {
        // Each test gets its own server built from the default data file, so earlier tests leave
        // no server-side state behind.
        server = new CoveServer(0, CoveServer.DEFAULT_DATA_FILE);
        server.start();
        app = RuntimeEnvironment.getApplication();
        // The URL has to be stored before the two init calls; the error test shows that a changed
        // URL only takes effect after initCoveApi runs again.
        app.getSharedPreferences("CoveAccess", Context.MODE_PRIVATE).edit()
                .putString(PreferenceManager.KEY_SERVER_URL, server.getBaseUrl()).commit();
        PreferenceManager.initPreferenceMgr(app);
        CoveApi.initCoveApi(app);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Records what a call reported. */
    public static class Result<T> implements CoveApiListener<T, CoveApiErrorModel> {
        /**
         * Exactly one of response and error is expected to be set; done lets await stop as soon as
         * either callback has fired.
         */
        T response;
        CoveApiErrorModel error;
        boolean done;

        @Override
        public void onSuccess(T response) {
            this.response = response;
            done = true;
        }

        @Override
        public void onError(CoveApiErrorModel error) {
            this.error = error;
            done = true;
        }
    }

    /** Runs the main looper, where Retrofit delivers, until the call has reported. */
    public static <T> Result<T> await(Result<T> result) throws InterruptedException {
        // The deadline is 10000 ms. Each pass runs the pending main-looper tasks and then sleeps 5
        // ms, so a call that never reports fails with "no answer" after about ten seconds.
        long end = System.currentTimeMillis() + 10000;
        while (!result.done && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        assertTrue("no answer", result.done);
        return result;
    }

    public static <T> T ok(Result<T> result) throws InterruptedException {
        await(result);
        // On failure the server's error message becomes the assertion text, so a broken call shows
        // why it failed and not only that it failed.
        assertNull(result.error == null ? null : result.error.getMsg(), result.error);
        return result.response;
    }

    public static CoveApiErrorModel failed(Result<?> result) throws InterruptedException {
        await(result);
        // A failing call must not also deliver a response. The error is returned so the test can
        // check its code and message.
        assertNull(result.response);
        return result.error;
    }

    /** Asks for a one-time code and sends back the one the server issued. */
    protected UserByPhoneNumberRes verify(String mobile) throws InterruptedException {
        Result<PhoneNumberVerificationRes> sent = new Result<>();
        CoveOnboarding.verifyPhoneNumber(new PhoneNumberVerificationReq(mobile), sent);
        ok(sent);
        Result<UserByPhoneNumberRes> user = new Result<>();
        // This step depends on the verification request above, because otpFor reads the code that
        // the server issued for that number.
        CoveOnboarding.getUserByPhoneNumber(new UserByPhoneNumberReq(mobile, server.otpFor(mobile)), user);
        return ok(user);
    }

    /** Verifies a new number and registers it; the client then signs its requests with the id. */
    protected int signUp(String mobile, String name) throws InterruptedException {
        verify(mobile);
        RegisterNewUserReq req = new RegisterNewUserReq();
        req.setName(name);
        req.setMobileNumber(mobile);
        // The email is built from the lowercased name, so every signed-up user gets a distinct
        // address as long as the names differ.
        req.setEmailId(name.toLowerCase() + "@example.com");
        req.setBirthDate("1990-04-02");
        req.setGender("female");
        Result<RegisterNewUserRes> registered = new Result<>();
        CoveOnboarding.registerNewUser(req, registered);
        // The returned id is what the server later uses to key per-user data such as feedback and
        // devices.
        return ok(registered).getUserId();
    }

    protected static byte[] fetch(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] chunk = new byte[4096];
            // The stream is copied in 4096-byte chunks until read returns -1 at end of stream.
            for (int n; (n = in.read(chunk)) > 0; ) {
                out.write(chunk, 0, n);
            }
            return out.toByteArray();
        }
    }
}
