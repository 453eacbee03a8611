// Stand-in for Play services' Task (com.google.android.gms.tasks.Task) under its R8 names: a task
// that is already complete. n() is isSuccessful, j() getResult and c(listener) addOnCompleteListener.
package s2;

import android.os.Handler;
import android.os.Looper;

public final class h_2 {

    private final Object result;
    private final Exception exception;

    public h_2(Object result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    public boolean n() {
        return exception == null;
    }

    public Object j() {
        if (exception != null) {
            throw new IllegalStateException(exception);
        }
        return result;
    }

    /** Like the real Task, the listener is called on the main thread, after this call returns. */
    public h_2 c(c_2 listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.a(this));
        return this;
    }
}
