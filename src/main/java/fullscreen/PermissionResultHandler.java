package fullscreen;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.activity.result.ActivityResultCallback;
import androidx.core.content.ContextCompat;

import com.prisanex.chickswallpaper.R;
import com.prisanex.chickswallpaper.WallpaperFullScreenActivity;

/**
 * Saving to the gallery needs the storage permission before API 29. Mode 0: the permission
 * request's answer; mode 1: back from the app's settings, where it may have been granted.
 */
public class PermissionResultHandler implements ActivityResultCallback {
    private final WallpaperFullScreenActivity activity;
    private final int mode;

    public PermissionResultHandler(WallpaperFullScreenActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    /** Saves the current image: online it is downloaded first; saved, its file is copied. */
    public static void save(WallpaperFullScreenActivity activity) {
        // From API 29 no permission is needed. Below it, the permission is requested unless it was
        // already granted.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && !granted(activity)) {
            activity.permissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        } else {
            // Skips the request by acting on a granted answer directly.
            new PermissionResultHandler(activity, 0).onActivityResult(true);
        }
    }

    private static boolean granted(WallpaperFullScreenActivity activity) {
        return ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void onActivityResult(Object result) {
        // Mode 0 reads the launcher's Boolean, and any other result type throws
        // ClassCastException. Mode 1 ignores the result and checks the permission again.
        boolean granted = mode == 0 ? (Boolean) result : granted(activity);
        if (!granted) {
            // Only a refused request shows the dialog. Returning from settings still without the
            // permission says nothing.
            if (mode == 0) {
                activity.showAlertDialog(activity.getString(R.string.fullscreen_permission_title), activity.getString(R.string.fullscreen_permission_message));
            }
        } else if (activity.fromSaved) {
            activity.saveImageToGallery();
        } else {
            activity.saveOrDownloadImage();
        }
    }
}
