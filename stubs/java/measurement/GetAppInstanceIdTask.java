// Stand-in for a measurement task: answers the app instance id.
package measurement;

public record GetAppInstanceIdTask(MeasurementQueue queue, ResultReceiver out) implements Runnable {
    @Override
    public void run() {
        out.sendValue(queue.appInstanceId);
    }
}
