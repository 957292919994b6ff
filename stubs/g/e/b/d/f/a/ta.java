// Stand-in for Google Mobile Ads' internal adapter creator (shrunk name).
package g.e.b.d.f.a;

public class ta {
}
