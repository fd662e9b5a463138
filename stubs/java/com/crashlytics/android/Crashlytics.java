/*
 * Stand-in for Crashlytics (com.crashlytics, not served by any registry), a crash-reporting
 * service that is not rebuilt: the kit SplashActivity hands to Fabric.with; it sends nothing.
 */
package com.crashlytics.android;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {
}
