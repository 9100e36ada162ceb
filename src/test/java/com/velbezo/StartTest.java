package com.velbezo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.velbezo.activity.HomeActivity;
import com.velbezo.activity.IntroActivity;
import com.velbezo.activity.SplashActivity;
import com.velbezo.activity.WebViewActivity;
import com.velbezo.login.model.User;
import com.velbezo.login.response.HSUser;

import java.net.ServerSocket;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.dashboard.ui.DashboardFragment;
import app.library.fileviewer.FileViewerFragment;
import app.network.api.ApiService;
import app.studio.help.StudioFragment;
import app.util.SessionManager;
import server.PodcastServer;

/** The start: launcher, routing by the saved user, the offline retry, home's tabs, the browser. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /** Signs a new user up on the server at url, with one podcast, as this device's session. */
    private static void userWithPodcast(String url) {
        ApiService api = AppHost.apiAt(url);
        HSUser user = api.signUp(new User("Ann", "ann" + System.nanoTime() + "@example.org", "secret1")).blockingFirst().getUser();
        SessionManager.saveUser(user);
        AppHost.podcast(api, "Morning Show", "News and talk before work.");
    }

    @After
    public void close() {
        AppHost.closeAll();
    }

    @Test
    public void newUserSeesIntro() throws Exception {
        AppHost.startServer();
        Activity shown = AppHost.launch();
        assertEquals(IntroActivity.class, shown.getClass());
        assertTrue(AppHost.visibleTexts(shown.getWindow().getDecorView()).contains(shown.getString(R.string.signup_email)));
    }

    @Test
    public void savedUserWithPodcastsGoesHome() throws Exception {
        userWithPodcast(AppHost.startServer());
        Activity shown = AppHost.launch();
        assertEquals(HomeActivity.class, shown.getClass());
        assertEquals("Morning Show", SessionManager.getPodcasts().get(0).getTitle());
    }

    @Test
    public void serverDownShowsErrorThenRetryGoesOn() throws Exception {
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        String url = "http://127.0.0.1:" + port + "/v5/";
        System.setProperty("podcast.api.url", url);
        SessionManager.saveUser(new HSUser());
        Activity splash = AppHost.launch();
        assertEquals(SplashActivity.class, splash.getClass());
        TextView noInternet = splash.findViewById(R.id.tv_no_internet);
        assertTrue(noInternet.isShown());
        assertEquals(splash.getString(R.string.some_went_wrong), noInternet.getText().toString());

        PodcastServer.start(port);
        userWithPodcast(url);
        System.setProperty("podcast.api.url", url);
        splash.findViewById(R.id.btn_retry).performClick();
        assertEquals(HomeActivity.class, AppHost.follow(splash).getClass());
    }

    @Test
    public void tabTapShowsThatTab() throws Exception {
        userWithPodcast(AppHost.startServer());
        HomeActivity home = (HomeActivity) AppHost.launch();
        home.findViewById(R.id.navigation_library).performClick();
        AppHost.idle();
        assertTrue(shownTab(home) instanceof FileViewerFragment);
        home.findViewById(R.id.navigation_studio).performClick();
        AppHost.idle();
        assertTrue(shownTab(home) instanceof StudioFragment);
        home.findViewById(R.id.navigation_dashboard).performClick();
        AppHost.idle();
        assertTrue(shownTab(home) instanceof DashboardFragment);
    }

    private static Fragment shownTab(HomeActivity home) {
        return home.getSupportFragmentManager().b(R.id.fragment_container);
    }

    @Test
    public void mainActivityShowsItsPage() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppHost.idle();
        assertEquals(main.getString(R.string.app_name), ((TextView) main.findViewById(R.id.message)).getText().toString());
    }

    @Test
    public void browserOpensItsUrl() {
        Intent intent = new Intent().putExtra("url", "https://example.org/terms");
        WebViewActivity browser = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        assertEquals("https://example.org/terms", shadowOf((WebView) browser.findViewById(R.id.webView)).getLastLoadedUrl());
    }
}
