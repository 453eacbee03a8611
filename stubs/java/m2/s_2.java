// Stand-in for a measurement task: answers the GMP app id.
package m2;

public record s_2(g_2 q, nb out) implements Runnable {
    @Override
    public void run() {
        out.a(q.gmpAppId);
    }
}
