/*
 * Receives a loaded image for a Recording through the overridden c method and casts it to Bitmap.
 * When the bitmap is non-null, it is posted to the holder's manager, keyed by holder.a.
 */
package app.player;

import a.d.a.q.h.g_2;
import a.d.a.q.i.b_2;

import android.graphics.Bitmap;
import android.util.Log;

import com.velbezo.exoplayer.HHSPlayerService;
import com.velbezo.record.database.Recording;

public class RecordingImageTarget extends g_2 {
    public final Recording recording;
    public final a.h.a.c.i1.c_2.b_2 holder;

    public RecordingImageTarget(HHSPlayerService.DefaultDescriptionAdapter adapter, Recording recording, a.h.a.c.i1.c_2.b_2 holder) {

        this.recording = recording;
        this.holder = holder;
    }

    @Override
    public void c(Object Resource, b_2 transition) {
        Bitmap resource = (Bitmap) Resource;
        Log.d("RecorderApp  :",  "media after loading image url ="+ recording.getImgUrl());
        // Hand the loaded artwork to the notification manager's handler for the pending notification
        if (resource != null) {
            a.h.a.c.i1.c_2 manager = holder.getManager();
            int notificationTag = holder.a;
            // obtainMessage sets what to 1, arg1 to holder.a, arg2 to -1 and obj to the bitmap,
            // and sendToTarget queues the message on manager.f.
            manager.f.obtainMessage(1, notificationTag, -1, resource).sendToTarget();
        }
    }
}
