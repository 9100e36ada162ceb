package app.login.ui;

import static app.login.ui.ScreenSupport.api;
import static app.login.ui.ScreenSupport.toast;
import static app.login.ui.ScreenSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.velbezo.AppHost;
import com.velbezo.R;
import com.velbezo.activity.HomeActivity;
import com.velbezo.activity.IntroActivity;
import com.velbezo.login.activity.LoginActivity;
import com.velbezo.login.activity.SignupActivity;
import com.velbezo.login.model.GGLUser;
import com.velbezo.login.model.User;
import com.velbezo.login.response.HSUser;
import com.velbezo.podcast.model.Category;
import com.velbezo.podcast.model.Podcast;
import com.velbezo.podcast.activity.PodcastCreateEditActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import app.dashboard.ui.DashboardFragment;
import app.util.SessionManager;

/** Sign-up, email login, Google sign-in and logout, driven on their screens against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class AccountsTest {

    @Before
    public void setUp() throws Exception {
        TestKeyStore.install();
        api();
    }

    @After
    public void close() {
        AppHost.closeAll();
    }

    private static void type(EditText field, String text) {
        field.setText(text);
    }

    private LoginActivity host;

    /** From the launcher: the intro, then its "log in" link. */
    private LoginFragment loginScreen() throws Exception {
        Activity intro = AppHost.launch();
        intro.findViewById(R.id.btn_login).performClick();
        host = (LoginActivity) AppHost.follow(intro);
        return (LoginFragment) host.getSupportFragmentManager().c(LoginFragment.class.getName());
    }

    /** Waits until the app starts another screen, then shows it. */
    private static Activity next(Activity top) throws Exception {
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return AppHost.follow(top);
    }

    @Test
    public void signUp_checksPasswordThenOpensPodcastCreation() throws Exception {
        SignupActivity activity = Robolectric.buildActivity(SignupActivity.class).setup().get();
        SignUpFragment form = (SignUpFragment) activity.getSupportFragmentManager().c(SignUpFragment.class.getName());
        type(form.binding.nameInput, "Sam Reed");
        type(form.binding.emailInput, "sam@example.org");
        type(form.binding.passwordInput, "abc12");
        type(form.binding.confPasswordInput, "abc12");
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.tv_signup).performClick();
        assertEquals(activity.getString(R.string.pass_less_8), form.binding.passwordInput.getError().toString());

        type(form.binding.passwordInput, "goodpass12");
        type(form.binding.confPasswordInput, "goodpass12");
        activity.findViewById(R.id.tv_signup).performClick();
        waitFor(activity::isFinishing);
        assertEquals("sam@example.org", SessionManager.getUser().getEmail());
        assertFalse(SessionManager.getPreferences().getString("secret", "").contains("goodpass12"));
        assertEquals(PodcastCreateEditActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void googleSignUp_afterTheScreenIsRecreated_signsIn() throws Exception {
        ActivityController<SignupActivity> controller = Robolectric.buildActivity(SignupActivity.class).setup();
        SignUpFragment form = (SignUpFragment) controller.get().getSupportFragmentManager().c(SignUpFragment.class.getName());
        form.authViewModel.loading.set(true);
        controller.recreate();
        // a request that the old screen started ends on the new one
        form.authViewModel.loading.set(false);
        SignupActivity activity = controller.get();
        activity.findViewById(R.id.ib_google).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        GoogleSignInAccount account = new GoogleSignInAccount("g-78", "id-token-78", "rio@example.org", "Rio Park");
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, new Intent().putExtra("googleSignInAccount", account));
        waitFor(activity::isFinishing);
        assertEquals("rio@example.org", SessionManager.getUser().getEmail());
    }

    @Test
    public void login_savesUserOrShowsServerMessage() throws Exception {
        api().signUp(new User("Lou", "lou@example.org", "lou12345")).blockingFirst();
        LoginFragment login = loginScreen();
        type(login.binding.emailInput, "lou@example.org");
        type(login.binding.passwordInput, "wrong999");
        shadowOf(Looper.getMainLooper()).idle();
        host.findViewById(R.id.tv_login).performClick();
        waitFor(() -> "Wrong email or password".equals(toast()));
        assertNull(SessionManager.getUser());

        type(login.binding.passwordInput, "lou12345");
        host.findViewById(R.id.tv_login).performClick();
        waitFor(host::isFinishing);
        assertEquals("lou@example.org", SessionManager.getUser().getEmail());
        String stored = SessionManager.getPreferences().getString("secret", null);
        assertTrue(stored, stored != null && !stored.contains("lou12345"));
        assertEquals(HomeActivity.class, next(host).getClass());
        // an ended session logs in again with the stored password
        HSUser user = SessionManager.getUser();
        user.setApiToken("ended");
        SessionManager.saveUser(user);
        api().getPodcasts().blockingFirst();
        assertFalse(SessionManager.getToken().equals("ended"));
    }

    @Test
    public void googleSignIn_usesTheHandedAccount() throws Exception {
        loginScreen();
        host.findViewById(R.id.ib_google).performClick();
        Intent chooser = shadowOf(host).getNextStartedActivity();
        assertEquals("com.google.android.gms.auth.GOOGLE_SIGN_IN", chooser.getAction());

        GoogleSignInAccount account = new GoogleSignInAccount("g-77", "id-token-77", "gia@example.org", "Gia Moss");
        shadowOf(host).receiveResult(chooser, Activity.RESULT_OK, new Intent().putExtra("googleSignInAccount", account));
        waitFor(host::isFinishing);
        assertEquals("gia@example.org", SessionManager.getUser().getEmail());
        assertEquals("g-77", SessionManager.getUser().getGglUser().getId());
        assertEquals(HomeActivity.class, next(host).getClass());
    }

    @Test
    public void logout_fromDashboardOptions_showsIntro() throws Exception {
        GGLUser google = new GGLUser();
        google.setId("g-90");
        google.setEmail("hal@example.org");
        HSUser user = api().signUpWithGoogle(google).blockingFirst().getUser();
        user.setGglUser(google);
        SessionManager.saveUser(user);
        Podcast podcast = new Podcast();
        podcast.setTitle("Hal hour");
        podcast.setAuthor("Hal");
        podcast.setDescription("Talk at the top of the hour.");
        podcast.setCategoryObj(new Category(2, "Business", "business"));
        SessionManager.savePodcasts(List.of(api().createPodcast(podcast).blockingFirst().getPodcast()));
        SessionManager.getEditor().putBoolean("checkinstallreferre", true).commit();
        AppHost.bindServices();
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        HomeActivity home = (HomeActivity) next(intro);
        home.findViewById(R.id.navigation_dashboard).performClick();
        AppHost.idle();
        ((DashboardFragment) home.getSupportFragmentManager().b(R.id.fragment_container)).binding.episodesButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ArrayList<View> items = new ArrayList<>();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(items, home.getString(R.string.logout), View.FIND_VIEWS_WITH_TEXT);
        items.get(0).performClick();
        waitFor(home::isFinishing);
        assertEquals(Set.of("checkinstallreferre", "last_user"), SessionManager.getPreferences().getAll().keySet());
        assertEquals("hal@example.org", SessionManager.getPreferences().getString("last_user", null));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertTrue(AppHost.visibleTexts(intro.getWindow().getDecorView()).contains(intro.getString(R.string.signup_email)));
    }

    @Test
    public void googleSignInOnTheIntro_isNotRepeatedWhenTheIntroIsRecreatedAfterALogout() throws Exception {
        AppHost.bindServices();
        ActivityController<IntroActivity> controller = Robolectric.buildActivity(IntroActivity.class).setup();
        IntroActivity intro = controller.get();
        intro.onclickGGL(null);
        Intent chooser = shadowOf(intro).getNextStartedActivity();
        GoogleSignInAccount account = new GoogleSignInAccount("g-79", "id-token-79", "ivy@example.org", "Ivy");
        shadowOf(intro).receiveResult(chooser, Activity.RESULT_OK, new Intent().putExtra("googleSignInAccount", account));
        waitFor(() -> SessionManager.getUser() != null);
        // logout clears the preferences, and the intro comes back rotated
        SessionManager.getEditor().clear().commit();
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(SessionManager.getUser());
    }
}
