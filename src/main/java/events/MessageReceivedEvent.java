package events;

/**
 * Posted when a push message arrives while the app is in the foreground.
 */
public final class MessageReceivedEvent {
}
