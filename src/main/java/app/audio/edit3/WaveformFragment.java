/*
 * Shows an audio file as a scrollable waveform with start and end markers that select a range,
 * plays audio from a tapped or marked point through a MediaPlayer, and hands either the selected
 * range or the range around it to AudioFfmpegHelper. Selection, scroll and file length are held as
 * waveform pixel positions and are converted to milliseconds through WaveformView only for
 * playback, text or ffmpeg. Touch, fling, zoom and playback all feed updateMarkers, which eases
 * the scroll toward its goal, pushes state into the view and places both markers; onWaveformDraw
 * keeps reposting it while anything is still moving. Each edit step lives in the shared
 * SegmentViewModel at currentIndex, and the zoom, selection and edit callbacks save the current
 * step, move the index and reload. onCreate must run before onCreateView, since view setup reads
 * editorSession and posts to uiHandler.
 */
package app.audio.edit3;

import androidx.lifecycle.ViewModelProviders;

import app.edit.dialogs.EditFragmentCallback;
import app.audio.edit2.SegmentViewModel;
import app.ffmpeg.util.AudioFfmpegHelper;
import app.util.AppUtils;
import app.util.FileNameUtils;
import app.util.StringUtils;
import shared.helper.Analytics;

import android.app.AlertDialog;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.slider.RangeSlider;
import com.velbezo.R;
import com.velbezo.download.DownloadUtils;
import com.velbezo.edit.waveform.soundfile.CheapSoundFile;
import com.velbezo.edit.view.MarkerView;
import com.velbezo.edit.waveform.view.WaveformView;
import com.velbezo.tracking.TrackUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;

public class WaveformFragment extends Fragment implements MarkerView.MarkerListener, WaveformView.WaveformListener, EditFragmentCallback {
  /**
   * Set to true when loading starts; the progress listener returns it on every report, and the
   * loader thread posts ShowPanelRunnable only if it is still true once the file has been read.
   */
  public boolean loadCancelled;
  public TextView infoText;
  public WaveformView waveformView;
  public ProgressBar progressBar;
  public TextView startText;
  public TextView endText;
  public ImageButton playButton;
  public ImageButton rewindButton;
  public ImageButton forwardButton;
  /**
   * Assigned by the background thread in loadAudioFile only after prepare succeeds, so it is null
   * while loading or after a failed prepare, and playFrom then returns early.
   */
  public MediaPlayer mediaPlayer;
  public boolean isPlaying;
  public String outputPath;
  /**
   * Waveform width in pixels, refreshed from the measured width in updateMarkers and
   * onWaveformDraw; it is 0 until the view has been measured.
   */
  public int viewWidth;
  /**
   * Absolute time in ms at which updateMarkers pauses playback; playFrom chooses it from where
   * playback starts relative to the selection.
   */
  public int playEnd;
  /**
   * Waveform length in pixels as reported by waveformView.maxPos(), not a count of audio frames;
   * it bounds startPos, endPos and the scroll offset.
   */
  public int totalFrames;
  /**
   * Selection bounds in waveform pixels at the current zoom; they are converted with
   * pixelsToMillis wherever a time is needed.
   */
  public int startPos;
  public int endPos;
  /**
   * Positions last written to the time fields by updateTask; -1 forces the next run to rewrite
   * both fields.
   */
  public int lastStartPos;
  public int lastEndPos;
  /**
   * Mirror whether the marker is drawn at full alpha, so updateMarkers fades a marker in or hides
   * it only when its state actually changes.
   */
  public boolean startMarkerVisible;
  public boolean endMarkerVisible;
  /**
   * Left edge of the visible window in waveform pixels; updateMarkers moves it toward scrollGoal
   * or by the fling velocity.
   */
  public int scrollOffset;
  /**
   * Target the offset eases toward when no fling runs; a touch end or fling sets it to the current
   * offset so the view stays where the finger left it.
   */
  public int scrollGoal;
  /**
   * Fling speed, decayed toward 0 by updateMarkers; positive values increase the offset.
   */
  public int scrollVelocity;
  /**
   * Absolute file time in ms where the current playback began; rewind and taps never seek before
   * it.
   */
  public int seekStartMs;
  /**
   * File time in ms that the player's own position 0 maps to: seekStartMs when only a byte range
   * was handed to the player, otherwise 0. It is added to getCurrentPosition and subtracted before
   * seekTo.
   */
  public int seekOffsetMs;
  /**
   * Both insets are 15dp in pixels, set in onCreateView; markerRightInset shifts the end marker's
   * x in updateMarkers.
   */
  public int markerLeftInset;
  public int markerRightInset;
  public int startMarkerY;
  public int endMarkerBottomInset;
  public float density;
  public RangeSlider rangeSlider;
  public String audioPath;
  public CheapSoundFile soundFile;
  public File audioFile;
  public AlertDialog progressDialog;
  public long loadStartTime;
  public Handler uiHandler;
  public MarkerView startMarker;
  public MarkerView endMarker;
  public SegmentViewModel editorSession;
  public String infoMessage = "";
  /**
   * True while a finger drags the waveform; updateMarkers then skips fling and easing and
   * setScrollOffset drops new goals, so only onWaveformTouchMove sets the offset.
   */
  public boolean userScrolling;
  public int touchInitialStartPos;
  public int touchInitialEndPos;

