// Stand-in for Retrofit's BuiltInConverters (Retrofit adds the real ones).
package standin.retrofit;

public final class BuiltInConverters {
}
