/*
 * Writes the current wallpaper's bitmap to the saved-images folder on a background thread, then
 * reports on the main thread. doInBackground returns the toast text, or null for an unknown mode.
 * onPostExecute always dismisses the spinner and shows any text it gets. The bitmap must already
 * be in activity.wallpaperBitmap, where BitmapTarget leaves it.
 */
package helpers;

import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.AsyncTask;
import android.widget.Toast;

import com.prisanex.chickswallpaper.ChicksApplication;
import com.prisanex.chickswallpaper.activity.WallpaperFullActivity;
import com.prisanex.chickswallpaper.models.WallpaperDataModel;

import handlers.ScanCompletedListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Work of activity.WallpaperFullActivity off the main thread on the wallpaper shown when it starts; the mode says which. */
public class BackgroundTask extends AsyncTask<Void, Void, String> {

    private final int mode;
    private final WallpaperFullActivity activity;
    private final WallpaperDataModel wallpaper;

    public BackgroundTask(int mode, WallpaperFullActivity activity) {
        this.mode = mode;
        this.activity = activity;
        // Taken at construction, so swiping pages while the task runs doesn't change which
        // wallpaper names the file.
        wallpaper = (WallpaperDataModel) activity.wallpapers.get(activity.viewPager.getCurrentItem());
    }

    @Override
    protected String doInBackground(Void... unused) {
        switch (mode) {
            case 1: // save as <id>.jpg in the saved-images folder
                File file = new File(ChicksApplication.savedImagesFolder, wallpaper.getId() + ".jpg");
                try (FileOutputStream out = new FileOutputStream(file)) {
                    activity.wallpaperBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                } catch (IOException e) {
                    e.printStackTrace();
                    return "Something went wrong. Please try again.";
                }
                // The scan is requested only after the stream is closed, so the gallery indexes
                // the finished file; the listener just logs the result.
                MediaScannerConnection.scanFile(activity, new String[]{file.toString()}, null, new ScanCompletedListener(1, activity));
                return "Wallpaper saved";
        }
        return null;
    }

    @Override
    protected void onPostExecute(String message) {
        activity.dismissProgress();
        if (message != null) {
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
        }
    }
}
