// Stand-in for Retrofit's OptionalConverterFactory.INSTANCE (Retrofit adds the real one).
package m9;

public final class q_2 {

    public static final q_2 a = new q_2();
}
