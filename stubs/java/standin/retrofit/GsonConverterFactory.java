// Stand-in for GsonConverterFactory's constructor: holds the real factory for the given Gson.
package standin.retrofit;

import standin.gson.Gson;

public final class GsonConverterFactory {

    public final retrofit2.converter.gson.GsonConverterFactory factory;

    public GsonConverterFactory(Gson gson) {
        factory = retrofit2.converter.gson.GsonConverterFactory.create(gson.gson);
    }
}
