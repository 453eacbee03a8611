// Stand-in for a measurement task: begins the exposure of an ad unit.
package m2;

public record p_2(g_2 q, String adUnitId) implements Runnable {
    @Override
    public void run() {
        q.exposedAdUnits.add(adUnitId);
    }
}
