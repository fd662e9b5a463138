/* Stand-in for Google Play services GCM Network Manager (play-services-gcm is not served): the members this app calls, written from its callers. */
package com.google.android.gms.gcm;

/** A task that repeats every period seconds. */
public class PeriodicTask extends Task {
    final long periodSeconds;

    private PeriodicTask(Builder b) {
        super(b.service, b.tag);
        periodSeconds = b.period;
    }

    public static class Builder {
        private Class<? extends GcmTaskService> service;
        private String tag;
        private long period;

        public Builder setService(Class<? extends GcmTaskService> service) {
            this.service = service;
            return this;
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public Builder setPeriod(long seconds) {
            period = seconds;
            return this;
        }

        public Builder setUpdateCurrent(boolean updateCurrent) {
            return this;
        }

        public PeriodicTask build() {
            return new PeriodicTask(this);
        }
    }
}
