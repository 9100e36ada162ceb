// Stand-in for com.google.android.exoplayer2.DefaultRenderersFactory (obfuscated a.h.a.c.y): renderers
// are not rebuilt here (android.media.MediaPlayer decodes and plays), so it makes none.
package a.h.a.c;

import a.h.a.c.a1.f_2;

import android.content.Context;

public final class y {
    public y(Context context, f_2 drmSessionManager, int extensionRendererMode) {
    }
}
