// Stand-in for a measurement task: answers user properties as a Bundle (origin not modelled).
package m2;

import android.os.Bundle;

public record v_2(g_2 q, String origin, String namePrefix, boolean includeInternal, nb out)
        implements Runnable {
    @Override
    public void run() {
        Bundle found = new Bundle();
        q.userProperties.forEach((name, value) -> {
            if ((namePrefix == null || name.startsWith(namePrefix))
                    && (includeInternal || !name.startsWith("_"))) {
                nb.put(found, name, value);
            }
        });
        out.b(found);
    }
}
