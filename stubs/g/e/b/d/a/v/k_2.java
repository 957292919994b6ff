// Stand-in for Google Mobile Ads' UnifiedNativeAd (shrunk name) and its loaded-listener a.
package g.e.b.d.a.v;

public abstract class k_2 {

    public abstract String a(); // advertiser

    public abstract String b(); // body

    public abstract String c(); // call to action

    public abstract String d(); // headline

    public abstract String e(); // price

    public abstract Double f(); // star rating

    public abstract String g(); // store

    public interface a {
        void m(k_2 unifiedNativeAd);
    }
}
