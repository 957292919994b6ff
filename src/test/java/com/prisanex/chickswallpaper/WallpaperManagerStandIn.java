package com.prisanex.chickswallpaper;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.Rect;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the device's wallpaper service in place of Robolectric's own shadow, which names a
 * class that SDK 35 lacks: it keeps the wallpaper that was set.
 */
@Implements(WallpaperManager.class)
public class WallpaperManagerStandIn {

    /**
     * Static and shared by all instances. clear() sets it back to null but leaves which unchanged.
     */
    public static Bitmap wallpaper;
    // Where the last wallpaper went: FLAG_SYSTEM, FLAG_LOCK, or both for the plain setBitmap.
    public static int which;

    @Implementation
    protected void setBitmap(Bitmap bitmap) {
        wallpaper = bitmap;
        // The plain setBitmap counts as setting both screens.
        which = WallpaperManager.FLAG_SYSTEM | WallpaperManager.FLAG_LOCK;
    }

    @Implementation
    protected int setBitmap(Bitmap bitmap, Rect visibleCrop, boolean allowBackup, int flags) {
        wallpaper = bitmap;
        which = flags;
        return 1;
    }

    @Implementation
    protected void clear() {
        wallpaper = null;
    }
}
