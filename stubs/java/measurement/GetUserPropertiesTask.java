// Stand-in for a measurement task: answers user properties as a Bundle (origin not modelled).
package measurement;

import android.os.Bundle;

public record GetUserPropertiesTask(MeasurementQueue queue, String origin, String namePrefix,
                                    boolean includeInternal, ResultReceiver out)
        implements Runnable {
    @Override
    public void run() {
        Bundle found = new Bundle();
        queue.userProperties.forEach((name, value) -> {
            if ((namePrefix == null || name.startsWith(namePrefix))
                    && (includeInternal || !name.startsWith("_"))) {
                ResultReceiver.put(found, name, value);
            }
        });
        out.send(found);
    }
}
