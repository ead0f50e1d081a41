package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for the Play Services interstitial. There is no ad network: a load with a request
 * marks the ad loaded and tells its listener b(); showing it only records that it was shown.
 */
public final class InterstitialAd {
    public final Ad a = new Ad();
    public String unitId;
    private AdListener listener;

    public InterstitialAd(Context context) {
    }

    /** Sets the ad unit id. */
    public final void a(String unitId) {
        this.unitId = unitId;
    }

    /** Loads the request. */
    public final void a(AdRequest request) {
        this.a.loaded = true;
        if (this.listener != null) {
            this.listener.b();
        }
    }

    public final void a(AdListener listener) {
        this.listener = listener;
    }

    public static final class Ad {
        private boolean loaded;
        public boolean shown;

        /** Whether an ad has loaded. */
        public final boolean a() {
            return this.loaded;
        }

        /** Shows the ad. */
        public final void b() {
            this.shown = true;
        }
    }
}
