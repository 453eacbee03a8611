// Stand-in for the measurement client interface AnalyticsClient implements. a: GMP app id, b:
// screen name, c: app instance id, d: screen class, e: new event id, f/m: set/clear a conditional
// user property, g/k: begin/end ad exposure, h: conditional user properties, i: log, j: max user
// properties, l: user properties.
package o2;

import android.os.Bundle;
import java.util.List;
import java.util.Map;

public interface m5_2 {
    List<Bundle> h(String origin, String namePrefix);

    int j(String origin);

    long e();

    String a();

    String c();

    String d();

    String b();

    Map<String, Object> l(String origin, String namePrefix, boolean includeInternal);

    void i(String origin, String name, Bundle params);

    void m(String name, String origin, Bundle clearEventParams);

    void f(Bundle property);

    void g(String adUnitId);

    void k(String adUnitId);
}
