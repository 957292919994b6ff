// Stand-in for Google Mobile Ads' internal ad request builder (shrunk name): d holds the test device ids.
package g.e.b.d.f.a;

import java.util.HashSet;

public class kn2 {

    public final HashSet<String> d = new HashSet<>();
}
