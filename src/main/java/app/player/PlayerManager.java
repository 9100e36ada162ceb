/*
 * Manages playback of a list of Recording objects through one shared instance. Callers pick a list
 * and index with playSingle or playList. These create the player lazily in initExoPlayer, build a
 * media source for the current path in prepareCurrentMedia, then start playback. The fields
 * recordings, currentIndex and positionMs are shared state: positionMs is sought to on init and
 * prepare, and is refreshed by pause, the seeks and the progress loop. A weakly held
 * RecordingListener receives selection, time-text and state updates. The inner PlayerEventListener
 * advances or stops at the end of each item and turns playback errors into toasts, and
 * releasePlayer tears the player down and empties the list.
 */
package app.player;

import a.h.a.c.b0;
import a.h.a.c.c0;
import a.h.a.c.d0;
import a.h.a.c.f1.f0;
import a.h.a.c.f1.j0.j_2;
import a.h.a.c.f1.s;
import a.h.a.c.f1.v;
import a.h.a.c.i1.d_2;
import a.h.a.c.j1.k_2;
import a.h.a.c.j1.m;
import a.h.a.c.j1.o;
import a.h.a.c.j1.p;
import a.h.a.c.j1.q;
import a.h.a.c.j1.t;
import a.h.a.c.m0;
import a.h.a.c.n0;
import a.h.a.c.p0;
import a.h.a.c.r;
import a.h.a.c.r0;
import a.h.a.c.u0;
import a.h.a.c.w;
import a.h.a.c.y;
import a.h.a.c.y0.i_2;
import a.h.a.c.z;

import app.exception.AppRuntimeException;
import app.util.AppUtils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.velbezo.R;
import com.velbezo.common.HHSApplication;
import com.velbezo.exoplayer.HHSPlayerService;
import com.velbezo.exoplayer.util.HHSPlayerPreference;
import com.velbezo.record.database.Recording;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Formatter;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

public class PlayerManager {

  /**
   * Volatile so the double-checked creation in getInstance publishes a fully built object to other
   * threads.
   */
  public static volatile PlayerManager instance = null;

  /**
   * Position in milliseconds that outlives a player. initExoPlayer and prepareCurrentMedia seek to
   * it, releasePlayer leaves it as is, and only preparePlayback resets it to 0.
   */
  public long positionMs;
  /**
   * Index into recordings; prepareCurrentMedia rejects values at or past the list size, and
   * moveToNext wraps it to 0 after the last item.
   */
  public int currentIndex;
  public boolean autoPlay;
  /**
   * playList stores the caller's list object here, so the clear in releasePlayer empties that same
   * list.
   */
  public ArrayList<Recording> recordings = new ArrayList<>();
  public u0 player;
  /**
   * Set in initExoPlayer and read by both HTTP source builders, so prepareCurrentMedia needs
   * initExoPlayer to have run first.
   */
  public String userAgent;
  /**
   * Bound to the main looper, so progressRunnable runs on the main thread.
   */
  public Handler handler = new Handler(HHSApplication.instance.getMainLooper());
  /**
   * One Runnable instance is reused for every post, so the removeCallbacks call in
   * cancelProgressUpdates matches all pending posts.
   */
  public Runnable progressRunnable = this::updateProgress;
  /**
   * Held weakly so the manager does not keep the listener alive; every use checks both the
   * reference and its target for null.
   */
  public WeakReference<RecordingListener> listenerRef;



  /**
   * Double-checked locking: the lock is taken only while no instance exists, and the second check
   * stops two threads that both saw null from each creating one.
   */
  public static PlayerManager getInstance() {
    if (instance == null) { //if there is no instance available... create new one
      synchronized (PlayerManager.class) {
        if (instance == null) {
          Log.d("MediaApp  :", "getInstance() ");
          instance = new PlayerManager();
        }
      }
    }

    return instance;
  }

  /**
   * Pausing first stores the stop point in positionMs before releasePlayer drops the player; the
   * player service is then started with a plain intent.
   */
  public void closePlayer() {
    Log.d("MediaApp  :", "closePlayer() simpleExoplayer=" + player);

    if (isPlaying()) {
      pause();
    }
    releasePlayer();
    Intent intent = new Intent(HHSApplication.instance, HHSPlayerService.class);
    HHSApplication.instance.startService(intent);
  }

