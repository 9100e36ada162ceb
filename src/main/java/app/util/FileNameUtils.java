package app.util;

import android.media.MediaMetadataRetriever;
import android.webkit.MimeTypeMap;

/**
 * File name and audio file helpers.
 */
public final class FileNameUtils {

    // Start of the audio editor's output names.
    public static final String prefix = "hs-edit-";
    // Folder under external storage for the old editor's saved files.
    public static final String DIRECTORY = "velbezo";

    private FileNameUtils() {
    }

    /**
     * The last path segment, e.g. "/a/b/take.m4a" -> "take.m4a".
     */
    public static String getFileName(String path) {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /**
     * The extension with its dot, e.g. ".m4a"; "" when the name has none.
     */
    public static String getExtension(String path) {
        String name = getFileName(path);
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot);
    }

    public static String getMimeType(String path) {
        String extension = getExtension(path);
        return extension.isEmpty() ? null
                : MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.substring(1).toLowerCase());
    }

    /**
     * The audio file's duration in milliseconds as text (null when it cannot be read).
     */
    public static String getDuration(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            return retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        } catch (RuntimeException e) {
            return null;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    public static String getDurationFromFile(String path) {
        return getDuration(path);
    }
}
