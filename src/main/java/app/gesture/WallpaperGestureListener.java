/*
 * Turns double taps on the auto wallpaper into the engine's handleDoubleTap, only while
 * doubleTapEnabled is set; the tap is reported as consumed either way.
 */
package app.gesture;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.prisanex.chickswallpaper.autowall.AutoLiveWallpaperService.AutoWallEngine;

public class WallpaperGestureListener extends GestureDetector.SimpleOnGestureListener {
    public final AutoWallEngine engine;

    public WallpaperGestureListener(AutoWallEngine engine) {
        this.engine = engine;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        if (engine.doubleTapEnabled) engine.handleDoubleTap();
        return true;
    }
}
