package app.ads;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;

import com.prisanex.chickswallpaper.WallpaperFullActivity;

/** Told by the media scanner when an image that the viewer saved has been added to the gallery. */
public class ScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {

    public final WallpaperFullActivity activity;

    public ScanCompletedListener(WallpaperFullActivity activity) {
        this.activity = activity;
    }

    /**
     * Called by the scanner once the file is scanned. It only logs the path under the
     * ExternalStorage tag.
     */
    @Override
    public void onScanCompleted(String path, Uri uri) {
        Log.i("ExternalStorage", "Scanned " + path);
    }
}
