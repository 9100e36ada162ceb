// Stand-in for com.google.android.exoplayer2.upstream.FileDataSource (obfuscated a.h.a.c.j1.q): a = open,
// which checks that the file can be read and keeps its uri in f; a_2 = FileDataSourceException.
package a.h.a.c.j1;

import android.net.Uri;

import java.io.IOException;
import java.io.RandomAccessFile;

public class q implements h_2 {
    public Uri f;

    @Override
    public long a(k_2 dataSpec) throws a_2 {
        if (dataSpec.a == null) {
            throw new a_2(new IOException("no file uri"));
        }
        String path = dataSpec.a.getPath();
        try (RandomAccessFile file = new RandomAccessFile(path == null ? dataSpec.a.toString() : path, "r")) {
            long length = file.length() - dataSpec.c;
            f = dataSpec.a;
            return dataSpec.d == -1 ? length : dataSpec.d;
        } catch (IOException e) {
            throw new a_2(e);
        }
    }

    public static class a_2 extends IOException {
        public a_2(IOException cause) {
            super(cause);
        }
    }
}
