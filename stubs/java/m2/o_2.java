// Stand-in for a measurement task: ends the exposure of an ad unit.
package m2;

public record o_2(g_2 q, String adUnitId) implements Runnable {
    @Override
    public void run() {
        q.exposedAdUnits.remove(adUnitId);
    }
}
