// Stand-in for the switch map over GoogleSignInClient's implementation kinds (a.h.a.e.b.a.e.h_2):
// kind n (1-based) maps to case a_5[n - 1].
package a.h.a.e.b.a.e;

public class h_2 {
    public static final int[] a_5 = {1, 2, 3};
}
