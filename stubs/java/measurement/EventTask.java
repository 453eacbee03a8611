// Stand-in for the measurement service's log-event task: records itself in the service.
package measurement;

import android.os.Bundle;

public record EventTask(MeasurementService service, String origin, String name, Bundle params)
        implements Runnable {
    @Override
    public void run() {
        service.events.add(this);
    }
}
