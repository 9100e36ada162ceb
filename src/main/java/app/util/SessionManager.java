package app.util;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velbezo.common.HHSApplication;
import com.velbezo.login.response.HSUser;
import com.velbezo.podcast.model.HSPodcast;
import com.velbezo.record.database.Recording;

import java.util.ArrayList;
import java.util.List;

/**
 * The signed-in user, their podcasts and the selected podcast, kept as JSON in the app's default
 * preferences. Logout clears them with getEditor().clear().
 */
public final class SessionManager {

    private static final Gson GSON = new Gson();

    private SessionManager() {
    }

    public static SharedPreferences getPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(HHSApplication.instance);
    }

    public static SharedPreferences.Editor getEditor() {
        return getPreferences().edit();
    }

    /**
     * The signed-in user, or null when logged out.
     */
    public static HSUser getUser() {
        return GSON.fromJson(getPreferences().getString("user", null), HSUser.class);
    }

    public static HSUser getCurrentUser() {
        return getUser();
    }

    public static void saveUser(HSUser user) {
        getEditor().putString("user", GSON.toJson(user)).commit();
    }

    /**
     * The user's api token; null when nobody is signed in.
     */
    public static String getToken() {
        HSUser user = getUser();
        return user == null ? null : user.getApiToken();
    }

    /**
     * The session is the api token: non-null exactly while signed in.
     */
    public static Object getSession() {
        return getToken();
    }

    public static Object getUserSession() {
        return getSession();
    }

    /**
     * A new list on every call, so callers may change it; savePodcasts stores it.
     */
    public static List<HSPodcast> getPodcasts() {
        List<HSPodcast> podcasts = GSON.fromJson(getPreferences().getString("podcasts", null),
                new TypeToken<ArrayList<HSPodcast>>() {}.getType());
        return podcasts == null ? new ArrayList<>() : podcasts;
    }

    public static void savePodcasts(List<HSPodcast> podcasts) {
        getEditor().putString("podcasts", GSON.toJson(podcasts)).commit();
    }

    /**
     * The podcast the user works on: the one last selected or saved, else the first of the list.
     */
    public static HSPodcast getSelectedPodcast() {
        HSPodcast podcast = GSON.fromJson(getPreferences().getString("podcast", null), HSPodcast.class);
        if (podcast == null) {
            List<HSPodcast> podcasts = getPodcasts();
            podcast = podcasts.isEmpty() ? null : podcasts.get(0);
        }
        return podcast;
    }

    public static HSPodcast getPodcast() {
        return getSelectedPodcast();
    }

    public static HSPodcast getCurrentPodcast() {
        return getSelectedPodcast();
    }

    public static HSPodcast currentPodcast() {
        return getSelectedPodcast();
    }

    public static void setSelectedPodcast(HSPodcast podcast) {
        getEditor().putString("podcast", GSON.toJson(podcast)).commit();
    }

    public static void savePodcast(HSPodcast podcast) {
        setSelectedPodcast(podcast);
    }

    /**
     * Keeps a recording that was cut off (app swiped away) so the next start can finish saving it.
     */
    public static void syncRecording(Recording recording) {
        getEditor().putString("reording", GSON.toJson(recording)).commit();
    }

    /**
     * Forgets the pending recording once it has been saved.
     */
    public static void clearPending(Object ignored) {
        getEditor().remove("reording").commit();
    }
}
