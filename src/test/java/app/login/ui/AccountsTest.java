package app.login.ui;

import static app.login.ui.ScreenSupport.api;
import static app.login.ui.ScreenSupport.toast;
import static app.login.ui.ScreenSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.velbezo.R;
import com.velbezo.login.activity.LoginActivity;
import com.velbezo.login.activity.SignupActivity;
import com.velbezo.login.model.User;
import com.velbezo.podcast.activity.PodcastCreateEditActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import app.util.SessionManager;

/** Sign-up, email login and Google sign-in, driven on their screens against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class AccountsTest {

    @Before
    public void setUp() throws Exception {
        api();
    }

    private static void type(EditText field, String text) {
        field.setText(text);
    }

    private LoginActivity host;

    private LoginFragment loginScreen() {
        host = Robolectric.buildActivity(LoginActivity.class).setup().get();
        return (LoginFragment) host.getSupportFragmentManager().c(LoginFragment.class.getName());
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
        assertEquals(PodcastCreateEditActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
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
        assertEquals("lou12345", SessionManager.getPreferences().getString("secret", null));
    }

    @Test
    public void googleSignIn_usesTheHandedAccount() throws Exception {
        loginScreen();
        host.findViewById(R.id.ib_google).performClick();
        ShadowActivity.IntentForResult chooser = shadowOf(host).getNextStartedActivityForResult();
        assertEquals("com.google.android.gms.auth.GOOGLE_SIGN_IN", chooser.intent.getAction());

        GoogleSignInAccount account = new GoogleSignInAccount("g-77", "id-token-77", "gia@example.org", "Gia Moss");
        shadowOf(host).receiveResult(chooser.intent, Activity.RESULT_OK,
                new Intent().putExtra("googleSignInAccount", account));
        waitFor(host::isFinishing);
        assertEquals("gia@example.org", SessionManager.getUser().getEmail());
        assertEquals("g-77", SessionManager.getUser().getGglUser().getId());
    }
}
