// Stand-in for com.google.android.exoplayer2.upstream.DataSource (obfuscated a.h.a.c.j1.h_2): a = open
// (checks the data can be read and returns its length, or -1 when unknown); getRequestHeaders = the
// headers the player must send when it streams the same uri. a_2 = DataSource.Factory (a = create).
package a.h.a.c.j1;

import java.io.IOException;
import java.util.Collections;
import java.util.Map;

public interface h_2 {
    long a(k_2 dataSpec) throws IOException;

    default Map<String, String> getRequestHeaders() {
        return Collections.emptyMap();
    }

    interface a_2 {
        h_2 a();
    }
}
