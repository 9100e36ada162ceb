// Stand-in for Spotlight's OnSpotlightListener (com.takusemba.spotlight): b() = onStarted, a() = onEnded.
package a.a.a;

public interface b_2 {
    void a();

    void b();
}
