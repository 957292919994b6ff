// Stand-in for Google Mobile Ads' AdListener (shrunk name): u(error) and s(code) report a failed load, h() a loaded ad, o() a closed one.
package g.e.b.d.a;

public abstract class c {

    public void B() {
    }

    public void h() {
    }

    public void o() {
    }

    public void s(int errorCode) {
    }

    public void u(m_2 error) {
    }
}
