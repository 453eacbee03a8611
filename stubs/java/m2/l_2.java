// Stand-in for a measurement task: records itself as a logged event.
package m2;

import android.os.Bundle;

public record l_2(g_2 q, String origin, String name, Bundle params) implements Runnable {
    @Override
    public void run() {
        q.events.add(this);
    }
}
