// Stand-in for com.bumptech.glide.request.transition.Transition (obfuscated a.d.a.q.i.b_2): no
// animation is run, so targets get null.
package a.d.a.q.i;

public interface b_2 {
}