    /**
     * Wires buttons, time fields, markers and slider to the listener fields, then either
     * reattaches a sound file that survived in this retained instance or starts loading one.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      View viewRoot = inflater.inflate(R.layout.fragment_waveform, container, false);
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Density converts dp to pixels here and is passed to the waveform to scale its heights;
        // 15dp at density 2.0 gives a 30px marker inset.
        density = dm.density;
        markerRightInset = markerLeftInset = (int) (15 * density);
        startText = viewRoot.findViewById(R.id.starttext);
        startText.addTextChangedListener(textWatcher);
        endText = viewRoot.findViewById(R.id.endtext);
        endText.addTextChangedListener(textWatcher);
        playButton = viewRoot.findViewById(R.id.play);
        playButton.setOnClickListener(playListener);
        rewindButton = viewRoot.findViewById(R.id.rew);
        rewindButton.setOnClickListener(rewindListener);
        forwardButton = viewRoot.findViewById(R.id.ffwd);
        forwardButton.setOnClickListener(forwardListener);
        TextView markStartButton = viewRoot.findViewById(R.id.mark_start);
        markStartButton.setOnClickListener(markStartListener);
        TextView markEndButton = viewRoot.findViewById(R.id.mark_end);
        markEndButton.setOnClickListener(markEndListener);
        // Touches only playButton, so it can run before the waveform is looked up; isPlaying is
        // false at this point after onCreate.
        updatePlayButton();
        waveformView = viewRoot.findViewById(R.id.waveform);
        waveformView.setListener(this);
        waveformView.setSegments(null);
        infoText = viewRoot.findViewById(R.id.info);
        // When editorSession.pendingCount is 11 the info text is pinned to the bottom with a 5dp
        // top margin, otherwise to the top with a 16dp top margin.
        int topMargin = (int) getResources().getDimension(editorSession.pendingCount == 11
            ? R.dimen.dp_5 : R.dimen.dp_16);
        RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) infoText.getLayoutParams();
        params1.setMargins(params1.leftMargin, topMargin, params1.rightMargin, params1.bottomMargin);
        params1.addRule(editorSession.pendingCount == 11 ?
            RelativeLayout.ALIGN_PARENT_BOTTOM : RelativeLayout.ALIGN_PARENT_TOP);
        infoText.setLayoutParams(params1);
        infoText.setText(infoMessage);
        // Reset before any reattach so a view without a sound file shows an empty range, and the
        // -1 values make updateTask rewrite both time fields.
        totalFrames = 0;
        lastStartPos = -1;
        lastEndPos = -1;
        // The retained instance can keep soundFile while the new WaveformView has none; it is
        // attached here and the length is reread from the view.
        if (soundFile != null && waveformView.soundFile == null) {
            waveformView.setSoundFile(soundFile);
            waveformView.recomputeHeights(density);
            totalFrames = waveformView.maxPos();
        }
        startMarker = viewRoot.findViewById(R.id.startmarker);
        startMarker.setListener(this);
        startMarker.setImageAlpha(255);
        startMarker.setFocusable(true);
        startMarker.setFocusableInTouchMode(true);
        startMarkerVisible = true;
        endMarker = viewRoot.findViewById(R.id.endmarker);
        endMarker.setListener(this);
        endMarker.setImageAlpha(255);
        endMarker.setFocusable(true);
        endMarker.setFocusableInTouchMode(true);
        endMarkerVisible = true;
        rangeSlider = viewRoot.findViewById(R.id.rangeseek);
        rangeSlider.setLabelFormatter(new SliderTouchListener(this));
        rangeSlider.addOnChangeListener(new RangeSliderChangeListener(this));
        // Before a file is loaded totalFrames is 0, so both markers are placed at pixel 0.
        updateMarkers();
        // A null soundFile means nothing is loaded yet, so loading starts with its progress
        // dialog; otherwise HidePanelRunnable is posted to the handler.
        if (soundFile == null) {
            loadAudioFile();
        } else {
            uiHandler.post(new HidePanelRunnable(this));
        }
        TrackUtil.logEvent("screen_view", "Audio Edit");
        return viewRoot;
    }

  @Override
  public void onDestroy() {
    // The player is stopped if it is playing, then released.
    if (mediaPlayer != null) {
      if (mediaPlayer.isPlaying()) {
        mediaPlayer.stop();
      }
      mediaPlayer.release();
      mediaPlayer = null;
    }
    // Removing updateTask's pending post ends its self-rescheduling loop.
    if (uiHandler != null) {
      uiHandler.removeCallbacks(updateTask);
    }
    soundFile = null;
    waveformView = null;
    try {
      if (tutorial != null) {
        tutorial.a();
      }
    } catch (Exception e) {
    }
    F = true;
  }

  public a.a.a.d_2 tutorial;

  /**
   * Writes the current editor fields into editorSession for the step at currentIndex;
   * loadEditorState reads the same step back from the session's per-index lists, so a field added
   * here needs a matching read there.
   */
  public final void saveEditorState() {
    // set throws when the list is shorter than currentIndex + 1, and the fallback then appends;
    // the appended entry sits at currentIndex when the index equals the list size.
    try {
      editorSession.soundFiles.set(editorSession.currentIndex, soundFile);
    } catch (Exception e) {
      editorSession.soundFiles.add(soundFile);
    }
    editorSession.setStartMs(viewWidth);
    editorSession.setDuration(totalFrames);
    editorSession.setChannels(startPos);
    editorSession.setFadeIn(endPos);
    editorSession.setEnabled(startMarkerVisible);
    editorSession.setLooping(endMarkerVisible);
    editorSession.setFadeOut(lastStartPos);
    editorSession.setState(lastEndPos);
    editorSession.setPitch(scrollOffset);
    editorSession.setTempo(scrollGoal);
    editorSession.setSpeed(scrollVelocity);
    editorSession.setOffset(seekStartMs);
    editorSession.setPlayEnd(playEnd);
    editorSession.setLevel(density);
    editorSession.setTrim(markerLeftInset);
    editorSession.setRate(markerRightInset);
    editorSession.setPan(startMarkerY);
    editorSession.setId(endMarkerBottomInset);
    // The zoom level is read from the view, not a field, and follows the same replace-or-append
    // rule as the sound file list.
    int zoomLevel = waveformView.getZoomLevel();
    try {
      editorSession.zoomLevels.set(editorSession.currentIndex, zoomLevel);
    } catch (Exception e) {
      editorSession.zoomLevels.add(zoomLevel);
    }
    Log.d("AudioEditor  :", StringUtils.newBuilder("save startpos=").append(startPos)
        .append("   endpos=").append(endPos).toString());
  }

  public final void loadEditorState() {
    // Playback is stopped directly rather than through pausePlayback, so here only isPlaying is
    // cleared.
    if (mediaPlayer != null && mediaPlayer.isPlaying()) {
      mediaPlayer.stop();
    }
    isPlaying = false;
    seekingMarker = false;
    // Every list read in this method must hold an entry at currentIndex, or get throws
    // IndexOutOfBoundsException.
    soundFile = editorSession.soundFiles.get(editorSession.currentIndex);
    density = editorSession.densities.get(editorSession.currentIndex);
    audioPath = currentAudioPath();
    audioFile = new File(audioPath);
    // Takes totalFrames from the restored file and zeroes selection and scroll; with false it
    // neither saves nor redraws, and it dismisses progressDialog, which must already exist from an
    // earlier loadAudioFile.
    resetWaveform(false);
    new MediaPrepareThread(this).start();
    // These reads must follow resetWaveform so the saved values replace the whole-file defaults it
    // just set.
    viewWidth = editorSession.viewWidths.get(editorSession.currentIndex);
    totalFrames = editorSession.getDuration();
    startPos = editorSession.startPositions.get(editorSession.currentIndex);
    endPos = editorSession.endPositions.get(editorSession.currentIndex);
    startMarkerVisible = editorSession.startMarkerVisibilities.get(editorSession.currentIndex);
    // Alpha 0 hides a marker that was off-screen when the step was saved, matching its visibility
    // flag.
    startMarker.setImageAlpha(startMarkerVisible ? 255 : 0);
    endMarkerVisible = editorSession.endMarkerVisibilities.get(editorSession.currentIndex);
    endMarker.setImageAlpha(endMarkerVisible ? 255 : 0);
    lastStartPos = editorSession.lastStartPositions.get(editorSession.currentIndex);
    lastEndPos = editorSession.lastEndPositions.get(editorSession.currentIndex);
    scrollOffset = editorSession.scrollOffsets.get(editorSession.currentIndex);
    scrollGoal = editorSession.scrollGoals.get(editorSession.currentIndex);
    scrollVelocity = editorSession.scrollVelocities.get(editorSession.currentIndex);
    seekStartMs = editorSession.seekStartTimes.get(editorSession.currentIndex);
    playEnd = editorSession.playEndTimes.get(editorSession.currentIndex);
    markerLeftInset = editorSession.markerLeftInsets.get(editorSession.currentIndex);
    markerRightInset = editorSession.markerRightInsets.get(editorSession.currentIndex);
    startMarkerY = editorSession.startMarkerYs.get(editorSession.currentIndex);
    endMarkerBottomInset = editorSession.endMarkerBottomInsets.get(editorSession.currentIndex);
    // Restoring the saved zoom keeps the pixel positions read above at the scale they were saved
    // in.
    waveformView.setZoomLevel(editorSession.zoomLevels.get(editorSession.currentIndex));
    Log.d("AudioEditor  :", "load startpos=" + startPos + "   endpos=" + endPos);
    // The time fields are set directly here instead of waiting for updateTask's next run.
    updateRangeSlider();
    updateMarkers();
    startText.setText(formatTime(startPos));
    endText.setText(formatTime(endPos));
  }

