/*
 * A ViewGroup that draws its first child centered in its own bounds and sizes itself to that
 * child. When there is no visible child, it sizes itself from getAdSize instead. The listener,
 * size and unit id accessors, and pause, all pass through to the object in field a, which is
 * created once in the constructor.
 */
package com.google.android.gms.ads.d;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.internal.aco;
import com.google.android.gms.internal.aql;
import com.google.android.gms.internal.jr;

@aql
public final class b extends ViewGroup {
    /**
     * Assigned in the constructor and never replaced, and every accessor and setter here goes
     * through it.
     */
    private aco a;

    public final AdListener getAdListener() {
        return this.a.e;
    }

    public final AdSize getAdSize() {
        return this.a.a();
    }

    public final String getAdUnitId() {
        return this.a.b();
    }

    @Override
    protected final void onLayout(boolean changed, int l, int t, int r, int b) {
        // Only child 0 is placed, and a GONE child receives no position.
        View child = getChildAt(0);
        if (child != null && child.getVisibility() != View.GONE) {
            int width = child.getMeasuredWidth();
            int height = child.getMeasuredHeight();
            // Center the child inside this view
            int childLeft = ((r - l) - width) / 2;
            // Offsets are relative to this view, hence r - l. A 400-px-wide view with a 320-px
            // child gives left 40, and a 100-px height with a 50-px child gives top 25.
            int childTop = ((b - t) - height) / 2;
            child.layout(childLeft, childTop, width + childLeft, height + childTop);
        }
    }

    @Override
    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w;
        int h;
        int mw = 0;
        View child = getChildAt(0);
        if (child == null || child.getVisibility() == View.GONE) {
            // Without a visible child, measure to the ad size if one is set
            AdSize adSize = null;
            // A NullPointerException from getAdSize is caught and leaves adSize null, so height
            // becomes 0 and width falls back to the suggested minimum.
            try {
                adSize = getAdSize();
            } catch (NullPointerException e) {
                jr.a(Log.ERROR);
            }
            if (adSize != null) {
                Context context = getContext();
                // The two values taken from the ad size become the desired width and height.
                mw = adSize.b(context);
                h = adSize.a(context);
            } else {
                h = 0;
            }
        } else {
            // A visible child is measured against this view's own specs, and its result becomes
            // the desired size.
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            w = child.getMeasuredWidth();
            h = child.getMeasuredHeight();
            mw = w;
        }
        w = Math.max(mw, getSuggestedMinimumWidth());
        // resolveSize lets the parent's spec win. A desired 320 under AT_MOST 300 gives 300, under
        // EXACTLY 500 gives 500, and under UNSPECIFIED stays 320.
        setMeasuredDimension(View.resolveSize(w, widthMeasureSpec), View.resolveSize(Math.max(h, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    public final void pause() {
        this.a.pause();
    }

    public final void setAdListener(AdListener adListener) {
        this.a.a(adListener);
    }

    public final void setAdSize(AdSize size) {
        this.a.a(size);
    }

    public final void setAdUnitId(String adUnitId) {
        this.a.a(adUnitId);
    }

    /**
     * The constructor is protected on a final class, so only code in this package can construct
     * it.
     */
    protected b(Context context) {
        super(context);
        this.a = new aco();
    }
}
