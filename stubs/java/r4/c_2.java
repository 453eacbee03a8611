// Stand-in for Gson's FieldNamingPolicy.
package r4;

public enum c_2 {
    IDENTITY
}
