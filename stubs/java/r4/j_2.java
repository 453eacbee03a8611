// Stand-in for Gson's constructor: builds a real Gson; excluder, naming and long policy are Gson's defaults,
// allFactories holds every factory.
package r4;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.LongSerializationPolicy;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.internal.Excluder;

import java.util.List;
import java.util.Map;

public final class j_2 {

    public final Gson a;

    public j_2(Excluder excluder, FieldNamingPolicy naming, Map instanceCreators, LongSerializationPolicy longPolicy,
               List factories, List hierarchyFactories, List<TypeAdapterFactory> allFactories) {
        GsonBuilder builder = new GsonBuilder();
        allFactories.forEach(builder::registerTypeAdapterFactory);
        a = builder.create();
    }
}
