// Stand-in for a measurement task: hands out the next event id.
package measurement;

public record GenerateEventIdTask(MeasurementQueue queue, ResultReceiver out) implements Runnable {
    @Override
    public void run() {
        out.sendValue(queue.idBase + ++queue.eventIdCounter);
    }
}
