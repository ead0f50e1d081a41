/*
 * Holds the one-time completion state of an asynchronous result: flag c, exception d and result e,
 * all read and written under the lock object a. Listeners are registered, each with an executor,
 * into the deque inside b. Each completion path sets the state under the lock and then calls
 * b.a(this) outside it. Once c is set, a(Exception) returns false and leaves the stored exception
 * unchanged.
 */
package com.google.android.gms.c;

import com.google.android.gms.common.internal.y;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

public final class h<TResult> extends b<TResult> {
    public boolean c;
    private TResult e;
    public final Object a = new Object();

    public final g<TResult> b = new g<>();
    public Exception d;

    h() {
    }

    @Override
    public final b<TResult> a(Executor executor, a<TResult> listener) {
        g<TResult> queue = this.b;
        d<TResult> registration = new d<>(executor, listener);
        // The deque is created lazily under the lock object queue.a, so registrations from several
        // threads share one deque.
        synchronized (queue.a) {
            if (queue.b == null) {
                queue.b = new ArrayDeque<>();
            }
            queue.b.add(registration);
        }
        // Notify right away if the task has already completed
        synchronized (this.a) {
            if (!this.c) {
                return this;
            }
        }
        this.b.a(this);
        return this;
    }

    @Override
    public final boolean a() {
        synchronized (this.a) {
            // Success means complete with no exception. c() completes with a null result and
            // leaves d untouched.
            return this.c && this.d == null;
        }
    }

    public final boolean a(Exception exception) {
        y.a(exception, "Exception must not be null");
        synchronized (this.a) {
            if (this.c) {
                return false;
            }
            this.c = true;
            this.d = exception;
        }
        // Called outside the synchronized block, once the new state is set.
        this.b.a(this);
        return true;
    }

    @Override
    public final Exception b() {
        synchronized (this.a) {
            return this.d;
        }
    }

    public final void c() {
        synchronized (this.a) {
            // d() runs inside the same lock, before c is set.
            d();
            this.c = true;
            this.e = null;
        }
        this.b.a(this);
    }

    public final void d() {
        y.a(!this.c, "Task is already complete");
    }
}
