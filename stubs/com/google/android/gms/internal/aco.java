package com.google.android.gms.internal;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;

/**
 * Stand-in for the Play Services ad view's state: its listener, ad size, unit id and whether it
 * is paused. There is no ad network behind it.
 */
public final class aco {
    public AdListener e;
    private AdSize size;
    private String unitId;
    private boolean paused;

    public final AdSize a() {
        return this.size;
    }

    public final String b() {
        return this.unitId;
    }

    public final void pause() {
        this.paused = true;
    }

    public final void a(AdListener listener) {
        this.e = listener;
    }

    public final void a(AdSize size) {
        this.size = size;
    }

    public final void a(String unitId) {
        this.unitId = unitId;
    }
}
