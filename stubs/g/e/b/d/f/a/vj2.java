// Stand-in for Google Mobile Ads' internal wrapper of an AdListener (shrunk name).
package g.e.b.d.f.a;

import g.e.b.d.a.c;

public class vj2 {

    public final c a;

    public vj2(c listener) {
        a = listener;
    }
}
