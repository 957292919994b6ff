// Stand-in for Google Mobile Ads' LoadAdError (shrunk name); its stand-ins only report "no fill".
package g.e.b.d.a;

public class m_2 {
}
