/*
 * Writes one value with the help of a separate context object; both types stay generic.
 */
package app.serial;

import java.io.IOException;

public interface ContextualWriter<TValue, TContext> {
    void write(TValue value, TContext context) throws SerializationException, IOException;
}
