// Stand-in for a measurement task: answers the current screen class.
package m2;

public record r_2(g_2 q, nb out) implements Runnable {
    @Override
    public void run() {
        out.a(q.screenClass);
    }
}
