/*
 * Holds the history of audio segment files being edited, plus per-segment settings in lists
 * indexed alongside paths, with currentIndex selecting the active entry. splitAudio runs an
 * asynchronous ffmpeg job, either a loop or a mix depending on the requested lengths, into a fresh
 * .wav path kept in outputPath. The matching callback then calls addSegment, which truncates the
 * history after currentIndex and inserts the new path. The UI follows progress through notifier's
 * integer events: 11 when a job starts, 9 or 10 on success or failure, 1 when a segment is added
 * and 2 when the index changes.
 */
package app.audio.edit2;

import app.ffmpeg.util.AudioFfmpegHelper;
import app.util.AppUtils;
import app.util.EventLiveData;

import android.app.Application;
import android.util.Log;

import androidx.lifecycle.AndroidViewModel;

import com.velbezo.edit.waveform.soundfile.CheapSoundFile;

import java.util.ArrayList;

public class SegmentViewModel extends AndroidViewModel {

    public static int MAX_SIZE = 100;

    public boolean busy;
    public ArrayList<String> paths = new ArrayList<>();
    public final EventLiveData<Integer> notifier = new EventLiveData<>();
    public int currentIndex = 0;
    public ArrayList<CheapSoundFile> waveforms = new ArrayList<>();
    public String outputPath;

    public     ArrayList<String> titles = new ArrayList<>();
    public     ArrayList<String> artists = new ArrayList<>();

    // Per-segment values, kept parallel to paths
    public ArrayList<Integer> startMs = new ArrayList<>();
    public ArrayList<Integer> durations = new ArrayList<>();
    public ArrayList<Integer> channels = new ArrayList<>();
    public ArrayList<Integer> fadeIn = new ArrayList<>();
    public ArrayList<Boolean> enabled = new ArrayList<>();
    public ArrayList<Boolean> looping = new ArrayList<>();
    public ArrayList<Integer> fadeOut = new ArrayList<>();
    public ArrayList<Integer> states = new ArrayList<>();
    public ArrayList<Integer> pitches = new ArrayList<>();
    public ArrayList<Integer> tempos = new ArrayList<>();
    public ArrayList<Integer> gains = new ArrayList<>();
    public ArrayList<Integer> offsets = new ArrayList<>();
    public ArrayList<Integer> speeds = new ArrayList<>();
    public ArrayList<Float> levels = new ArrayList<>();
    public ArrayList<Integer> trims = new ArrayList<>();
    public ArrayList<Integer> rates = new ArrayList<>();
    public ArrayList<Integer> pans = new ArrayList<>();
    public ArrayList<Integer> ids = new ArrayList<>();
    public ArrayList<Integer> tags = new ArrayList<>();

    // The names WaveformFragment uses for the same lists: it saves through the setters below and
    // restores from these.
    public final EventLiveData<Integer> dialogState = notifier;
    public ArrayList<String> audioPaths = paths;
    public ArrayList<CheapSoundFile> soundFiles = waveforms;
    public ArrayList<Integer> viewWidths = startMs;
    public ArrayList<Integer> startPositions = channels;
    public ArrayList<Integer> endPositions = fadeIn;
    public ArrayList<Boolean> startMarkerVisibilities = enabled;
    public ArrayList<Boolean> endMarkerVisibilities = looping;
    public ArrayList<Integer> lastStartPositions = fadeOut;
    public ArrayList<Integer> lastEndPositions = states;
    public ArrayList<Integer> scrollOffsets = pitches;
    public ArrayList<Integer> scrollGoals = tempos;
    public ArrayList<Integer> scrollVelocities = speeds;
    public ArrayList<Integer> seekStartTimes = offsets;
    public ArrayList<Integer> playEndTimes = gains;
    public ArrayList<Float> densities = levels;
    public ArrayList<Integer> markerLeftInsets = trims;
    public ArrayList<Integer> markerRightInsets = rates;
    public ArrayList<Integer> startMarkerYs = pans;
    public ArrayList<Integer> endMarkerBottomInsets = ids;
    public ArrayList<Integer> zoomLevels = tags;

    public SegmentViewModel(Application application) {
        super(application);
        new EventLiveData<Integer>();
    }

    /**
     * Throws IndexOutOfBoundsException when currentIndex has no path, e.g. on an empty history.
     */
    public String getCurrentPath() {
        return paths.get(currentIndex);
    }

    public int pendingCount = 0;
    public void splitAudio(String filePath, long start, long end) {
        Log.d("ffmpeg", "" + AppUtils.formatTime(start) + "" + AppUtils.formatTime(end));
        // A background of unknown length (0) is mixed in once.
        long diff = start > 0 ? end % start : 0;
        // loop is the number of copies needed to cover end: the whole multiples of start, plus one
        // more when the remainder exceeds 59. start 30000 and end 100000 give 3 with remainder
        // 10000, so 4; end 90050 leaves remainder 50 and stays at 3.
        int loop = 1;

        if (start > 0 && end > start) {
            loop = (int) (end / start);
            if (diff > 59)
                loop = loop + 1;
        }

        Log.d("ffmpeg", "" + start + "" + end + "" + diff + "  loop=" + loop);

        // More than one repeat goes through loopAudio with SplitCallback; otherwise the file is
        // mixed once with EditCallback. Both write to a new path numbered by the shared
        // sessionCount.
        if (loop > 1) {
            ++AudioFfmpegHelper.sessionCount;
            outputPath = AudioFfmpegHelper.createUniqueFilePath("" + AudioFfmpegHelper.sessionCount, ".wav");
            Log.d("ffmpeg", "output file name = " + outputPath);
            try {
                Log.d("ffmpeg", "onStart  ");
                notifier.sendEvent(11);
                // Event 11 is sent before the job starts, so if starting throws, the exception is
                // only logged and no event 10 follows.
                AudioFfmpegHelper.getInstance().loopAudio(filePath, loop, getCurrentPath(), outputPath, new SplitCallback(this));
            } catch (Exception e) {
                Log.d("ffmpeg", "exception " + e);
                e.printStackTrace();
            }
        } else {
            ++AudioFfmpegHelper.sessionCount;
            outputPath = AudioFfmpegHelper.createUniqueFilePath("" + AudioFfmpegHelper.sessionCount, ".wav");
            Log.d("ffmpeg", "output file name = " + outputPath);
            try {
                Log.d("ffmpeg", "onStart  ");
                notifier.sendEvent(11);
                AudioFfmpegHelper.getInstance().mixAudio(filePath, getCurrentPath(), outputPath, new EditCallback(this));
            } catch (Exception e) {
                Log.d("ffmpeg", "exception " + e);
                e.printStackTrace();
            }
        }
    }

