// Stand-in for BlurView's RenderScript blur algorithm. It renders nothing: see BlurView.
package blur;

import android.content.Context;

public final class DefaultBlurAlgorithm {

    public DefaultBlurAlgorithm(Context context) {
    }
}
