// Stand-in for Retrofit's DefaultCallAdapterFactory: holds the callback executor.
package m9;

import java.util.concurrent.Executor;

public final class h_2 extends c_2.a_2 {

    final Executor a;

    public h_2(Executor executor) {
        a = executor;
    }
}
