/*
 * Exercises the completion task h, using executors that log their name and run each listener at
 * once. A listener added before completion waits until completion, one added afterwards runs
 * straight away, and only the first completion takes effect. It also checks that completing with a
 * null result succeeds and that a second completion throws.
 */
package com.google.android.gms.c;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import org.junit.Test;

public class TaskTest {
    /**
     * Records executor names in the order listeners were dispatched; each test gets a fresh list,
     * since JUnit makes a new instance per method.
     */
    private final List<String> told = new ArrayList<>();

    /** Runs each listener at once, noting the executor's name. */
    private Executor executor(final String name) {
        return command -> {
            told.add(name);
            command.run();
        };
    }

    @Test
    public void firstCompletionWinsAndEveryListenerIsToldOnItsExecutor() {
        h<String> task = new h<>();
        List<b<String>> seen = new ArrayList<>();
        task.a(executor("before"), seen::add);
        assertTrue(told.isEmpty());

        IllegalStateException failure = new IllegalStateException("boom");
        // a(Exception) returns true only for the completion that takes effect; the later failure
        // is refused and leaves the first one in place.
        assertTrue(task.a(failure));
        assertFalse(task.a(new RuntimeException("late")));
        task.a(executor("after"), seen::add);

        // The waiting listener runs at completion and the late one at registration, so the order
        // is before then after, and both are given the task itself.
        assertEquals(List.of("before", "after"), told);
        assertEquals(List.of(task, task), seen);
        // a() is false after a failure, and b() returns that same exception object.
        assertFalse(task.a());
        assertSame(failure, task.b());
    }

    @Test
    public void nullResultSucceedsOnceOnly() {
        h<String> task = new h<>();
        task.c();
        assertTrue(task.a());
        assertNull(task.b());
        // The catch returns after checking the message, so reaching the AssertionError means the
        // second c() did not throw.
        try {
            task.c();
        } catch (IllegalStateException expected) {
            assertEquals("Task is already complete", expected.getMessage());
            return;
        }
        throw new AssertionError("completing twice must throw");
    }
}
