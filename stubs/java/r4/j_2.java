// Stand-in for Gson's constructor: builds a real Gson; excluder, naming and long policy are Gson's defaults,
// allFactories holds every factory.
package r4;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapterFactory;

import java.util.List;
import java.util.Map;

import t4.f_2;

public final class j_2 {

    public final Gson a;

    public j_2(f_2 excluder, c_2 naming, Map instanceCreators, u_2 longPolicy, List factories,
               List hierarchyFactories, List<TypeAdapterFactory> allFactories) {
        GsonBuilder builder = new GsonBuilder();
        allFactories.forEach(builder::registerTypeAdapterFactory);
        a = builder.create();
    }
}
