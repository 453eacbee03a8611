// Stand-in for the measurement client interface that AnalyticsClient implements.
package measurement;

import android.os.Bundle;
import java.util.List;
import java.util.Map;

public interface MeasurementClient {
    List<Bundle> getConditionalUserProperties(String origin, String namePrefix);

    int getMaxUserProperties(String origin);

    long generateEventId();

    String getGmpAppId();

    String getAppInstanceId();

    String getCurrentScreenClass();

    String getCurrentScreenName();

    Map<String, Object> getUserProperties(String origin, String namePrefix, boolean includeInternal);

    void logEvent(String origin, String name, Bundle params);

    void clearConditionalUserProperty(String name, String origin, Bundle clearEventParams);

    void setConditionalUserProperty(Bundle property);

    void beginAdUnitExposure(String adUnitId);

    void endAdUnitExposure(String adUnitId);
}
