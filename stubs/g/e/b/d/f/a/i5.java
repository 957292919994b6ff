// Stand-in for Google Mobile Ads' internal wrapper of a native ad's loaded-listener (shrunk name).
package g.e.b.d.f.a;

import g.e.b.d.a.v.k_2;

public class i5 {

    public final k_2.a a;

    public i5(k_2.a listener) {
        a = listener;
    }
}
