/*
 * Stand-in for com.google.android.gms.fitness.Fitness (play-services-fitness, not served): Google
 * Fit is an outside service. Hands out the history client of a signed-in account.
 */
package com.google.android.gms.fitness;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public class Fitness {

    public static HistoryClient getHistoryClient(Context context, GoogleSignInAccount account) {
        return new HistoryClient(account);
    }
}
