// Stand-in for Spotlight's OnTargetListener: b() = onStarted (the target is shown), a() = onEnded.
package a.a.a;

public interface c_2 {
    void a();

    void b();
}
