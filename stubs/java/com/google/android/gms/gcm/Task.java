/* Stand-in for Google Play services GCM Network Manager (play-services-gcm is not served): the members this app calls, written from its callers. */
package com.google.android.gms.gcm;

/** A task to hand to GcmNetworkManager: the service that runs it and its tag. */
public abstract class Task {
    final Class<? extends GcmTaskService> service;
    final String tag;

    Task(Class<? extends GcmTaskService> service, String tag) {
        this.service = service;
        this.tag = tag;
    }
}
