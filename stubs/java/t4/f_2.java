// Stand-in for Gson's Excluder; k is Excluder.DEFAULT (what GsonBuilder uses anyway).
package t4;

public final class f_2 {

    public static final f_2 k = new f_2();
}
