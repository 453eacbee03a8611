// Stand-in for a measurement task: records itself as a logged event.
package measurement;

import android.os.Bundle;

public record LogEventTask(MeasurementQueue queue, String origin, String name, Bundle params)
        implements Runnable {
    @Override
    public void run() {
        queue.events.add(this);
    }
}
