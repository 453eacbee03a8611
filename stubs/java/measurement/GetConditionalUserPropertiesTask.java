// Stand-in for a measurement task: lists conditional user properties (null filter: any).
package measurement;

import android.os.Bundle;
import java.util.ArrayList;

public record GetConditionalUserPropertiesTask(MeasurementQueue queue, String origin, String namePrefix,
                                               ResultReceiver out)
        implements Runnable {
    @Override
    public void run() {
        ArrayList<Bundle> found = new ArrayList<>();
        for (Bundle property : queue.conditionalProperties) {
            String name = property.getString("name", "");
            if ((origin == null || origin.equals(property.getString("origin")))
                    && (namePrefix == null || name.startsWith(namePrefix))) {
                found.add(new Bundle(property));
            }
        }
        out.sendValue(found);
    }
}
