/*
 * Holds the edit screen's episode: an optional head segment of type 1, an optional tail of type 4,
 * and an ordered list of middle segments. It also holds the LiveData that the UI and the ffmpeg
 * callbacks observe. addSegment and removeSegment route each segment by type, number middle
 * segments from 1, refresh hasSegments and close the shared PlayerManager when needed.
 * getAllSegments joins head, middle and tail, and it feeds the size and duration totals that gate
 * adding. The constructor fills head and tail with placeholders whose paths are empty, and
 * getAllSegments relies on them never being null.
 */
package app.studio.edit;

import app.player.PlayerManager;
import app.util.AppUtils;
import app.util.EventLiveData;

import android.app.Application;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ObservableBoolean;
import c.q.a_2;
import androidx.lifecycle.MutableLiveData;

import com.velbezo.R;
import com.velbezo.record.database.Recording;
import com.velbezo.studio.model.EpisodeSegment;
import com.velbezo.util.C;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public class StudioEditViewModel extends a_2 {
    public View view ;
    public Recording recording;
    /**
     * These are export progress codes: the file callbacks post 9 or 10, and the log callback posts
     * 3 or 4.
     */
    public final EventLiveData<Integer> exportState = new EventLiveData<>();
    public MutableLiveData<EpisodeSegment> headSegment = new MutableLiveData<>();
    public ObservableBoolean hasSegments = new ObservableBoolean();
    public MutableLiveData<EpisodeSegment> tailSegment = new MutableLiveData<>();
    /**
     * Set to 1 when a type 3 segment is added, or when a type 2 or 3 segment is removed.
     */
    public final MutableLiveData<Integer> segmentsChanged = new MutableLiveData<>();
    public final MutableLiveData<Integer> errorMessage = new MutableLiveData<>();
    /**
     * This is the index into segments that the file callbacks update. It is -1 until it is set,
     * and it must be valid before a callback runs.
     */
    public int selectedIndex = -1;
    public ArrayList<EpisodeSegment> segments = new ArrayList<>();
    public int editingIndex = -1;
    public int pendingIndex = -1;
    /**
     * On success, the file callbacks copy this path into the selected segment.
     */
    public String outputPath;

    public StudioEditViewModel(Application application) {
        super(application);
        new MutableLiveData<>();
        hasSegments.set(false);
        addDefaultSegments();
    }


    public void addSegment(EpisodeSegment segment) {
        // Sizes are summed in KB; the limit is 200 MB including the new file.
        int totalSize = totalSizeKb();
        // Example: 150,000 KB already present plus a 60,000 KB file gives 210,000 / 1024 = 205, so
        // the add is refused. Because of integer division, a total of 204,799 KB gives 199 and
        // passes.
        if ((Integer.parseInt(String.valueOf(new File(segment.getFilePath()).length() / 1024L)) + totalSize) / 1024 >= 200) {
            AppUtils.showToast(b, b.getString(R.string.max_studio_add_size_msg), R.drawable.toast_bg_error);
            return;
        }
        // The length of all current segments plus the new one may equal MAX_UPLOAD_DURATION but
        // not exceed it.
        if (totalLength() + segment.getLength() > C.MAX_UPLOAD_DURATION) {
            AppUtils.showToast(b, b.getString(R.string.max_studio_add_duration_msg), R.drawable.toast_bg_error);
            return;
        }

        // A new head or tail replaces the earlier value rather than joining the list.
        if (segment.getType() == 1) {
            headSegment.setValue(segment);
        } else if (segment.getType() == 4) {
            tailSegment.setValue(segment);
        } else {
            // Middle segments are numbered from 1, so the new one gets size + 1; with three
            // present it becomes 4.
            segment.setIndex(segments.size() + 1);
            segments.add(segment);

            if (segment.getType() == 3)
                segmentsChanged.setValue(1);
        }
        updateHasSegments();
        // Passing null means the player is closed here only when autoPlay is set.
        pauseIfCurrent(null);

    }

    /**
     * Because && binds tighter than ||, the player closes when the segment equals the current
     * recording, and also whenever autoPlay is true.
     */
    public final void pauseIfCurrent(EpisodeSegment segment) {
        PlayerManager playerManager = PlayerManager.getInstance();
        if( segment != null && segment.equals(playerManager.getCurrentRecording()) || playerManager.autoPlay) {
            playerManager.closePlayer();
        }
    }

    public void removeSegment(EpisodeSegment segment) {
        // For head and tail, the current value is closed if it is playing, and then the passed
        // segment is stored in its place.
        if (segment.getType() == 1) {
            pauseIfCurrent(headSegment.getValue());
            headSegment.setValue(segment);
        } else if (segment.getType() == 4) {
            pauseIfCurrent(tailSegment.getValue());
            tailSegment.setValue(segment);
        } else {
            pauseIfCurrent(segment);
            segments.remove(segment);
            // Renumbers from 1 so the indexes stay contiguous; removing index 2 of four leaves 1,
            // 2 and 3.
            for (int i = 0, size = segments.size(); i < size; i++) {
                EpisodeSegment s = segments.get(i);
                s.setIndex(i + 1);
            }
            if (segment.getType() == 3 || segment.getType() == 2)
                segmentsChanged.setValue(1);

        }
        updateHasSegments();
    }

    /**
     * Acts only while the player is playing with autoPlay on, and it reorders the player's
     * recordings list, not segments.
     */
    public void moveSegment(EpisodeSegment segment, boolean down) {
        PlayerManager playerManager = PlayerManager.getInstance();
        if(playerManager.isPlaying() && playerManager.autoPlay){
            // Moves the segment in the player's queue and keeps the current position on it.
            PlayerManager manager = PlayerManager.getInstance();
            // The segment must be in the queue and have a neighbour in the chosen direction.
            // Otherwise indexOf returns -1, or the edge index is out of range, and the swap
            // throws.
            int index = manager.recordings.indexOf(segment);
            Collections.swap(manager.recordings, index, down ? index + 1 : index - 1);
            // Example: moving index 2 down swaps positions 2 and 3, so a current index of 2
            // becomes 3 and a current index of 3 becomes 2.
            if (manager.currentIndex == index) {
                if (down)
                    index++;
                else
                    index--;
                manager.currentIndex = index;
            } else if (manager.currentIndex == (down ? index + 1 : index - 1)) {
                manager.currentIndex = index;
            }
        }
    }


    /**
     * Adds each file's size in whole KB, with the fraction dropped per file, over the list that
     * getAllSegments returns.
     */
    public int totalSizeKb() {
        ArrayList<EpisodeSegment> files = getAllSegments();
        int total = 0;
        for (int i = 0; i < files.size(); i++) {
            EpisodeSegment segment = files.get(i);
            total += Integer.parseInt(String.valueOf(new File(segment.getFilePath()).length() / 1024L));
        }
        return total;
    }

    /**
     * Adds up getLength() over the same list of head, middle and tail segments.
     */
    public long totalLength() {
        ArrayList<EpisodeSegment> files = getAllSegments();
        long total = 0;
        for (int i = 0; i < files.size(); i++) {
            EpisodeSegment segment = files.get(i);
            total += segment.getLength();
        }
        return total;
    }


    /**
     * Head and tail are included only when their path is non-empty, so the placeholders from
     * addDefaultSegments are left out.
     */
    public ArrayList<EpisodeSegment> getAllSegments() {
        ArrayList<EpisodeSegment> allSegments = new ArrayList<>();
        if (!TextUtils.isEmpty(headSegment.getValue().getFilePath())) {
            allSegments.add(headSegment.getValue());
        }
        allSegments.addAll(segments);
        if (!TextUtils.isEmpty(tailSegment.getValue().getFilePath())) {
            allSegments.add(tailSegment.getValue());
        }
        return allSegments;
    }


    public final void addDefaultSegments() {
        headSegment.setValue(new EpisodeSegment(1, "", ""));
        tailSegment.setValue(new EpisodeSegment(4, "", ""));
    }

    /**
     * This is false right after construction, because only the placeholders exist then.
     */
    public final void updateHasSegments() {
        hasSegments.set(getAllSegments().size() > 0);
    }
}
