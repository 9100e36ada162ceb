package app.dashboard.ui;

import static app.login.ui.ScreenSupport.toast;
import static app.login.ui.ScreenSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.velbezo.R;
import com.velbezo.AppHost;
import com.velbezo.activity.HomeActivity;
import com.velbezo.activity.WebViewActivity;
import com.velbezo.episode.activity.PublishActivity;
import com.velbezo.episode.model.HSEpisode;
import com.velbezo.podcast.activity.PodcastCreateEditActivity;
import com.velbezo.podcast.model.HSPodcast;
import com.velbezo.podcast.model.Podcast;
import com.velbezo.record.service.RecordingService;
import com.velbezo.upload.model.UploadRequestData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.List;

import app.databinding.EpisodeListBinding;
import app.databinding.PodcastDetailBinding;
import app.login.ui.ScreenSupport;
import app.network.api.ApiService;
import app.player.PlayerManager;
import app.record.fragment.RecordFragment;
import app.util.SessionManager;
import distribution.ui.DistributionFragment;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/** The dashboard tab of a user with two podcasts, made through the app's ApiService on the stub server. */
@RunWith(RobolectricTestRunner.class)
public class DashboardTest {
    private static final String STORY = "Stories told slowly, one every morning, about the people who make"
            + " bread, coffee and the news of a small town.";
    private static int users;
    private final Context context = RuntimeEnvironment.getApplication();
    private ApiService api;
    private String userId;
    private HSPodcast morning, evening;
    private DashboardFragment dash;
    private ActivityController<HomeActivity> controller;

    /** "Morning show" with episodes Morning 1..12 (newest first, 10 a page) and "Evening show" with one. */
    @Before
    public void twoPodcasts() throws Exception {
        api = ScreenSupport.api();
        userId = "" + ScreenSupport.signedIn("host" + ++users + "@example.org").getId();
        morning = AppHost.podcast(api, "Morning show", STORY);
        evening = AppHost.podcast(api, "Evening show", STORY);
        for (int i = 1; i <= 12; i++) {
            AppHost.episode(api, morning, "Morning " + i);
        }
        AppHost.episode(api, evening, "Evening 1");
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("is_first_time", false).commit();
    }

    /** A live home keeps its EventBus subscriptions and requests: a late podcast detail would re-select its podcast in the next test. */
    @After
    public void close() {
        if (controller != null) {
            controller.destroy();
        }
    }

    /** Gives the newest Morning episode audio, so the podcast can be published. */
    private void readyMorning() throws Exception {
        HSEpisode latest = api.getEpisodes("" + morning.getId(), "1").blockingFirst().getEpisodes().get(0);
        UploadRequestData upload = new UploadRequestData();
        upload.setPodcastId(morning.getId());
        upload.setEpisodeId(latest.getId());
        upload.setUploadType("audio");
        upload.setMimeType("audio/wav");
        String session = api.startUpload(upload).execute().body().getSession().getSessionId();
        byte[] wav = new OkHttpClient().newCall(new Request.Builder().url(api.getSounds("background", "1", 6)
                .blockingFirst().getSounds().get(0).getUrl()).build()).execute().body().bytes();
        RequestBody text = RequestBody.create(MediaType.parse("text/plain"), "x");
        api.uploadChunk(session, MultipartBody.Part.createFormData("file", "take.wav",
                RequestBody.create(MediaType.parse("audio/wav"), wav)), text, text, text, 0, 1).execute();
    }

    /** Readies Morning and sends the podcast to Spotify. */
    private void publishMorning() throws Exception {
        readyMorning();
        JsonArray ids = new JsonArray();
        ids.add("spotify");
        JsonObject body = new JsonObject();
        body.add("distribute", ids);
        api.distributePodcast(morning.getId(), body).blockingFirst();
    }

    /** The app as a returning user starts it: the session holds the user and the podcasts. */
    private HomeActivity open() throws Exception {
        SessionManager.savePodcasts(api.getPodcasts().blockingFirst().getPodcasts());
        // The system's part: the recording service home binds to.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(context, RecordingService.class), Robolectric.setupService(RecordingService.class).onBind(null));
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        dash = (DashboardFragment) home.getSupportFragmentManager().b(R.id.fragment_container);
        return home;
    }

    private EpisodeListFragment episodes() {
        return (EpisodeListFragment) dash.pagerAdapter.g(0);
    }

