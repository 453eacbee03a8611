// Stand-in for the measurement SDK handle: holds the service that logged events are queued on.
package tracker;

public final class MeasurementContext {
    public final Object service;

    public MeasurementContext(Object service) {
        this.service = service;
    }
}
