// Stand-in for com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory (obfuscated
// a.h.a.c.j1.o): a = create a source that opens an http(s) uri with the user agent and timeouts given,
// failing with t (InvalidResponseCodeException) on a non-2xx answer and s otherwise; the player streams
// the uri with the same User-Agent header.
package a.h.a.c.j1;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.Map;

public class o implements h_2.a_2 {
    public final String userAgent;
    public final Object listener;
    public final int connectTimeoutMillis;
    public final int readTimeoutMillis;
    public final boolean allowCrossProtocolRedirects;

    public o(String userAgent, Object listener, int connectTimeoutMillis, int readTimeoutMillis,
            boolean allowCrossProtocolRedirects) {
        this.userAgent = userAgent;
        this.listener = listener;
        this.connectTimeoutMillis = connectTimeoutMillis;
        this.readTimeoutMillis = readTimeoutMillis;
        this.allowCrossProtocolRedirects = allowCrossProtocolRedirects;
    }

    @Override
    public h_2 a() {
        return new HttpSource();
    }

    public final class HttpSource implements h_2 {
        @Override
        public long a(k_2 dataSpec) throws IOException {
            URL url = new URL(dataSpec.a.toString());
            try {
                for (int redirects = 0; ; redirects++) {
                    HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                    connection.setConnectTimeout(connectTimeoutMillis);
                    connection.setReadTimeout(readTimeoutMillis);
                    connection.setRequestProperty("User-Agent", userAgent);
                    connection.setInstanceFollowRedirects(false);
                    try {
                        int code = connection.getResponseCode();
                        String location = connection.getHeaderField("Location");
                        if (code >= 300 && code <= 308 && location != null && redirects < 20) {
                            URL next = new URL(url, location);
                            if (!allowCrossProtocolRedirects && !next.getProtocol().equals(url.getProtocol())) {
                                throw new s("Disallowed cross-protocol redirect", null, dataSpec);
                            }
                            url = next;
                            continue;
                        }
                        if (code < 200 || code > 299) {
                            throw new t(code, dataSpec);
                        }
                        return connection.getContentLengthLong();
                    } finally {
                        connection.disconnect();
                    }
                }
            } catch (s e) {
                throw e;
            } catch (IOException e) {
                throw new s("Unable to connect to " + dataSpec.a, e, dataSpec);
            }
        }

        @Override
        public Map<String, String> getRequestHeaders() {
            return Collections.singletonMap("User-Agent", userAgent);
        }
    }
}
