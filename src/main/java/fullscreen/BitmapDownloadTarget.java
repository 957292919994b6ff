/*
 * A Glide target for a bitmap download. When loading starts it shows the activity's progress
 * dialog. When the bitmap arrives it writes it as a quality-100 JPEG to the download-folder path
 * and then continues with the step chosen by mode. A write error or a failed load dismisses the
 * dialog and shows a failure toast.
 */
package fullscreen;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.Toast;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.prisanex.chickswallpaper.R;
import com.prisanex.chickswallpaper.WallpaperFullScreenActivity;

import views.ViewUtils;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writes the downloaded image to the viewer's download folder as fileName, then goes on: 0 to the
 * set-wallpaper options, 1 to the save, 2 to the share.
 */
public class BitmapDownloadTarget extends CustomTarget<Bitmap> {
    private final int mode;
    private final WallpaperFullScreenActivity activity;
    private final String fileName;

    public BitmapDownloadTarget(int mode, WallpaperFullScreenActivity activity, String fileName) {
        this.mode = mode;
        this.activity = activity;
        this.fileName = fileName;
    }

    @Override
    public void onLoadStarted(Drawable placeholder) {
        if (activity.progressDialog != null) {
            activity.progressDialog.show();
        }
    }

    @Override
    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
        // The progress dialog is dismissed before the file is written, so it is hidden on both the
        // success path and the error path.
        onLoadCleared(null);
        String path = ViewUtils.getFilePath(activity, activity.getString(R.string.download_folder_name), fileName);
        // try-with-resources closes the stream even when compress or the write fails.
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            // Reuses the failure path so that a write error shows the same toast as a failed
            // download, and the return skips the next step.
            onLoadFailed(null);
            return;
        }
        switch (mode) {
            case 0:
                activity.showSetWallpaperOptions();
                break;
            case 1:
                activity.saveOrDownloadImage();
                break;
            case 2:
                WallpaperFullScreenActivity.shareImage(activity);
                break;
        }
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        onLoadCleared(null);
        Toast.makeText(activity, R.string.fullscreen_download_failed, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
        // progressDialog may be null, so each use of it is checked.
        if (activity.progressDialog != null) {
            activity.progressDialog.dismiss();
        }
    }
}
