// Stand-in for OkHttp's HttpUrl with its pathSegments, and its Builder (parse reads a URL without a
// base, build makes the URL).
package standin.okhttp;

import java.util.List;

public final class HttpUrl {

    public final okhttp3.HttpUrl url;
    public final List<String> pathSegments;

    HttpUrl(okhttp3.HttpUrl url) {
        this.url = url;
        pathSegments = url.pathSegments();
    }

    @Override
    public String toString() {
        return url.toString();
    }

    public static final class Builder {

        private okhttp3.HttpUrl url;

        public Builder parse(HttpUrl base, String input) {
            url = okhttp3.HttpUrl.get(input);
            return this;
        }

        public HttpUrl build() {
            return new HttpUrl(url);
        }
    }
}
