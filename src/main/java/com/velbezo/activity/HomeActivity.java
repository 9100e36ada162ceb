/*
 * Hosts the app's main screens behind a bottom navigation bar and routes tab clicks, picker
 * results and bus events into the recording and studio view models. A tab selection goes through
 * navigationItemListener to showPage, which replaces the content of fragment_container. Every page
 * but the record page is refused while isRecordingActive reports a recording. Picker results come
 * back in onActivityResult, keyed by request code, and become EpisodeSegment entries in
 * StudioEditViewModel, with background music mixed through AudioFfmpegHelper. A
 * PickNewRecordingEvent starts a pick mode that ends when isLoading turns true, when a code 1
 * result arrives or when back is pressed.
 */
package com.velbezo.activity;

import androidx.lifecycle.ViewModelProviders;

import shared.helper.Analytics;
import app.audio.TrackMetadata;
import app.studio.help.StudioFragment;
import app.studio.edit.FfmpegFileBgCallback;
import app.studio.edit.FfmpegFileCallback;
import app.studio.edit.StudioEditViewModel;
import app.ffmpeg.util.AudioFfmpegHelper;
import app.ui.HomeCancelListener;
import app.ui.ProgressActivity;
import app.library.fileviewer.FileViewerFragment;
import app.player.PlayerManager;
import app.dashboard.ui.DashboardFragment;
import app.podcast.viewmodel.PodcastListViewModel;
import app.record.fragment.RecordFragment;
import app.record.viewmodel.RecordingViewModel;
import app.util.AppUtils;
import app.util.FileNameUtils;
import app.util.SessionManager;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.Observable;
import androidx.databinding.ObservableBoolean;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.velbezo.R;
import com.velbezo.common.HHSApplication;
import com.velbezo.common.event.AddFileInLibraryEvent;
import com.velbezo.common.event.ChangePageEvent;
import com.velbezo.common.event.HSEpisodeCreatedEvent;
import com.velbezo.common.event.PickNewRecordingEvent;
import com.velbezo.episode.model.HSEpisode;
import com.velbezo.podcast.model.HSPodcast;
import com.velbezo.record.database.Recording;
import com.velbezo.record.database.RecordingsRepository;
import com.velbezo.record.database.RecordingsRepositoryInterface;
import com.velbezo.record.service.RecordingService;
import com.velbezo.studio.model.EpisodeSegment;
import com.velbezo.tracking.TrackUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class HomeActivity extends ProgressActivity {
  /** pending transaction for screen change. */
  public boolean pendingCommitNow;

  /**
   * Fetched with ViewModelProviders in onCreate and again in onActivityResult; both use this
   * activity as owner, so both return the same instance.
   */
  public StudioEditViewModel episodeViewModel;

  /**
   * Holds the episode from the last HSEpisodeCreatedEvent, stored only when the current podcast's
   * status equals HSPodcast.PUBLISHED.
   */
  public HSEpisode currentEpisode;

  /** message alert dialog */
  public AlertDialog dialog;
  /** activity recording */
  public RecordingViewModel recordingViewModel;
  /**
   * Kept in a field so onDestroy can remove the same callback that onCreate added to isLoading.
   */
  private Observable.OnPropertyChangedCallback loadingCallback;
  /** bottom Nav */
  public BottomNavigationView bottomNav;

  /**
   * Attached to the studio, library, guide and dashboard items; returning true consumes the click
   * so the tab does not change, and returning false lets the normal selection go on.
   */
  public MenuItem.OnMenuItemClickListener menuItemClickListener = new MenuItem.OnMenuItemClickListener() {

    @Override
    public boolean onMenuItemClick(MenuItem item) {
      Log.d("VelbeZo  :", "tab click=" + item.getTitle());
      // During a recording the click is swallowed once the warning dialog is shown.
      if (isRecordingActive()) return true;
      // The guide tab only shows a placeholder message and never changes the page.
      if (item.getItemId() == R.id.navigation_guide) {
        showMessageDialog("not decided ");
        return true;
      }

      return false;
    }
  };

  public final void resetFragmentState() {
  }

  /**
   * When pendingCommitNow is set, the transaction ends with the other of the two calls and the
   * flag is cleared, so that path is taken only once per setting.
   */
  @Override
  public void openFragment(Fragment fr) {
    FragmentTransaction transaction = getSupportFragmentManager().a();
    transaction.g(R.id.fragment_container, fr, null);
    if (pendingCommitNow) {
      transaction.e();
      pendingCommitNow = false;
    } else {
      transaction.d();
    }
  }

  /**
   * getString throws if titleId is not a string resource, before any fragment work is done.
   */
  public final void showFragment(int titleId, Fragment fr, boolean hideMediaController, boolean showBottomNav) {
    String title = getString(titleId);
    resetFragmentState();
    openFragment(fr);
  }

  /** Opens the screen of a page: 1 record, 2 studio, 3 library, 5 dashboard. */
  public void showPage(int page) {
    // Any other page number, such as 4, matches no case and leaves the current screen as it is.
    switch (page) {
      case 1: {
        // Page 1 is the only page opened without the recording check, so it can be reached during
        // a recording; every page closes the player before switching.
        PlayerManager.getInstance().closePlayer();
        Fragment fragment = new RecordFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", 0);
        fragment.setArguments(bundle);
        showFragment(R.string.record, fragment, false, true);
        break;
      }
      case 2:
        if (!isRecordingActive()) {
          PlayerManager.getInstance().closePlayer();
          showFragment(R.string.studio, new StudioFragment(), true, true);
        }
        break;
      case 3:
        if (!isRecordingActive()) {
          PlayerManager.getInstance().closePlayer();
          Bundle bundle = new Bundle();
          bundle.putBoolean("isforadd", false);
          Fragment fragment = new FileViewerFragment();
          fragment.setArguments(bundle);
          showFragment(R.string.library, fragment, false, true);
        }
        break;
      case 5:
        if (!isRecordingActive()) {
          PlayerManager.getInstance().closePlayer();
          showFragment(R.string.dashboard, new DashboardFragment(), false, false);
        }
        break;
    }
  }

  public final boolean isRecordingActive() {
    // When isRecording holds, this shows the recording_on message and returns true so
    // callers skip navigation.
    if (recordingViewModel.isRecording.get()) {
      showMessageDialog(getString(R.string.recording_on));
      return true;
    }
    return false;
  }

  /**
   * Ends the pick mode set by the PickNewRecordingEvent handler. Selecting the studio tab goes
   * through navigationItemListener and opens the studio page.
   */
  public final void resetRecordingState() {
    recordingViewModel.isProcessing = false;
    // Clearing isLoading means a later true is a real change, so loadingCallback will fire again.
    recordingViewModel.isLoading.set(false);
    recordingViewModel.pickNewRecordingEvent = null;
    bottomNav.setVisibility(View.VISIBLE);
    bottomNav.setSelectedItemId(R.id.navigation_studio);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent result) {
    super.onActivityResult(requestCode, resultCode, result);
    if (resultCode == RESULT_OK && result != null) {
      EpisodeSegment e = null;
      episodeViewModel =
          ViewModelProviders.of(this).get(StudioEditViewModel.class);
      switch (requestCode) {
        // A file given by name and size; in pick mode it uses the pending event's type, otherwise
        // it is added as type 2 if the episode has room.
        case 1:
          String name = result.getStringExtra("file name");
          long size = result.getLongExtra("size", 0);
          if (!TextUtils.isEmpty(name)) {
            // Stays true only when nothing was added, which then shows the segment_exceed toast.
            boolean isMaxed = true;
            // The PickNewRecordingEvent handler sets isProcessing and pickNewRecordingEvent
            // together, which this branch relies on. The 8-segment limit is not checked in pick
            // mode.
            if (recordingViewModel.isProcessing) {
              isMaxed = false;
              int reqCode = recordingViewModel.pickNewRecordingEvent.getReqCode();
              episodeViewModel.addSegment(new EpisodeSegment(reqCode == 5 || reqCode == 17 ? 3 : reqCode == 2 ? 1 : 4, name, size));
              bottomNav.setVisibility(View.VISIBLE);
              recordingViewModel.isProcessing = false;
              recordingViewModel.isLoading.set(false);
              recordingViewModel.pickNewRecordingEvent = null;
            } else if (episodeViewModel.segments.size() < 8) {
              // an episode holds at most 8 segments
              isMaxed = false;
              episodeViewModel.addSegment(new
                  EpisodeSegment(2, name, size));
            }

            // The studio tab is selected whether or not a segment was added.
            bottomNav.setSelectedItemId(R.id.navigation_studio);
            if (isMaxed) AppUtils.showToast(this, getString(R.string.segment_exceed), R.drawable.toast_bg_error);
          }
          break;
        case 2:
        case 3:
        case 4:
        case 5:
        case 17:
          // Codes 2, 3, 5 and 17 add the picked Recording with its path, length and time added;
          // code 4 adds nothing.
          Recording r = result.getParcelableExtra("pick_file");
          Log.d("VelbeZo  :", r.toString());
          if (requestCode == 4) {
            // Request 4 only opens the picked file through AppUtils and leaves the segment list
            // unchanged.
            AppUtils.openFile(this, r.getFilePath(), 1);
          } else {
            e = new EpisodeSegment(requestCode == 5 || requestCode == 17 ? 3 : requestCode == 2 ? 1 : 4, r.getName(), r.getFilePath(), r.getLength(), r.getTimeAdded());
            episodeViewModel.addSegment(e);
          }
          break;
        case 6:
          String nameIntro = result.getStringExtra("file name");
          long sizeIntro = result.getLongExtra("size", 0);
          if (!TextUtils.isEmpty(nameIntro)) {
            // Case 6 adds type 1 and case 7 adds type 4, with no limit on the segment count.
            episodeViewModel.addSegment(new EpisodeSegment(1,
                nameIntro, sizeIntro));
          }
          break;
        case 7:
          String nameOutro = result.getStringExtra("file name");
          long sizeOutro = result.getLongExtra("size", 0);
          if (!TextUtils.isEmpty(nameOutro)) {
            episodeViewModel.addSegment(new EpisodeSegment(4,
                nameOutro, sizeOutro));
          }
          break;
        case 8: {
          // replaces the file of the selected segment
          String segName = result.getStringExtra("file name");
          long segSize = result.getLongExtra("size", 0);
          if (!TextUtils.isEmpty(segName)) {
            // selectedIndex must point at an existing segment, otherwise the get calls below
            // throw.
            StudioEditViewModel viewModel = episodeViewModel;
            EpisodeSegment replacement = new EpisodeSegment(3, segName, segSize);
            // Only the path and length are copied onto the selected segment; its own type and
            // other fields stay as they were.
            viewModel.segments.get(viewModel.selectedIndex).setFilePath(replacement.getFilePath());
            viewModel.segments.get(viewModel.selectedIndex).setLength(replacement.getLength());
            if (replacement.getType() == 3 || replacement.getType() == 2) {
              viewModel.segmentsChanged.setValue(1);
            }
            viewModel.pauseIfCurrent(null);
          }
          break;
        }
        case 18: {
          // mixes the picked background music into the selected segment
          Recording recordingBg = result.getParcelableExtra("pick_file");
          StudioEditViewModel viewModel = episodeViewModel;
          PlayerManager playerManager = PlayerManager.getInstance();
          // If the player holds the selected segment, the player is closed before that segment is
          // remixed.
          if (viewModel.segments.get(viewModel.selectedIndex).equals(playerManager.getCurrentRecording())) {
            playerManager.closePlayer();
          }
          viewModel.recording = recordingBg;
          EpisodeSegment segment = viewModel.segments.get(viewModel.selectedIndex);
          // The background path is stored on the segment, while the ffmpeg inputs are the picked
          // file and the segment's getFilePathBase().
          segment.setFilePathBG(viewModel.recording.getFilePath());
          long length = segment.getLength();
          // A stored length of zero is replaced by the file's duration, parsed as a long.
          if (length == 0L) {
            length = Long.parseLong(FileNameUtils.getDuration(segment.getFilePath()));
          }
          // The loop count for the background track comes from the two lengths. With a segment of
          // 280 and a track of 100, the remainder is 80 and the quotient is 2; since 80 is over 59
          // the count becomes 3. With a segment of 250 the remainder is 50, so the count stays 2.
          // A segment no longer than the track always gets 1, and a count of 1 uses the plain mix
          // instead of the looped one, as does a track of unknown length (0).
          long leftDuration = viewModel.recording.getLength() > 0 ? length % viewModel.recording.getLength() : 0;
          int loop;
          if (viewModel.recording.getLength() > 0 && length > viewModel.recording.getLength()) {
            // This divides by recordingBg while the checks use viewModel.recording; after the
            // assignment above they are the same object.
            loop = (int) (length / recordingBg.getLength());
            if (leftDuration > 59L) {
              loop++;
            }
          } else {
            loop = 1;
          }
          Log.d("VelbeZo  :", "addBGMusic bg dur= " + recordingBg.getLength() + "  curr dur=" + length
              + " left dur=" + leftDuration + "  loop=" + loop);
          String bgPath = recordingBg.getFilePath();
          // The shared counter is incremented first, so successive mixes get the prefixes
          // HSFileBG1, then HSFileBG2, and so on.
          viewModel.outputPath = AudioFfmpegHelper.createUniqueFilePath("HSFileBG" + (++AudioFfmpegHelper.sessionCount), ".wav");
          Log.d("ffmpeg", "output file name = " + viewModel.outputPath);
          try {
            Log.d("ffmpeg", "onStart  ");
            // exportState is set to 11 before the ffmpeg call starts, so observers see it before
            // any callback runs.
            viewModel.exportState.setValue(11);
            // The looped path reports through FfmpegFileBgCallback and the single mix through
            // FfmpegFileCallback; both get the view model.
            if (loop > 1) {
              AudioFfmpegHelper.getInstance().loopAudio(bgPath, loop,
                  viewModel.segments.get(viewModel.selectedIndex).getFilePathBase(), viewModel.outputPath,
                  new FfmpegFileBgCallback(viewModel));
            } else {
              AudioFfmpegHelper.getInstance().mixAudio(bgPath,
                  viewModel.segments.get(viewModel.selectedIndex).getFilePathBase(), viewModel.outputPath,
                  new FfmpegFileCallback(viewModel));
            }
          } catch (Exception ex) {
            // An exception while starting the ffmpeg work is only logged, and exportState stays at
            // 11.
            Log.d("ffmpeg", "exception " + ex);
            ex.printStackTrace();
          }
          break;
        }
      }
    }
  }

  @Override
  public void onBackPressed() {
    // While a pick is in progress, back sends the task to the background if isRecording
    // holds. Otherwise it cancels the pick and restores the bottom bar.
    if (recordingViewModel.isProcessing) {
      if (recordingViewModel.isRecording.get()) {
        moveTaskToBack(true);
      } else {
        resetRecordingState();
      }
      return;
    }
    // is_first_time counts as true when unset. On first use, back from any tab goes to the create
    // tab; otherwise it goes to the dashboard tab.
    boolean isFirstTime = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("is_first_time", true);
    int selectedId = bottomNav.getSelectedItemId();
    // go to selected item if on other screen. else exit
    if (isFirstTime && selectedId != R.id.navigation_create) {
      bottomNav.setSelectedItemId(R.id.navigation_create);
      return;
    } else if (!isFirstTime && selectedId != R.id.navigation_dashboard) {
      bottomNav.setSelectedItemId(R.id.navigation_dashboard);
      return;
    }

    // Reached only from the home tab; moveTaskToBack keeps the activity alive instead of finishing
    // it.
    moveTaskToBack(true);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    Log.d("VelbeZo  :", "onCreate() homeactivity");
    // The layout must be set before findViewById, and the listeners must be set before
    // setSelectedItemId below so that the first selection opens a page.
    super.onCreate(savedInstanceState);
    //inflate layout
    setContentView(R.layout.activity_home);
    // Raised here and lowered again in onDestroy, so it is true while this activity exists.
    HHSApplication.instance.enabled = true;
    View head = findViewById(R.id.view_header);
    TextView header1 = findViewById(R.id.tv_header1);
    TextView header2 = findViewById(R.id.tv_action);
    //bottom nav bar
    bottomNav = findViewById(R.id.nav_view);
    bottomNav.setOnNavigationItemSelectedListener(navigationItemListener);
    bottomNav.getMenu().findItem(R.id.navigation_studio).setOnMenuItemClickListener(menuItemClickListener);
    bottomNav.getMenu().findItem(R.id.navigation_library).setOnMenuItemClickListener(menuItemClickListener);
    bottomNav.getMenu().findItem(R.id.navigation_guide).setOnMenuItemClickListener(menuItemClickListener);
    bottomNav.getMenu().findItem(R.id.navigation_dashboard).setOnMenuItemClickListener(menuItemClickListener);
    // Must be fetched before setSelectedItemId, because showPage calls isRecordingActive, which
    // reads recordingViewModel.
    recordingViewModel = ViewModelProviders.of(this).get(RecordingViewModel.class);
    PodcastListViewModel podcastListViewModel = ViewModelProviders.of(this).get(PodcastListViewModel.class);

    // Registered before any bus event can reach the @Subscribe handlers; onDestroy unregisters it.
    EventBus.getDefault().register(this);

    int status = Analytics.getSessionStatus(SessionManager.getUserSession());
    // Session status 0 shows the progress container and hides the bar; any other value shows the
    // bar instead.
    findViewById(R.id.container_progress).setVisibility(status == 0 ? View.VISIBLE : View.INVISIBLE);
    bottomNav.setVisibility(status == 0 ? View.INVISIBLE : View.VISIBLE);
    int status1 = Analytics.getSessionStatus(SessionManager.getUserSession());
    boolean isFirstTime = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("is_first_time", true);
    // The create tab is chosen only on first use with status 1; every other case opens the
    // dashboard.
    bottomNav.setSelectedItemId(isFirstTime && status1 == 1 ? R.id.navigation_create : R.id.navigation_dashboard);

    // When isLoading turns true, the recording held in recordingViewModel becomes a segment typed
    // by the pending request code. resetRecordingState then sets isLoading back to false, which
    // fires this callback again, but get() is false then, so nothing is added twice.
    recordingViewModel.isLoading.addOnPropertyChangedCallback(loadingCallback = new
        Observable.OnPropertyChangedCallback() {
          @Override
          public void onPropertyChanged(Observable sender, int propertyId) {
            if (((ObservableBoolean) sender).get()) {
              StudioEditViewModel episodeViewModel = HomeActivity.this.episodeViewModel;
              RecordingViewModel recordViewModel = recordingViewModel;
              Recording r = recordViewModel.recording;
              int reqCode = recordViewModel.pickNewRecordingEvent.getReqCode();
              EpisodeSegment e = new EpisodeSegment(reqCode == 5 || reqCode == 17 ? 3 : reqCode == 2 ? 1 : 4, r.getName(),
                  r.getFilePath(), r.getLength(), r.getTimeAdded());
              episodeViewModel.addSegment(e);
              resetRecordingState();
            }
          }
        });

    // The callback above reads this field when it runs, not when it is registered, so assigning it
    // afterwards is enough.
    episodeViewModel =
        ViewModelProviders.of(this).get(StudioEditViewModel.class);
    TrackUtil.setUser();
  }

  @Override
  public void onStart() {
    super.onStart();

    //bind with recording service
    try {
      // Starting the service before binding keeps it running after unbind; any failure is ignored
      // and leaves the activity unbound.
      RecordingViewModel viewModel = recordingViewModel;
      Intent intent = new Intent(getApplicationContext(), RecordingService.class);
      intent.putExtra("com.soundrecorder.EXTRA_ACTIVITY_STARTER", true);
      viewModel.context.startService(intent);
      viewModel.context.bindService(intent, viewModel.serviceConnection, Context.BIND_AUTO_CREATE);
    } catch (Exception ignored) {
    }
  }

  @Override public void onNewIntent(Intent intent) {
    Log.d("VelbeZo  :", "onNewIntent() homeactivity");
    super.onNewIntent(intent);
    //update recording viewmodel on stop action
    if ("stop".equals(intent.getAction())) {
      Log.d("VelbeZo  :", "  stop recording action");
      recordingViewModel.recording = recordingViewModel.recordingService.stopRecording();
    }
  }

  @Override public void onRestart() {
    Log.d("VelbeZo  :", "onreastart() homeactivity");
    super.onRestart();
  }

  @Override
  public void onResume() {
    super.onResume();
  }

  @Override
  public void onStop() {
    super.onStop();
  }

  @Override
  public void onDestroy() {
    // Undoes onCreate's setup: the application flag, the bus registration and the isLoading
    // callback.
    HHSApplication.instance.enabled = false;
    EventBus.getDefault().unregister(this);
    recordingViewModel.isLoading.removeOnPropertyChangedCallback(loadingCallback);
    super.onDestroy();
  }

  /**
   * Each call replaces the dialog field with a new dialog, so the field points only at the latest
   * one.
   */
  public final void showMessageDialog(String msg) {
    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    builder.setCancelable(true);
    View dialog1 =
        LayoutInflater.from(this).inflate(R.layout.dialog_alert_msg, null);
    ((TextView) dialog1.findViewById(R.id.tv_text)).setText(msg);
    dialog1.findViewById(R.id.btn_ok)
        .setOnClickListener(new HomeCancelListener(this));
    builder.setView(dialog1);
    dialog = builder.create();
    int clr = 0;
    // A color of 0 is fully transparent, so only the inflated layout's own background shows.
    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(clr));
    dialog.show();
  }

  public BottomNavigationView.OnNavigationItemSelectedListener navigationItemListener = new BottomNavigationView
      .OnNavigationItemSelectedListener() {

    // Maps each tab to a showPage number: create 1, studio 2, library 3, dashboard 5; any other
    // item returns false.
    @Override public boolean onNavigationItemSelected(MenuItem item) {
      switch (item.getItemId()) {
        case R.id.navigation_create:
          showPage(1);
          return true;
        case R.id.navigation_studio:
          showPage(2);
          return true;
        case R.id.navigation_library:
          showPage(3);
          return true;
        case R.id.navigation_dashboard:
          showPage(5);
          return true;
      }
      return false;
    }
  };

  @Subscribe
  public void onMessageEvent(PickNewRecordingEvent event) {
    // Selecting the create tab opens the record page, then pick mode is marked and the bar is
    // hidden until it ends.
    bottomNav.setSelectedItemId(R.id.navigation_create);
    recordingViewModel.isProcessing = true;
    recordingViewModel.pickNewRecordingEvent = event;
    bottomNav.setVisibility(View.GONE);
  }

  @Subscribe
  public void onMessageEvent(HSEpisodeCreatedEvent event) {
    // Set before the tab change, so the openFragment call it triggers takes the other commit path.
    pendingCommitNow = true;
    bottomNav.setSelectedItemId(R.id.navigation_dashboard);
    if (SessionManager.getCurrentPodcast().getStatus().longValue() == HSPodcast.PUBLISHED) {
      currentEpisode = event.getHsEpisode();
    }
  }

  @Subscribe
  public void onMessageEvent(ChangePageEvent p) {
    int id;
    // The reverse of the tab mapping in navigationItemListener; page 4 returns without changing
    // tabs.
    switch (p.getPage()) {
      case 1:
        id = R.id.navigation_create;
        break;
      case 2:
        id = R.id.navigation_studio;
        break;
      case 3:
        id = R.id.navigation_library;
        break;
      case 4:
        return;
      case 5:
        id = R.id.navigation_dashboard;
        break;
      default:
        id = -1;
        break;
    }
    bottomNav.setSelectedItemId(id);
  }

  @Subscribe
  public void onMessageEvent(AddFileInLibraryEvent event) {
    Log.d("VelbeZo  :", "file moved event recieved");
    Recording recording = event.getRecording();
    String oldpath = recording.getFilePath();
    // The old path must contain a dot. For a path ending in a.m4a the copy is named hs-final- plus
    // the current milliseconds plus .m4a in the recordings directory.
    String extension = oldpath.substring(oldpath.lastIndexOf("."));
    String newFileName = "hs-final-"+System.currentTimeMillis() + extension;
    String newpath = AppUtils.getRecordingsDir(HHSApplication.instance, false) + "/"+newFileName;
    Log.d("VelbeZo  :", "file moved old="+oldpath+"   newpath="+newpath);
    File newfile = new File(newpath);
    InputStream inStream = null;
    OutputStream outStream = null;
    try {
      newfile.createNewFile();
      File afile = new File(oldpath);
      inStream = new FileInputStream(afile);
      outStream = new FileOutputStream(newfile);
      Log.d("VelbeZo  :", "file moved start ");
      long count = 0;
      // On API 29 and later the platform's FileUtils copies the streams; older versions use
      // commons-io's copyFile. Both return the number of bytes copied.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        count = android.os.FileUtils.copy(inStream, outStream);

      }else{
        count = org.apache.commons.io.FileUtils.copyFile(afile, outStream);
      }
      Log.d("VelbeZo  :", "file moved= "+count);
    } catch (IOException e) {
      Log.d("VelbeZo  :", "file moved exception ");
      e.printStackTrace();
      // A null path marks the failure, so the check after the streams close returns before the
      // recording is changed; the source file is never deleted.
      newpath = null;
    } finally {
      try {
        if (inStream != null) inStream.close();
        if (outStream != null) outStream.close();
      } catch (IOException e) {
        e.printStackTrace();
      }
    }

    if (newpath == null) return;
    // The recording is renamed to the new file's base name, such as hs-final-123 for
    // hs-final-123.m4a, and pointed at the copy before it is inserted.
    recording.setName(TrackMetadata.stripPathAndExtension(newpath));
    recording.setFilePath(newpath);
    RecordingsRepository recordingRepository = new RecordingsRepository();
    // The insert reports only through this callback, whose methods just log and keep no result.
    recordingRepository.insertRecording(recording, new RecordingsRepositoryInterface.OperationResult() {
      @Override
      public void onFailure() {
        Log.d("VelbeZo  :", "file moved final file saved failure");
      }

      @Override
      public void onInserted(long newRowId) {
      }

      @Override
      public void onSuccess() {
        Log.d("VelbeZo  :", "file moved final file saved succes");
      }
    });
  }
}
