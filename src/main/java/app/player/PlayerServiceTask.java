/*
 * Runnable that, when run, calls rescheduleStop on the HHSPlayerService it was built with, so that
 * call can be queued wherever a Runnable is accepted.
 */
package app.player;

import com.velbezo.exoplayer.HHSPlayerService;

public final class PlayerServiceTask implements Runnable {
    public final HHSPlayerService service;

    public PlayerServiceTask(HHSPlayerService service) {
        this.service = service;
    }

    @Override
    public final void run() {
        HHSPlayerService playerService = this.service;
        String logTag = HHSPlayerService.LOG_TAG;
         playerService.rescheduleStop();
    }
}
