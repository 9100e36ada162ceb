/*
 * Calls resetWaveform(true) on the fragment owned by the given AudioLoadThread; HidePanelRunnable
 * makes the same call with false.
 */
package app.audio.edit3;

public final class ShowPanelRunnable implements Runnable {
   public final WaveformFragment.AudioLoadThread panel;

   public ShowPanelRunnable(WaveformFragment.AudioLoadThread panel) {
      this.panel = panel;
   }

   @Override
   public final void run() {
        this.panel.fragment.resetWaveform(true);
   }
}
