// Stand-in for BoomMenu's Util under the shrunk name activity.WallpaperMainActivity uses: a dp to px, b the default colour, l an image on a view.
package M3;

import android.content.res.Resources;
import android.graphics.Color;
import android.widget.ImageView;

public class j_2 {

    public static int a(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int b() {
        return Color.parseColor("#FF9800");
    }

    public static void l(int imageRes, ImageView view) {
        if (view != null) view.setImageResource(imageRes);
    }
}
