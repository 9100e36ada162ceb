/*
 * Builds process-wide state when the app process starts. It publishes itself and a Dagger
 * AppComponent through static fields, configures the downloader, applies the stored theme choice
 * to AppCompat, and turns on Firebase Analytics and Facebook app-event logging. The statics are
 * assigned inside onCreate, so anything that reads them before then gets null.
 */
package com.velbezo.common;

import app.di.AppComponent;
import app.di.AppModule;
import app.di.ContextModule;
import app.di.DaggerAppComponent;
import app.di.NetworkModule;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import androidx.appcompat.app.AppCompatDelegate;

import com.facebook.FacebookSdk;
import com.facebook.LoggingBehavior;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.lang.ref.WeakReference;

public class HHSApplication extends Application {

    public static HHSApplication instance;
    public static AppComponent appGraph;

    public static HHSApplication getInstance() {
        return instance;
    }

    public boolean enabled;
    public FirebaseAnalytics firebaseAnalytics;

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first so getInstance already returns this object for the rest of onCreate.
        instance = this;
        DaggerAppComponent.Builder builder = new DaggerAppComponent.Builder();
        builder.contextModule = new ContextModule(this);
        builder.appModule = new AppModule();
        builder.networkModule = new NetworkModule();
        appGraph = new DaggerAppComponent(builder);

        // downloader setup: timeouts, user agent, client and database
        a.e.l.a_2 config = new a.e.l.a_2();
        Context context = getApplicationContext();
        a.e.m.a_2 settings = a.e.m.a_2.f;
        settings.a = 30000;
        settings.b = 30000;
        settings.c = "PRDownloader";
        settings.d = config;
        settings.e = new a.e.j.a_2(context);
        // The shared settings are filled in above before this task is queued and before the next
        // call runs.
        a.e.i.a_2.a().a.b.execute(new a.e.o.a_2(30));
        a.e.m.b_2.a();

        // A missing "theme" flag reads as true, so night mode is the default; false picks the
        // light mode.
        int mode = a.h.a.f.a_2.R().getBoolean("theme", true) ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO;
        int currentMode = AppCompatDelegate.c_4;
        // apply the night mode to every live delegate
        if (mode != -1 && mode != 0 && mode != 1 && mode != 2 && mode != 3) {
            Log.d("AppCompatDelegate", "setDefaultNightMode() called with an unknown mode");
        } else if (AppCompatDelegate.c_4 != mode) {
            AppCompatDelegate.c_4 = mode;
            synchronized (AppCompatDelegate.e) {
                for (WeakReference<AppCompatDelegate> reference : AppCompatDelegate.d) {
                    AppCompatDelegate delegate = reference.get();
                    if (delegate != null) {
                        delegate.b();
                    }
                }
            }
        }

        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        FacebookSdk.j = true;
        LoggingBehavior event = LoggingBehavior.APP_EVENTS;
        // Under a lock on FacebookSdk.b, APP_EVENTS is added, and GRAPH_API_DEBUG_WARNING is added
        // too whenever GRAPH_API_DEBUG_INFO is present without it.
        synchronized (FacebookSdk.b) {
            FacebookSdk.b.add(event);
            if (FacebookSdk.b.contains(LoggingBehavior.GRAPH_API_DEBUG_INFO)
                    && !FacebookSdk.b.contains(LoggingBehavior.GRAPH_API_DEBUG_WARNING)) {
                FacebookSdk.b.add(LoggingBehavior.GRAPH_API_DEBUG_WARNING);
            }
        }
    }
}
