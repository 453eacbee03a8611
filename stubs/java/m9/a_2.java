// Stand-in for Retrofit's BuiltInConverters (Retrofit adds the real ones).
package m9;

public final class a_2 {
}
