// Stand-in for a measurement task: clears a conditional user property and its user property.
package m2;

import android.os.Bundle;

public record a0_2(g_2 q, String name, String origin, Bundle clearEventParams) implements Runnable {
    @Override
    public void run() {
        q.conditionalProperties.removeIf(property -> name.equals(property.getString("name"))
                && (origin == null || origin.equals(property.getString("origin"))));
        q.userProperties.remove(name);
    }
}
