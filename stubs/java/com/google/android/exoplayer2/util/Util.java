/* Stand-in for ExoPlayer 2.8 (not served by any registry; 2.14+ is AndroidX with another API): the members the virtual run calls, written from its callers; it plays through android.media. */
package com.google.android.exoplayer2.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

public final class Util {

    private Util() {
    }

    /** "name/version (Linux;Android release) ExoPlayerLib/2.8.4", as HTTP sources send it. */
    public static String getUserAgent(Context context, String applicationName) {
        String versionName;
        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            versionName = "?";
        }
        return applicationName + "/" + versionName + " (Linux;Android " + Build.VERSION.RELEASE + ") ExoPlayerLib/2.8.4";
    }
}
