// Stand-in for Retrofit's constructor and create(): builds a real Retrofit (it adds its own built-ins).
package standin.retrofit;

import java.util.List;

import okhttp3.OkHttpClient;
import standin.okhttp.HttpUrl;

public final class Retrofit {

    private final retrofit2.Retrofit retrofit;

    public Retrofit(OkHttpClient client, HttpUrl baseUrl, List converters, List adapterFactories) {
        retrofit2.Retrofit.Builder builder = new retrofit2.Retrofit.Builder().client(client).baseUrl(baseUrl.url);
        // Converters other than Gson factories are dropped here, unlike Retrofit, which keeps
        // every factory it is given.
        for (Object converter : converters) {
            if (converter instanceof GsonConverterFactory json) {
                builder.addConverterFactory(json.factory);
            }
        }
        for (Object factory : adapterFactories) {
            if (factory instanceof DefaultCallAdapterFactory defaultFactory) {
                builder.callbackExecutor(defaultFactory.callbackExecutor);
            }
        }
        retrofit = builder.build();
    }

    public <T> T create(Class<T> service) {
        return retrofit.create(service);
    }
}
