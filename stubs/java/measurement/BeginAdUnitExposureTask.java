// Stand-in for a measurement task: begins the exposure of an ad unit.
package measurement;

public record BeginAdUnitExposureTask(MeasurementQueue queue, String adUnitId) implements Runnable {
    @Override
    public void run() {
        queue.exposedAdUnits.add(adUnitId);
    }
}
