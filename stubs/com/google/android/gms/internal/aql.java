package com.google.android.gms.internal;

/**
 * Stand-in for a Play Services marker annotation; it carries nothing.
 */
public @interface aql {
}
