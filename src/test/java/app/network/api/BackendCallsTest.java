package app.network.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertSame;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.velbezo.bgmusic.model.Sound;
import com.velbezo.dashboard.analytic.response.TotalAnalyticResponse;
import com.velbezo.dashboard.response.EpisodeListResponse;
import com.velbezo.episode.model.Episode;
import com.velbezo.episode.model.HSEpisode;
import com.velbezo.episode.model.PublishPlatform;
import com.velbezo.login.model.GGLUser;
import com.velbezo.login.model.User;
import com.velbezo.login.response.HSUser;
import com.velbezo.podcast.model.Category;
import com.velbezo.podcast.model.HSPodcast;
import com.velbezo.podcast.model.Podcast;
import com.velbezo.upload.model.UploadRequestData;
import com.velbezo.upload.response.HSSession;
import com.velbezo.upload.response.UploadResponse;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import app.di.ApiServiceFactory;
import app.di.DoubleCheck;
import app.di.NetworkModule;
import app.di.NetworkModule_ProvideApiServiceFactory;
import app.di.NetworkModule_ProvideInterceptorFactory;
import app.di.NetworkModule_ProvideLoggingInterceptorFactory;
import app.di.NetworkModule_ProvideOkHttpClientFactory;
import app.util.SessionManager;
import com.velbezo.AppHost;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import retrofit2.HttpException;

/** Each group of calls, through the app's own ApiService, returns what earlier calls stored. */
@RunWith(RobolectricTestRunner.class)
public class BackendCallsTest {
    private ApiService api;

    /** The ApiService as the app's network factories build it, pointed at baseUrl. */
    public static ApiService apiAt(String baseUrl) {
        System.setProperty("podcast.api.url", baseUrl);
        NetworkModule module = new NetworkModule();
        DoubleCheck<ApiServiceHolder> holder = new DoubleCheck<>(new NetworkModule_ProvideInterceptorFactory(module));
        NetworkModule_ProvideOkHttpClientFactory client = new NetworkModule_ProvideOkHttpClientFactory(
                module, holder, new NetworkModule_ProvideLoggingInterceptorFactory(module));
        return new NetworkModule_ProvideApiServiceFactory(module, new ApiServiceFactory(module, client), holder).get();
    }

    public static String server() throws Exception {
        return AppHost.startServer();
    }

    @Before
    public void setUp() throws Exception {
        api = apiAt(server());
    }

    private HSUser signUp(String email) {
        HSUser user = api.signUp(new User("Ann", email, "secret1")).blockingFirst().getUser();
        SessionManager.saveUser(user);
        return user;
    }

    /** A podcast by Ann Lee in Business, made through api. */
    public static HSPodcast podcast(ApiService api, String title, String description) {
        Podcast podcast = new Podcast();
        podcast.setTitle(title);
        podcast.setAuthor("Ann Lee");
        podcast.setDescription(description);
        podcast.setCategoryObj(new Category(2, "Business", "business"));
        return api.createPodcast(podcast).blockingFirst().getPodcast();
    }

    public static HSEpisode episode(ApiService api, HSPodcast podcast, String title) {
        Episode episode = new Episode();
        episode.setTitle(title);
        return api.createEpisode("" + podcast.getId(), episode).blockingFirst().getEpisode();
    }

    private static int status(Runnable call) {
        try {
            call.run();
        } catch (HttpException e) {
            return e.code();
        }
        return 200;
    }

    @Test
    public void users_signUpLoginGoogleLogout() {
        HSUser user = signUp("ann@example.org");
        assertNotNull(user.getApiToken());
        assertEquals(409, status(() -> api.signUp(new User("Ann", "ann@example.org", "other12")).blockingFirst()));
        assertEquals(0, api.getPodcasts().blockingFirst().getPodcasts().size());
        api.logout(new User(null, "ann@example.org", null)).blockingFirst();
        assertEquals(401, status(() -> api.getPodcasts().blockingFirst()));
        assertEquals(401, status(() -> api.loginWithEmail(new User(null, "ann@example.org", "wrong")).blockingFirst()));
        HSUser again = api.loginWithEmail(new User(null, "ann@example.org", "secret1")).blockingFirst().getUser();
        assertEquals(user.getId(), again.getId());
        GGLUser google = new GGLUser();
        google.setId("g-1");
        google.setEmail("ann@example.org");
        assertEquals(user.getId(), api.signUpWithGoogle(google).blockingFirst().getUser().getId());
        google.setEmail("bo@example.org");
        HSUser bo = api.signUpWithGoogle(google).blockingFirst().getUser();
        assertEquals("google", bo.getSource());
        SessionManager.saveUser(bo);
        assertEquals(200, status(() -> api.getPodcasts().blockingFirst()));
    }

