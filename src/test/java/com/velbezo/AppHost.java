package com.velbezo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.IBinder;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.di.ApiServiceFactory;
import app.di.DoubleCheck;
import app.di.NetworkModule;
import app.di.NetworkModule_ProvideApiServiceFactory;
import app.di.NetworkModule_ProvideInterceptorFactory;
import app.di.NetworkModule_ProvideLoggingInterceptorFactory;
import app.di.NetworkModule_ProvideOkHttpClientFactory;
import app.network.api.ApiService;
import app.network.api.ApiServiceHolder;
import com.velbezo.episode.model.Episode;
import com.velbezo.episode.model.HSEpisode;
import com.velbezo.podcast.model.Category;
import com.velbezo.podcast.model.HSPodcast;
import com.velbezo.podcast.model.Podcast;
import server.PodcastServer;

/**
 * Does Android's part for the start command and the tests: the stub server with the setting that
 * points the app at it, the launcher activity the manifest names, and each activity the app starts.
 */
public final class AppHost {

    private static String url;
    private static final List<ActivityController<? extends Activity>> started = new ArrayList<>();

    private AppHost() {
    }

    /** Starts the stub server once and points the app at it; call before the app's first request. */
    public static synchronized String startServer() throws Exception {
        if (url == null) {
            url = PodcastServer.start(0);
        }
        System.setProperty("podcast.api.url", url);
        return url;
    }

    /** The ApiService as the app's network factories build it, pointed at baseUrl. */
    public static ApiService apiAt(String baseUrl) {
        System.setProperty("podcast.api.url", baseUrl);
        NetworkModule module = new NetworkModule();
        DoubleCheck<ApiServiceHolder> holder = new DoubleCheck<>(new NetworkModule_ProvideInterceptorFactory(module));
        NetworkModule_ProvideOkHttpClientFactory client = new NetworkModule_ProvideOkHttpClientFactory(
                module, holder, new NetworkModule_ProvideLoggingInterceptorFactory(module));
        return new NetworkModule_ProvideApiServiceFactory(module, new ApiServiceFactory(module, client), holder).get();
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

    /** Starts the activity the manifest names as launcher, then whatever it starts in turn. */
    public static Activity launch() throws Exception {
        bindServices();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(main, 0);
        main.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        return follow(start(main));
    }

    /** Creates the manifest's services so that binding to one connects to its binder, as Android does. */
    public static void bindServices() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        for (ServiceInfo info : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_SERVICES).services) {
            Class<? extends Service> type = Class.forName(info.name).asSubclass(Service.class);
            Intent intent = new Intent().setClassName(app, info.name);
            IBinder binder = Robolectric.buildService(type, intent).create().get().onBind(intent);
            if (binder != null) {
                shadowOf(app).setComponentNameAndServiceForBindService(intent.getComponent(), binder);
            }
        }
    }

    /** Runs the main looper, then starts each activity the app asked for; returns the one on top. */
    public static Activity follow(Activity top) throws Exception {
        for (int i = 0; i < 20; i++) {
            idle();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next == null) {
                return top;
            }
            top = start(next);
        }
        return top;
    }

    private static Activity start(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        started.add(Robolectric.buildActivity(type, intent).setup());
        return started.get(started.size() - 1).get();
    }

    /** Destroys the activities started, newest first, as leaving the app does (they stay on the app's EventBus till then). */
    public static void closeAll() {
        for (int i = started.size() - 1; i >= 0; i--) {
            started.remove(i).destroy();
        }
    }

    /** Runs the main looper, letting background work (network, disk) post back for a while. */
    public static void idle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(30);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts of the shown views under view, in layout order. */
    public static List<String> visibleTexts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
