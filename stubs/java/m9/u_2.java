// Stand-in for Retrofit's Platform: Java 8 types present, callbacks run on the Android main thread.
package m9;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class u_2 {

    public static final u_2 c = new u_2();

    public final boolean a = true;

    public Executor a() {
        return new Handler(Looper.getMainLooper())::post;
    }
}
