package com.velbezo.tracking;

import app.util.SessionManager;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.velbezo.common.HHSApplication;

public class TrackUtil {

    public static void logEvent(String event, Bundle params){
        HHSApplication.instance.firebaseAnalytics.logEvent(event, params);
    }

    public static void setUser() {
        // The analytics user id is the signed-in user's email, so call this only once
        // SessionManager has a user.
        HHSApplication.instance.firebaseAnalytics.setUserId(SessionManager.getUser().getEmail());
    }

    public static void logEvent(String event, String screenName){
        Bundle bundle = new Bundle();
        // Puts the screen in Firebase's standard screen-name parameter.
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, screenName);
        HHSApplication.instance.firebaseAnalytics.logEvent(event, bundle);

    }




}
