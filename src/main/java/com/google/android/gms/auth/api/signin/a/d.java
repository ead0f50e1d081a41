/*
 * Reads stored sign-in records from the private SharedPreferences file
 * com.google.android.gms.signin through one process-wide instance. a(Context) creates that
 * instance lazily under a static lock, and each read goes through b(String) under a per-instance
 * lock. Accounts and options are kept as JSON strings under prefix:id keys and are parsed on read.
 * An empty id, a missing key and unparsable JSON all produce null.
 */
package com.google.android.gms.auth.api.signin.a;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.internal.y;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONException;

public final class d {
    private static d b;
    /**
     * Guards only the creation of the singleton in b, while reads use lock c instead.
     */
    private static final Lock a = new ReentrantLock();
    private final Lock c = new ReentrantLock();
    private final SharedPreferences d;

    private d(Context context) {
        this.d = context.getSharedPreferences("com.google.android.gms.signin", Context.MODE_PRIVATE);
    }

    public static d a(Context context) {
        // The application context is stored, not the caller's, so the singleton keeps no
        // short-lived Context. Later calls return the first instance whatever context they pass.
        y.a(context);
        a.lock();
        try {
            if (b == null) {
                b = new d(context.getApplicationContext());
            }
            return b;
        } finally {
            a.unlock();
        }
    }

    // Builds the preference key "prefix:id"
    private static String a(String prefix, String id) {
        // Example: ("googleSignInAccount", "42") gives "googleSignInAccount:42".
        return prefix + ":" + id;
    }

    private final GoogleSignInOptions c(String str) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        String string = b(a("googleSignInOptions", str));
        if (string != null) {
            // A JSONException is swallowed and control falls through to null, so a corrupt entry
            // looks the same as a missing one.
            try {
                return GoogleSignInOptions.a(string);
            } catch (JSONException e) {
            }
        }
        return null;
    }

    public final GoogleSignInAccount a(String userId) {
        if (TextUtils.isEmpty(userId)) {
            return null;
        }
        String string = b(a("googleSignInAccount", userId));
        if (string != null) {
            try {
                return GoogleSignInAccount.a(string);
            } catch (JSONException e) {
            }
        }
        return null;
    }

    public final GoogleSignInOptions a() {
        // This takes two lookups. The value under defaultGoogleSignInAccount is an id, which c
        // turns into the googleSignInOptions:<id> key. With no default stored, b returns null and
        // c's isEmpty check returns null.
        return c(b("defaultGoogleSignInAccount"));
    }

    /**
     * Returns null for an absent key, since null is the default passed to getString.
     */
    public final String b(String key) {
        this.c.lock();
        try {
            return this.d.getString(key, null);
        } finally {
            this.c.unlock();
        }
    }
}
