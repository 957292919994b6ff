package util;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

/** Edge to edge: the window draws behind clear system bars; screens pad their controls by the insets. */
public class ScreenUtils {
    public static void applyTheme(Activity activity) {
        // Clear bars show the content only because the layout flags let the window draw behind
        // them.
        activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
        activity.getWindow().setNavigationBarColor(Color.TRANSPARENT);
    }

    public static void applyWindowInsets(Activity activity) {
        // LAYOUT_STABLE keeps the insets fixed when the bars hide; the other two extend the layout
        // under both bars.
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
    }
}
