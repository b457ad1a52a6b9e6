/*
 * Stand-in for Firebase Remote Config's FirebaseRemoteConfig (com.google.firebase:firebase-config,
 * not served, and its cloud service can't be reached here). The remote values are the entries of a
 * properties file whose path a run gives in the system property "firebase.remoteconfig"; fetch()
 * reads them, activate() makes them the active values. No file, no values: getLong gives 0 and
 * getString "", as the real defaults. Only the members the app calls.
 */
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public final class FirebaseRemoteConfig {

    private static FirebaseRemoteConfig instance;
    private Properties fetched = new Properties();
    private Properties active = new Properties();

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    /**
     * Rereads the file on every call; Firebase throttles fetches by the minimum fetch interval,
     * twelve hours by default.
     */
    public synchronized Task<Void> fetch() {
        Properties values = new Properties();
        String path = System.getProperty("firebase.remoteconfig");
        if (path != null) {
            try (InputStream in = new FileInputStream(path)) {
                values.load(in);
            } catch (IOException e) {
                return Tasks.forException(e);
            }
        }
        fetched = values;
        return Tasks.forResult(null);
    }

    public synchronized Task<Boolean> activate() {
        boolean changed = !fetched.equals(active);
        active = fetched;
        return Tasks.forResult(changed);
    }

    public synchronized long getLong(String key) {
        try {
            return Long.parseLong(active.getProperty(key, "0").trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    public synchronized String getString(String key) {
        return active.getProperty(key, "");
    }
}
