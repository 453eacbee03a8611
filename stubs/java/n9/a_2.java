// Stand-in for GsonConverterFactory's constructor: holds the real factory for the given Gson.
package n9;

import r4.j_2;
import retrofit2.converter.gson.GsonConverterFactory;

public final class a_2 {

    public final GsonConverterFactory a;

    public a_2(j_2 gson) {
        a = GsonConverterFactory.create(gson.a);
    }
}