    public int getDuration()
    {
        return durations.get(currentIndex);
    }

    /**
     * Every segment-indexed list must hold an entry at each index above currentIndex, or remove
     * throws. Example: paths [a, b, c, d] with currentIndex 1 drops d then c and inserts e, giving
     * [a, b, e]. currentIndex does not move, and only paths gains an entry; the other lists are
     * filled later through the setters.
     */
    public void addSegment(String path) {
        //Purge anything after the current index
        for (int i = paths.size() - 1; i > currentIndex; i--) {
            paths.remove(i);
            startMs.remove(i);
            durations.remove(i);
            channels.remove(i);
            fadeIn.remove(i);
            enabled.remove(i);
            looping.remove(i);
            fadeOut.remove(i);
            states.remove(i);
            pitches.remove(i);
            tempos.remove(i);
            gains.remove(i);
            offsets.remove(i);
            speeds.remove(i);
            levels.remove(i);
            trims.remove(i);
            rates.remove(i);
            pans.remove(i);
            ids.remove(i);
            tags.remove(i);
            waveforms.remove(i);
        }

        paths.add(currentIndex + 1, path);
        notifier.sendEvent(1);
    }

    /**
     * No bounds check; readers such as getCurrentPath fail later if position is outside paths.
     */
    public void setCurrentIndex(int position) {
        currentIndex = position;
        notifier.sendEvent(2);
    }

    /**
     * Pattern shared by every setter: replace the entry at currentIndex, or append when set throws
     * because the list is too short. The append lands at currentIndex only when the list size
     * equals it; with a larger gap the value goes to the end instead.
     */
    public void setLevel(float level) {
        try {
            levels.set(currentIndex, level);
        } catch (Exception e) {
            levels.add(level);
        }
    }

    public void setFadeIn(int ms) {
        try {
            fadeIn.set(currentIndex, ms);
        } catch (Exception e) {
            fadeIn.add(ms);
        }
    }

    public void setLooping(boolean checked) {
        try {
            looping.set(currentIndex, checked);
        } catch (Exception e) {
            looping.add(checked);
        }

    }

    public void setGain(int gain) {
        try {
            gains.set(currentIndex, gain);
        } catch (Exception e) {
            gains.add(gain);
        }
    }

    /**
     * playEndTimes aliases gains, so this and setGain write the same entry.
     */
    public void setPlayEnd(int ms) {
        setGain(ms);
    }

    public void setState(int i) {
        try {
            states.set(currentIndex, i);
        } catch (Exception e) {
            states.add(i);
        }
    }

    public void setFadeOut(int ms) {
        try {
            fadeOut.set(currentIndex, ms);
        } catch (Exception e) {
            fadeOut.add(ms);
        }
    }

    public void setId(int id) {
        try {
            ids.set(currentIndex, id);
        } catch (Exception e) {
            ids.add(id);
        }
    }

    public void setTrim(int ms) {
        try {
            trims.set(currentIndex, ms);
        } catch (Exception e) {
            trims.add(ms);
        }
    }

    public void setRate(int level) {
        try {
            rates.set(currentIndex, level);
        } catch (Exception e) {
            rates.add(level);
        }
    }

    public void setPan(int level) {
        try {
            pans.set(currentIndex, level);
        } catch (Exception e) {
            pans.add(level);
        }
    }

    public void setDuration(int level) {
        try {
            durations.set(currentIndex, level);
        } catch (Exception e) {
            durations.add(level);
        }
    }


    public void setPitch(int level) {
        try {
            pitches.set(currentIndex, level);
        } catch (Exception e) {
            pitches.add(level);
        }
    }

    public void setTempo(int level) {
        try {
            tempos.set(currentIndex, level);
        } catch (Exception e) {
            tempos.add(level);
        }
    }

    public void setSpeed(int level) {
        try {
            speeds.set(currentIndex, level);
        } catch (Exception e) {
            speeds.add(level);
        }
    }

    public void setOffset(int level) {
        try {
            offsets.set(currentIndex, level);
        } catch (Exception e) {
            offsets.add(level);
        }
    }

    public void setChannels(int level) {
        try {
            channels.set(currentIndex, level);
        } catch (Exception e) {
            channels.add(level);
        }
    }

    public void setEnabled(boolean level) {
        try {
            enabled.set(currentIndex, level);
        } catch (Exception e) {
            enabled.add(level);
        }
    }

    public void setStartMs(int level) {
        try {
            startMs.set(currentIndex, level);
        } catch (Exception e) {
            startMs.add(level);
        }
    }
}
