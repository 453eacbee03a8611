// Stand-in for the measurement SDK's result receiver: a task puts one Bundle (value under "r");
// waitForBundle(ms) waits up to ms for it, getValue reads "r" if it has the given type.
package measurement;

import android.os.Bundle;
import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public final class ResultReceiver {
    private final CountDownLatch done = new CountDownLatch(1);
    private volatile Bundle result;

    public void send(Bundle bundle) {
        result = bundle;
        done.countDown();
    }

    public void sendValue(Object value) {
        Bundle bundle = new Bundle();
        put(bundle, "r", value);
        send(bundle);
    }

    public Bundle waitForBundle(long ms) {
        try {
            done.await(ms, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return result;
    }

    public static <T> T getValue(Bundle bundle, Class<T> type) {
        Object value = bundle == null ? null : bundle.get("r");
        return type.isInstance(value) ? type.cast(value) : null;
    }

    public String waitForString(long ms) {
        return getValue(waitForBundle(ms), String.class);
    }

    @SuppressWarnings("unchecked")
    static void put(Bundle bundle, String key, Object value) {
        if (value instanceof Integer v) {
            bundle.putInt(key, v);
        } else if (value instanceof Long v) {
            bundle.putLong(key, v);
        } else if (value instanceof Double v) {
            bundle.putDouble(key, v);
        } else if (value instanceof ArrayList<?> v) {
            bundle.putParcelableArrayList(key, (ArrayList<Bundle>) v);
        } else if (value == null || value instanceof String) {
            bundle.putString(key, (String) value);
        }
    }
}
