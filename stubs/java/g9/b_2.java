// Stand-in for HttpLoggingInterceptor: field b is the level's ordinal + 1 (4 = BODY).
package g9;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

public final class b_2 implements Interceptor {

    public int b;

    private final HttpLoggingInterceptor real = new HttpLoggingInterceptor();

    @Override
    public Response intercept(Chain chain) throws IOException {
        real.setLevel(HttpLoggingInterceptor.Level.values()[Math.max(b - 1, 0)]);
        return real.intercept(chain);
    }
}
