// Stand-in for Google Mobile Ads' internal ad request (shrunk name).
package g.e.b.d.f.a;

public class hn2 {

    public hn2(kn2 builder) {
    }
}
