// Stand-in for a measurement task: clears a conditional user property and its user property.
package measurement;

import android.os.Bundle;

public record ClearConditionalUserPropertyTask(MeasurementQueue queue, String name, String origin,
                                               Bundle clearEventParams)
        implements Runnable {
    @Override
    public void run() {
        queue.conditionalProperties.removeIf(property -> name.equals(property.getString("name"))
                && (origin == null || origin.equals(property.getString("origin"))));
        queue.userProperties.remove(name);
    }
}