  /**
   * Opens the file at audioPath on two threads at once: one prepares a MediaPlayer, the other
   * parses a CheapSoundFile while a non-cancelable progress dialog shows. Either may finish first;
   * playFrom waits for mediaPlayer to be non-null.
   */
  public void loadAudioFile() {
    audioFile = new File(audioPath);
    // Time of the last progress update, which the listener uses to throttle updates.
    loadStartTime = System.currentTimeMillis();
    loadCancelled = true;
    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
    builder.setCancelable(false);
    View progressView = LayoutInflater.from(getContext())
        .inflate(R.layout.view_progress_horizontal, null);
    progressBar = progressView.findViewById(R.id.progressbar);
    TextView messageText = progressView.findViewById(R.id.tv_msg);
    messageText.setText(getContext().getString(R.string.progress_dialog_loading));
    builder.setView(progressView);
    progressDialog = builder.create();
    StringUtils.setWindowBackground(0, progressDialog.getWindow());
    progressDialog.show();
    final CheapSoundFile.ProgressListener listener = new CheapSoundFile.ProgressListener() {
      public boolean reportProgress(double fraction) {
        long now = System.currentTimeMillis();
        // Updates the bar only when more than 100 ms have passed since the last update; with a max
        // of 100 and fraction 0.42 the bar is set to 42.
        if (now - loadStartTime > 100) {
          progressBar.setProgress((int) (progressBar.getMax() * fraction));
          loadStartTime = now;
        }
        return loadCancelled;
      }
    };
    // Create the media player in a background thread
    new Thread() {
      public void run() {
        try {
          // The player is built and prepared off the UI thread and only assigned to the field once
          // prepared.
          MediaPlayer player = new MediaPlayer();
          player.setDataSource(audioFile.getAbsolutePath());
          player.setAudioStreamType(AudioManager.STREAM_MUSIC);
          player.prepare();
          mediaPlayer = player;
        } catch (IOException e) {
          // On failure mediaPlayer keeps its null value, since every caller here clears it first,
          // and play requests then do nothing.
          Log.e("WaveformFragment", "Error while creating media player", e);
        }
      }
    }.start();
    new AudioLoadThread(this) {
      public void run() {
        try {
          // CheapSoundFile.create reports progress through the listener while it parses; on
          // success the result replaces soundFile.
          soundFile = CheapSoundFile.create(audioFile.getAbsolutePath(), listener);
        } catch (Exception e) {
          Log.e("WaveformFragment", "Error while loading sound file", e);
          // A parse error ends the screen: the dialog closes, an error toast is posted to the UI
          // thread and the activity finishes.
          progressDialog.dismiss();
          uiHandler.post(new ErrorToastRunnable(this, e));
          getActivity().finish();
          return;
        }
        // The UI update goes through uiHandler because this code runs on the loader thread.
        if (loadCancelled) {
          uiHandler.post(new ShowPanelRunnable(this));
        }
      }
    }.start();
  }

  /**
   * One animation step plus redraw: follows playback, advances a fling or eases toward scrollGoal,
   * pushes selection and offset into the view, then positions both markers. It shares the
   * fragment's monitor with playFrom and pausePlayback and is called after each state change as
   * well as repeatedly from onWaveformDraw.
   */
  public synchronized void updateMarkers() {
    if (isPlaying) {
      // The player reports time relative to its data source, so seekOffsetMs is added; a subset
      // starting at 12000 ms with a player position of 1500 ms gives 13500.
      int now = mediaPlayer.getCurrentPosition() + seekOffsetMs;
      int frames = waveformView.millisToPixels(now);
      waveformView.setPlayback(frames);
      // Sets the goal so the playback line sits in the middle of the view; the easing below moves
      // toward it.
      setScrollOffset(frames - viewWidth / 2);
      // The playEnd check only happens when updateMarkers is called, which onWaveformDraw keeps
      // doing while playing.
      if (now >= playEnd) {
        pausePlayback();
      }
    }
    // While a finger drags, only onWaveformTouchMove changes the offset.
    if (!userScrolling) {
      if (scrollVelocity != 0) {
        // Each step scrolls by a thirtieth of the velocity, then cuts it by 80 toward 0; from 1000
        // the steps are 33, 30, 28 pixels and so on, and the speed reaches 0 after 13 steps.
        int offsetDelta = scrollVelocity / 30;
        if (scrollVelocity > 80)
          scrollVelocity -= 80;
        else if (scrollVelocity < -80)
          scrollVelocity += 80;
        else
          scrollVelocity = 0;
        scrollOffset += offsetDelta;
        Log.d("ring velocity  ", "not zero moffset=" + scrollOffset);
        // Hitting either end clamps the offset and stops the fling; scrollGoal then follows the
        // offset so no easing starts afterward.
        if (scrollOffset + viewWidth > totalFrames) {
          scrollOffset = totalFrames - viewWidth;
          scrollVelocity = 0;
        }
        if (scrollOffset < 0) {
          scrollOffset = 0;
          scrollVelocity = 0;
        }
        scrollGoal = scrollOffset;
      } else {
        // Without a fling the offset moves a tenth of the remaining gap, at least 1 pixel: a gap
        // of 55 moves 5, a gap of 7 moves 1, and -25 moves -2 because integer division truncates
        // toward 0.
        int offsetDelta = scrollGoal - scrollOffset;
        Log.d("ring velocity  ",
            " zero moffset=" + scrollOffset + "  offsetgoal=" + scrollGoal);
        if (offsetDelta > 10)
          offsetDelta = offsetDelta / 10;
        else if (offsetDelta > 0)
          offsetDelta = 1;
        else if (offsetDelta < -10)
          offsetDelta = offsetDelta / 10;
        else if (offsetDelta < 0)
          offsetDelta = -1;
        else
          offsetDelta = 0;
        // Needed because scrollGoal is clamped only to [0, totalFrames] and may lie past
        // totalFrames - viewWidth.
        scrollOffset += offsetDelta;
        clampScrollOffset();
      }
    }
    // The view draws from these fields directly, so they are set before invalidate schedules the
    // redraw.
    waveformView.selectionStart = startPos;
    waveformView.selectionEnd = endPos;
    waveformView.offset = scrollOffset;
    waveformView.invalidate();
    startMarker.setContentDescription(
        getResources().getText(R.string.start_marker) + " " +
            formatTime(startPos));
    endMarker.setContentDescription(
        getResources().getText(R.string.end_marker) + " " +
            formatTime(endPos));
    // Marker x is measured from the left edge of the visible window.
    int startx = startPos - scrollOffset;
    // Refreshed before the visibility tests below, since it is 0 until the view has been measured.
    viewWidth = waveformView.getMeasuredWidth();
    Log.d("ring marker  ",
        "before change moffset=" + scrollOffset + "  mStartPos=" + startPos + "  mMarkerLeftInset="
            + markerLeftInset + "  startX=" + startx
            + "  mStartVisible=" + startMarkerVisible);
    // A marker inside the window is faded in through the handler if it was hidden; one outside is
    // hidden at once and parked at x 0.
    if (startx >= 0 && startx <= viewWidth) {
      if (!startMarkerVisible) {
        uiHandler.postDelayed(new StartHandleFadeInRunnable(this), 0);
      }
    } else {
      if (startMarkerVisible) {
        startMarker.setImageAlpha(0);
        startMarkerVisible = false;
      }
      startx = 0;
    }
    Log.d("ring marker  ",
        "after change moffset=" + scrollOffset + "  mStartPos=" + startPos + "  mMarkerLeftInset="
            + markerLeftInset + "  startX=" + startx
            + "  mStartVisible=" + startMarkerVisible);
    // The end marker's left edge is placed one marker width before endPos and then moved right by
    // twice markerRightInset; endPos 500, offset 100, width 60 and inset 15 give 370.
    int endx = endPos - scrollOffset - endMarker.getWidth();
    endx = endx + markerRightInset + markerRightInset;
    Log.d("ring marker  ",
        "before change moffset=" + scrollOffset + "  mEndPos=" + endPos + "  mMarkerRightInset=" +
            markerRightInset + "  endX=" + endx
            + "  mEndVisible=" + endMarkerVisible);
    // The same in-window test as for the start marker, applied to the adjusted x.
    if (endx >= 0 && endx <= viewWidth) {
      if (!endMarkerVisible) {
        uiHandler.postDelayed(new EndHandleFadeInRunnable(this), 0);
      }
    } else {
      if (endMarkerVisible) {
        endMarker.setImageAlpha(0);
        endMarkerVisible = false;
      }
      endx = 0;
    }
    Log.d("ring marker  ",
        "after change moffset=" + scrollOffset + "  mEndPos=" + endPos + "  mMarkerRightInset=" +
            markerRightInset + "  endX=" + endx
            + "  mEndVisible=" + endMarkerVisible);
    // The markers sit in an AbsoluteLayout, so these params set their exact x and y.
    AbsoluteLayout.LayoutParams params =
        new AbsoluteLayout.LayoutParams(
            AbsoluteLayout.LayoutParams.WRAP_CONTENT, AbsoluteLayout.LayoutParams.WRAP_CONTENT,
            startx, startMarkerY);
    startMarker.setLayoutParams(params);
    // The end marker's bottom edge sits endMarkerBottomInset pixels above the bottom of the
    // waveform.
    params = new AbsoluteLayout.LayoutParams(
        AbsoluteLayout.LayoutParams.WRAP_CONTENT,
        AbsoluteLayout.LayoutParams.WRAP_CONTENT,
        endx,
        waveformView.getMeasuredHeight() - endMarker.getHeight() - endMarkerBottomInset);
    endMarker.setLayoutParams(params);
  }

