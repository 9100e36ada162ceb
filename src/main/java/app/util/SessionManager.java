package app.util;

import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velbezo.common.HHSApplication;
import com.velbezo.login.response.HSUser;
import com.velbezo.podcast.model.HSPodcast;
import com.velbezo.record.database.Recording;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

/**
 * The signed-in user, their podcasts and the selected podcast, kept as JSON in the app's default
 * preferences. Logout clears them with getEditor().clear().
 */
public final class SessionManager {

    private static final Gson GSON = new Gson();
    private static final String KEY_STORE = "AndroidKeyStore";
    private static final String SECRET_KEY = "secret";
    private static final String SECRET_CIPHER = "AES/GCM/NoPadding";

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

    /**
     * The email login's password as stored under "secret": AES-GCM with a key that the Android
     * Keystore keeps, as "iv:ciphertext" in Base64. Null where the Keystore can't be had (before
     * API 23), so nothing is stored then.
     */
    public static String sealSecret(String secret) {
        if (secret == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance(SECRET_CIPHER);
            cipher.init(Cipher.ENCRYPT_MODE, secretKey());
            byte[] sealed = cipher.doFinal(secret.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(cipher.getIV(), Base64.NO_WRAP) + ":" + Base64.encodeToString(sealed, Base64.NO_WRAP);
        } catch (GeneralSecurityException | IOException e) {
            return null;
        }
    }

    /**
     * The password that sealSecret stored, or null when there is none or it can't be read.
     */
    public static String openSecret(String sealed) {
        if (sealed == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return null;
        }
        try {
            String[] parts = sealed.split(":");
            Cipher cipher = Cipher.getInstance(SECRET_CIPHER);
            cipher.init(Cipher.DECRYPT_MODE, secretKey(), new GCMParameterSpec(128, Base64.decode(parts[0], Base64.NO_WRAP)));
            return new String(cipher.doFinal(Base64.decode(parts[1], Base64.NO_WRAP)), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IOException | RuntimeException e) {
            return null;
        }
    }

    private static SecretKey secretKey() throws GeneralSecurityException, IOException {
        KeyStore keyStore = KeyStore.getInstance(KEY_STORE);
        keyStore.load(null);
        if (keyStore.containsAlias(SECRET_KEY)) {
            return (SecretKey) keyStore.getKey(SECRET_KEY, null);
        }
        KeyGenerator generator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, KEY_STORE);
        generator.init(new KeyGenParameterSpec.Builder(SECRET_KEY, KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE).build());
        return generator.generateKey();
    }
}
