/*
 * Stand-in for com.google.android.gms.fitness.HistoryClient (play-services-fitness, not served):
 * Google Fit is an outside service. The data sets inserted stay in HISTORY, in memory, for a run
 * or test to read; each insert completes at once.
 */
package com.google.android.gms.fitness;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;

public class HistoryClient {

    /** The data sets inserted, in order, across all accounts. */
    public static final List<DataSet> HISTORY = new ArrayList<>();

    private final GoogleSignInAccount account;

    HistoryClient(GoogleSignInAccount account) {
        this.account = account;
    }

    public Task<Void> insertData(DataSet dataSet) {
        if (account == null) {
            throw new IllegalStateException("no signed-in account");
        }
        synchronized (HISTORY) {
            HISTORY.add(dataSet);
        }
        return Tasks.forResult(null);
    }
}