  /**
   * Pauses the player only when it exists and is running, but always clears the playback line (-1)
   * and the playing flag and refreshes the button.
   */
  public synchronized void pausePlayback() {
    if (mediaPlayer != null && mediaPlayer.isPlaying()) {
      mediaPlayer.pause();
    }
    waveformView.setPlayback(-1);
    isPlaying = false;
    updatePlayButton();
  }

  /**
   * Keeps the window within [0, totalFrames - viewWidth]; the lower check runs second so a file
   * shorter than the view ends at 0, as totalFrames 300 and viewWidth 1000 give -700 and then 0.
   */
  public final void clampScrollOffset() {
    if (scrollOffset + viewWidth > totalFrames) {
      scrollOffset = totalFrames - viewWidth;
    }
    if (scrollOffset < 0) {
      scrollOffset = 0;
    }
  }

  /**
   * Keeps redrawing while the view scrolls or plays, so the playback line moves and playback stops
   * at playEnd.
   */
  @Override
  public void onWaveformDraw() {
    // Each draw posts another updateMarkers while the offset is short of its goal, a fling runs or
    // audio plays; updateMarkers invalidates the view, which draws again, so the loop stops once
    // all three settle.
    viewWidth = waveformView.getMeasuredWidth();
    if (scrollOffset != scrollGoal || scrollVelocity != 0 || isPlaying) {
      uiHandler.post(this::updateMarkers);
    }
  }

  /** Zoom out; the positions come back from the view at the new scale. */
  @Override
  public void onSaveFinished() {
    waveformView.zoomOut();
    applyZoom();
  }

  /** Zoom in. */
  @Override
  public void onPlaybackStopped() {
    waveformView.zoomIn();
    applyZoom();
  }

  /**
   * The view holds selection, length and offset at the new scale after a zoom, so the fragment
   * copies them back; scrollGoal takes the offset so no easing follows.
   */
  public void applyZoom() {
    startPos = waveformView.selectionStart;
    endPos = waveformView.selectionEnd;
    totalFrames = waveformView.maxPos();
    scrollOffset = waveformView.offset;
    scrollGoal = scrollOffset;
    updateMarkers();
  }

  /**
   * Records where and when the touch began; touch move measures against these and touch end uses
   * the time to detect a tap. Any running fling is stopped.
   */
  public void onWaveformTouchStart(float x) {
    userScrolling = true;
    touchX = x;
    touchInitialOffset = scrollOffset;
    scrollVelocity = 0;
    touchDownTime = System.currentTimeMillis();
  }

  public void onWaveformTouchMove(float x) {
    // Dragging left scrolls right: a touch at 200 with an initial offset of 0 that moves to 150
    // gives an offset of 50.
    scrollOffset = (int) (touchInitialOffset + (touchX - x));
    clampScrollOffset();
    updateMarkers();
  }

  public void onWaveformFling(float velocityX) {
    userScrolling = false;
    scrollGoal = scrollOffset;
    // Negated so that a fling with positive velocityX decreases the offset, in the same direction
    // a drag moves it; updateMarkers then runs the decay.
    scrollVelocity = (int) -velocityX;
    updateMarkers();
  }

  /** The thread that reads the sound file; the runnables it posts reach the fragment through it. */
  public static class AudioLoadThread extends Thread {
    public final WaveformFragment fragment;

    public AudioLoadThread(WaveformFragment fragment) {
      this.fragment = fragment;
    }
  }

  public long touchDownTime;
  public int touchInitialOffset;
  public float touchX;

