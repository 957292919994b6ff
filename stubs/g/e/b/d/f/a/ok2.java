// Stand-in for Google Mobile Ads' internal client factory (shrunk name).
package g.e.b.d.f.a;

public class ok2 {
}
