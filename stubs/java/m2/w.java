// Stand-in for a measurement task: answers the current screen name.
package m2;

public record w(g_2 q, nb out) implements Runnable {
    @Override
    public void run() {
        out.a(q.screenName);
    }
}
