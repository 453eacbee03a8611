// Stand-in for a measurement task: lists conditional user properties (null filter: any).
package m2;

import android.os.Bundle;
import java.util.ArrayList;

public record k_2(g_2 q, String origin, String namePrefix, nb out) implements Runnable {
    @Override
    public void run() {
        ArrayList<Bundle> found = new ArrayList<>();
        for (Bundle property : q.conditionalProperties) {
            String name = property.getString("name", "");
            if ((origin == null || origin.equals(property.getString("origin")))
                    && (namePrefix == null || name.startsWith(namePrefix))) {
                found.add(new Bundle(property));
            }
        }
        out.a(found);
    }
}
