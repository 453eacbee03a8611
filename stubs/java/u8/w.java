// Stand-in for okhttp3.Protocol: wraps the real one; a(list) unwraps a list.
package u8;

import java.util.ArrayList;
import java.util.List;
import okhttp3.Protocol;

public final class w {
    public final Protocol protocol;

    public w(Protocol protocol) {
        this.protocol = protocol;
    }

    public static List<Protocol> a(List<? extends w> protocols) {
        List<Protocol> real = new ArrayList<>();
        protocols.forEach(protocol -> real.add(protocol.protocol));
        return real;
    }
}
