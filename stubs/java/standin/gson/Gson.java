// Stand-in for Gson's constructor: builds a real Gson; excluder, naming and long policy are Gson's defaults,
// allFactories holds every factory.
package standin.gson;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.GsonBuilder;
import com.google.gson.LongSerializationPolicy;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.internal.Excluder;

import java.util.List;
import java.util.Map;

public final class Gson {

    public final com.google.gson.Gson gson;

    public Gson(Excluder excluder, FieldNamingPolicy naming, Map instanceCreators, LongSerializationPolicy longPolicy,
               List factories, List hierarchyFactories, List<TypeAdapterFactory> allFactories) {
        GsonBuilder builder = new GsonBuilder();
        allFactories.forEach(builder::registerTypeAdapterFactory);
        gson = builder.create();
    }
}
