// Stand-in for Firebase's events.Event: a payload tagged with its type.
package events;

public record EventData(Class<?> type, Object payload) {
}
