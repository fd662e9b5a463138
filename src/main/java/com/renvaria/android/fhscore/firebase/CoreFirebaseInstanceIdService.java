/*
 * Keeps the saved push registration token current. When Firebase reports a new or changed instance
 * token, the service reads it from FirebaseInstanceId, logs it at debug level and hands it to
 * SessionManager so other code can read it later.
 */
package com.renvaria.android.fhscore.firebase;

import com.example.covepreferences.SessionManager;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

import timber.log.Timber;

public class CoreFirebaseInstanceIdService extends FirebaseInstanceIdService {

    /**
     * Called when the InstanceID token is generated or updated.
     */
    @Override
    public void onTokenRefresh() {
        super.onTokenRefresh();

        // Get updated InstanceID token.
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        storeRegistrationToken(refreshedToken);
    }

    /**
     * Saves the token in the session preferences.
     *
     * @param token The new token.
     */
    private void storeRegistrationToken(String token) {

        Timber.d(token);
       SessionManager.getInstance(this).saveRegistrationToken(token);
    }
}
