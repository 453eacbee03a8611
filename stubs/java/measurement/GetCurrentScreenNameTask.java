// Stand-in for a measurement task: answers the current screen name.
package measurement;

public record GetCurrentScreenNameTask(MeasurementQueue queue, ResultReceiver out)
        implements Runnable {
    @Override
    public void run() {
        out.sendValue(queue.screenName);
    }
}
