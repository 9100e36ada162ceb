// Stand-in for GoogleSignInOptionsExtensionParcelable (a.h.a.e.b.a.e.c.a_2): an options extension,
// keyed by its type a.
package a.h.a.e.b.a.e.c;

public class a_2 {
    public final int a;

    public a_2(int type) {
        a = type;
    }
}
