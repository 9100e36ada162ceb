// Stand-in for the Material slider's LabelFormatter; its implementer declares no method, so it
// has none here.
package a.h.a.f.y;

public interface d_2 {
}
