/*
 * Implements a.a.a.b_2 for the fragment: a() clears the fragment's tutorial reference, and b()
 * does nothing.
 */
package app.audio.edit3;

public class SpotlightListener implements a.a.a.b_2 {
  public final WaveformFragment fragment;

   public SpotlightListener(WaveformFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void a() {
      try {
          this.fragment.tutorial = null;
      } catch (Exception e) {
      }

   }

   @Override
   public void b() {
   }
}
