// Stand-in for Google Mobile Ads' internal registry (shrunk name): j.b is the client factory.
package g.e.b.d.f.a;

public class zk2 {

    public static final zk2 j = new zk2();

    public final ok2 b = new ok2();
}
