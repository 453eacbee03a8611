// Stand-in for a measurement task: answers the current screen class.
package measurement;

public record GetCurrentScreenClassTask(MeasurementQueue queue, ResultReceiver out)
        implements Runnable {
    @Override
    public void run() {
        out.sendValue(queue.screenClass);
    }
}
