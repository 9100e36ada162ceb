package app.login.ui;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.velbezo.login.model.User;
import com.velbezo.login.response.HSUser;

import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import app.network.api.ApiService;
import app.util.SessionManager;
import com.velbezo.AppHost;

/** Shared by the account and podcast screen tests: the stub server, waiting, toasts, a user. */
public final class ScreenSupport {
    private ScreenSupport() {
    }

    /** Starts the in-process stub server once and points the app's API setting at it. */
    public static ApiService api() throws Exception {
        return AppHost.apiAt(AppHost.startServer());
    }

    /** Runs the main looper until the condition holds (network answers arrive on other threads). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    public static String toast() {
        return ShadowToast.getLatestToast() == null ? null
                : ((TextView) ShadowToast.getLatestToast().getView()).getText().toString();
    }

    /** A new account on the server, signed in on this device. */
    public static HSUser signedIn(String email) throws Exception {
        HSUser user = api().signUp(new User("Ann Lee", email, "secret123")).blockingFirst().getUser();
        SessionManager.saveUser(user);
        return user;
    }
}
