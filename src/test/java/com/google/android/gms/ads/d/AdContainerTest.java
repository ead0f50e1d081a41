/*
 * Measures and lays out b, a container built from the test application. The checks are that it
 * sizes itself to a visible child and centres that child, and that otherwise it uses its ad size
 * in pixels or, with no ad size, its minimums. JUnit makes a new test instance for each method, so
 * each test starts with a fresh, empty container.
 */
package com.google.android.gms.ads.d;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdSize;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdContainerTest {
    /**
     * An UNSPECIFIED spec sets no size limit, so the measured values come only from the
     * container's own sizing.
     */
    private static final int UNSPECIFIED = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);

    private final b container = new b(RuntimeEnvironment.getApplication());

    @Test
    public void measuresToItsChildAndCentresIt() {
        View child = new View(container.getContext());
        container.addView(child, new ViewGroup.LayoutParams(301, 50));
        // A visible child takes precedence over the ad size, so this 10 by 10 size plays no part
        // in the result.
        container.setAdSize(new AdSize(10, 10));

        container.measure(UNSPECIFIED, UNSPECIFIED);
        assertEquals(301, container.getMeasuredWidth());
        assertEquals(50, container.getMeasuredHeight());

        // Centred in 320 by 100: left is (320 - 301) / 2 = 9 by integer division, top is (100 -
        // 50) / 2 = 25, and right is 9 + 301 = 310.
        container.layout(0, 0, 320, 100);
        assertEquals(9, child.getLeft());
        assertEquals(25, child.getTop());
        assertEquals(310, child.getRight());
    }

    @Test
    public void withoutVisibleChildMeasuresToAdSizeElseMinimums() {
        container.setMinimumWidth(40);
        container.setMinimumHeight(20);
        container.measure(UNSPECIFIED, UNSPECIFIED);
        assertEquals(40, container.getMeasuredWidth());
        assertEquals(20, container.getMeasuredHeight());

        View hidden = new View(container.getContext());
        hidden.setVisibility(View.GONE);
        container.addView(hidden, new ViewGroup.LayoutParams(301, 50));
        container.setAdSize(new AdSize(320, 50));
        float density = container.getResources().getDisplayMetrics().density;
        container.measure(UNSPECIFIED, UNSPECIFIED);
        // The ad size is in dp, so the expected pixels scale by the display density and are
        // truncated to int, as AdSize's own conversion does.
        assertEquals((int) (320 * density), container.getMeasuredWidth());
        assertEquals((int) (50 * density), container.getMeasuredHeight());
    }
}
