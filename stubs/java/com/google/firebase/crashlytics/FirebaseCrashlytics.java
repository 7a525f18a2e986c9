/*
 * Stand-in for Firebase Crashlytics (see README): the crash reporting service needs a Firebase
 * project, which a run here has not. It keeps what the app reports in memory and sends nothing.
 */
package com.google.firebase.crashlytics;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    final List<String> logLines = new ArrayList<>();
    final List<Throwable> exceptions = new ArrayList<>();
    final Map<String, String> keys = new LinkedHashMap<>();
    String userId = "";

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public synchronized void log(String message) {
        logLines.add(message);
    }

    public synchronized void recordException(Throwable throwable) {
        exceptions.add(throwable);
    }

    public synchronized void setUserId(String identifier) {
        userId = identifier;
    }

    public synchronized void setCustomKey(String key, String value) {
        keys.put(key, value);
    }
}
