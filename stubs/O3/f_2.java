// Stand-in for BoomMenu's HamButton.Builder under version B's shrunk name.
package O3;

public class f_2 extends b_2 {
}
