// Stand-in for Firebase's events.EventHandler: handles one published event.
package events;

public interface EventHandler {
    void handle(EventData event);
}