  /**
   * Passes the recording's path to dataSource.a with offset 0 and length -1, then wraps that data
   * source in a PlayerHolder, which serves as the factory of the returned s source built on
   * dataSource.f. A q.a_2 thrown by that call is only printed, so a source is still returned; the
   * error callback q maps q.a_2 to the file_not_system message.
   */
  public final v buildFileMediaSource(Recording mediaMetaData) {

    // Data spec contains the location of the data we wish to load, defined using a Uri.
    k_2 dataSpec =
        new k_2(
            Uri.parse(mediaMetaData.getFilePath()),
            0L,
            0L,
            -1L, /* length */
            null, /* key */
            0);

    q dataSource = new q();

    try {
      dataSource.a(dataSpec);
    } catch (q.a_2 e) {
      e.printStackTrace();
    }

    PlayerHolder playerHolder = new PlayerHolder(dataSource);

    return new s(
        dataSource.f,
        playerHolder,
        new a.h.a.c.c1.f_2(),
        null,
        null);
  }

  /**
   * Returns at once when a player exists, so repeated calls keep the current player and its state.
   * Otherwise it builds a player, sets the user agent, registers PlayerEventListener, applies
   * audio attributes, seeks to positionMs and starts the player service.
   */
  public final void initExoPlayer() {
    Log.d("MediaApp  :", "initExoPlayer() simpleExoPlayer=" + player);
    if (player != null) return;
    Context mContext = HHSApplication.instance;
    y renderersFactory = new y(mContext, null, 0);
    a.h.a.c.h1.c_2 trackSelector = new a.h.a.c.h1.c_2();
    HHSApplication application = HHSApplication.instance;
    w loadControl = new w();
    int sdkVersion = a.h.a.c.k1.y.a_5;
    Looper myLooper = Looper.myLooper();
    // A thread without a looper, such as a plain worker thread, falls back to the main looper.
    Looper playerLooper = myLooper == null ? Looper.getMainLooper() : myLooper;
    a.h.a.c.k1.e_2 clock = a.h.a.c.k1.e_2.a;
    a.h.a.c.x0.a_2 analyticsCollector = new a.h.a.c.x0.a_2(clock);
    Map initialBitrates = m.n;
    m bandwidthMeter;
    // Shared singleton, created lazily on first use
    synchronized (m.class) {
      if (m.s == null) {
        m.a_2 meterBuilder = new m.a_2(application);
        m.s = new m(meterBuilder.a_5, meterBuilder.b, meterBuilder.c, meterBuilder.d, meterBuilder.e);
      }
      bandwidthMeter = m.s;
    }
    player = new u0(application, renderersFactory, trackSelector, loadControl, null, bandwidthMeter,
        analyticsCollector, clock, playerLooper);
    String appName = mContext.getString(R.string.app_name);
    // The literal "?" stays in the user agent when the package lookup throws.
    String versionName = "?";
    try {
      String packageName = mContext.getPackageName();
      versionName = mContext.getPackageManager().getPackageInfo(packageName, 0).versionName;
    } catch (PackageManager.NameNotFoundException e) {
      // keep the default version name
    }
    // For app name Rec, version 1.2 and Android 10, this yields "Rec/1.2 (Linux;Android 10)
    // ExoPlayerLib/2.11.3".
    userAgent =
        appName
            + "/"
            + versionName
            + " (Linux;Android "
            + Build.VERSION.RELEASE
            + ") "
            + "ExoPlayerLib/2.11.3";
    u0 listenerTarget = player;
    PlayerEventListener eventListener = new PlayerEventListener();
    listenerTarget.J();
    // Registration happens only on a freshly built player, and addIfAbsent also keeps out an equal
    // wrapper.
    listenerTarget.c.h.addIfAbsent(new a.h.a.c.s.a_2(eventListener));

    // Apply media audio attributes and update audio focus handling
    i_2 audioAttributes = new i_2(1, 0, 1, 1, null);
    u0 target = player;
    target.J();
    // releasePlayer sets B to true on the object it tears down; while B is set, this whole
    // attribute and focus step is skipped.
    if (!target.B) {
      boolean sameAttributes = a.h.a.c.k1.y.a(target.v, audioAttributes);
      // Stays 1 unless a branch of the focus logic below replaces it.
      int playerCommand = 1;
      if (!sameAttributes) {
        target.v = audioAttributes;
        for (r0 renderer : target.b) {
          // Only renderers whose t() returns 1 get the new attributes, each through a message of
          // type 3 that carries them as its payload.
          if (renderer.t() == 1) {
            p0 message = target.c.D(renderer);
            message.e(3);
            d_2.e(!message.h);
            message.e = audioAttributes;
            message.c();
          }
        }
        for (a.h.a.c.y0.k_2 audioListener : target.g) {
          audioListener.k(audioAttributes);
        }
      }
      r audioFocusManager = target.o;
      boolean playWhenReady = target.n();
      int playbackState = target.a();
      focusCommand: {
        // The gain is recomputed only when the focus manager's stored attributes differ from the
        // new ones.
        if (!a.h.a.c.k1.y.a(audioFocusManager.d, audioAttributes)) {
          audioFocusManager.d = audioAttributes;
          int focusGain;
          // The gain chosen for each value of c: 0, 1 and 14 give 1, and 2 and 4 give 2. Value 3
          // gives 0, and so does any unlisted value, after a warning, by falling through into case
          // 3. Value 11 gives 2 when a_5 is 1 and otherwise falls through to 3. Values 5 to 13
          // give 3, and 16 gives 4 when sdkVersion is at least 19, else 2.
          switch (audioAttributes.c) {
            case 0:
              {
                Log.w("AudioFocusManager",
                    "Specify a proper usage in the audio attributes for audio focus handling. Using AUDIOFOCUS_GAIN by default.");
                focusGain = 1;
                break;
              }
            case 1:
            case 14:
              focusGain = 1;
              break;
            case 2:
            case 4:
              focusGain = 2;
              break;
            default:
              {
                Log.w("AudioFocusManager", "Unidentified audio usage: " + audioAttributes.c);
              }
            case 3:
              focusGain = 0;
              break;
            case 11:
              if (audioAttributes.a_5 == 1) {
                focusGain = 2;
                break;
              }
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 12:
            case 13:
              focusGain = 3;
              break;
            case 16:
              if (a.h.a.c.k1.y.a_5 >= 19) {
                focusGain = 4;
                break;
              }
              focusGain = 2;
              break;
          }
          audioFocusManager.f = focusGain;
          d_2.c(focusGain == 1 || focusGain == 0,
              "Automatic handling of audio focus is only available for USAGE_MEDIA and USAGE_GAME.");
          // After a change, when playWhenReady is true and the state is 2 or 3, the command comes
          // from b() and the labelled break skips the generic rules below.
          if (playWhenReady && (playbackState == 2 || playbackState == 3)) {
            playerCommand = audioFocusManager.b();
            break focusCommand;
          }
        }
        // Generic rules: in state 1 the command stays 1 if playWhenReady, else -1. In other states
        // it is b() when playWhenReady, else -1.
        if (playbackState == 1) {
          if (!playWhenReady) {
            playerCommand = -1;
          }
        } else if (playWhenReady) {
          playerCommand = audioFocusManager.b();
        } else {
          playerCommand = -1;
        }
      }
      target.I(target.n(), playerCommand);
    }
    // Restores positionMs, so a player rebuilt after closePlayer resumes where pause left off.
    player.c(positionMs);
    Log.d("MediaApp  :", "initExoPlayer() simpleExoPlayer=" + player);
    Intent intent = new Intent(HHSApplication.instance, HHSPlayerService.class);
    HHSApplication.instance.startService(intent);
  }

