// Stand-in for the Play install referrer's InstallReferrerStateListener (shrunk name): a(responseCode).
package g.a.a.a;

public interface c {

    void a(int responseCode);
}
