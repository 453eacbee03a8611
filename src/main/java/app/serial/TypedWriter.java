package app.serial;

/**
 * Fixes the context to ValueWriter, so implementations vary only by the value type.
 */
public interface TypedWriter<T> extends ContextualWriter<T, ValueWriter> {
}