  /**
   * Throws IllegalArgumentException when a.h.a.f.a_2.d0(recordings) is true or currentIndex is
   * past the end. play catches this and shows an "Unable to play" toast, and preparePlayback only
   * prints it.
   */
  public final void prepareCurrentMedia() {
    if (a.h.a.f.a_2.d0(recordings) || currentIndex >= recordings.size()) {
      throw new IllegalArgumentException();
    }
    Recording recordingProperty = recordings.get(currentIndex);
    v mediaSource;
    Log.d("MediaApp  :", "play path= " + recordingProperty.getFilePath());

    if (recordingProperty.getFilePath().startsWith("http://")
        || recordingProperty.getFilePath().startsWith("https://")) {
      //http
      if (recordingProperty.getFilePath().contains(".m3u8")) {
        mediaSource = getHttpMediaSourceFactory(userAgent);
      } else {
        mediaSource = getHttpMediaSource(userAgent);
      }
    } else {
      //file
      mediaSource = buildFileMediaSource(recordingProperty);
      if (recordingProperty.getFilePath().contains("bg")) {
        //no op
      } else if (recordingProperty.getFilePath().contains("sound")) {
        //no op
      }
    }

    // Prepares media to play.
    player.H(mediaSource);
    // Seeking after H applies positionMs to the new source; preparePlayback zeroes positionMs
    // first, so a newly selected item starts at 0.
    player.c(positionMs);
  }


