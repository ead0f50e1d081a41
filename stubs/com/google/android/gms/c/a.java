package com.google.android.gms.c;

/**
 * Stand-in for the Play Services completion listener: told of a completed task.
 */
public interface a<TResult> {
    void a(b<TResult> task);
}
