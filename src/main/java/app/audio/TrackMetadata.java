/*
 * Resolves a display title and artist for an audio file path by querying the Android MediaStore
 * through the given Activity's content resolver. The constructor first sets the title from the
 * file name, then runs loadMetadata. loadMetadata overwrites title and artist when the media table
 * holds a row whose DATA column matches the path. Any exception during the queries is swallowed,
 * so the file-name title survives. stripPathAndExtension is static and supplies the fallback title
 * in every case where no usable title comes back.
 */
package app.audio;

import android.app.Activity;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Set;

public class TrackMetadata {
    public Uri genresUri = MediaStore.Audio.Genres.EXTERNAL_CONTENT_URI;
    public Activity activity = null;

    public String filePath = "";
    public String title = "";
    public String artist = "";

    public TrackMetadata(Activity activity, String filePath) {
        this.activity = activity;
        this.filePath = filePath;

        this.title = stripPathAndExtension(filePath); //Default to filename
        // loadMetadata assigns title and artist before its later column reads, so an exception
        // thrown after those assignments leaves them in place rather than restoring the defaults.
        try {
            this.loadMetadata();
        } catch (Exception e) {
            // Metadata is optional; the file name stays the title
        }
    }


    /**
     * Takes the part after the last '/' and before the last '.'. For "/sdcard/Music/song.mp3",
     * slash is 13 and dot is 18, which gives "song". Null or empty input is returned unchanged.
     */
    public static String stripPathAndExtension(String oldTitle) {
        String newTitle = oldTitle;

        if (!TextUtils.isEmpty(oldTitle)) {

            // We want everything after the last slash
            int slash = oldTitle.lastIndexOf('/');

            // We want everything up to the last dot
            int dot = oldTitle.lastIndexOf('.');

            // A name without an extension keeps everything after the slash
            if (dot <= slash) {
                // Covers a dot found only in a directory name, as in "/a.b/track" (dot 2, slash 4,
                // giving "track"). It also covers a bare "name" where both indexes are -1 and
                // substring(0) returns it whole.
                newTitle = oldTitle.substring(slash + 1);
            } else {
                newTitle = oldTitle.substring(slash + 1, dot);
            }
        }

        return newTitle;
    }

    /**
     * Runs three kinds of query: all genres into an id-to-name map, each genre's members until one
     * contains the file, and the audio media table for the file's own row. filePath is passed as
     * the LIKE pattern, so '%' and '_' in it act as SQL wildcards.
     */
    public final void loadMetadata() {
        HashMap genres = new HashMap();
        Cursor cursor = activity.getContentResolver().query(genresUri, new String[]{"", "name"}, null, null, null);
        for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
            genres.put(cursor.getString(0), cursor.getString(1));
        }
        cursor.close();
        Set<String> mGenreKeys = genres.keySet();
        for (String key : mGenreKeys) {
            // Each genre's members live under the genres URI followed by /<id>/members.
            Uri membersUri = Uri.parse(genresUri.toString() + "/" + key + "/members");
            Cursor cus = activity.getContentResolver().query(membersUri, new String[]{MediaStore.Audio.Media.DATA}, MediaStore.Audio.Media.DATA + " LIKE ?", new String[]{filePath}, null);
            if (cus.getCount() != 0) {
                String genreName = (String) genres.get(key);
                break;
            }
            cus.close();
        }

        Uri uri = MediaStore.Audio.Media.getContentUriForPath(filePath);
        String[] projection = {
                "",
                MediaStore.Audio.Media.TITLE,
                MediaStore.Audio.Media.ARTIST,
                MediaStore.Audio.Media.ALBUM,
                MediaStore.Audio.Media.YEAR,
                MediaStore.Audio.Media.DATA,
        };
        Cursor c = activity.getContentResolver().query(
                uri,
                projection,
                MediaStore.Audio.Media.DATA + " LIKE ?",
                new String[]{filePath},
                null);
        // No matching row: the file-name title is kept and artist becomes the empty string.
        if (c.getCount() == 0)
        {
            this.title = stripPathAndExtension(filePath); //Default to filename
            this.artist = "";
        } else {
            c.moveToFirst();
            this.title = getColumnValue(c, MediaStore.Audio.Media.TITLE);

            // getColumnValue turns an empty column into null, so both null and empty titles land
            // here and fall back to the file name.
            if (this.title == null || this.title.length() == 0) {
                this.title = stripPathAndExtension(filePath); //Default to filename
            }

            // Unlike the title, an empty ARTIST column is not replaced, so artist can end up null
            // rather than "".
            this.artist = getColumnValue(c, MediaStore.Audio.Media.ARTIST);

            getColumnValue(c, MediaStore.Audio.Media.ALBUM);
            Integer year = c.getInt(c.getColumnIndexOrThrow(MediaStore.Audio.Media.YEAR));
            if (year != null) {
                year.intValue();
            }

            c.close();
        }
    }

    /**
     * Reads a string column by name from the cursor's current row; getColumnIndexOrThrow throws
     * IllegalArgumentException if the column is not in the result. Null and empty values both come
     * back as null, so callers test one case.
     */
    public final String getColumnValue(Cursor c, String key) {
        String value = c.getString(c.getColumnIndexOrThrow(key));
        if (value != null && value.length() > 0) {
            return value;
        } else {
            return null;
        }
    }
}
