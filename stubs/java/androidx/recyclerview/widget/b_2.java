// Stand-in for an R8-outlined string helper that landed in this package.
package androidx.recyclerview.widget;

public final class b_2 {
    public static String e(StringBuilder sb, String a, String b) {
        return sb.append(a).append(b).toString();
    }
}