    @Test
    public void podcastsAndEpisodes_createUpdatePageDelete() {
        HSUser user = signUp("cy@example.org");
        HSPodcast created = podcast(api, "First show", "Stories told slowly.");
        Podcast edit = new Podcast();
        edit.setTitle("Renamed show");
        edit.setAuthor("Cy");
        edit.setDescription("Stories told quickly.");
        edit.setCategoryObj(new Category(7, "Music", "music"));
        api.updatePodcast("" + created.getId(), edit).blockingFirst();
        HSPodcast detail = api.getPodcastDetail("" + created.getId()).blockingFirst().getPodcast();
        assertEquals("Renamed show", detail.getTitle());
        assertEquals("Music", detail.getCategory().getName());
        assertEquals(1, api.getPodcasts().blockingFirst().getPodcasts().size());
        for (int i = 1; i <= 11; i++) {
            episode(api, created, "Episode " + i);
        }
        EpisodeListResponse page2 = api.getEpisodes("" + created.getId(), "2").blockingFirst();
        assertEquals(2, page2.getNoOfPages());
        assertEquals(11, page2.getTotal());
        HSEpisode first = page2.getEpisodes().get(0);
        assertEquals("Episode 1", first.getTitle());
        Episode rename = new Episode();
        rename.setTitle("Pilot");
        api.updateEpisode("" + created.getId(), "" + first.getId(), rename).blockingFirst();
        api.deleteEpisode("" + user.getId(), "" + api.getEpisodes("" + created.getId(), "1").blockingFirst().getEpisodes().get(0).getId()).blockingFirst();
        EpisodeListResponse page1 = api.getEpisodes("" + created.getId(), "1").blockingFirst();
        assertEquals(10, page1.getTotal());
        assertEquals("Pilot", page1.getEpisodes().get(9).getTitle());
        assertEquals(403, status(() -> api.deleteEpisode("" + (user.getId() + 1000), "1").blockingFirst()));
    }

    @Test
    public void catalogues_comeFromTheDataFiles() throws Exception {
        signUp("di@example.org");
        assertEquals("Arts", api.getCategories("1").blockingFirst().getCategories().get(0).getName());
        assertEquals("en", api.getLanguages("1").blockingFirst().getLanguages().get(0).getShortCode());
        Sound bell = api.getSounds("effects", "1", 6).blockingFirst().getSounds().get(0);
        byte[] wav = new OkHttpClient().newCall(new Request.Builder().url(bell.getUrl()).build()).execute().body().bytes();
        assertEquals(bell.getSize(), "" + wav.length);
        assertEquals("RIFF", new String(wav, 0, 4));
        assertEquals(4, api.getPublishPlatforms().blockingFirst().getPlatforms().size());
    }

    @Test
    public void uploadPublishListen_countsInAnalyticsAndDistributions() throws Exception {
        HSUser user = signUp("ed@example.org");
        HSPodcast podcast = podcast(api, "Listened show", "Stories told slowly.");
        HSEpisode episode = episode(api, podcast, "Heard");
        UploadRequestData request = new UploadRequestData();
        request.setPodcastId(podcast.getId());
        request.setEpisodeId(episode.getId());
        request.setUploadType("audio");
        request.setMimeType("audio/wav");
        HSSession session = api.startUpload(request).execute().body().getSession();
        byte[] wav = new OkHttpClient().newCall(new Request.Builder()
                .url(api.getSounds("background", "1", 6).blockingFirst().getSounds().get(0).getUrl()).build()).execute().body().bytes();
        UploadResponse last = null;
        for (int chunk = 0; chunk < 2; chunk++) {
            byte[] part = Arrays.copyOfRange(wav, chunk * wav.length / 2, (chunk + 1) * wav.length / 2);
            RequestBody text = RequestBody.create(MediaType.parse("text/plain"), "x");
            last = api.uploadChunk(session.getSessionId(), MultipartBody.Part.createFormData("file", "take.wav",
                    RequestBody.create(MediaType.parse("audio/wav"), part)), text, text, text, chunk, 2).execute().body();
            assertEquals(chunk == 1, last.getUploadComplete());
        }
        assertEquals(100, (int) last.getProgress());
        HSEpisode ready = api.getEpisodes("" + podcast.getId(), "1").blockingFirst().getEpisodes().get(0);
        assertEquals(6L, (long) ready.getPlay().getDurationInSec());
        OkHttpClient player = new OkHttpClient();
        for (String city : new String[]{"Pune", "Pune", "Lima"}) {
            player.newCall(new Request.Builder().url(ready.getPlay().getUrl()).header("X-City", city).build()).execute().close();
        }
        String uid = "" + user.getId();
        assertEquals(3L, (long) api.getTotalAnalytics(uid, 7).blockingFirst().getAnalytics().getTotal());
        assertEquals("Lima", api.getGeoAnalytics(uid, 7).blockingFirst().getAnalytics().get(0).getCity());
        assertEquals(24, api.getHourlyAnalytics(uid, 7).blockingFirst().getAnalytics().size());
        assertEquals(3L, (long) api.getDailyAnalytics(uid, 7).blockingFirst().getAnalytics().get(6).getListens());
        assertEquals(3L, (long) api.getEpisodeAnalytics(uid, 7).blockingFirst().getAnalytics().get(0).getListens());
        TotalAnalyticResponse none = new TotalAnalyticResponse();
        assertSame(none, api.getTotalTrend(uid, 7).blockingFirst(none));
        player.newCall(new Request.Builder().url(ready.getPlay().getUrl() + "?source=spotify").build()).execute().close();
        assertEquals(1L, (long) api.getTotalTrend(uid, 7).blockingFirst().getAnalytics().getTotal());
        JsonArray ids = new JsonArray();
        ids.add("spotify");
        JsonObject body = new JsonObject();
        body.add("distribute", ids);
        api.distributePodcast(podcast.getId(), body).blockingFirst();
        assertEquals(1L, (long) api.getPodcastDetail("" + podcast.getId()).blockingFirst().getPodcast().getStatus());
        for (PublishPlatform platform : api.getDistributedPlatforms(uid).blockingFirst().getPlatforms()) {
            assertEquals(platform.getId().equals("spotify"), platform.isDistributed());
            assertTrue(!platform.isDistributed() || platform.getUri().endsWith("/" + podcast.getId()));
        }
    }
}
