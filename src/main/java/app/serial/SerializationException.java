package app.serial;

/** Reports a value that a writer cannot serialize. */
public final class SerializationException extends RuntimeException {
    public SerializationException(String message) {
        super(message);
    }
}
