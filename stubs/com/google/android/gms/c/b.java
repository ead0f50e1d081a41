package com.google.android.gms.c;

import java.util.concurrent.Executor;

/**
 * Stand-in for the Play Services task: the members that h implements.
 */
public abstract class b<TResult> {
    /** Tells the listener on the executor once the task has completed. */
    public abstract b<TResult> a(Executor executor, a<TResult> listener);

    /** Whether the task completed without an exception. */
    public abstract boolean a();

    /** The exception that the task completed with, or null. */
    public abstract Exception b();
}
