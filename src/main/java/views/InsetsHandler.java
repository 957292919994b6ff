package views;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

/** Keeps a view clear of the system bars, which the edge-to-edge window draws over. */
public class InsetsHandler implements OnApplyWindowInsetsListener {
    public InsetsHandler(int kind) {
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        // Replaces the view's own padding, so any padding set in the layout is lost.
        view.setPadding(insets.getSystemWindowInsetLeft(), insets.getSystemWindowInsetTop(),
                insets.getSystemWindowInsetRight(), insets.getSystemWindowInsetBottom());
        // Returned unconsumed, so the same insets are passed on to the view's children.
        return insets;
    }
}
