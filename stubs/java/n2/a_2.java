// Stand-in for Play Billing's internal warning log (obfuscated n2.a_2).
package n2;

import android.util.Log;

public final class a_2 {
    public static void b(String tag, String msg) {
        Log.w(tag, msg);
    }
}
