package com.velbezo.util;

import android.os.Build;

/**
 * App-wide limits and platform checks.
 */
public final class C {

    // Longest single recording, in ms (MediaRecorder.setMaxDuration): 2 hours.
    public static final int MAX_AUDIO_DURATION = 2 * 60 * 60 * 1000;

    // Longest episode the studio may assemble from its segments, in ms: 2 hours.
    public static final long MAX_UPLOAD_DURATION = 2L * 60 * 60 * 1000;

    // Runtime permissions exist from Android 6.0 (API 23) on.
    public static final boolean IS_MARSHMALLOW = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;

    private C() {
    }
}
