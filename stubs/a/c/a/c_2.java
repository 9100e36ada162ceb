// Stand-in for mobile-ffmpeg's FFmpeg under its obfuscated name: a(arguments, callback) = executeAsync.
package a.c.a;

import com.arthenica.mobileffmpeg.FFmpeg;

public class c_2 extends FFmpeg {
    public static long a(String[] arguments, b_2 callback) {
        return executeAsync(arguments, callback);
    }
}
