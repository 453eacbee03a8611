// Stand-in for a measurement task: answers the max user properties (one limit for all origins).
package m2;

public record y(g_2 q, String origin, nb out) implements Runnable {
    @Override
    public void run() {
        out.a(q.maxUserProperties);
    }
}