  /**
   * Attaches soundFile to the view and resets the screen to a whole-file selection with no scroll;
   * isFull also redraws, saves the step, sets the slider and may schedule the help tour.
   */
  public void resetWaveform(boolean isFull) {
    waveformView.setSoundFile(soundFile);
    waveformView.recomputeHeights(density);
    totalFrames = waveformView.maxPos();
    lastStartPos = -1;
    lastEndPos = -1;
    userScrolling = false;
    scrollOffset = 0;
    scrollGoal = 0;
    scrollVelocity = 0;
    startPos = 0;
    // The selection starts as the entire file, which checkSelectionValid rejects until a marker
    // moves.
    endPos = totalFrames;
    // The info text shows the file's total duration.
    infoMessage = formatTime(totalFrames);
    infoText.setText(infoMessage);
    // Dismissed unconditionally, so progressDialog must have been created by loadAudioFile
    // beforehand.
    progressDialog.dismiss();
    if (isFull) {
      updateMarkers();
      saveEditorState();
      updateRangeSlider();
    }
    try {
      // The tour is scheduled only for a full reset and only until the wave_edit_help flag is set;
      // the new Handler belongs to the calling thread.
      if (isFull && !Analytics.isHelpShown("wave_edit_help")) {
        new Handler()
            .postDelayed(
                new ShowSpotlightRunnable(this),
                0);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * The content description follows the icon so accessibility services announce the current
   * action.
   */
  public void updatePlayButton() {
    if (isPlaying) {
      playButton.setImageResource(R.drawable.ic_pause_editor);
      playButton.setContentDescription(getResources().getText(R.string.stop));
    } else {
      playButton.setImageResource(R.drawable.ic_play_editor);
      playButton.setContentDescription(getResources().getText(R.string.play));
    }
  }

  /**
   * Despite the variable name the slider range is in ms, from 0 to the file length; with a length
   * of 0, before a file is loaded, the slider is left unchanged.
   */
  public final void updateRangeSlider() {
    double totalDurationSec = waveformView.pixelsToMillis(totalFrames);
    if (totalDurationSec > 0) {
      rangeSlider.setValueFrom(0.0f);
      rangeSlider.setValueTo((float) totalDurationSec);
      rangeSlider.setValues(
          (float) waveformView.pixelsToMillis(startPos),
          (float) waveformView.pixelsToMillis(endPos));
    }
  }

  /**
   * File length in ms at the current zoom.
   */
  public long getTotalDurationMs() {
    return waveformView.pixelsToMillis(totalFrames);
  }

  public final boolean checkSelectionValid() {
    // Compares pixel positions: a selection covering the whole file counts as unchanged, shows an
    // error toast and returns false.
    if (startPos == 0 && endPos == waveformView.maxPos()) {
      AppUtils.showToast(
          getActivity(),
          getString(R.string.plz_change_sel_area),
          R.drawable.toast_bg_error);
      return false;
    }
    return true;
  }

  /**
   * Toggles playback: a call while playing only pauses. Otherwise playback starts at the given
   * waveform pixel position, as every caller here passes pixels, and runs to an end chosen by
   * where that position lies relative to the selection.
   */
  public synchronized void playFrom(int startMs) {
    if (isPlaying) {
      pausePlayback();
      return;
    }
    if (mediaPlayer == null) {
      return;
    }
    try {
      // The start is converted to ms once and kept as the lower bound for rewind and taps.
      seekStartMs = waveformView.pixelsToMillis(startMs);
      // With a selection of 10 to 20 s, starting at 5 s plays to 10 s, at 25 s to the end of the
      // file, and at 12 s to 20 s.
      if (startMs < startPos) {
        playEnd = waveformView.pixelsToMillis(startPos);
      } else if (startMs > endPos) {
        playEnd = waveformView.pixelsToMillis(totalFrames);
      } else {
        playEnd = waveformView.pixelsToMillis(endPos);
      }
      // Reset before the attempt so a skipped or failed subset load leaves the player in
      // whole-file time.
      seekOffsetMs = 0;
      // The ms bounds become frame indices and then byte offsets in the file, so the player can be
      // given just that byte range.
      int startFrame = waveformView.secondsToFrames(1.0 * seekStartMs * 0.001);
      int endFrame = waveformView.secondsToFrames(1.0 * playEnd * 0.001);
      int startByte = soundFile.getSeekableFrameOffset(startFrame);
      int endByte = soundFile.getSeekableFrameOffset(endFrame);
      // A negative offset from either lookup skips the subset setup; the player keeps its current
      // data source and is positioned with seekTo below.
      if (startByte >= 0 && endByte >= 0) {
        try {
          mediaPlayer.reset();
          mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
          // The stream is closed once setDataSource returns; the player gets the range starting at
          // startByte, endByte - startByte bytes long.
          try (FileInputStream subsetInputStream = new FileInputStream(audioFile.getAbsolutePath())) {
            mediaPlayer.setDataSource(
                subsetInputStream.getFD(), startByte, endByte - startByte);
          }
          mediaPlayer.prepare();
          // Player time 0 now corresponds to seekStartMs in the file, so position reads add this
          // offset.
          seekOffsetMs = seekStartMs;
        } catch (Exception e) {
          Log.e("WaveformFragment", "Exception trying to play file subset", e);
          // If the subset fails the whole file is loaded instead and the offset returns to 0, so
          // the seekTo below moves to seekStartMs.
          mediaPlayer.reset();
          mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
          mediaPlayer.setDataSource(audioFile.getAbsolutePath());
          mediaPlayer.prepare();
          seekOffsetMs = 0;
        }
      }
      // PlaybackCompletionListener receives the fragment for when the data source ends.
      mediaPlayer.setOnCompletionListener(new PlaybackCompletionListener(this));
      isPlaying = true;
      // An offset of 0 means the player holds the whole file or a subset starting at 0 ms, so it
      // is moved to the start point explicitly.
      if (seekOffsetMs == 0) {
        mediaPlayer.seekTo(seekStartMs);
      }
      mediaPlayer.start();
      // Starts the follow loop: the redraw leads to onWaveformDraw, which keeps reposting while
      // isPlaying.
      updateMarkers();
      updatePlayButton();
    } catch (Exception e) {
      Log.e("WaveformFragment", "Exception while playing file", e);
    }
  }

  /**
   * Clamps a pixel position to [0, totalFrames]: with totalFrames 800, -30 gives 0 and 950 gives
   * 800.
   */
  public int clampToFrames(int frame) {
    return (frame >= 0) ? (frame <= totalFrames ? frame : totalFrames) : 0;
  }

  /**
   * Sets the scroll goal so the marker sits mid-view, then redraws after 100 ms; the marker is
   * compared by identity with startMarker, and any other marker counts as the end marker.
   */
  public void focusMarker(MarkerView marker) {
    seekingMarker = false;
    if (marker == startMarker) {
      setScrollOffset(startPos - viewWidth / 2);
    } else {
      setScrollOffset(endPos - viewWidth / 2);
    }
    uiHandler.postDelayed(this::updateMarkers, 100);
  }

  /**
   * Same centering as focusMarker for a fixed marker, but the redraw happens at once.
   */
  public void centerOnEndMarker() {
    setScrollOffset(endPos - viewWidth / 2);
    updateMarkers();
  }

  public void centerOnStartMarker() {
    setScrollOffset(startPos - viewWidth / 2);
    updateMarkers();
  }

  // What the markers reach through BaseWaveFragment.
  public MarkerView startMarker() { return startMarker; }
  public MarkerView endMarker() { return endMarker; }
  public int startPos() { return startPos; }
  public int endPos() { return endPos; }
  public void setStartPos(int pos) { startPos = pos; }
  public void setEndPos(int pos) { endPos = pos; }
  public int maxPos() { return totalFrames; }
  /**
   * While true, setScrollOffset drops goals and updateMarkers neither flings nor eases.
   */
  public void setTouchDragging(boolean dragging) { userScrolling = dragging; }
  public void onMarkerFocus(MarkerView marker) { focusMarker(marker); }
  public void onStartMarkerMoved() { centerOnStartMarker(); }
  public void onEndMarkerMoved() { centerOnEndMarker(); }
  public void updateDisplay() { updateMarkers(); }

  // Sets the scroll target, kept within [0, totalFrames]; ignored while the user is scrolling
  public void setScrollOffset(int goal) {
    // Keeps a goal set during a drag from pulling the offset away from the finger; the goal may
    // exceed totalFrames - viewWidth, which clampScrollOffset handles when the offset moves.
    if (userScrolling) {
      return;
    }
    scrollGoal = goal;
    if (scrollGoal > totalFrames) {
      scrollGoal = totalFrames;
    }
    if (scrollGoal < 0) {
      scrollGoal = 0;
    }
  }

  /**
   * Ends a drag: the goal takes the offset where the finger stopped so easing does nothing, and a
   * touch shorter than 300 ms is handled as a tap.
   */
  public void onWaveformTouchEnd() {
    userScrolling = false;
    scrollGoal = scrollOffset;
    Log.d("ring debug  tx=",
        StringUtils.newBuilder(" offset=").append(scrollOffset).append("  waveformTouchEnd  = ")
            .append(touchX).append("  mTouchInitialOffset=").append(touchInitialOffset).toString());
    // A short touch counts as a tap: seek or start playback at the tapped position
    if (System.currentTimeMillis() - touchDownTime < 300) {
      if (isPlaying) {
        // touchX is the touch-down x, so the tapped file time is that x plus the offset, converted
        // to ms.
        int seekMs = waveformView.pixelsToMillis((int) (touchX + scrollOffset));
        // A tap inside the range being played seeks, subtracting seekOffsetMs to reach player
        // time; a tap outside it pauses playback.
        if (seekMs >= seekStartMs && seekMs < playEnd) {
          mediaPlayer.seekTo(seekMs - seekOffsetMs);
        } else {
          pausePlayback();
        }
      } else {
        // When stopped, a tap starts playback from the tapped pixel position.
        playFrom((int) (touchX + scrollOffset));
      }
    }
  }

  public boolean seekingMarker;

  /**
   * Formats a pixel position as time at the view's current scale; before the view is initialized
   * it returns an empty string, so early calls leave the fields blank.
   */
  public String formatTime(int pixels) {
    if (waveformView != null && waveformView.initialized) {
      return AppUtils.formatSeconds(waveformView.pixelsToMillis(pixels));
    } else {
      return "";
    }
  }

  /**
   * Keeps the time fields and slider in step with the marker positions, skipping a field the user
   * is typing into so its text is not replaced mid-edit.
   */
  public Runnable updateTask = new Runnable() {
    @Override
    public void run() {
      // Rewrites a field only when its position moved since the last write; exceptions from the
      // slider setter are ignored.
      if (startPos != lastStartPos && !startText.hasFocus()) {
        startText.setText(formatTime(startPos));
        try {
          rangeSlider
              .setValues((float) waveformView.pixelsToMillis(startPos), (float) waveformView.pixelsToMillis(endPos));
        } catch (Exception e) {
        }
        lastStartPos = startPos;
      }
      if (endPos != lastEndPos && !endText.hasFocus()) {
        endText.setText(formatTime(endPos));
        try {
          rangeSlider
              .setValues((float) waveformView.pixelsToMillis(startPos), (float) waveformView.pixelsToMillis(endPos));
        } catch (Exception e) {
        }
        lastEndPos = endPos;
      }
      // Reschedules itself every 100 ms for as long as the handler runs; it is first posted from
      // onCreate.
      uiHandler.postDelayed(updateTask, 100);
    }
  };
  public View.OnClickListener playListener = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      // Plays from the selection start, or pauses when already playing.
      playFrom(startPos);
    }
  };
  public View.OnClickListener rewindListener = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      if (isPlaying) {
        // While playing, seeks 5 s back in file time but not before seekStartMs: with offset
        // 10000, player position 3000 and seekStartMs 10000, 13000 - 5000 = 8000 is raised to
        // 10000 and the player seeks to 0.
        int newPos = mediaPlayer.getCurrentPosition() + seekOffsetMs - 5000;
        if (newPos < seekStartMs)
          newPos = seekStartMs;
        mediaPlayer.seekTo(newPos - seekOffsetMs);
      } else {
        // When stopped, secondsToPixels(5) gives 5 s at the current zoom; clampToFrames keeps the
        // marker at 0 or above and focusMarker scrolls it to mid-view.
        startPos = clampToFrames(startPos - waveformView.secondsToPixels(5));
        updateMarkers();
        startMarker.requestFocus();
        focusMarker(startMarker);
      }
      TrackUtil.logEvent("clk_5_backward", "Audio Edit");
    }
  };
  public View.OnClickListener forwardListener = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      if (isPlaying) {
        // The forward seek is capped at playEnd in file time, then made relative to the player's
        // source.
        int newPos = mediaPlayer.getCurrentPosition() + seekOffsetMs + 5000;
        if (newPos > playEnd)
          newPos = playEnd;
        mediaPlayer.seekTo(newPos - seekOffsetMs);
      } else {
        Log.d("AudioEditor  :", StringUtils.newBuilder(" fwdlistener  statpos=").append(startPos)
            .append("  before change").toString());
        startPos = clampToFrames(startPos + waveformView.secondsToPixels(5));
        Log.d("AudioEditor  :", StringUtils.newBuilder(" fwdlistener  statpos=").append(startPos)
            .append("  after change").toString());
        updateMarkers();
        startMarker.requestFocus();
        focusMarker(startMarker);
      }
      TrackUtil.logEvent("clk_5_forward", "Audio Edit");
    }
  };
  public View.OnClickListener markStartListener = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      // Acts only while playing: the current file time becomes the start marker's pixel position.
      if (isPlaying) {
        startPos = waveformView.millisToPixels(mediaPlayer.getCurrentPosition() + seekOffsetMs);
        updateMarkers();
      }
    }
  };

  /**
   * After checking that the selection is changed and at least 100 ms long, asks AudioFfmpegHelper
   * for the audio outside the selection, written under the cache edit folder with the source
   * file's extension.
   */
  @Override
  public void onRecordingStarted() {
    if (!checkSelectionValid()) {
      return;
    }
    pausePlayback();
    long startMs = waveformView.pixelsToMillis(startPos);
    long endMs = waveformView.pixelsToMillis(endPos);
    // A selection shorter than 100 ms only shows a toast; no job is started.
    if (endMs - startMs < 100) {
      AppUtils.showToast(
          getActivity(),
          getString(R.string.select_more),
          R.drawable.toast_bg);
    } else {
      File f = new File(DownloadUtils.getCacheDirPath(getActivity().getApplication()) + "/edit");
      String prefix = FileNameUtils.prefix;
      String timeStamp = "hs-edit-" + System.currentTimeMillis();
      String extension = FileNameUtils.getExtension(audioPath);
      // The output name is hs-edit- plus the current time in ms and the source extension, inside
      // the edit folder.
      outputPath = DownloadUtils.getCacheDirPath(getActivity().getApplication()) + "/edit/" + timeStamp + extension;
      try {
        // mkdir returns false when the folder already exists; the result is only logged, so the
        // job proceeds either way.
        boolean doneOrNot = f.mkdir();
        Log.d("ffmpeg", "dir created=" + doneOrNot + "  output file name = " + outputPath);
        // A selection touching either end leaves one outer range, handled with trimAudio;
        // otherwise two ranges remain and splitAudio receives both.
        if (startMs == 0 || endMs == waveformView.pixelsToMillis(totalFrames)) {
          long firstStartMs = 0;
          long firstEndMs = 0;
          // For a 60000 ms file, a selection of 0 to 20000 passes 20000 to 60000, and a selection
          // of 40000 to 60000 passes 0 to 40000.
          if (startMs == 0) {
            firstStartMs = endMs;
            firstEndMs = waveformView.pixelsToMillis(totalFrames);
          } else {
            firstEndMs = startMs;
          }
          long finalFirstStartMs = firstStartMs;
          long finalFirstEndMs = firstEndMs;
          AudioFfmpegHelper.getInstance().trimAudio(finalFirstStartMs, finalFirstEndMs, audioPath,
              outputPath, new MixCommandCallback(this));
          editorSession.dialogState.updateState(14);
        } else {
          // The two part files get -1 and -2 suffixes; their timestamps come from separate clock
          // reads.
          String outputPath1 = "hs-edit-" + System.currentTimeMillis() + "-1";
          String extension1 = FileNameUtils.getExtension(audioPath);
          String outputPath1Final =
              DownloadUtils.getCacheDirPath(getActivity().getApplication()) + "/edit/" + outputPath1
                  + extension1;
          String outputPath2 = "hs-edit-" + System.currentTimeMillis() + "-2";
          String extension2 = FileNameUtils.getExtension(audioPath);
          String outputPath2Final =
              DownloadUtils.getCacheDirPath(getActivity().getApplication()) + "/edit/" + outputPath2
                  + extension2;
          editorSession.dialogState.updateState(14);
          // splitAudio receives the outer ranges 0 to startMs and endMs to the end, both part
          // paths and the final outputPath; ConvertCommandCallback gets the fragment for the
          // result.
          AudioFfmpegHelper.getInstance()
              .splitAudio(0, startMs, endMs, waveformView.pixelsToMillis(totalFrames), audioPath,
                  outputPath1Final, outputPath2Final, outputPath,
                  new ConvertCommandCallback(this));
        }
      } catch (Exception e) {
        Log.d("ffmpeg", "exception " + e);
        e.printStackTrace();
      }
    }
  }

  public View.OnClickListener markEndListener = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      if (isPlaying) {
        // Sets the end marker at the current file time, then pauses.
        endPos = waveformView.millisToPixels(mediaPlayer.getCurrentPosition() + seekOffsetMs);
        updateMarkers();
        pausePlayback();
      }
    }
  };
  /**
   * Typed times in seconds move the matching marker, but only for the field that has focus;
   * updateTask skips focused fields, so its writes don't feed back into the positions.
   */
  public TextWatcher textWatcher = new TextWatcher() {
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    public void afterTextChanged(Editable s) {
      if (startText.hasFocus()) {
        try {
          // An empty or non-numeric entry throws NumberFormatException and leaves the position as
          // it was; 2.5 becomes the pixel for 2.5 s at the current zoom.
          startPos = waveformView.secondsToPixels(Double.parseDouble(startText.getText().toString()));
          updateMarkers();
        } catch (NumberFormatException e) {
        }
      }
      if (endText.hasFocus()) {
        try {
          endPos = waveformView.secondsToPixels(Double.parseDouble(endText.getText().toString()));
          updateMarkers();
        } catch (NumberFormatException e) {
        }
      }
    }
  };

  /**
   * Saves the current step, moves to the next index and restores it; the session must already hold
   * data for that index, or loadEditorState fails on its lists.
   */
  @Override
  public void onZoomChanged() {
    if (isPlaying) {
      pausePlayback();
    }
    saveEditorState();
    editorSession.setCurrentIndex(editorSession.currentIndex + 1);
    loadEditorState();
  }

  public String currentAudioPath() {
    return editorSession.audioPaths.get(editorSession.currentIndex);
  }

  /**
   * Prepares what onCreateView relies on: the shared session, the first audio path and the UI
   * handler.
   */
  @Override
  public void onCreate(Bundle icicle) {
    super.onCreate(icicle);
    // The retained instance keeps soundFile and the player across configuration changes, which
    // onCreateView checks before loading again.
    setRetainInstance(true);
    mediaPlayer = null;
    isPlaying = false;
    // Scoped to the activity, so fragments of that activity that ask for SegmentViewModel share
    // one session and index.
    editorSession = ViewModelProviders.of(getActivity()).get(SegmentViewModel.class);
    audioPath = currentAudioPath();
    soundFile = null;
    seekingMarker = false;
    // The handler belongs to the thread calling onCreate; updateTask starts from here.
    uiHandler = new Handler();
    uiHandler.postDelayed(updateTask, 100);
  }

  /**
   * Builds help overlays for the start marker, then the tv_del and tv_trim views, only while the
   * wave_edit_help flag is unset; otherwise the list is empty.
   */
  public final ArrayList buildTutorialTargets() {
    ArrayList tutorialTargetsList = new ArrayList<>();
    String guideHelpKey = "wave_edit_help";
    if (!Analytics.isHelpShown(guideHelpKey)) {
      FrameLayout frameLayout = new FrameLayout(getContext());
      View view2 = getLayoutInflater().inflate(R.layout.layout_target_reorder, frameLayout);
      // Consume all touches on the overlay
      final View disabledTouchView = view2;
      disabledTouchView.setOnTouchListener(new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
          return true;
        }
      });
      TextView textTitle = (TextView) view2.findViewById(R.id.tv_title);
      textTitle.setText(R.string.adjust_select);
      TextView textdesc = (TextView) view2.findViewById(R.id.tv_desc);
      textdesc.setText(R.string.adjust_select_desc);
      View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          tutorial.b();
        }
      };

      view2.findViewById(R.id.next_target).setOnClickListener(clickListener);
      view2.findViewById(R.id.next_target).setVisibility(View.VISIBLE);
      view2.findViewById(R.id.close_spotlight).setVisibility(View.GONE);
      final View anchor = (View) startMarker;
      final View line = view2.findViewById(R.id.iv_line);
      final View text = view2.findViewById(R.id.lin_text);
      a.a.a.g_2.a_2 builder = new a.a.a.g_2.a_2();
      builder.b(anchor);
      builder.e(new a.a.a.i.a_2(getResources().getDimension(R.dimen.dp_70)));
      builder.d(view2);
      builder.c(new a.a.a.c_2() {

        @Override
        public void b() {
          try {
            int i[] = new int[2];
            anchor.getLocationOnScreen(i);
            Log.d("AudioEditor  :",
                " target after viewpre value  x=" + anchor.getX() + "   y=" + anchor.getY()
                    + "   width=" + anchor.getWidth() + "    heig=" + anchor.getHeight());
            // The line is centered on the marker's on-screen x and placed 30dp below its bottom;
            // the text goes 16dp below the line.
            line.setX(i[0] + (anchor.getWidth() / 2));
            line.setY(i[1] + anchor.getHeight()+getResources().getDimension(R.dimen.dp_30));
            text.setY(
                line.getY() + line.getHeight() + getResources().getDimension(R.dimen.dp_16));
            line.setVisibility(View.VISIBLE);
            text.setVisibility(View.VISIBLE);
          } catch (Exception e) {
          }
        }

        @Override
        public void a() {
        }
      });

      tutorialTargetsList.add(builder.a());

      FrameLayout frameLayout1 = new FrameLayout(getContext());
      View view3 = getLayoutInflater().inflate(R.layout.layout_target_wave_edit, frameLayout1);
      TextView textTitle1 = (TextView) view3.findViewById(R.id.tv_title);
      textTitle1.setText(R.string.delete_selection);
      TextView textTdesc1 = (TextView) view3.findViewById(R.id.tv_desc);
      textTdesc1.setText(R.string.delete_selection_desc);
      view3.findViewById(R.id.close_spotlight).setVisibility(View.GONE);
      View.OnClickListener clickListener1 = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          tutorial.b();
        }
      };
      view3.findViewById(R.id.next_target).setOnClickListener(clickListener1);
      view3.findViewById(R.id.next_target).setVisibility(View.VISIBLE);
      final View anchor1 = getActivity().findViewById(R.id.tv_del);
      final View line1 = view3.findViewById(R.id.iv_line);
      final View text1 = view3.findViewById(R.id.lin_text);
      line1.findViewById(R.id.line_vert_down_left).setVisibility(View.VISIBLE);
      line1.findViewById(R.id.line_vert_down_right).setVisibility(View.GONE);
      a.a.a.g_2.a_2 builder1 = new a.a.a.g_2.a_2();
      builder1.b(anchor1);
      builder1.e(new a.a.a.i.a_2(getResources().getDimension(R.dimen.dp_70)));
      builder1.d(view3);
      builder1.c(new a.a.a.c_2() {

        @Override
        public void b() {
          try {
            int i[] = new int[2];
            anchor1.getLocationOnScreen(i);
            Log.d("AudioEditor  :",
                " target after viewpre value  x=" + anchor1.getX() + "   y=" + anchor1.getY()
                    + "   width=" + anchor1.getWidth() + "    heig=" + anchor1.getHeight());
            line1.setX(i[0] + (anchor1.getWidth() / 2));
            // This overlay points upward: the line starts 100dp above the anchor and the text sits
            // above the line with a 16dp gap.
            line1.setY(i[1] - getResources().getDimension(R.dimen.dp_100));
            text1.setX(i[0] + (anchor1.getWidth() / 2));
            text1.setY(
                line1.getY() - text1.getHeight() - getResources().getDimension(R.dimen.dp_16));
            line1.setVisibility(View.VISIBLE);
            text1.setVisibility(View.VISIBLE);
          } catch (Exception e) {
          }
        }

        @Override
        public void a() {
        }
      });

      tutorialTargetsList.add(builder1.a());
      FrameLayout frameLayout2 = new FrameLayout(getContext());
      View view4 = getLayoutInflater().inflate(R.layout.layout_target_wave_edit, frameLayout2);

      TextView textTitle2 = (TextView) view4.findViewById(R.id.tv_title);
      textTitle2.setText(R.string.save_selection);

      TextView textTdesc2 = (TextView) view4.findViewById(R.id.tv_desc);
      textTdesc2.setText(R.string.save_selection_desc);

      View.OnClickListener clickListener2 = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // Only this last overlay's close button sets the flag, so the tour shows again next time
          // unless it is finished.
          Analytics.setFlag(guideHelpKey, true);
          tutorial.a();
        }
      };
      view4.findViewById(R.id.close_spotlight).setOnClickListener(clickListener2);
      view4.findViewById(R.id.close_spotlight).setVisibility(View.VISIBLE);
      view4.findViewById(R.id.next_target).setVisibility(View.GONE);
      final View anchor2 = getActivity().findViewById(R.id.tv_trim);
      final View line2 = view4.findViewById(R.id.iv_line);
      final View text2 = view4.findViewById(R.id.lin_text);
      line2.findViewById(R.id.line_vert_down_left).setVisibility(View.GONE);
      line2.findViewById(R.id.line_vert_down_right).setVisibility(View.VISIBLE);
      a.a.a.g_2.a_2 builder2 = new a.a.a.g_2.a_2();
      builder2.b(anchor2);
      builder2.e(new a.a.a.i.a_2(getResources().getDimension(R.dimen.dp_70)));
      builder2.d(view4);
      builder2.c(new a.a.a.c_2() {
        @Override
        public void b() {
          try {
            int i[] = new int[2];
            anchor2.getLocationOnScreen(i);
            Log.d("AudioEditor  :",
                " target after viewpre value  x=" + anchor2.getX() + "   y=" + anchor2.getY()
                    + "   width=" + anchor2.getWidth() + "    heig=" + anchor2.getHeight());
            // Puts the line's right edge at three quarters of the anchor's width: an anchor at x
            // 400, 200 wide, with a 20-pixel line gives 400 + 100 + 50 - 20 = 530.
            line2.setX(i[0] + (anchor2.getWidth() / 2) + (anchor2.getWidth() / 4) - line2
                .getWidth());
            line2.setVisibility(View.VISIBLE);
            text2.setVisibility(View.VISIBLE);
          } catch (Exception e) {
          }
        }

        @Override
        public void a() {
        }
      });
      tutorialTargetsList.add(builder2.a());
    }
    return tutorialTargetsList;
  }

  /**
   * Saves the current step, moves to the next index and loads that step's audio file from scratch;
   * the player is released so loadAudioFile can prepare a new one for the new path.
   */
  @Override
  public void onEditReady() {
    saveEditorState();
    editorSession.setCurrentIndex(editorSession.currentIndex + 1);
    audioPath = currentAudioPath();
    if (isPlaying) {
      pausePlayback();
    }
    if (mediaPlayer != null) {
      mediaPlayer.release();
      mediaPlayer = null;
    }
    loadAudioFile();
  }

  /**
   * Pauses, saves the current step, moves one index back and restores that step from the session.
   */
  @Override
  public void onSelectionChanged() {
    if (isPlaying) {
      pausePlayback();
    }
    saveEditorState();
    editorSession.setCurrentIndex(editorSession.currentIndex - 1);
    loadEditorState();
  }

  /**
   * Runs the same checks as onRecordingStarted with a 1 s minimum, then passes the selected range
   * itself to trimAudio, writing to a new file in the cache edit folder.
   */
  @Override
  public void onEditCancelled() {
    if (!checkSelectionValid()) {
      return;
    }
    pausePlayback();
    long startMs = waveformView.pixelsToMillis(startPos);
    long endMs = waveformView.pixelsToMillis(endPos);
    // With 1000 ms as the lower bound, a selection from 4200 to 5100 ms is refused and only a
    // toast is shown.
    if (endMs - startMs < 1000) {
      AppUtils.showToast(
          getActivity(),
          getString(R.string.select_1_sec),
          R.drawable.toast_bg_error);
    } else {
      String prefix = FileNameUtils.prefix;
      String timeStamp1 = "hs-edit-" + System.currentTimeMillis();
      String extension = FileNameUtils.getExtension(audioPath);
      String folderPath1 = DownloadUtils.getCacheDirPath(getActivity().getApplication()) + "/edit";
      outputPath = DownloadUtils.getCacheDirPath(getActivity().getApplication()) + "/edit/" + timeStamp1 + extension;
      File f = new File(folderPath1);
      try {
        boolean doneOrNot = f.mkdir();
        Log.d("ffmpeg", " dir created=" + doneOrNot + "  output file name = " + outputPath);
        editorSession.dialogState.updateState(17);
        AudioFfmpegHelper.getInstance().trimAudio(startMs, endMs, audioPath, outputPath,
            new TrimCommandCallback(this));
      } catch (Exception e) {
        Log.d("ffmpeg", "exception " + e);
        e.printStackTrace();
      }
    }
  }
}
