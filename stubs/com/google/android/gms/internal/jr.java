package com.google.android.gms.internal;

import android.util.Log;

/**
 * Stand-in for the Play Services ads logger: answers whether it logs at that priority.
 */
public final class jr {
    private jr() {
    }

    public static boolean a(int priority) {
        return Log.isLoggable("Ads", priority);
    }
}
