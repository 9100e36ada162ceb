/*
 * Receives a loaded image through the overridden c method, stores it as the player service's
 * artwork, then calls c() on the service's mediaSessionConnector when one exists. Unlike
 * RecordingImageTarget, it stores a null result too, and the artwork is set before c() runs.
 */
package app.player;

import a.d.a.q.h.g_2;
import a.d.a.q.i.b_2;

import android.graphics.Bitmap;
import android.util.Log;

import com.velbezo.exoplayer.HHSPlayerService;

public class ServiceImageTarget extends g_2 {
    public final HHSPlayerService.MediaNotificationManager playerHolder;
    public final String url;

    public ServiceImageTarget(HHSPlayerService.MediaNotificationManager playerHolder, String url) {
        this.playerHolder = playerHolder;
        this.url = url;
    }

    @Override
    public void c(Object Resource, b_2 transition) {
        Bitmap resource = (Bitmap) Resource;
        Log.d("RecorderApp  :", "media after loading image url =" + url);
        HHSPlayerService service = playerHolder.getService();
        service.artwork = resource;
        if (service.mediaSessionConnector!= null) {
            service.mediaSessionConnector.c();
        }
    }
}
