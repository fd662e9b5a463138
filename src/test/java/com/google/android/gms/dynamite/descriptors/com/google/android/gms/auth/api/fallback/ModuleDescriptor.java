package com.google.android.gms.dynamite.descriptors.com.google.android.gms.auth.api.fallback;

/**
 * Test helper: declares play-services-auth's local sign-in fallback module present, as on a device
 * where Google Play services can't be used; the served library then signs out on the device itself.
 */
public class ModuleDescriptor {
    public static final String MODULE_ID = "com.google.android.gms.auth.api.fallback";
    public static final int MODULE_VERSION = 1;
}
