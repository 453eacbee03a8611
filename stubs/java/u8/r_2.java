// Stand-in for HttpUrl: field g is pathSegments; a_2 is the Builder (d parses a URL without a base, a builds).
package u8;

import java.util.List;

import okhttp3.HttpUrl;

public final class r_2 {

    public final HttpUrl a;
    public final List<String> g;

    r_2(HttpUrl url) {
        a = url;
        g = url.pathSegments();
    }

    @Override
    public String toString() {
        return a.toString();
    }

    public static final class a_2 {

        private HttpUrl url;

        public a_2 d(r_2 base, String input) {
            url = HttpUrl.get(input);
            return this;
        }

        public r_2 a() {
            return new r_2(url);
        }
    }
}
