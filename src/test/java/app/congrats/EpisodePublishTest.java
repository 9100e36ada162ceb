package app.congrats;

import static app.login.ui.ScreenSupport.api;
import static app.login.ui.ScreenSupport.signedIn;
import static app.login.ui.ScreenSupport.toast;
import static app.login.ui.ScreenSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.theartofdev.edmodo.cropper.CropImageActivity;
import com.velbezo.R;
import com.velbezo.episode.activity.EPisodeCreateEditActivity;
import com.velbezo.episode.activity.PublishActivity;
import com.velbezo.episode.model.Episode;
import com.velbezo.episode.model.HSEpisode;
import com.velbezo.episode.model.PublishPlatform;
import com.velbezo.podcast.model.Category;
import com.velbezo.podcast.model.HSPodcast;
import com.velbezo.podcast.model.Podcast;
import com.velbezo.record.database.Recording;
import com.velbezo.upload.UploadService;
import com.velbezo.upload.model.UploadRequestData;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import app.databinding.DialogBindingBase;
import app.util.SessionManager;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/** Creating and editing an episode with its cover and audio, publishing the podcast, the congrats screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EpisodePublishTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<? extends Activity> controller;
    private EPisodeCreateEditActivity form;

    @After
    public void close() {
        if (controller != null) {
            controller.destroy();
        }
    }

    /** A signed-in user whose one podcast is the selected one. */
    private HSPodcast podcastOf(String email) throws Exception {
        signedIn(email);
        Podcast podcast = new Podcast();
        podcast.setTitle("Dawn talks");
        podcast.setAuthor("Ann Lee");
        podcast.setDescription("Conversations before sunrise.");
        podcast.setCategoryObj(new Category(2, "Business", "business"));
        HSPodcast saved = api().createPodcast(podcast).blockingFirst().getPodcast();
        SessionManager.setSelectedPodcast(saved);
        return saved;
    }

    private static File tone() throws Exception {
        File file = File.createTempFile("take", ".wav");
        Process ffmpeg = new ProcessBuilder("ffmpeg", "-y", "-loglevel", "error", "-f", "lavfi", "-i",
                "sine=frequency=440:duration=3", "-ar", "44100", file.getPath()).inheritIO().start();
        assertEquals(0, ffmpeg.waitFor());
        return file;
    }

    /** An episode on the server, with audio when asked (what a publish needs). */
    private HSEpisode episode(HSPodcast podcast, String title, boolean audio) throws Exception {
        Episode draft = new Episode();
        draft.setTitle(title);
        draft.setDescription("Recorded on the porch.");
        HSEpisode episode = api().createEpisode("" + podcast.getId(), draft).blockingFirst().getEpisode();
        if (audio) {
            UploadRequestData upload = new UploadRequestData();
            upload.setPodcastId(podcast.getId());
            upload.setEpisodeId(episode.getId());
            upload.setUploadType("audio");
            upload.setMimeType("audio/wav");
            String session = api().startUpload(upload).execute().body().getSession().getSessionId();
            RequestBody text = RequestBody.create(MediaType.parse("text/plain"), "take.wav");
            api().uploadChunk(session, MultipartBody.Part.createFormData("file", "take.wav", RequestBody.create(
                    MediaType.parse("audio/wav"), Files.readAllBytes(tone().toPath()))), text, text, text, 0, 1).execute();
        }
        return episode;
    }

    private DialogBindingBase openForm(Intent intent) {
        controller = Robolectric.buildActivity(EPisodeCreateEditActivity.class, intent).setup();
        form = (EPisodeCreateEditActivity) controller.get();
        return ((EpisodeCreateEditFragment) form.getSupportFragmentManager().c(EpisodeCreateEditFragment.class.getName())).binding;
    }

    /** Taps the header action and lets the upload service run each upload the screen starts. */
    private void save() throws Exception {
        save(form::isFinishing);
    }

    private void save(BooleanSupplier done) throws Exception {
        UploadService service = Robolectric.buildService(UploadService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, UploadService.class), service.binder);
        form.tvAction.performClick();
        waitFor(() -> {
            if (form.isBound && shadowOf(app).peekNextStartedService() != null) {
                Intent start = shadowOf(app).getNextStartedService();
                // Robolectric lists the bindService intent that follows each start too; a bind runs no command.
                shadowOf(app).getNextStartedService();
                service.onStartCommand(start, 0, 1);
            }
            return done.getAsBoolean();
        });
    }

    private static byte[] download(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    private TextView header() {
        return form.findViewById(R.id.tv_header1);
    }

    @Test
    public void create_fromTheEditorWithCover_serverHoldsDetailsCoverAndAudio() throws Exception {
        HSPodcast podcast = podcastOf("gus@example.org");
        File audio = tone();
        DialogBindingBase binding = openForm(new Intent().putExtra("file name", audio.getPath()));
        assertEquals(form.getString(R.string.create_episode), header().getText().toString());
        assertEquals("Dawn talks", binding.selectPodcastButton.getText().toString());
        binding.episodeTitleInput.setText("First light");
        binding.episodeDescriptionInput.setText("How the show began, told at dawn.");

        binding.pickImageView.performClick();
        ShadowActivity.IntentForResult toCropper = shadowOf(form).getNextStartedActivityForResult();
        CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, toCropper.intent).setup().get();
        Bitmap picture = Bitmap.createBitmap(240, 160, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.BLUE);
        File png = File.createTempFile("gallery", ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(cropper).receiveResult(shadowOf(cropper).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        shadowOf(form).receiveResult(toCropper.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        // the form shows the cover just cropped
        waitFor(() -> binding.coverImage.getDrawable() instanceof BitmapDrawable
                && Color.blue(((BitmapDrawable) binding.coverImage.getDrawable()).getBitmap().getPixel(binding.coverImage.getWidth() / 2, binding.coverImage.getHeight() / 2)) > 240);
        save();

        HSEpisode stored = api().getEpisodes("" + podcast.getId(), "1").blockingFirst().getEpisodes().get(0);
        assertEquals("First light", stored.getTitle());
        assertTrue(stored.getImage(), stored.getImage().contains("-image-"));
        assertEquals(160, android.graphics.BitmapFactory.decodeStream(new URL(stored.getImage()).openStream()).getWidth());
        assertEquals(audio.length(), download(stored.getPlay().getUrl()).length);
    }

    @Test
    public void create_withAnEmptyAudioFile_saysTheUploadFailed() throws Exception {
        podcastOf("ivy@example.org");
        DialogBindingBase binding = openForm(new Intent().putExtra("file name", File.createTempFile("silence", ".wav").getPath()));
        binding.episodeTitleInput.setText("Silence");
        binding.episodeDescriptionInput.setText("Nothing was said on this one.");
        save(() -> form.getString(R.string.some_went_wrong).equals(toast()));
    }

    @Test
    public void create_keepsTheTypedTitleWhenTheScreenIsRecreated() throws Exception {
        podcastOf("kit@example.org");
        openForm(new Intent().putExtra("file name", tone().getPath())).episodeTitleInput.setText("Second light");
        controller.recreate();
        form = (EPisodeCreateEditActivity) controller.get();
        assertEquals("Second light", ((EpisodeCreateEditFragment) form.getSupportFragmentManager()
                .c(EpisodeCreateEditFragment.class.getName())).binding.episodeTitleInput.getText().toString());
    }

    @Test
    public void edit_draftGetsNewTitleAndAudioFromTheLibrary_resultGoesBack() throws Exception {
        HSPodcast podcast = podcastOf("hal@example.org");
        HSEpisode draft = episode(podcast, "Draft title", false);
        Episode episode = new Episode();
        episode.setId(draft.getId());
        episode.setTitle(draft.getTitle());
        episode.setDescription(draft.getDescription());
        episode.setImgUrl(draft.getImage());
        DialogBindingBase binding = openForm(new Intent().putExtra("episode", episode).putExtra("status", 0));
        assertEquals(form.getString(R.string.edit_episode), header().getText().toString());
        assertEquals(View.GONE, binding.selectPodcastButton.getVisibility());
        binding.episodeTitleInput.setText("Final title");

        binding.audioButton.performClick();
        ShadowActivity.IntentForResult toLibrary = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(23, toLibrary.requestCode);
        File audio = tone();
        shadowOf(form).receiveResult(toLibrary.intent, Activity.RESULT_OK,
                new Intent().putExtra("pick_file", new Recording(audio.getPath())));
        waitFor(() -> true);
        assertEquals(audio.getName(), binding.titleText.getText().toString());
        save();

        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        assertEquals("Final title", ((HSEpisode) shadowOf(form).getResultIntent().getParcelableExtra("episode")).getTitle());
        HSEpisode stored = api().getEpisodes("" + podcast.getId(), "1").blockingFirst().getEpisodes().get(0);
        assertEquals("Final title", stored.getTitle());
        assertEquals(audio.length(), download(stored.getPlay().getUrl()).length);
    }

    @Test
    public void publish_noneChosenShowsTheMessage_twoChosenOpenCongrats() throws Exception {
        HSPodcast podcast = podcastOf("ida@example.org");
        HSEpisode episode = episode(podcast, "Pilot", true);
        controller = Robolectric.buildActivity(PublishActivity.class, new Intent().putExtra("episode", episode)).setup();
        Activity activity = controller.get();
        ViewGroup grid = activity.findViewById(R.id.rec_dist_platform);
        waitFor(() -> grid.getChildCount() == 4);

        activity.findViewById(R.id.tv_publish).performClick();
        waitFor(() -> toast() != null);
        assertEquals("Choose at least one platform", toast());
        grid.getChildAt(0).performClick();
        grid.getChildAt(2).performClick();
        activity.findViewById(R.id.tv_publish).performClick();
        waitFor(() -> activity.findViewById(R.id.btn_dashboard) != null);

        assertEquals("Dawn talks", ((TextView) activity.findViewById(R.id.tv_podcast_name)).getText().toString());
        int distributed = 0;
        for (PublishPlatform platform : api().getDistributedPlatforms("" + SessionManager.getUser().getId())
                .blockingFirst().getPlatforms()) {
            distributed += platform.isDistributed() ? 1 : 0;
        }
        assertEquals(2, distributed);
    }

    @Test
    public void congrats_ofPublishedPodcast_copiesLinksAndGoesBackToTheDashboard() throws Exception {
        HSPodcast podcast = podcastOf("jo@example.org");
        HSEpisode episode = episode(podcast, "Pilot", true);
        JsonArray ids = new JsonArray();
        ids.add("spotify");
        JsonObject body = new JsonObject();
        body.add("distribute", ids);
        api().distributePodcast(podcast.getId(), body).blockingFirst();
        SessionManager.setSelectedPodcast(api().getPodcastDetail("" + podcast.getId()).blockingFirst().getPodcast());
        controller = Robolectric.buildActivity(PublishActivity.class, new Intent().putExtra("episode", episode)).setup();
        Activity activity = controller.get();
        assertEquals("Pilot", ((TextView) activity.findViewById(R.id.tv_episode_name)).getText().toString());

        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        activity.findViewById(R.id.ib_link).performClick();
        assertEquals(episode.getPodcastUrl(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        activity.findViewById(R.id.btn_rss).performClick();
        assertNotNull(podcast.getRss());
        assertEquals(podcast.getRss(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        activity.findViewById(R.id.btn_dashboard).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }
}
