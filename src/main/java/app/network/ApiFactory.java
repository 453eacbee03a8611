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

import m9.e;
import m9.h_2;
import m9.q_2;
import m9.y;

import r4.j_2;

import u4.p_2;

import u8.r_2;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class ApiFactory {

    public static y retrofit;

    /**
     * Builds the instance on the first call and caches it, and later calls return the cached one.
     */
    public static y getRetrofit() {
        y r = retrofit;
        if (r != null) {
            return r;
        }
        // HTTP client with a logging interceptor
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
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
        // The three extra slots hold the date adapters added below.
        int capacity = hierarchyFactories.size() + factoryCount + 3;
        ArrayList allFactories = new ArrayList<>(capacity);
        allFactories.addAll(factories);
        // Both factory lists are added in reverse order, ahead of the date adapters.
        Collections.reverse(allFactories);
        ArrayList reversedHierarchyFactories = new ArrayList<>(hierarchyFactories);
        Collections.reverse(reversedHierarchyFactories);
        allFactories.addAll(reversedHierarchyFactories);
        // All three date types use the same pattern, in UTC as its Z says.
        TimeZone utc = TimeZone.getTimeZone("UTC");
        r4.a_2 dateAdapter = new r4.a_2(Date.class, "yyyy-MM-dd'T'HH:mm:ss'Z'", utc);
        r4.a_2 timestampAdapter = new r4.a_2(Timestamp.class, "yyyy-MM-dd'T'HH:mm:ss'Z'", utc);
        r4.a_2 sqlDateAdapter = new r4.a_2(java.sql.Date.class, "yyyy-MM-dd'T'HH:mm:ss'Z'", utc);
        allFactories.add(new p_2(Date.class, dateAdapter));
        allFactories.add(new p_2(Timestamp.class, timestampAdapter));
        allFactories.add(new p_2(java.sql.Date.class, sqlDateAdapter));
        j_2 gson = new j_2(excluder, namingPolicy, instanceCreators, longPolicy, factories,
                hierarchyFactories, allFactories);

        m9.u_2 platform = m9.u_2.c;
        ArrayList converterFactories = new ArrayList<>();
        ArrayList callAdapterFactories = new ArrayList<>();
        r_2.a_2 urlBuilder = new r_2.a_2();
        urlBuilder.d(null, System.getProperty("onlinemonitor.api", "https://backend.example/api/"));
        r_2 baseUrl = urlBuilder.a();
        List<String> pathSegments = baseUrl.g;
        // An empty last path segment means the base URL ends in "/". Any other ending throws
        // IllegalArgumentException before the instance is cached.
        if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
            String message = "baseUrl must end in /: " + baseUrl;
            throw new IllegalArgumentException(message);
        }
        converterFactories.add(new n9.a_2(gson));
        Executor executor = platform.a();
        ArrayList adapterFactories = new ArrayList<>(callAdapterFactories);
        h_2 defaultAdapterFactory = new h_2(executor);
        // The platform flag adds one adapter factory ahead of the default one.
        adapterFactories.addAll(platform.a
                ? Arrays.asList(new m9.c_2.a_2[]{e.a, defaultAdapterFactory})
                : Collections.singletonList(defaultAdapterFactory));
        // The count is the user factories plus the built-in converter plus one if the platform
        // flag is set. With the one JSON factory and the flag set, that is 3.
        int converterCount = converterFactories.size() + 1 + (platform.a ? 1 : 0);
        ArrayList converters = new ArrayList<>(converterCount);
        // The built-in converter goes first, so it is consulted before the JSON converter.
        converters.add(new m9.a_2());
        converters.addAll(converterFactories);
        converters.addAll(platform.a ? Collections.singletonList(q_2.a) : Collections.emptyList());
        List unmodifiableConverters = Collections.unmodifiableList(converters);
        List unmodifiableAdapterFactories = Collections.unmodifiableList(adapterFactories);
        return retrofit = new y(client, baseUrl, unmodifiableConverters, unmodifiableAdapterFactories);
    }


    public static ApiService getApiService() {
        return getRetrofit().create(ApiService.class);
    }
}
