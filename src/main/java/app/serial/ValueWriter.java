/*
 * Defines named-field output for long, int and object values, where each put returns a writer so
 * calls can be chained.
 */
package app.serial;

import java.io.IOException;

public interface ValueWriter {
    ValueWriter putLong(String name, long value) throws IOException;
    ValueWriter putInt(String name, int value) throws IOException;
    ValueWriter putObject(String name, Object value) throws SerializationException, IOException;
}
