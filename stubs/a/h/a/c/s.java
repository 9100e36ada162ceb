// Stand-in for com.google.android.exoplayer2.BasePlayer (obfuscated a.h.a.c.s): only its
// ListenerHolder a_2 is used, a = the listener; holders of one listener are equal, so a list keeps
// a listener once (addIfAbsent) and remove finds it.
package a.h.a.c;

public abstract class s {
    public static final class a_2 {
        public final n0.b_2 a;

        public a_2(n0.b_2 listener) {
            this.a = listener;
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof a_2 && a.equals(((a_2) other).a);
        }

        @Override
        public int hashCode() {
            return a.hashCode();
        }
    }
}
