// Stand-in for the measurement SDK's client: a queue whose tasks run in order on one worker thread,
// over a small in-memory state the tasks read and write. Event ids are idBase + eventIdCounter.
package measurement;

import android.os.Bundle;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class MeasurementQueue {
    private final ExecutorService worker = Executors.newSingleThreadExecutor(task -> {
        Thread thread = new Thread(task);
        thread.setDaemon(true);
        return thread;
    });
    public long eventIdCounter;
    public final long idBase = new Random().nextLong();
    public final List<Bundle> conditionalProperties = new ArrayList<>();
    public final Map<String, Object> userProperties = new HashMap<>();
    public int maxUserProperties = 25;
    public String gmpAppId;
    public String screenName;
    public String screenClass;
    public String appInstanceId;
    public final List<LogEventTask> events = new ArrayList<>();
    public final Set<String> exposedAdUnits = new HashSet<>();

    public void post(Runnable task) {
        worker.execute(task);
    }
}
