/*
 * getInstance lazily creates one instance per process under a static lock and binds it to the
 * application context. Every preference read goes through readString, which holds the per-instance
 * lock. getSignedInAccount first resolves the default account id, then reads the account stored
 * under that id.
 */
package app.signin;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import java.util.Objects;
import java.util.concurrent.locks.ReentrantLock;

import javax.annotation.concurrent.GuardedBy;

import org.json.JSONException;

/**
 * Reads the last signed-in Google account from the sign-in shared preferences.
 */
public final class SignInStore {

    @GuardedBy("sLk") public static SignInStore instance;
    public static final ReentrantLock instanceLock = new ReentrantLock();

    @GuardedBy("mLk")
    public final SharedPreferences prefs;
    public final ReentrantLock lock = new ReentrantLock();

    public SignInStore(Context context) {
        prefs = context.getSharedPreferences("com.google.android.gms.signin", Context.MODE_PRIVATE);
    }

    public static SignInStore getInstance(Context context) {
        Objects.requireNonNull(context, "null reference");
        instanceLock.lock();
        try {
            // The application context is kept, so the singleton does not hold on to an activity.
            if (instance == null) {
                instance = new SignInStore(context.getApplicationContext());
            }
            return instance;
        } finally {
            instanceLock.unlock();
        }
    }

    public final GoogleSignInAccount getSignedInAccount() {
        // Two-step lookup: the default entry holds an id, which forms the key of the stored
        // account; e.g. id "abc" reads "googleSignInAccount:abc".
        String s = readString("defaultGoogleSignInAccount");
        GoogleSignInAccount googleSignInAccount = null;
        if (!TextUtils.isEmpty(s)) {
            String s2 = readString("googleSignInAccount" + ":" + s);
            if (s2 != null) {
                try {
                    // A missing entry, or a JSONException thrown by GoogleSignInAccount.n, leaves
                    // the result null.
                    googleSignInAccount = GoogleSignInAccount.n(s2);
                } catch (JSONException e) {
                }
            }
        }
        return googleSignInAccount;
    }

    public final String readString(String key) {
        lock.lock();
        try {
            return prefs.getString(key, null);
        } finally {
            lock.unlock();
        }
    }


}
