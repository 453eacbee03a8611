// Stand-in for Firebase's events.Event: a payload tagged with its type.
package com.google.firebase.events;

public record Event<T>(Class<T> type, T payload) {
}
