package com.google.android.gms.auth.api.signin;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the Play Services sign-in options: the stored JSON, parsed and kept as it is.
 * Sign-in itself is not rebuilt.
 */
public final class GoogleSignInOptions {
    public final JSONObject json;

    private GoogleSignInOptions(JSONObject json) {
        this.json = json;
    }

    public static GoogleSignInOptions a(String json) throws JSONException {
        return new GoogleSignInOptions(new JSONObject(json));
    }
}
