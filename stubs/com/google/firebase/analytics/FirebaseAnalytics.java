// Stand-in for com.google.firebase.analytics.FirebaseAnalytics: keeps the logged events and the user
// id in memory (nothing is sent anywhere).
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

public final class FirebaseAnalytics {

    private static FirebaseAnalytics instance;

    /** Every logEvent call, in order: event name and a copy of its parameters. */
    public final List<Pair<String, Bundle>> events = new ArrayList<>();
    public String userId;

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public synchronized void logEvent(String name, Bundle params) {
        events.add(new Pair<>(name, params == null ? null : new Bundle(params)));
    }

    public void setUserId(String id) {
        userId = id;
    }

    public static class Param {
        public static final String SCREEN_NAME = "screen_name";
    }
}
