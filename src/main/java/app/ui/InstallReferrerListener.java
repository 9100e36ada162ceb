/*
 * Handles the result of connecting to the install-referrer service for the splash screen. On
 * status 0 it reads the referrer string from the response bundle. When that string is non-empty,
 * it reports it as an install_url tracking event and records a flag in the session preferences.
 * Statuses 1 and 2 are only logged. Whatever the status, a() then tears down the client's
 * connection, while b() only logs.
 */
package app.ui;

import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import com.velbezo.activity.SplashActivity;
import com.velbezo.tracking.TrackUtil;

import a.b.a.a.a_2;
import a.b.a.a.b_2;
import a.b.a.a.c_2;
import a.b.a.a.d_2;
import c.t.f_2;

import app.util.SessionManager;

public class InstallReferrerListener implements c_2 {
    public final a_2 referrerClient;
    public final SplashActivity activity;

    @Override
    public void a(final int i) {
        String tv;
        // Status codes other than 0, 1 and 2 produce no log line and go straight to the teardown.
        if (i != 0) {
            if (i != 1) {
                if (i == 2) {
                    tv = "referral exception API not available on the current Play Store app";
                    Log.d("AcmeApp  :", tv);
                }
            } else {
                tv = "referral exception SERVICE_UNAVAILABLE.";
                Log.d("AcmeApp  :", tv);
            }
        } else {
            Log.d("AcmeApp  :", "connection success Connection  established.");
            final a_2 referrerClient = this.referrerClient;
            try {
                final d_2 response = referrerClient.a();
                final String tv2 = response.a.getString("install_referrer");
                Log.d("AcmeApp  :", "referral url =  " + tv2);
                response.a.getLong("referrer_click_timestamp_seconds");
                response.a.getLong("install_begin_timestamp_seconds");
                response.a.getBoolean("google_play_instant");
                if (!TextUtils.isEmpty(tv2)) {
                    final Bundle params = new Bundle();
                    params.putString("url", tv2);
                    TrackUtil.logEvent("install_url", params);
                    // commit() writes the flag synchronously, and the flag is set only when a
                    // non-empty referrer was reported, so an empty one leaves it unset.
                    SessionManager.getEditor().putBoolean("checkinstallreferre", true).commit();
                }
            } catch (final RemoteException e) {
                e.printStackTrace();
                tv = "referral exception " + e;
                Log.d("AcmeApp  :", tv);
            }
        }
        // close the referrer connection and release the service binding
        final b_2 client = (b_2) this.referrerClient;
        client.a_5 = 3;
        // The unbind runs only while d is non-null, and d is cleared right after, so running this
        // teardown again does not unbind twice.
        if (client.d != null) {
            f_2.v("InstallReferrerClient", "Unbinding from service.");
            client.b.unbindService(client.d);
            client.d = null;
        }
        client.c_4 = null;
    }

    @Override
    public void b() {
        Log.d("AcmeApp  :", "referral exception Connection couldn't be established.");
    }

    public InstallReferrerListener(SplashActivity activity, a_2 referrerClient) {
        this.activity = activity;
        this.referrerClient = referrerClient;
    }
}
