/* Stand-in for Google Play services GCM Network Manager (play-services-gcm is not served): the members this app calls, written from its callers. */
package com.google.android.gms.gcm;

/** The task a GcmTaskService is asked to run. */
public class TaskParams {
    private final String tag;

    public TaskParams(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }
}
