// Stand-in for Play Billing's internal logging and bundle-reading helper.
package billinglog;

import android.os.Bundle;
import android.util.Log;

public final class BillingLogger {
    public static void log(String tag, String msg) {
        Log.v(tag, msg);
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, msg);
    }

    /** RESPONSE_CODE: ERROR (6) for a null bundle, OK (0) when missing. */
    public static int readResponseCode(Bundle bundle, String tag) {
        return bundle == null ? 6 : bundle.getInt("RESPONSE_CODE", 0);
    }

    public static String readMessage(Bundle bundle, String tag) {
        return bundle == null ? "" : bundle.getString("DEBUG_MESSAGE", "");
    }
}
