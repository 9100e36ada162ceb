/*
 * Holds the q given at construction and returns it unchanged from a().
 */
package app.player;

import a.h.a.c.j1.q;

public final class PlayerHolder implements a.h.a.c.j1.h_2.a_2 {
    public final q source;

    public PlayerHolder(q source) {
        this.source = source;
    }

    @Override
    public final a.h.a.c.j1.h_2 a() {
        return source;
    }
}
