// Stand-in for a measurement task: hands out the next event id.
package m2;

public record t_2(g_2 q, nb out) implements Runnable {
    @Override
    public void run() {
        out.a(q.idBase + ++q.c);
    }
}
