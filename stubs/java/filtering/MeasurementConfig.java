// Stand-in for the measurement connector's filter: whether "fcm" logging is on, and the event names
// and parameter keys reserved for the measurement service.
package filtering;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class MeasurementConfig {
    public static volatile boolean enabled = true;
    public static final Set<String> restrictedEvents = new HashSet<>(List.of("_e", "_f", "_s"));
    public static final Set<String> restrictedParams = new HashSet<>(List.of("_o", "_sn", "_sc"));

    public static boolean isEnabled() {
        return enabled;
    }
}
