/*
 * A back callback, enabled from the start, that finishes the viewer activity in place of the
 * default back handling.
 */
package fullscreen;

import androidx.activity.OnBackPressedCallback;

import com.prisanex.chickswallpaper.WallpaperFullScreenActivity;

/** Back closes the full-screen viewer. */
public class BackPressedHandler extends OnBackPressedCallback {
    private final WallpaperFullScreenActivity activity;

    public BackPressedHandler(WallpaperFullScreenActivity activity) {
        // Passing true enables the callback as soon as it is created.
        super(true);
        this.activity = activity;
    }

    @Override
    public void handleOnBackPressed() {
        activity.finish();
    }
}
