package app.di;

/** Wraps any failure met while DependencyContainer builds a module. */
public final class ProvisionException extends RuntimeException {
    public ProvisionException(Throwable cause) {
        super(cause);
    }
}
