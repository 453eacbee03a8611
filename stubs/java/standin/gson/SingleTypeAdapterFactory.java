// Stand-in for Gson's TypeAdapters.newFactory(Class, TypeAdapter): the adapter for exactly that class.
package standin.gson;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

public final class SingleTypeAdapterFactory implements TypeAdapterFactory {

    private final Class<?> type;
    private final TypeAdapter<?> adapter;

    public SingleTypeAdapterFactory(Class<?> type, TypeAdapter<?> adapter) {
        this.type = type;
        this.adapter = adapter;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> token) {
        return token.getRawType() == type ? (TypeAdapter<T>) adapter : null;
    }
}
