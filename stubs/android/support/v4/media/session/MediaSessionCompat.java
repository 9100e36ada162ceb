// Stand-in for android.support.v4.media.session.MediaSessionCompat (androidx.media) over
// android.media.session.MediaSession. a_5 = the session implementation (c = setActive,
// e = getSessionToken), c_4 = active-change listeners (e_2, a = onActiveChanged), Token = the session token.
package android.support.v4.media.session;

import android.content.Context;
import android.media.session.MediaSession;

import java.util.ArrayList;
import java.util.Objects;

public class MediaSessionCompat {
    public final Impl a_5;
    public final ArrayList<e_2> c_4 = new ArrayList<>();

    public MediaSessionCompat(Context context, String tag) {
        a_5 = new Impl(new MediaSession(context, tag));
    }

    public MediaSession getSession() {
        return a_5.session;
    }

    public void release() {
        a_5.session.release();
    }

    public static final class Impl {
        public final MediaSession session;

        Impl(MediaSession session) {
            this.session = session;
        }

        public void c(boolean active) {
            session.setActive(active);
        }

        public Token e() {
            return new Token(session.getSessionToken());
        }
    }

    public static final class Token {
        public final MediaSession.Token a;

        public Token(MediaSession.Token token) {
            this.a = token;
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof Token && Objects.equals(a, ((Token) other).a);
        }

        @Override
        public int hashCode() {
            return Objects.hashCode(a);
        }
    }

    public interface e_2 {
        void a();
    }
}
