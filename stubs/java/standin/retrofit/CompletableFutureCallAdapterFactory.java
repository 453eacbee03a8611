// Stand-in for Retrofit's CompletableFutureCallAdapterFactory.INSTANCE (Retrofit adds the real one).
package standin.retrofit;

public final class CompletableFutureCallAdapterFactory extends CallAdapter.Factory {

    public static final CompletableFutureCallAdapterFactory INSTANCE = new CompletableFutureCallAdapterFactory();
}
