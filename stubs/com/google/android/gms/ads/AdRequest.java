package com.google.android.gms.ads;

/**
 * Stand-in for a Play Services ad request; it carries nothing, as there is no ad network.
 */
public final class AdRequest {
    private AdRequest() {
    }

    public static final class Builder {
        public final AdRequest a() {
            return new AdRequest();
        }
    }
}
