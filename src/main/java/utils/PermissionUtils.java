package utils;

import android.Manifest;

/** The permissions activity.WallpaperFullActivity needs before it saves, shares or sets a wallpaper. */
public class PermissionUtils {

    /**
     * Only write access to external storage is requested.
     */
    public static final String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
}
