// Stand-in for a measurement task: sets a conditional user property (replacing one of that name),
// active at once.
package m2;

import android.os.Bundle;
import java.util.Objects;

public record i(g_2 q, Bundle property) implements Runnable {
    @Override
    public void run() {
        String name = property.getString("name");
        q.conditionalProperties.removeIf(old -> Objects.equals(name, old.getString("name")));
        q.conditionalProperties.add(new Bundle(property));
        if (name != null) {
            q.userProperties.put(name, property.get("value"));
        }
    }
}
