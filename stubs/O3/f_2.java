// Stand-in for BoomMenu's HamButton.Builder under the shrunk name activity.WallpaperMainActivity uses.
package O3;

public class f_2 extends b_2 {
}
