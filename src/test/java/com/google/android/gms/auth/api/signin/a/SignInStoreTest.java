/*
 * Writes saved sign-in entries into shared preferences, then reads them back through the store
 * returned by d.a(context). The checks cover an account lookup by id, the default account's
 * options, and three ids that must give null.
 */
package com.google.android.gms.auth.api.signin.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SignInStoreTest {

    // One test: d keeps the first application's preferences for the life of the class loader.
    @Test
    public void readsStoredAccountAndDefaultOptions() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // commit writes synchronously, so the entries are in place before d.a reads them. Id 42 is
        // the default and has options; id 7 holds malformed JSON.
        context.getSharedPreferences("com.google.android.gms.signin", 0).edit()
                .putString("googleSignInAccount:42", "{\"email\":\"a@example.org\"}")
                .putString("googleSignInAccount:7", "{not json")
                .putString("defaultGoogleSignInAccount", "42")
                .putString("googleSignInOptions:42", "{\"scopes\":[\"email\"]}")
                .commit();
        d store = d.a(context);

        assertEquals("a@example.org", store.a("42").json.getString("email"));
        assertEquals("email", store.a().json.getJSONArray("scopes").getString(0));
        // An empty id, an id with no entry, and an id whose JSON fails to parse must each give
        // null rather than throw.
        assertNull(store.a(""));
        assertNull(store.a("13"));
        assertNull(store.a("7"));
    }
}
