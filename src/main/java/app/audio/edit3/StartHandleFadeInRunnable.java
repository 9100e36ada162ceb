/*
 * Sets the start-marker visibility flag and restores its image to full opacity, mirroring
 * EndHandleFadeInRunnable for the end marker.
 */
package app.audio.edit3;

public final class StartHandleFadeInRunnable implements Runnable {
   public final WaveformFragment fragment;

   public StartHandleFadeInRunnable(WaveformFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void run() {
      this.fragment.startMarkerVisible = true;
      this.fragment.startMarker.setImageAlpha(255);
   }
}
