package app.podcast.ui;

import static app.login.ui.ScreenSupport.api;
import static app.login.ui.ScreenSupport.signedIn;
import static app.login.ui.ScreenSupport.toast;
import static app.login.ui.ScreenSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.theartofdev.edmodo.cropper.CropImageActivity;
import com.velbezo.AppHost;
import com.velbezo.R;
import com.velbezo.activity.HomeActivity;
import com.velbezo.login.activity.SignupActivity;
import com.velbezo.podcast.activity.PodcastCreateEditActivity;
import com.velbezo.podcast.model.Category;
import com.velbezo.podcast.model.HSPodcast;
import com.velbezo.podcast.model.Language;
import com.velbezo.podcast.model.Podcast;
import com.velbezo.upload.UploadService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Random;

import app.dashboard.ui.DashboardFragment;
import app.databinding.PodcastEditBindingBase;
import app.databinding.SignupFormBindingBase;
import app.login.ui.SignUpFragment;

/** Creating and editing a podcast on its form, with the pickers, the cropper, the upload and the dashboard. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = PodcastFormTest.RealMediaStore.class)
public class PodcastFormTest {

    /** The host reads the picked image for real (Robolectric's own MediaStore gives a blank one). */
    @Implements(MediaStore.Images.Media.class)
    public static class RealMediaStore {
        @Implementation
        protected static Bitmap getBitmap(ContentResolver resolver, Uri uri) throws IOException {
            try (InputStream in = resolver.openInputStream(uri)) {
                return BitmapFactory.decodeStream(in);
            }
        }
    }

    private PodcastCreateEditActivity activity;

    private PodcastEditBindingBase open(Intent intent) throws Exception {
        return form(Robolectric.buildActivity(PodcastCreateEditActivity.class, intent).setup().get());
    }

    private PodcastEditBindingBase form(Activity shown) throws Exception {
        activity = (PodcastCreateEditActivity) shown;
        waitFor(() -> activity.viewModel.categoriesLiveData.getValue() != null && activity.viewModel.languagesLiveData.getValue() != null);
        View form = activity.getSupportFragmentManager().c(PodcastCreateEditFragment.class.getName()).getView();
        return (PodcastEditBindingBase) form.getTag(R.id.dataBinding);
    }

    /** Opens a picker sheet with its icon and taps the row of that name. */
    private void pick(View icon, String name) throws Exception {
        icon.performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog sheet = ShadowDialog.getLatestDialog();
        ViewGroup list = sheet.findViewById(R.id.list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (name.equals(((TextView) list.getChildAt(i).findViewById(R.id.tv_name)).getText().toString())) {
                list.getChildAt(i).performClick();
            }
        }
        waitFor(() -> !sheet.isShowing());
    }

    /** A picture of the given size saved as PNG, as the user's gallery would hold it. */
    private static Uri picture(int width, int height, boolean noise) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        if (noise) {
            int[] pixels = new int[width * height];
            Random random = new Random(7);
            for (int i = 0; i < pixels.length; i++) {
                pixels[i] = 0xff000000 | random.nextInt(0xffffff);
            }
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        } else {
            bitmap.eraseColor(Color.rgb(200, 80, 40));
        }
        File file = File.createTempFile("gallery", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    /** Taps the cover, picks the picture in the cropper and hands the crop back to the form. */
    private void chooseCover(PodcastEditBindingBase form, Uri picture) {
        form.thumbnailView.performClick();
        Intent toCropper = shadowOf(activity).getNextStartedActivity();
        CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, toCropper).setup().get();
        Intent toGallery = shadowOf(cropper).getNextStartedActivity();
        shadowOf(cropper).receiveResult(toGallery, Activity.RESULT_OK, new Intent().setData(picture));
        assertTrue(cropper.isFinishing());
        shadowOf(activity).receiveResult(toCropper, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
    }

    @Test
    public void create_fromTheStart_showsItWithItsCoverOnTheDashboard() throws Exception {
        api();
        Activity intro = AppHost.launch();
        intro.findViewById(R.id.tv5).performClick();
        SignupActivity signup = (SignupActivity) AppHost.follow(intro);
        SignupFormBindingBase account = ((SignUpFragment) signup.getSupportFragmentManager().c(SignUpFragment.class.getName())).binding;
        account.nameInput.setText("Ann Lee");
        account.emailInput.setText("cara@example.org");
        account.passwordInput.setText("goodpass12");
        account.confPasswordInput.setText("goodpass12");
        shadowOf(Looper.getMainLooper()).idle();
        signup.findViewById(R.id.tv_signup).performClick();
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        PodcastEditBindingBase form = form(AppHost.follow(signup));
        assertEquals(activity.getString(R.string.start_my_podcast), ((TextView) activity.findViewById(R.id.tv_header1)).getText().toString());
        assertEquals("Ann Lee", form.titleInput.getText().toString());
        form.nameInput.setText("Night Owls");
        form.descriptionInput.setText("Stories told after midnight.");
        pick(form.sectionView.iconView, "Music");
        pick(form.infoSection.coverImage, "French");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Music", form.sectionView.categoryName.getText().toString());
        assertEquals("French", form.infoSection.titleText.getText().toString());
        chooseCover(form, picture(300, 200, false));
        // the form shows the cover just cropped
        waitFor(() -> form.imageView.getDrawable() instanceof BitmapDrawable
                && Color.green(((BitmapDrawable) form.imageView.getDrawable()).getBitmap().getPixel(form.imageView.getWidth() / 2, form.imageView.getHeight() / 2)) == 80);

        Application app = RuntimeEnvironment.getApplication();
        UploadService service = Robolectric.buildService(UploadService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, UploadService.class),
                new ComponentName(app, UploadService.class), service.binder);
        activity.tvAction.performClick();
        waitFor(() -> shadowOf(app).peekNextStartedService() != null && activity.uploadService != null);
        Intent start = shadowOf(app).getNextStartedService();
        service.onStartCommand(start, 0, 1);
        waitFor(() -> activity.isFinishing() && shadowOf(app).peekNextStartedActivity() != null);
        HomeActivity home = (HomeActivity) AppHost.follow(activity);
        home.findViewById(R.id.navigation_dashboard).performClick();
        AppHost.idle();
        DashboardFragment dash = (DashboardFragment) home.getSupportFragmentManager().b(R.id.fragment_container);
        waitFor(() -> dash.binding.podcastImage.getDrawable() instanceof BitmapDrawable);
        assertEquals("Night Owls", dash.titleButton.getText().toString());
        Bitmap shown = ((BitmapDrawable) dash.binding.podcastImage.getDrawable()).getBitmap();
        int pixel = shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2);
        assertEquals(200, Color.red(pixel), 2);
        assertEquals(80, Color.green(pixel), 2);

        HSPodcast saved = api().getPodcasts().blockingFirst().getPodcasts().get(0);
        assertEquals("Night Owls", saved.getTitle());
        assertEquals("Music", saved.getCategory().getName());
        assertEquals("fr", saved.getLanguage().getShortCode());
        assertTrue(saved.getImage(), saved.getImage().contains("-image-"));
        try (InputStream in = new URL(saved.getImage()).openStream()) {
            Bitmap cover = BitmapFactory.decodeStream(in);
            assertEquals(200, cover.getWidth());
            assertEquals(200, cover.getHeight());
        }
    }

    @Test
    public void edit_savesTheNewTitleAndReturnsIt() throws Exception {
        signedIn("eli@example.org");
        Podcast draft = new Podcast();
        draft.setTitle("Old title");
        draft.setAuthor("Eli");
        draft.setDescription("A show about old things.");
        draft.setCategoryObj(new Category(2, "Business", "business"));
        HSPodcast stored = api().createPodcast(draft).blockingFirst().getPodcast();
        Podcast podcast = new Podcast();
        podcast.setId(stored.getId());
        podcast.setTitle(stored.getTitle());
        podcast.setAuthor(stored.getAuthor());
        podcast.setLanguageObj(stored.getLanguage());
        podcast.setDescription(stored.getDescription());
        podcast.setCategoryObj(stored.getCategory());
        podcast.setValueChanged(false);

        PodcastEditBindingBase form = open(new Intent().putExtra("Podcast", podcast));
        assertEquals(activity.getString(R.string.update), activity.tvAction.getText().toString());
        form.nameInput.setText("New title");
        activity.tvAction.performClick();
        waitFor(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        HSPodcast result = shadowOf(activity).getResultIntent().getParcelableExtra("Podcast");
        assertEquals("New title", result.getTitle());
        assertEquals("New title", api().getPodcasts().blockingFirst().getPodcasts().get(0).getTitle());
    }

    @Test
    public void create_keepsTheTypedTitleWhenTheScreenIsRecreated() throws Exception {
        signedIn("gil@example.org");
        ActivityController<PodcastCreateEditActivity> controller = Robolectric.buildActivity(PodcastCreateEditActivity.class).setup();
        form(controller.get()).nameInput.setText("Gil's hour");
        controller.recreate();
        assertEquals("Gil's hour", form(controller.get()).nameInput.getText().toString());
    }

    @Test
    public void emptyTitleOrOversizedCover_blockTheSave() throws Exception {
        signedIn("fay@example.org");
        PodcastEditBindingBase form = open(new Intent());
        form.descriptionInput.setText("Long enough description.");
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.tvAction.isEnabled());
        form.nameInput.setText("Fay talks");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.tvAction.isEnabled());

        chooseCover(form, picture(2800, 2800, true));
        activity.tvAction.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.choose_image_not_valid), toast());
        assertFalse(activity.isFinishing());
        assertTrue(api().getPodcasts().blockingFirst().getPodcasts().isEmpty());
    }
}