  /**
   * The source is prepared only when the player reports state 1 (logged as idle). State 4 (logged
   * as ended) restarts the queue from index 0 with autoPlay cleared. Both branches then call
   * player.f(true).
   */
  public void play() {
    if (a.h.a.f.a_2.d0(recordings)) {
      new AppRuntimeException("null media can not be played");
    }

    initExoPlayer();
    if (player.a() == 1) {
      try {
        prepareCurrentMedia();
      } catch (Exception e) {
        AppUtils.showToast(
                HHSApplication.instance.getApplicationContext(),
                "Unable to play", R.drawable.toast_bg_error);
        e.printStackTrace();
      }
    }

    if (player.a() == 4) {
      Log.d("MediaApp  :", "play() simpleExoplayer state ended");
      autoPlay = false;
      if (a.h.a.f.a_2.d0(recordings)) {
        new AppRuntimeException("no media to play at given index");
      }
      if (currentIndex != 0) {

        a.h.a.f.a_2.v0();
      }
      currentIndex = 0;
      preparePlayback();
      player.f(true);
    } else {
      player.f(true);
    }
  }

  /**
   * Builds a new one-element list, so the caller's collections are untouched, and plays it from
   * index 0 with autoPlay off.
   */
  public void playSingle(Recording recording) {
    autoPlay = false;
    ArrayList<Recording> recordings = new ArrayList<>();
    recordings.add(recording);
    playList(recordings, 0, false);
  }

  /**
   * Rejects a list for which d0 is true, an index of -1 and an index past the last element. It
   * then sets repeat to 0, so onMediaComplete pauses after the last item. Finally it ensures a
   * player, prepares with player.f(false) in force, and calls player.f(true) afterwards.
   */
  public void playList(ArrayList<? extends Recording> mediaMetaDataArrayList, int index, boolean autoPlay) {
    this.autoPlay = autoPlay;
    if (a.h.a.f.a_2.d0(mediaMetaDataArrayList)) {
      throw new IllegalArgumentException("mediaMetaDataArrayList can not be null or empty");
    }

    if (index == -1) {
      throw new IllegalArgumentException("arg index can not be -1 ");
    }
    if (index > mediaMetaDataArrayList.size() - 1) {
      throw new IndexOutOfBoundsException(" index is greater than mediaMetaDataArrayList size");
    }
    if (mediaMetaDataArrayList.size() == 0 || index == -1) {
      throw new IllegalArgumentException();
    }

    HHSPlayerPreference.setRepeat(0);
    // Unchecked cast of the caller's list; later changes to either side are seen by both.
    recordings = (ArrayList<Recording>) mediaMetaDataArrayList;
    currentIndex = index;
    initExoPlayer();
    player.f(false);
    preparePlayback();
    player.f(true);
  }

