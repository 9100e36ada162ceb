package com.velbezo.network.response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.velbezo.login.model.User;
import com.velbezo.AppHost;
import com.velbezo.podcast.model.Category;
import com.velbezo.podcast.model.Podcast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;

import app.network.api.ApiService;
import app.util.SessionManager;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/** How the app's observer turns each kind of answer into a BaseResponse, on the app's schedulers. */
@RunWith(RobolectricTestRunner.class)
public class HSDisposableObserverTest {
    private BaseResponse result;

    private <T extends BaseResponse> BaseResponse outcome(Observable<T> call) throws InterruptedException {
        result = null;
        call.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new HSDisposableObserver<T>() {
            @Override
            public void onNext(T response) {
                result = response;
            }

            @Override
            public void onError(Throwable e) {
                result = getErrorResponse(e);
            }

            @Override
            public void onComplete() {
            }
        });
        for (int i = 0; i < 1000 && result == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return result;
    }

    @Test
    public void clientError_readsTheServersMessage() throws Exception {
        ApiService api = AppHost.apiAt(AppHost.startServer());
        BaseResponse response = outcome(api.loginWithEmail(new User(null, "nobody@example.org", "whatever")));
        assertEquals(401, response.getCode());
        assertFalse(response.isSuccessful());
        assertEquals("Wrong email or password", response.getError().getMessage());
    }

    @Test
    public void serverError_givesAFixedMessage() throws Exception {
        HttpServer failing = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        failing.createContext("/", exchange -> {
            byte[] body = "{\"error\":{\"message\":\"stack trace\"}}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(503, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        failing.start();
        try {
            BaseResponse response = outcome(AppHost.apiAt("http://127.0.0.1:" + failing.getAddress().getPort() + "/v5/").getPodcasts());
            assertEquals(503, response.getCode());
            assertFalse(response.isSuccessful());
            assertEquals("Server error!", response.getError().getMessage());
        } finally {
            failing.stop(0);
        }
    }

    @Test
    public void noContent_isASuccessfulEmpty204() throws Exception {
        ApiService api = AppHost.apiAt(AppHost.startServer());
        SessionManager.saveUser(api.signUp(new User("Flo", "flo@example.org", "secret1")).blockingFirst().getUser());
        Podcast podcast = new Podcast();
        podcast.setTitle("Quiet show");
        podcast.setAuthor("Flo");
        podcast.setDescription("Nothing here yet.");
        podcast.setCategoryObj(new Category(1, "Arts", "arts"));
        Long id = api.createPodcast(podcast).blockingFirst().getPodcast().getId();
        BaseResponse response = outcome(api.getEpisodes("" + id, "1"));
        assertEquals(204, response.getCode());
        assertTrue(response.isSuccessful());
    }

    @Test
    public void unreachableServer_isAFailureWithItsCause() throws Exception {
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        BaseResponse response = outcome(AppHost.apiAt("http://127.0.0.1:" + port + "/v5/").getPodcasts());
        assertFalse(response.isSuccessful());
        assertNotNull(response.getThrowable());
        assertNull(response.getError());
    }
}
