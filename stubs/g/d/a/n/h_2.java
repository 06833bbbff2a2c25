package g.d.a.n;

import android.content.Context;

/**
 * Stand-in for QMUI's skin manager, which the popup takes; these stand-ins draw no skins.
 */
public final class h_2 {

    public static h_2 h(Context context) {
        return new h_2();
    }
}
