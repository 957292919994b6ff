package com.prisanex.chickswallpaper;

import android.app.WallpaperManager;
import android.graphics.Bitmap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the device's wallpaper service in place of Robolectric's own shadow, which names a
 * class that SDK 35 lacks: it keeps the wallpaper that was set.
 */
@Implements(WallpaperManager.class)
public class WallpaperManagerStandIn {

    public static Bitmap wallpaper;

    @Implementation
    protected void setBitmap(Bitmap bitmap) {
        wallpaper = bitmap;
    }

    @Implementation
    protected void clear() {
        wallpaper = null;
    }
}
