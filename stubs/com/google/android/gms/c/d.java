package com.google.android.gms.c;

import java.util.concurrent.Executor;

/**
 * Stand-in for a Play Services listener registration: tells its listener on its executor.
 */
public final class d<TResult> {
    private final Executor a;
    private final a<TResult> b;

    public d(Executor executor, a<TResult> listener) {
        this.a = executor;
        this.b = listener;
    }

    public final void a(final b<TResult> task) {
        this.a.execute(new Runnable() {
            @Override
            public void run() {
                b.a(task);
            }
        });
    }
}
