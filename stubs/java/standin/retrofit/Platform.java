// Stand-in for Retrofit's Platform: Java 8 types present, callbacks run on the Android main thread.
package standin.retrofit;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class Platform {

    public static final Platform PLATFORM = new Platform();

    public final boolean hasJava8Types = true;

    public Executor defaultCallbackExecutor() {
        return new Handler(Looper.getMainLooper())::post;
    }
}
