// Stand-in for the measurement service: runs each task at once on the caller's thread, so in order.
// The tasks record themselves (events) or the value they set (userProperties) here.
package measurement;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class MeasurementService {
    public final List<EventTask> events = new ArrayList<>();
    public final Map<String, Object> userProperties = new HashMap<>();

    public synchronized void enqueue(Runnable task) {
        task.run();
    }
}
