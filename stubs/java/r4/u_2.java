// Stand-in for Gson's LongSerializationPolicy.
package r4;

public enum u_2 {
    DEFAULT
}
