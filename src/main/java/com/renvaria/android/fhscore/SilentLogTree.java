/*
 * A Timber tree that drops every message it receives.
 */
package com.renvaria.android.fhscore;

import timber.log.Timber;

class SilentLogTree extends Timber.Tree {
    @Override
    protected void log(int priority, String tag, String message, Throwable t) {
        // Discards all log output
    }
}
