package app.network.api;

import android.content.SharedPreferences;

import com.velbezo.login.model.User;
import com.velbezo.login.response.EmailSignUpResponse;
import com.velbezo.login.response.HSUser;

import java.io.IOException;

import app.util.SessionManager;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends the signed-in user's api token as "Authorization: Bearer TOKEN". When the server answers
 * 401 and an email login is stored ("secret", sealed by SessionManager), it logs in again once
 * through the holder's ApiService, saves the new user and repeats the call with the new token.
 */
public class AuthTokenInterceptor implements Interceptor {
    public static final String HEADER = "Authorization";
    // Set while this thread logs in again, so a refused re-login is not retried in turn.
    private static final ThreadLocal<Boolean> RELOGGING = new ThreadLocal<>();
    public final ApiServiceHolder holder;

    public AuthTokenInterceptor(ApiServiceHolder holder) {
        this.holder = holder;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String token = SessionManager.getToken();
        Response response = chain.proceed(withToken(request, token));
        if (response.code() != 401 || token == null || holder.apiService == null || RELOGGING.get() != null) {
            return response;
        }
        HSUser user = SessionManager.getUser();
        SharedPreferences preferences = SessionManager.getPreferences();
        String secret = SessionManager.openSecret(preferences.getString("secret", null));
        if (user == null || user.getEmail() == null || secret == null) {
            return response;
        }
        EmailSignUpResponse login;
        RELOGGING.set(Boolean.TRUE);
        try {
            login = holder.apiService.loginWithEmail(new User(null, user.getEmail(), secret)).blockingFirst();
        } catch (RuntimeException e) {
            return response;
        } finally {
            RELOGGING.remove();
        }
        if (login.getUser() == null || login.getUser().getApiToken() == null) {
            return response;
        }
        SessionManager.saveUser(login.getUser());
        response.close();
        return chain.proceed(withToken(request, login.getUser().getApiToken()));
    }

    private static Request withToken(Request request, String token) {
        return token == null ? request : request.newBuilder().header(HEADER, "Bearer " + token).build();
    }
}
