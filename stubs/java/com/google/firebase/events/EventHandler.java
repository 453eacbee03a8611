// Stand-in for Firebase's events.EventHandler: handles one published event.
package com.google.firebase.events;

public interface EventHandler<T> {
    void handle(Event<T> event);
}
