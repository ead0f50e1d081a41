package com.google.android.gms.c;

import java.util.Queue;

/**
 * Stand-in for the Play Services listener queue: a(task) takes each waiting registration off the
 * queue, under the lock a, and tells it of the task.
 */
public final class g<TResult> {
    public final Object a = new Object();
    public Queue<d<TResult>> b;

    public final void a(b<TResult> task) {
        while (true) {
            d<TResult> next;
            synchronized (this.a) {
                next = this.b == null ? null : this.b.poll();
            }
            if (next == null) {
                return;
            }
            next.a(task);
        }
    }
}
