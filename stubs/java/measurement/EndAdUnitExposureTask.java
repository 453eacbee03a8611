// Stand-in for a measurement task: ends the exposure of an ad unit.
package measurement;

public record EndAdUnitExposureTask(MeasurementQueue queue, String adUnitId) implements Runnable {
    @Override
    public void run() {
        queue.exposedAdUnits.remove(adUnitId);
    }
}
