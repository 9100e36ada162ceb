// Stand-in for com.google.android.exoplayer2.AudioBecomingNoisyManager (obfuscated a.h.a.c.q):
// a = context, b = the receiver, c = whether it is registered. The app never asks for becoming-noisy
// handling (off by default), so nothing registers it.
package a.h.a.c;

import android.content.BroadcastReceiver;
import android.content.Context;

public final class q {
    public final Context a;
    public BroadcastReceiver b;
    public boolean c;

    public q(Context context) {
        this.a = context;
    }
}
