package app.analytics;

import android.os.Bundle;

/** Tracks events. */
public interface EventLogger {
    /** Passes the given value on to the measurement service. */
    void setUserProperty(Object value);

    /** Logs an event with the provided name and data. */
    void logEvent(String eventName, Bundle eventData);
}
