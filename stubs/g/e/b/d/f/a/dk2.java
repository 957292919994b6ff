// Stand-in for Google Mobile Ads' internal request conversion (shrunk name): the request goes on as it is.
package g.e.b.d.f.a;

import android.content.Context;

public class dk2 {

    public static hn2 a(Context context, hn2 request) {
        return request;
    }
}
