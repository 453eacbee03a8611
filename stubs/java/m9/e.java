// Stand-in for Retrofit's CompletableFutureCallAdapterFactory.INSTANCE (Retrofit adds the real one).
package m9;

public final class e extends c_2.a_2 {

    public static final e a = new e();
}
