package app.player;

import static app.library.fileviewer.LibraryTestSupport.await;
import static app.library.fileviewer.LibraryTestSupport.list;
import static app.library.fileviewer.LibraryTestSupport.row;
import static app.library.fileviewer.LibraryTestSupport.server;
import static app.library.fileviewer.LibraryTestSupport.signIn;
import static app.library.fileviewer.LibraryTestSupport.tone;
import static app.login.ui.ScreenSupport.toast;
import static app.login.ui.ScreenSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.velbezo.AppHost;
import com.velbezo.R;
import com.velbezo.activity.HomeActivity;
import com.velbezo.common.HHSApplication;
import com.velbezo.exoplayer.HHSPlayerService;
import com.velbezo.record.database.Recording;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.databinding.RecordingItemBinding;
import app.di.DaggerAppComponent;
import app.library.fileviewer.RecordingAdapter;
import app.login.ui.ScreenSupport;

/** Playback through PlayerManager, its ExoPlayer stand-in and the player service, on real audio files. */
@RunWith(RobolectricTestRunner.class)
public class PlaybackTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private ActivityController<HomeActivity> home;

    @After
    public void stopPlayer() {
        if (home != null) {
            home.destroy(); // its EventBus subscriptions would outlive the test
        }
        PlayerManager.getInstance().releasePlayer();
        PlayerManager.instance = null;
        ShadowMediaPlayer.resetStaticState();
    }

    /** A recording of a real tone file; length in seconds, as episodes and the seek buttons count it. */
    private Recording recording(String name, int seconds) throws Exception {
        File file = tone(new File(context.getCacheDir(), name + ".m4a"), seconds);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getPath()), new ShadowMediaPlayer.MediaInfo(seconds * 1000, 0));
        return new Recording(name, file.getPath(), seconds, 0);
    }

    private PlayerManager play(Recording... recordings) {
        PlayerManager.getInstance().playList(new ArrayList<>(List.of(recordings)), 0, recordings.length > 1);
        shadowOf(Looper.getMainLooper()).idle();
        return PlayerManager.getInstance();
    }

    private static void elapse(int ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void libraryRowShowsItsRecordingPlayingWithProgressThenPaused() throws Exception {
        Recording take = recording("take", 4);
        take.setLength(4000); // the library keeps milliseconds
        ((DaggerAppComponent) HHSApplication.appGraph).recordingsRepositoryProvider.get().recordingsDao.insertRecording(take);
        signIn(server());
        AppHost.bindServices();
        home = Robolectric.buildActivity(HomeActivity.class).setup();
        home.get().findViewById(R.id.navigation_library).performClick();
        ViewGroup[] list = {null};
        await(() -> (list[0] = list(home.get().getWindow().getDecorView(), RecordingAdapter.class)) != null && list[0].getChildCount() == 1);
        ImageView button = ((RecordingItemBinding) row(list[0], "take").getTag(R.id.dataBinding)).btnDelete;
        button.performClick();
        elapse(2500);
        PlayerManager player = PlayerManager.getInstance();
        assertTrue(player.isPlaying());
        assertEquals("00:02", player.getCurrentTimeText());
        assertEquals(R.drawable.ic_pause_lib, shadowOf(button.getDrawable()).getCreatedFromResId());

        button.performClick();
        elapse(1000);
        assertFalse(player.isPlaying());
        assertEquals(2, player.getCurrentPositionSeconds());
        assertEquals(R.drawable.ic_play_lib, shadowOf(button.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void aLocalFileNamedWithHttpPlays() throws Exception {
        PlayerManager player = play(recording("http-talk", 3));
        elapse(1000);
        assertTrue(player.isPlaying());
        assertEquals(1, player.getCurrentPositionSeconds());
    }

    @Test
    public void pauseHoldsThePositionAndSeeksMoveIt() throws Exception {
        PlayerManager player = play(recording("talk", 10));
        elapse(2000);
        player.pause();
        elapse(3000);
        assertEquals(2, player.getCurrentPositionSeconds());
        player.seekForward(5);
        elapse(10);
        assertEquals(7, player.getCurrentPositionSeconds());
        player.seekBack(5);
        player.seekBack(5);
        elapse(10);
        assertEquals("00:00", player.getCurrentTimeText());
        player.play();
        elapse(1000);
        assertEquals(1, player.getCurrentPositionSeconds());
    }

    @Test
    public void closeStopsPlaybackAndTheService() throws Exception {
        PlayerManager player = play(recording("talk", 3));
        player.closePlayer();
        assertFalse(player.isPlaying());
        assertNull(player.getCurrentRecording());
        ServiceController<HHSPlayerService> service = Robolectric.buildService(HHSPlayerService.class).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
    }

    @Test
    public void aTwoItemListGoesOnToTheSecond() throws Exception {
        PlayerManager player = play(recording("first", 2), recording("second", 3));
        assertEquals("first", player.getCurrentRecording().getName());
        elapse(2500);
        assertEquals("second", player.getCurrentRecording().getName());
        assertTrue(player.isPlaying());
        assertEquals(0, player.getCurrentPositionSeconds());
    }

    @Test
    public void theServiceNotificationShowsTheTitle() throws Exception {
        play(recording("interview", 3));
        HHSPlayerService service = Robolectric.buildService(HHSPlayerService.class).create().startCommand(0, 1).get();
        shadowOf(Looper.getMainLooper()).idle();
        List<Notification> posted = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(1, posted.size());
        assertEquals("interview", posted.get(0).extras.getString(Notification.EXTRA_TITLE));
        assertEquals("play", posted.get(0).getChannelId());
        assertEquals(posted.get(0), shadowOf(service).getLastForegroundNotification());
    }

    @Test
    public void anEpisodeFromTheServerPlaysAndAMissingOneSaysSo() throws Exception {
        ScreenSupport.signedIn("listener" + System.nanoTime() + "@example.org");
        String url = ScreenSupport.api().getSounds("background", "1", 6).blockingFirst().getSounds().get(0).getUrl();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(3000, 0));
        Recording episode = new Recording(7, "Morning 1", url, 3L);
        episode.setMediaType(2);
        PlayerManager player = PlayerManager.getInstance();
        player.playSingle(episode);
        waitFor(() -> player.player.a() == 3);
        elapse(1000);
        assertTrue(player.isPlaying());
        assertEquals(1, player.getCurrentPositionSeconds());

        Recording missing = new Recording(8, "Gone", url.replaceAll("[^/]+$", "gone.wav"), 3L);
        player.playSingle(missing);
        waitFor(() -> toast() != null);
        assertEquals(context.getString(R.string.url_error_play_pre) + 404 + context.getString(R.string.url_error_play_post), toast());
        assertFalse(player.isPlaying());
    }
}
