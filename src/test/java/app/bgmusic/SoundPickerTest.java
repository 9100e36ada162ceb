package app.bgmusic;

import static app.library.fileviewer.LibraryTestSupport.await;
import static app.library.fileviewer.LibraryTestSupport.list;
import static app.library.fileviewer.LibraryTestSupport.row;
import static app.library.fileviewer.LibraryTestSupport.server;
import static app.library.fileviewer.LibraryTestSupport.signIn;
import static app.library.fileviewer.LibraryTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.velbezo.R;
import com.velbezo.library.activity.AddFromLibraryActivity;
import com.velbezo.record.database.Recording;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.net.ServerSocket;
import java.time.Duration;

import app.databinding.SoundItemBinding;
import app.download.manager.DownloadManager;
import app.util.SessionManager;
import server.PodcastServer;

/** The background music picker against the stub server's sound catalogue. */
@RunWith(RobolectricTestRunner.class)
public class SoundPickerTest {
    private ViewGroup list;

    /** The picker as the studio's add-background-music path opens it (request code 18). */
    private Activity picker(String api) throws Exception {
        if (SessionManager.getUser() == null) {
            signIn(server());
        }
        System.setProperty("podcast.api.url", api);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddFromLibraryActivity.class).putExtra("request_code", 18);
        Activity picker = Robolectric.buildActivity(AddFromLibraryActivity.class, intent).setup().get();
        list = list(picker.getWindow().getDecorView(), SoundListAdapter.class);
        return picker;
    }

    @Test
    @Config(qualifiers = "w480dp-h800dp")
    public void listsTheBackgroundSoundsByPages() throws Exception {
        picker(server());
        await(() -> texts(list).contains("Morning Calm"));
        // page 1 (6 sounds) fits the screen, so page 2 loads a moment later without a scroll
        await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            return texts(list).contains("Bright Day");
        });
        assertEquals(7, list.getChildCount());
        assertFalse(texts(list).contains("Bell"));
    }

    @Test
    public void downloadsTheSoundOnceAndReturnsIt() throws Exception {
        int downloads = DownloadManager.getInstance().counter.get();
        File cache = new File(RuntimeEnvironment.getApplication().getCacheDir(), "bg");
        Recording first = null;
        for (int pick = 0; pick < 2; pick++) {
            Activity picker = picker(server());
            await(() -> texts(list).contains("Soft Pad"));
            ((SoundItemBinding) row(list, "Soft Pad").getTag(R.id.dataBinding)).downloadButton.performClick();
            await(picker::isFinishing);
            assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
            Recording picked = shadowOf(picker).getResultIntent().getParcelableExtra("pick_file");
            assertEquals("Soft Pad", picked.getName());
            assertEquals(cache.getPath(), new File(picked.getFilePath()).getParent());
            assertTrue(new File(picked.getFilePath()).length() > 44);
            if (first == null) {
                first = picked;
            }
            assertEquals(first.getFilePath(), picked.getFilePath());
            // the second pick finds the file already downloaded
            assertEquals(downloads + 1, DownloadManager.getInstance().counter.get());
        }
    }

    @Test
    public void serverDownShowsTheOfflineViewAndRetryLoads() throws Exception {
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        Activity picker = picker("http://127.0.0.1:" + port + "/v5/");
        View offline = picker.findViewById(R.id.view_no_internet);
        await(() -> offline.getVisibility() == View.VISIBLE);
        signIn(PodcastServer.start(port));
        offline.findViewById(R.id.btn_retry).performClick();
        await(() -> texts(list).contains("Morning Calm"));
        assertEquals(View.GONE, offline.getVisibility());
    }
}
