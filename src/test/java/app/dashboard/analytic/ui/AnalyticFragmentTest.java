package app.dashboard.analytic.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.github.mikephil.charting.charts.BarChart;
import com.velbezo.R;
import com.velbezo.dashboard.analytic.model.HourListenEntry;
import com.velbezo.dashboard.analytic.response.HourAnalytic;
import com.velbezo.common.event.SelectedPodcastChangeEvent;
import com.velbezo.episode.model.Episode;
import com.velbezo.episode.model.HSEpisode;
import com.velbezo.podcast.model.Category;
import com.velbezo.podcast.model.HSPodcast;
import com.velbezo.podcast.model.Podcast;
import com.velbezo.upload.model.UploadRequestData;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowListPopupWindow;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.Locale;

import app.login.ui.ScreenSupport;
import app.network.api.ApiService;
import c.n.a.e_2;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/** The analytics tab against the stub server, which counts real GETs of the episode's audio. */
@RunWith(RobolectricTestRunner.class)
public class AnalyticFragmentTest {
    /** Hosts the tab as DashboardFragment does: a child of the fragment that owns the shared view models. */
    public static class Host extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
            FrameLayout frame = new FrameLayout(getContext());
            frame.setId(R.id.container);
            return frame;
        }

        @Override
        public void onViewCreated(View view, Bundle bundle) {
            getChildFragmentManager().beginTransaction().g(R.id.container, new AnalyticFragment(), "analytic").commit();
        }
    }

    private static int users;
    private HSPodcast podcast;
    private String audioUrl;
    private ActivityController<e_2> screen;

    /** A signed-in user with a podcast whose episode "Heard" has audio on the server. */
    private void podcastWithEpisode() throws Exception {
        ApiService api = ScreenSupport.api();
        ScreenSupport.signedIn("listener" + ++users + "@example.org");
        Podcast podcast = new Podcast();
        podcast.setTitle("Listened show");
        podcast.setAuthor("Ann");
        podcast.setDescription("Stories told slowly.");
        podcast.setCategoryObj(new Category(2, "Business", "business"));
        HSPodcast created = this.podcast = api.createPodcast(podcast).blockingFirst().getPodcast();
        Episode episode = new Episode();
        episode.setTitle("Heard");
        HSEpisode heard = api.createEpisode("" + created.getId(), episode).blockingFirst().getEpisode();
        UploadRequestData upload = new UploadRequestData();
        upload.setPodcastId(created.getId());
        upload.setEpisodeId(heard.getId());
        upload.setUploadType("audio");
        upload.setMimeType("audio/wav");
        String session = api.startUpload(upload).execute().body().getSession().getSessionId();
        byte[] wav = get(api.getSounds("background", "1", 6).blockingFirst().getSounds().get(0).getUrl(), null);
        RequestBody text = RequestBody.create(MediaType.parse("text/plain"), "x");
        api.uploadChunk(session, MultipartBody.Part.createFormData("file", "take.wav",
                RequestBody.create(MediaType.parse("audio/wav"), wav)), text, text, text, 0, 1).execute();
        audioUrl = api.getEpisodes("" + created.getId(), "1").blockingFirst().getEpisodes().get(0).getPlay().getUrl();
    }

    private static byte[] get(String url, String time) throws Exception {
        Request.Builder request = new Request.Builder().url(url).header("X-City", "Pune");
        if (time != null) {
            request.header("X-Listen-Time", time);
        }
        return new OkHttpClient().newCall(request.build()).execute().body().bytes();
    }

    /** Plays the episode's audio through the server, daysAgo days back, from a listener of source. */
    private void play(int times, int daysAgo, String source) throws Exception {
        for (int i = 0; i < times; i++) {
            get(audioUrl + (source == null ? "" : "?source=" + source),
                    daysAgo == 0 ? null : Instant.now().minusSeconds(daysAgo * 86400L).toString());
        }
    }

    private AnalyticFragment open() throws Exception {
        screen = Robolectric.buildActivity(e_2.class).setup();
        e_2 activity = screen.get();
        Host host = new Host();
        activity.getSupportFragmentManager().beginTransaction().g(android.R.id.content, host, "host").commit();
        ScreenSupport.waitFor(() -> host.getChildFragmentManager().c("analytic") != null);
        AnalyticFragment tab = (AnalyticFragment) host.getChildFragmentManager().c("analytic");
        settle(tab);
        return tab;
    }

    /** Waits until every request of both blocks has answered. */
    private static void settle(AnalyticFragment tab) throws Exception {
        androidx.databinding.ObservableBoolean[] flags = {tab.viewModel.loadingTotal, tab.viewModel.loadingDaily, tab.viewModel.loadingEpisode,
                tab.viewModel.loadingEpisodeShort, tab.viewModel.loadingGeo, tab.viewModel.loadingTotalShort,
                tab.viewModel.loadingDailyShort, tab.viewModel.loadingEpisodeWise};
        ScreenSupport.waitFor(() -> {
            for (androidx.databinding.ObservableBoolean flag : flags) {
                if (flag.get()) {
                    return false;
                }
            }
            return true;
        });
    }

    private static void pick(AnalyticFragment tab, View button, int position) throws Exception {
        button.performClick();
        ShadowListPopupWindow.getLatestListPopupWindow().performItemClick(position);
        settle(tab);
    }

    private static String text(AnalyticFragment tab, int id) {
        return ((TextView) tab.getView().findViewById(id)).getText().toString();
    }

    private static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        long now = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    @After
    public void close() {
        if (screen != null) {
            screen.destroy();
        }
    }

    @Test
    public void hostingTab_showsTotalTodaysPlaysAndEpisodeTitle_andTapShowsMarker() throws Exception {
        podcastWithEpisode();
        play(3, 0, null);
        play(2, 40, null);
        AnalyticFragment tab = open();

        assertEquals("Past 30 Days", tab.daysSelectButton.getText().toString());
        assertEquals("3", tab.totalValueText.getText().toString());
        BarChart daily = tab.dailyChart;
        a.g.a.a.e.j_2 today = ((a.g.a.a.e.f_2<?>) daily.getData().getDataSets().get(0)).getEntries().get(29);
        assertEquals(3f, today.getY(), 0f);
        assertEquals(DateTimeFormatter.ofPattern("dd MMM", Locale.ENGLISH).format(LocalDate.now(ZoneOffset.UTC)),
                daily.getXAxis().f.a(today.getX(), daily.getXAxis()));
        // the hosting episode chart (under "Listens by episode") names its bar after the episode
        BarChart episodes = tab.spotifyEpisodeChart;
        assertEquals("Heard", episodes.getXAxis().f.a(1f, episodes.getXAxis()));
        tap(episodes);
        AnalyticFragment.ChartMarker marker = (AnalyticFragment.ChartMarker) episodes.getMarker();
        assertEquals("Heard", marker.timeText.getText().toString());
        assertEquals("Listens:  3", marker.listenText.getText().toString());
        // the hourly marker tells afternoon hours in 12-hour form; the hour axis labels no x past its data
        AnalyticFragment.ChartMarker hourMarker = (AnalyticFragment.ChartMarker) tab.hourlyChart.getMarker();
        hourMarker.a(new HourListenEntry(0, new HourAnalytic("13", 2L)), null);
        assertEquals("Time: 1 pm", hourMarker.timeText.getText().toString());
        assertEquals("", tab.hourlyChart.getXAxis().f.a(100f, tab.hourlyChart.getXAxis()));
    }

    @Test
    public void rangePickers_loadTheirOwnDays_andPodcastSwitchResetsThem() throws Exception {
        podcastWithEpisode();
        play(3, 0, null);
        play(1, 20, null);
        play(2, 40, null);
        play(1, 0, "spotify");
        play(1, 10, "spotify");
        play(1, 0, "apple");
        AnalyticFragment tab = open();
        assertEquals("7", tab.totalValueText.getText().toString());
        assertEquals("2", tab.spotifyTotalValueText.getText().toString());

        pick(tab, tab.daysSelectButton, 0);
        assertEquals("Past 7 Days", tab.daysSelectButton.getText().toString());
        assertEquals("5", text(tab, R.id.tv_total_value));
        pick(tab, tab.daysSelectButton, 4);
        assertEquals("9", text(tab, R.id.tv_total_value));
        pick(tab, tab.spotifyDaysSelectButton, 0);
        assertEquals("1", tab.spotifyTotalValueText.getText().toString());

        EventBus.getDefault().post(new SelectedPodcastChangeEvent(podcast));
        settle(tab);
        assertEquals("Past 30 Days", tab.daysSelectButton.getText().toString());
        assertEquals("Past 30 Days", tab.spotifyDaysSelectButton.getText().toString());
        assertEquals("7", tab.totalValueText.getText().toString());
        assertEquals("2", tab.spotifyTotalValueText.getText().toString());
    }

    @Test
    public void noPlays_showNoListens_andRetryLoadsOnceOnline() throws Exception {
        podcastWithEpisode();
        ConnectivityManager connectivity = (ConnectivityManager) org.robolectric.RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        AnalyticFragment tab = open();
        View offline = tab.getView().findViewById(R.id.view_no_internet);
        assertEquals(View.VISIBLE, offline.getVisibility());

        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        offline.findViewById(R.id.btn_retry).performClick();
        settle(tab);
        assertEquals(View.GONE, offline.getVisibility());
        assertEquals(View.VISIBLE, tab.totalEmptyText.getVisibility());
        assertEquals("No listens yet", tab.totalEmptyText.getText().toString());
        assertNull(tab.dailyChart.getData());
    }
}
