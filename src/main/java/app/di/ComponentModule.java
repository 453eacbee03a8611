package app.di;

import android.content.Context;

import java.util.List;

/** A module that DependencyContainer builds once, after the modules it depends on. */
public interface ComponentModule<T> {
    /** Builds this module's product; every listed dependency is already built. */
    T create(Context context);

    /** The modules to build before this one; an empty list when there are none. */
    List<Class<? extends ComponentModule<?>>> dependencies();
}
