// Stand-in for Retrofit's constructor and create(): builds a real Retrofit (it adds its own built-ins).
package m9;

import java.util.List;

import retrofit2.Retrofit;
import u8.r_2;
import okhttp3.OkHttpClient;

public final class y {

    private final Retrofit retrofit;

    public y(OkHttpClient client, r_2 baseUrl, List converters, List adapterFactories) {
        Retrofit.Builder builder = new Retrofit.Builder().client(client).baseUrl(baseUrl.a);
        for (Object converter : converters) {
            if (converter instanceof n9.a_2 json) {
                builder.addConverterFactory(json.a);
            }
        }
        for (Object factory : adapterFactories) {
            if (factory instanceof h_2 defaultFactory) {
                builder.callbackExecutor(defaultFactory.a);
            }
        }
        retrofit = builder.build();
    }

    public <T> T create(Class<T> service) {
        return retrofit.create(service);
    }
}
