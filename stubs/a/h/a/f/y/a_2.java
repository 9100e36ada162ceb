// Stand-in for the Material slider's BaseOnChangeListener (RangeSlider.OnChangeListener):
// a(slider, value, fromUser) = onValueChange.
package a.h.a.f.y;

public interface a_2 {
    void a(Object slider, float value, boolean fromUser);
}
