package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the Play Services banner. There is no ad network: a load with a request marks the
 * banner loaded and tells its listener b(); resume, pause and destroy only record the state.
 */
public final class AdView extends View {
    private AdListener listener;
    public AdRequest loaded;
    public boolean paused;
    public boolean destroyed;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /** Loads the request. */
    public final void a(AdRequest request) {
        this.loaded = request;
        if (this.listener != null) {
            this.listener.b();
        }
    }

    /** Resumes. */
    public final void a() {
        this.paused = false;
    }

    /** Destroys. */
    public final void b() {
        this.destroyed = true;
    }

    public final void pause() {
        this.paused = true;
    }
}
