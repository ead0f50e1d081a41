package com.google.android.gms.ads;

/**
 * Stand-in for the Play Services ad listener. Ads are not rebuilt; the callbacks are:
 * a() the ad was opened, a(int) it failed to load with that error code, b() it loaded,
 * c() it was closed, d() the user left the app from it.
 */
public abstract class AdListener {
    public void a() {
    }

    public void a(int errorCode) {
    }

    public void b() {
    }

    public void c() {
    }

    public void d() {
    }
}
