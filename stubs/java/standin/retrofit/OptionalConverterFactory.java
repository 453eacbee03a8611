// Stand-in for Retrofit's OptionalConverterFactory.INSTANCE (Retrofit adds the real one).
package standin.retrofit;

public final class OptionalConverterFactory {

    public static final OptionalConverterFactory INSTANCE = new OptionalConverterFactory();
}
