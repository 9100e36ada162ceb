/*
 * Sets the fragment's end-marker visibility flag and restores the marker image to full opacity
 * (alpha 255 on a 0–255 scale).
 */
package app.audio.edit3;

public final class EndHandleFadeInRunnable implements Runnable {
   public final WaveformFragment fragment;

   public EndHandleFadeInRunnable(WaveformFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void run() {
      this.fragment.endMarkerVisible = true;
      this.fragment.endMarker.setImageAlpha(255);
   }
}
