package app.analytics;

import java.util.Objects;

import com.google.firebase.events.Event;
import com.google.firebase.events.EventHandler;

/**
 * Every call to handle ends in a NullPointerException, null event or not.
 */
public final class NullEventHandler implements EventHandler {
    public static final NullEventHandler INSTANCE = new NullEventHandler();

    @Override
    public final void handle(Event event) {
        Objects.requireNonNull(event);
        throw null;
    }
}
