// Stand-in for a measurement task: sets a conditional user property (replacing one of that name),
// active at once.
package measurement;

import android.os.Bundle;
import java.util.Objects;

public record SetConditionalUserPropertyTask(MeasurementQueue queue, Bundle property)
        implements Runnable {
    @Override
    public void run() {
        String name = property.getString("name");
        queue.conditionalProperties.removeIf(old -> Objects.equals(name, old.getString("name")));
        queue.conditionalProperties.add(new Bundle(property));
        if (name != null) {
            queue.userProperties.put(name, property.get("value"));
        }
    }
}