  /**
   * Resets positionMs and sends the listener the selected recording, its length text and the zero
   * position. It then stops the progress loop and prepares the media, printing any preparation
   * error instead of throwing, so onMediaComplete and playList continue. getLength is treated as
   * seconds: a length of 125 gives formatTime(125000), which is "02:05".
   */
  public final void preparePlayback() {
    positionMs = 0;

    if (listenerRef != null && listenerRef.get() != null) {
      listenerRef.get().onRecordingSelected(recordings.get(currentIndex));
      listenerRef.get().onPathChanged(formatTime(recordings.get(currentIndex).getLength() * 1000L));
      listenerRef.get().onMessage(formatTime(positionMs));
      listenerRef.get().onPositionChanged(recordings.get(currentIndex).getLength());
      listenerRef.get().onDurationChanged((int) (positionMs / 1000));
    }
    // Stopping the loop here keeps the previous item's posts from running; the ready-state
    // callback in PlayerEventListener restarts it through updateProgress.
    cancelProgressUpdates();
    try {
      prepareCurrentMedia();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public void setListener(RecordingListener listener) {
    listenerRef = new WeakReference<>(listener);
  }

  /**
   * Reports the position first, then acts only in state 3 (logged as ready), treating a missing
   * player as state 1. It reposts itself after 1000 ms only while player.n() is true, so a pause
   * or any other state ends the loop until the next ready callback.
   */
  public final void updateProgress() {
    if (listenerRef != null && listenerRef.get() != null) {
      listenerRef.get().onDurationChanged(getCurrentPositionSeconds());
      listenerRef.get().onMessage(getCurrentTimeText());
    }
    int state = player == null ? 1 : player.a();
    if (state == 3) {
      // positionMs only moves forward here; backward seeks set it through syncPosition.
      if (positionMs <= player.C()) {
        positionMs = player.C();
        getCurrentPositionSeconds();
      }
      if (player.n()) {
        handler.postDelayed(progressRunnable, 1000);
      }
    }
  }

  /**
   * Does nothing when no player exists. Otherwise it stops progress updates, empties the queue,
   * tells the listener that nothing is selected and runs the player's release steps inline. It
   * then drops the reference and resets currentIndex while keeping positionMs.
   */
  public void releasePlayer() {
    Log.d("MediaApp  :", "releasePlayer() simpleExoPlayer=" + player);
    if (player != null) {
      cancelProgressUpdates();
      recordings.clear();
      if (listenerRef != null && listenerRef.get() != null) {
        listenerRef.get().onRecordingSelected(null);
      }
      player.p(false);
      u0 p = player;
      p.J();
      a.h.a.c.q receiverManager = p.n;
      if (receiverManager.c) {
        receiverManager.a.unregisterReceiver(receiverManager.b);
        receiverManager.c = false;
      }
      p.o.a(true);
      p.p.a = false;
      b0 playerImpl = p.c;
      StringBuilder releaseLog = new StringBuilder().append("Release ")
          .append(Integer.toHexString(System.identityHashCode(playerImpl))).append(" [").append("ExoPlayerLib/2.11.3")
          .append("] [").append(a.h.a.c.k1.y.e).append("] [");
      HashSet<String> registeredModules = d0.a;
      String modules;
      synchronized (d0.class) {
        modules = d0.b;
      }
      Log.i("ExoPlayerImpl", releaseLog.append(modules).append("]").toString());
      c0 internalPlayer = playerImpl.f;
      // Ask the playback thread to release and wait until it has finished
      synchronized (internalPlayer) {
        if (!internalPlayer.y_2 && internalPlayer.j.isAlive()) {
          internalPlayer.i.c(7);
          boolean interrupted = false;
          // wait() can return before y_2 becomes true, hence the loop. An interrupt is recorded
          // and re-asserted after the loop so the caller still sees it.
          while (!internalPlayer.y_2) {
            try {
              internalPlayer.wait();
            } catch (InterruptedException e) {
              interrupted = true;
            }
          }
          if (interrupted) {
            Thread.currentThread().interrupt();
          }
        }
      }
      // With a null token, removeCallbacksAndMessages clears every pending callback and message on
      // that handler.
      playerImpl.e.removeCallbacksAndMessages(null);
      playerImpl.u_2 = playerImpl.F(false, false, false, 1);
      // q is released only when r is set, but the field is cleared either way.
      if (p.q != null) {
        if (p.r) {
          p.q.release();
        }
        p.q = null;
      }
      if (p.x != null) {
        p.x.g(p.m);
        p.x = null;
      }
      if (p.A) {
        throw new NullPointerException();
      }
      p.l.b(p.m);
      p.y_2 = Collections.emptyList();
      p.B = true;

      // With the field null, the next initExoPlayer builds a new player.
      player = null;
      currentIndex = 0;
    }
  }

  /**
   * Returns null both when d0 reports the list as empty and when currentIndex is past the end.
   */
  public Recording getCurrentRecording() {
    return a.h.a.f.a_2.d0(recordings)
        ? null
        : currentIndex < recordings.size() ? recordings.get(currentIndex) : null;
  }

  /**
   * Matches by equals and returns the list's own element, the first one when there are duplicates,
   * or null when there is no match.
   */
  public Recording findRecording(Recording recording) {
    int index = recordings.indexOf(recording);
    return index == -1 ? null : recordings.get(index);
  }

  /**
   * Wraps around: with 3 items, index 1 becomes 2 and index 2 becomes 0.
   */
  public final void moveToNext() {
    currentIndex = (currentIndex == recordings.size() - 1) ? 0 : currentIndex + 1;
  }

  /**
   * False when there is no player or when d0 reports the list as empty; otherwise it reports
   * player.n().
   */
  public boolean isPlaying() {
    return player != null && !a.h.a.f.a_2.d0(recordings) ?  player.n(): false;
  }

  /**
   * Truncates to whole seconds: 2999 ms gives 2.
   */
  public int getCurrentPositionSeconds() {
    if (player == null) {
      return 0;
    }
    return (int) (player.C() / 1000);
  }

  /**
   * Gives "00:00" when no player exists.
   */
  public String getCurrentTimeText() {
    long pos = 0;
    if (player == null) {
      pos = 0;
    } else {
      pos = (int) player.C();
    }
    return formatTime(pos);
  }

  /**
   * Returns the current item's length in the unit of getLength (seconds, per the callers that
   * multiply it by 1000), or 0 for an empty list.
   */
  public long getDuration() {
    return a.h.a.f.a_2.d0(recordings) ? 0 : recordings.get(currentIndex).getLength();
  }

  public String getDurationText() {
    long duration = a.h.a.f.a_2.d0(recordings) ? 0 : recordings.get(currentIndex).getLength();
    return formatTime(duration * 1000L);
  }

  /**
   * Unlike updateProgress, this copies the position even when it moved backwards; it needs a
   * non-null player.
   */
  public final void syncPosition() {
    positionMs = player.C();
    if (listenerRef != null && listenerRef.get() != null) {
      listenerRef.get().onDurationChanged(getCurrentPositionSeconds());
      listenerRef.get().onMessage(getCurrentTimeText());
    }
  }

  /**
   * Storing the position lets a later initExoPlayer or prepareCurrentMedia resume from it; the
   * listener gets player.n() read after f(false).
   */
  public void pause() {
    if (player == null) {
      throw new AppRuntimeException("player can not be pause without play");
    }
    player.f(false);
    positionMs = player.C();
    if (listenerRef != null && listenerRef.get() != null) {
      listenerRef.get().onPlayingChanged(player.n());
    }
  }

  public final void cancelProgressUpdates() {
    if (handler != null && progressRunnable != null) {
      handler.removeCallbacks(progressRunnable);
    }
  }

  /**
   * pos is in seconds and the target is clamped at 0. For example, at 5000 ms seekBack(10)
   * computes -5000 and seeks to 0.
   */
  public void seekBack(int pos) {
    if (player == null) {
      throw new AppRuntimeException("no back position for null media ");
    }
    Log.d(
        "MediaApp  :",
        " setCurrentPosBack back: "
            + pos
            + " curr pos ="
            + player.C()
            + " calculated back="
            + (player.C() - (pos * 1000)));
    long back = player.C() - (pos * 1000);
    if (back < 0) {
      this.player.c(0);
    } else {
      this.player.c(back);
    }
    syncPosition();
  }

  /**
   * The target is clamped to getDuration() * 1000. For example, with a length of 60 at 55000 ms,
   * seekForward(10) computes 65000 and seeks to 60000.
   */
  public void seekForward(int pos) {
    if (player == null) {
      throw new AppRuntimeException("no forward position for null media ");
    }
    long maxFwdDuration = getDuration() * 1000;
    long forward = player.C() + (pos * 1000);
    Log.d(
        "MediaApp  :",
        " setCurrentPosForward forward: "
            + pos
            + " curr pos ="
            + player.C()
            + " calculated forward="
            + forward
            + "  duration="
            + maxFwdDuration);
    if (forward <= maxFwdDuration) {
      this.player.c(forward);
    } else {
      this.player.c(maxFwdDuration);
    }
    syncPosition();
  }

  /**
   * Hours appear only when nonzero: 3725000 ms gives 3725 s, shown as "1:02:05", while 125000 ms
   * gives "02:05". Digits follow the default locale.
   */
  public final String formatTime(long timeMs) {
    StringBuilder mFormatBuilder = new StringBuilder();
    Formatter mFormatter = new Formatter(mFormatBuilder, Locale.getDefault());
    long totalSeconds = timeMs / 1000;
    long seconds = totalSeconds % 60;
    long minutes = (totalSeconds / 60) % 60;
    long hours = totalSeconds / 3600;
    mFormatBuilder.setLength(0);
    return hours > 0
        ? mFormatter.format("%d:%02d:%02d", hours, minutes, seconds).toString()
        : mFormatter.format("%02d:%02d", minutes, seconds).toString();
  }

  /**
   * Registered by initExoPlayer. f drives state handling, q handles errors, and the remaining
   * overrides only log.
   */
  public class PlayerEventListener extends n0.a_2 {

    @Override
    public void f(boolean playWhenReady, int playbackState) {
      if (listenerRef != null && listenerRef.get() != null) {
        listenerRef.get().onStateChanged(playbackState);
      }
      String stateString;
      switch (playbackState) {
        case 1:
          stateString = "ExoPlayer.STATE_IDLE -";
          break;
        case 2:
          stateString = "ExoPlayer.STATE_BUFFERING -";
          break;
        case 3:
          updateProgress();
          stateString = "ExoPlayer.STATE_READY -";
          break;
        case 4:
          onMediaComplete();
          stateString = "ExoPlayer.STATE_ENDED -";
          break;
        default:
          stateString = "UNKNOWN_STATE -";
          break;
      }
      Log.d("MediaApp  :", "changed state to" + stateString + " playWhenReady:" + playWhenReady);
    }

    /**
     * On the last item, repeat 0 pauses and repeat 2 restarts from index 0, while any other repeat
     * value does nothing. Before the last item, it advances and prepares the next entry.
     */
    private void onMediaComplete() {
      Log.d("MediaApp  :", "onMediaComplete()");
      cancelProgressUpdates();
      if (currentIndex == recordings.size() - 1) {
        if (HHSPlayerPreference.getRepeat() == 0) {
          pause();
        } else if (HHSPlayerPreference.getRepeat() == 2) {
          currentIndex = 0;
          preparePlayback();
        }
      } else {
        moveToNext();
        preparePlayback();
      }
    }

    @Override
    public void C(f0 trackGroups, a.h.a.c.h1.h_2 trackSelections) {
      Log.d("MediaApp  :",
                "onTracksChanged"
                    + " trackSelections : "
                    + trackSelections.a
                    + "  current index="
                    + player.B()
                    + " currenttime="
                    + getCurrentTimeText()
                    + " maxtime="
                    + getDurationText());
    }

    @Override
    public void q(z error) {
      Context mContext = HHSApplication.instance;
      if (error.c == 0) {
        d_2.e(error.c == 0);
        String errorMessage;
        IOException exception = (IOException) error.g;
        Objects.requireNonNull(exception);
        if (exception instanceof q.a_2) {
          errorMessage = mContext.getString(R.string.file_not_system);
          AppUtils.showToast(mContext, errorMessage, R.drawable.toast_bg_error);

        } else if (exception instanceof a.h.a.c.j1.s) {
          a.h.a.c.j1.s sourceError = (a.h.a.c.j1.s) exception;
          if (sourceError instanceof t) {
            int errorCode = ((t) sourceError).c;
            if (errorCode >= 500 && errorCode <= 599) {
              errorMessage =
                  mContext.getString(R.string.server_error_play_pre)
                      + errorCode
                      + mContext.getString(R.string.server_error_play_post);
              AppUtils.showToast(mContext, errorMessage, R.drawable.toast_bg_error);

            } else if (errorCode >= 400 && errorCode <= 499) {
              errorMessage =
                  mContext.getString(R.string.url_error_play_pre)
                      + errorCode
                      + mContext.getString(R.string.url_error_play_post);
              AppUtils.showToast(mContext, errorMessage, R.drawable.toast_bg_error);

            } else {
              errorMessage =
                  mContext.getString(R.string.something_error_play_pre)
                      + errorCode
                      + mContext.getString(R.string.something_error_play_post);
              AppUtils.showToast(mContext, errorMessage, R.drawable.toast_bg_error);

            }
            Log.d("MediaApp  :", " onPlayerError error code: " + errorCode);
          }
        } else {
          errorMessage = exception.getLocalizedMessage();

          AppUtils.showToast(mContext, errorMessage, R.drawable.toast_bg_error);
        }

      } else {
        String errorMessage;
        if (AppUtils.isNetworkAvailable()) {
          errorMessage = mContext.getString(R.string.play_error_comm);
        } else {
          errorMessage = mContext.getString(R.string.no_internet_conn);
        }
        AppUtils.showToast(mContext, errorMessage, R.drawable.toast_bg_error);
      }
      // Pauses after every error, which also stores the current position.
      pause();
      Log.d(
          "MediaApp  :",
          " onPlayerError  type=" + error.c + "   error: " + error.getLocalizedMessage());
      error.printStackTrace();
    }


    @Override
    public void H(m0 playbackParameters) {
      Log.d(
          "MediaApp  :", "onPlaybackParametersChanged" + " playbackParameters : " + playbackParameters);
    }

    @Override
    public void n(int repeatMode) {
      Log.d("MediaApp  :", " onRepeatModeChanged" + "repeatMode : " + repeatMode);

    }

    @Override
    public void g(boolean isLoading) {
      Log.d("MediaApp  :", " onLoadingChanged isLoading: " + isLoading);

    }

    @Override
    public void h(int reason) {
      Log.d("MediaApp  :", "onPositionDiscontinuity  reason: " + reason);

    }

    @Override
    public void c() {
      Log.d("MediaApp  :", " onSeekProcessed currentwindow=" + player.B());
    }

    @Override
    public void F(boolean shuffleModeEnabled) {
      Log.d("MediaApp  :", "onShuffleModeEnabledChanged shuffleModeEnabled : " + shuffleModeEnabled);
    }
  }

  /**
   * PlaybackRetryPolicy retries server errors (5xx) after one minute and does not retry
   * file not found or client errors (4xx).
   */
  public final class PlaybackRetryPolicy extends p {

    @Override
    public long b(int dataType, long loadDurationMs, IOException exception, int errorCount) {
      if (exception instanceof t) {
        final int responseCode = ((t) exception).c;
        if (responseCode >= 500 && responseCode <= 599) {
          return 60 * 1000;
        }
      }
      if (exception instanceof FileNotFoundException
          || exception instanceof t && ((t) exception).c >= 400 && ((t) exception).c <= 499) {
        return -9223372036854775807L;
      }
      return super.b(dataType, loadDurationMs, exception, errorCount);
    }

    @Override
    public int a(int dataType) {
      return super.a(dataType);
    }
  }



  /**
   * Builds the HLS source for the current item. PlaybackRetryPolicy is stored in factory.g while
   * factory.i is still false, which is the condition passed to d_2.e, and i is set to true only
   * afterwards. The factory's parts are then read directly to build the playlist tracker and the
   * HlsMediaSource.
   */
  private v getHttpMediaSourceFactory(String userAgent) {
    o mediaDataSourceFactory =
        new o(userAgent, null, 8 * 1000, 8 * 1000, true);
    HlsMediaSource.Factory factory = new HlsMediaSource.Factory(mediaDataSourceFactory);
    PlaybackRetryPolicy retryPolicy = new PlaybackRetryPolicy();
    d_2.e(!factory.i);
    factory.g = retryPolicy;
    Uri uri = Uri.parse(recordings.get(currentIndex).getFilePath());
    factory.i = true;
    a.h.a.c.f1.j0.i_2 dataSourceFactory = factory.a_5;
    j_2 extractorFactory = factory.b;
    a.h.a.c.f1.q loaderFactory = factory.e;
    a.h.a.c.a1.f_2 sessionManager = factory.f;
    a.h.a.c.j1.v errorHandlingPolicy = factory.g;
    a.h.a.c.f1.j0.t.h_2 parserFactory = factory.c;
    a.h.a.c.f1.j0.t.c_2 playlistTracker =
        new a.h.a.c.f1.j0.t.c_2(dataSourceFactory, errorHandlingPolicy, parserFactory);
    int metadataType = factory.h;
    return new HlsMediaSource(uri, dataSourceFactory, extractorFactory, loaderFactory, sessionManager,
        errorHandlingPolicy, playlistTracker, false, metadataType, false, null, null);
  }

  /**
   * Uses the same o settings as the HLS path but keeps the default policy, and gives the s source
   * a new c1.f_2, as buildFileMediaSource does.
   */
  private v getHttpMediaSource(String userAgent) {
    Log.d("MediaApp  :", "getHttpMediaSource() =" + recordings.get(currentIndex).getFilePath());

    o mediaDataSourceFactory =
        new o(userAgent, null, 8 * 1000, 8 * 1000, true);

    return new s(
        Uri.parse(recordings.get(currentIndex).getFilePath()),
        mediaDataSourceFactory,
        new a.h.a.c.c1.f_2(),
        null,
        null);
  }
}