    private List<String> rows() {
        List<String> titles = new ArrayList<>();
        RecyclerView list = episodes().binding.recyclerView;
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(texts(list.getChildAt(i)).isEmpty() ? null : texts(list.getChildAt(i)).get(0));
        }
        return titles;
    }

    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }

    /** Taps the view showing text (or its first clickable parent) in root. */
    private static void tap(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT | View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        assertFalse(text + " not shown", found.isEmpty());
        View view = found.get(0);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A pull-down gesture on a refresh layout. */
    private static void pull(View view) {
        long now = SystemClock.uptimeMillis();
        for (int[] step : new int[][]{{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 400}, {MotionEvent.ACTION_UP, 400}}) {
            view.dispatchTouchEvent(MotionEvent.obtain(now, now, step[0], 50, step[1], 0));
        }
    }

    private static View dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog.getWindow().getDecorView();
    }

    private String clip() {
        return ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
    }

    private void network(boolean on) {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(!on ? null : ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    @Test
    public void header_switchPodcast_addPodcastAndEpisodeButtons() throws Exception {
        HomeActivity home = open();
        waitFor(() -> rows().size() == 10 && texts(dash.binding.headerBinding.g).contains("Morning show"));
        assertEquals("Morning show", dash.titleButton.getText().toString());
        List<String> header = texts(dash.binding.headerBinding.g);
        assertTrue(header.contains("Ann Lee"));
        String description = header.get(header.indexOf("Ann Lee") + 1);
        assertTrue(description.startsWith(morning.getDescription().substring(0, 91)) && description.endsWith("Read More"));
        assertEquals("Morning 12", rows().get(0));
        assertEquals(2, dash.pagerAdapter.c());

        tap(dash.binding.headerBinding.g, "Read More");
        assertTrue(texts(dialog()).contains(morning.getDescription()));

        dash.titleButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(texts(dialog()).containsAll(List.of("Morning show", "Evening show", "Add podcast")));
        tap(dialog(), "Evening show");
        waitFor(() -> rows().equals(List.of("Evening 1")));
        assertEquals("Evening show", dash.titleButton.getText().toString());
        assertTrue(texts(dash.binding.headerBinding.g).contains("Evening show"));
        assertEquals(evening.getId(), SessionManager.getSelectedPodcast().getId());

        dash.titleButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        tap(dialog(), "Add podcast");
        assertEquals(PodcastCreateEditActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        tap(dash.binding.headerBinding.g, home.getString(R.string.add_episode));
        assertTrue(home.getSupportFragmentManager().b(R.id.fragment_container) instanceof RecordFragment);
    }

    private static Rect bounds(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
    }

    /** An unpublished podcast with an episode ready grows the app bar: the list starts below it and a touch on Publish reaches Publish. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void header_fitsAboveTheList_publishTouchOpensPublish() throws Exception {
        readyMorning();
        HomeActivity home = open();
        waitFor(() -> rows().size() == 10 && dash.binding.headerBinding.processingLayout.isShown());
        View root = home.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        assertEquals(320, dash.binding.appBar.getHeight());
        assertEquals(bounds(dash.binding.appBar).bottom, bounds(dash.binding.viewPager).top);
        PodcastDetailBinding header = dash.binding.headerBinding;
        View publish = header.g.findViewById(R.id.btn_publish);
        for (View control : List.of(header.titleText, header.descriptionText, header.subscriberCountText, header.listenCountText,
                header.statusText, publish, header.g.findViewById(R.id.btn_add_episode))) {
            Rect at = bounds(control);
            assertTrue(control.isShown() && at.height() > 0 && at.top >= bounds(dash.binding.toolbar).bottom
                    && at.bottom <= bounds(dash.binding.tabLayout).top);
        }
        Rect at = bounds(publish);
        long now = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at.centerX(), at.centerY(), 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, at.centerX(), at.centerY(), 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(PublishActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void episodeList_pagesThenDeletesAfterOneCancel() throws Exception {
        open();
        waitFor(() -> rows().size() == 10);
        episodes().binding.recyclerView.scrollBy(0, 100000);
        waitFor(() -> rows().size() == 12);
        assertEquals("Morning 1", rows().get(11));

        tap(episodes().binding.recyclerView.getChildAt(0), "Options");
        tap(dialog(), "Delete");
        assertTrue(texts(dialog()).contains("Are you sure you want to delete this episode?"));
        dialog().findViewById(R.id.btn_cancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(12, rows().size());

        tap(episodes().binding.recyclerView.getChildAt(0), "Options");
        tap(dialog(), "Delete");
        dialog().findViewById(R.id.btn_del).performClick();
        waitFor(() -> rows().size() == 11);
        assertEquals("Morning 11", rows().get(0));
        assertEquals("Episode deleted", toast());
        assertEquals(11, (int) api.getEpisodes("" + morning.getId(), "1").blockingFirst().getTotal());
    }

    /** Picks a podcast option from the options button; returns the screen it started, if any. */
    private Intent option(HomeActivity home, String text) {
        dash.binding.episodesButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        tap(dialog(), text);
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void options_copyRss_share_help_contact_feedback_editSaved() throws Exception {
        publishMorning();
        HomeActivity home = open();
        waitFor(() -> dash.pagerAdapter.c() == 3);
        option(home, "Copy RSS feed");
        assertEquals("RSS feed copied", toast());
        String rss = api.getPodcastDetail("" + morning.getId()).blockingFirst().getPodcast().getRss();
        assertEquals(rss, clip());
        Intent share = option(home, "Share");
        assertEquals(rss, ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(Intent.ACTION_VIEW, option(home, "Help centre").getAction());
        assertEquals("mailto:", option(home, "Contact us").getDataString());
        assertEquals(WebViewActivity.class.getName(), option(home, "Feedback").getComponent().getClassName());

        Intent edit = option(home, "Edit podcast");
        assertEquals("Morning show", ((Podcast) edit.getParcelableExtra("Podcast")).getTitle());
        Podcast changed = edit.getParcelableExtra("Podcast");
        changed.setTitle("Morning stories");
        HSPodcast saved = api.updatePodcast("" + morning.getId(), changed).blockingFirst().getPodcast();
        shadowOf(home).receiveResult(edit, Activity.RESULT_OK, new Intent().putExtra("Podcast", saved));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Morning stories", dash.titleButton.getText().toString());
        assertEquals("Morning stories", SessionManager.getSelectedPodcast().getTitle());
    }

    @Test
    public void publishedPodcast_showsLinks_redistributes() throws Exception {
        publishMorning();
        open();
        waitFor(() -> dash.pagerAdapter.c() == 3);
        tap(dash.binding.tabLayout, "Distribution");
        DistributionFragment tab = (DistributionFragment) dash.pagerAdapter.g(2);
        waitFor(() -> tab.linkRecycler.getChildCount() == 2);
        assertEquals(List.of(SessionManager.getSelectedPodcast().getUrl(), "Copy", "https://open.spotify.example/show/" + morning.getId(), "Copy"),
                texts(tab.linkRecycler));
        tab.linkRecycler.getChildAt(1).findViewById(R.id.ibtn_copy).performClick();
        assertEquals("Link copied!", toast());
        assertEquals("https://open.spotify.example/show/" + morning.getId(), clip());

        assertEquals(4, tab.platformRecycler.getChildCount());
        assertFalse(tab.platformRecycler.getChildAt(0).isEnabled());
        tab.platformRecycler.getChildAt(1).findViewById(R.id.rel_content).performClick();
        tab.getView().findViewById(R.id.tv_redistribute).performClick();
        waitFor(() -> tab.linkRecycler.getChildCount() == 3);
        assertTrue(texts(tab.linkRecycler).contains("https://podcasts.apple.example/podcast/" + morning.getId()));
        assertEquals(2, api.getDistributedPlatforms(userId).blockingFirst().getPlatforms().stream().filter(p -> p.isDistributed()).count());
        assertEquals("1", dash.binding.headerBinding.subscriberCountText.getText().toString());
        pull(tab.swipeRefresh);
        // the reloaded detail is stored; the header binds podcast fields again only when the
        // dashboard invalidates its binding (podcast switch or edit)
        waitFor(() -> Long.valueOf(2).equals(SessionManager.getSelectedPodcast().getSubscriber()));
    }

    @Test
    public void episodesTab_afterPagingAway_stillOpensRowOptions() throws Exception {
        publishMorning();
        open();
        waitFor(() -> dash.pagerAdapter.c() == 3);
        tap(dash.binding.tabLayout, "Distribution");
        tap(dash.binding.tabLayout, dash.pagerAdapter.titles.get(0));
        waitFor(() -> rows().size() == 10);
        tap(episodes().binding.recyclerView.getChildAt(0), "Options");
        assertTrue(texts(dialog()).contains("Delete"));
    }

    @Test
    public void miniPlayer_showsWhileAnEpisodePlays() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(6000, 0));
        publishMorning();
        open();
        waitFor(() -> rows().size() == 10);
        tap(episodes().binding.recyclerView.getChildAt(0), "Play");
        waitFor(() -> PlayerManager.getInstance().isPlaying());
        assertEquals(View.VISIBLE, dash.playerView.getVisibility());
        assertEquals("Morning 12", dash.episodeNameText.getText().toString());

        dash.playPauseButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(PlayerManager.getInstance().isPlaying());
        dash.closeButton.performClick();
        assertEquals(View.GONE, dash.playerView.getVisibility());
    }

    @Test
    public void offlineListRetries_andAnEmptyPodcastSaysSo() throws Exception {
        api.deleteEpisode(userId, "" + api.getEpisodes("" + evening.getId(), "1").blockingFirst().getEpisodes().get(0).getId()).blockingFirst();
        SessionManager.setSelectedPodcast(evening);
        network(false);
        open();
        shadowOf(Looper.getMainLooper()).idle();
        View offline = episodes().binding.offlineView;
        assertEquals(View.VISIBLE, offline.getVisibility());
        network(true);
        offline.findViewById(R.id.btn_retry).performClick();
        TextView message = ((EpisodeListBinding) episodes().binding).messageText;
        waitFor(message::isShown);
        assertEquals("No episodes yet", message.getText().toString());
        assertEquals(View.GONE, offline.getVisibility());
    }
}
