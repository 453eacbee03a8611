/*
 * Builds and caches the single Retrofit instance that getApiService uses to create ApiService
 * implementations. The first getRetrofit call assembles an OkHttp client with body-level logging
 * and a Gson instance whose three date types share one UTC pattern. It then reads the base URL
 * from a system property and builds the call-adapter and converter lists. The result is kept in
 * the static retrofit field and returned on later calls.
 */
package app.network;

import api.ApiService;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.Executor;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.LongSerializationPolicy;
import com.google.gson.internal.Excluder;

import standin.gson.DefaultDateTypeAdapter;
import standin.gson.Gson;
import standin.gson.SingleTypeAdapterFactory;
import standin.okhttp.HttpUrl;
import standin.retrofit.BuiltInConverters;
import standin.retrofit.CallAdapter;
import standin.retrofit.CompletableFutureCallAdapterFactory;
import standin.retrofit.DefaultCallAdapterFactory;
import standin.retrofit.GsonConverterFactory;
import standin.retrofit.OptionalConverterFactory;
import standin.retrofit.Platform;
import standin.retrofit.Retrofit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class ApiFactory {

    /**
     * Null until a getRetrofit call completes. It is assigned only on success, so a failed
     * base-URL check leaves it null and the next call tries again.
     */
    public static Retrofit retrofit;

    public static Retrofit getRetrofit() {
        Retrofit r = retrofit;
        if (r != null) {
            return r;
        }
        // HTTP client with a logging interceptor
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        // BODY logs the headers and full request and response bodies of every call.
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        clientBuilder.interceptors().add(logging);
        OkHttpClient client = new OkHttpClient(clientBuilder);

        // JSON converter; Date, Timestamp and java.sql.Date share one fixed format
        Excluder excluder = Excluder.DEFAULT;
        LongSerializationPolicy longPolicy = LongSerializationPolicy.DEFAULT;
        FieldNamingPolicy namingPolicy = FieldNamingPolicy.IDENTITY;
        HashMap instanceCreators = new HashMap<>();
        ArrayList factories = new ArrayList<>();
        ArrayList hierarchyFactories = new ArrayList<>();
        int factoryCount = factories.size();
        // Both source lists are empty, so the reversals do nothing and the capacity is 0 + 0 + 3,
        // exactly room for the three date adapters added below.
        int capacity = hierarchyFactories.size() + factoryCount + 3;
        ArrayList allFactories = new ArrayList<>(capacity);
        allFactories.addAll(factories);
        Collections.reverse(allFactories);
        ArrayList reversedHierarchyFactories = new ArrayList<>(hierarchyFactories);
        Collections.reverse(reversedHierarchyFactories);
        allFactories.addAll(reversedHierarchyFactories);
        // All three date types use the same pattern, in UTC as its Z says.
        TimeZone utc = TimeZone.getTimeZone("UTC");
        DefaultDateTypeAdapter dateAdapter = new DefaultDateTypeAdapter(Date.class, "yyyy-MM-dd'T'HH:mm:ss'Z'", utc);
        DefaultDateTypeAdapter timestampAdapter = new DefaultDateTypeAdapter(Timestamp.class, "yyyy-MM-dd'T'HH:mm:ss'Z'", utc);
        DefaultDateTypeAdapter sqlDateAdapter = new DefaultDateTypeAdapter(java.sql.Date.class, "yyyy-MM-dd'T'HH:mm:ss'Z'", utc);
        allFactories.add(new SingleTypeAdapterFactory(Date.class, dateAdapter));
        allFactories.add(new SingleTypeAdapterFactory(Timestamp.class, timestampAdapter));
        allFactories.add(new SingleTypeAdapterFactory(java.sql.Date.class, sqlDateAdapter));
        Gson gson = new Gson(excluder, namingPolicy, instanceCreators, longPolicy, factories,
                hierarchyFactories, allFactories);

        Platform platform = Platform.PLATFORM;
        ArrayList converterFactories = new ArrayList<>();
        ArrayList callAdapterFactories = new ArrayList<>();
        HttpUrl.Builder urlBuilder = new HttpUrl.Builder();
        // The base URL comes from a system property when it is set, otherwise from the built-in
        // default.
        urlBuilder.parse(null, System.getProperty("onlinemonitor.api", "https://backend.example/api/"));
        HttpUrl baseUrl = urlBuilder.build();
        List<String> pathSegments = baseUrl.pathSegments;
        // A URL ending in a slash has an empty last path segment. A path of /api/ splits into api
        // and an empty segment and passes, while /api gives only api and throws.
        if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
            String message = "baseUrl must end in /: " + baseUrl;
            throw new IllegalArgumentException(message);
        }
        converterFactories.add(new GsonConverterFactory(gson));
        Executor executor = platform.defaultCallbackExecutor();
        ArrayList adapterFactories = new ArrayList<>(callAdapterFactories);
        DefaultCallAdapterFactory defaultAdapterFactory = new DefaultCallAdapterFactory(executor);
        // When Java 8 types are available, the CompletableFuture adapter is placed ahead of the
        // default adapter. Otherwise the default adapter is the only one.
        adapterFactories.addAll(platform.hasJava8Types
                ? Arrays.asList(new CallAdapter.Factory[]{CompletableFutureCallAdapterFactory.INSTANCE, defaultAdapterFactory})
                : Collections.singletonList(defaultAdapterFactory));
        // Sized for the built-in converters, the single Gson factory, and Optional when Java 8
        // types are available: 2 or 3 entries.
        int converterCount = converterFactories.size() + 1 + (platform.hasJava8Types ? 1 : 0);
        ArrayList converters = new ArrayList<>(converterCount);
        // The order is built-in converters first, Gson second, and Optional last.
        converters.add(new BuiltInConverters());
        converters.addAll(converterFactories);
        converters.addAll(platform.hasJava8Types ? Collections.singletonList(OptionalConverterFactory.INSTANCE) : Collections.emptyList());
        List unmodifiableConverters = Collections.unmodifiableList(converters);
        List unmodifiableAdapterFactories = Collections.unmodifiableList(adapterFactories);
        // The assignment inside the return caches the instance for later calls.
        return retrofit = new Retrofit(client, baseUrl, unmodifiableConverters, unmodifiableAdapterFactories);
    }


    public static ApiService getApiService() {
        // Goes through getRetrofit, so the first call here also builds the shared Retrofit and can
        // throw the base-URL error.
        return getRetrofit().create(ApiService.class);
    }
}
