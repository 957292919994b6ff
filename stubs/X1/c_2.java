// Stand-in for Google Mobile Ads' NativeAd under the shrunk name activity.WallpaperMainActivity uses (a destroy, b headline) and its loaded-listener a.
package X1;

public abstract class c_2 {

    public abstract void a();

    public abstract String b();

    public interface a {
        void a(c_2 nativeAd);
    }
}
