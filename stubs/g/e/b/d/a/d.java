// Stand-in for Google Mobile Ads' AdLoader (shrunk name): the context and the loader it requests through.
package g.e.b.d.a;

import android.content.Context;

import g.e.b.d.f.a.nl2;

public class d {

    public final Context a;
    public final nl2 b;

    public d(Context context, nl2 loader) {
        a = context;
        b = loader;
    }
}
