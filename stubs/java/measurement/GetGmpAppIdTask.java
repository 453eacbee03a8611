// Stand-in for a measurement task: answers the GMP app id.
package measurement;

public record GetGmpAppIdTask(MeasurementQueue queue, ResultReceiver out) implements Runnable {
    @Override
    public void run() {
        out.sendValue(queue.gmpAppId);
    }
}
