// Stand-in for OkHttpClient: a_2 is the Builder, whose field c lists the interceptors.
package u8;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public final class v_2 {

    public final OkHttpClient a;

    public v_2(a_2 builder) {
        OkHttpClient.Builder real = new OkHttpClient.Builder();
        builder.c.forEach(real::addInterceptor);
        a = real.build();
    }

    public static final class a_2 {

        public final List<Interceptor> c = new ArrayList<>();
    }
}
