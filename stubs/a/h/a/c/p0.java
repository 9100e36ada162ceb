// Stand-in for com.google.android.exoplayer2.PlayerMessage (obfuscated a.h.a.c.p0): a message for a
// renderer; e(int) = setType, e = payload, h = sent, c() = send. The player holds no renderer, so no
// message is ever made for one; c() only marks it sent.
package a.h.a.c;

public final class p0 {
    public Object e;
    public boolean h;

    public p0 e(int messageType) {
        return this;
    }

    public void c() {
        h = true;
    }
}
