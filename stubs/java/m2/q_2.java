// Stand-in for a measurement task: answers the app instance id.
package m2;

public record q_2(g_2 q, nb out) implements Runnable {
    @Override
    public void run() {
        out.a(q.appInstanceId);
    }
}
