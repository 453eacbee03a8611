// Stand-in for a measurement task: answers the max user properties (one limit for all origins).
package measurement;

public record GetMaxUserPropertiesTask(MeasurementQueue queue, String origin, ResultReceiver out)
        implements Runnable {
    @Override
    public void run() {
        out.sendValue(queue.maxUserProperties);
    }
}
