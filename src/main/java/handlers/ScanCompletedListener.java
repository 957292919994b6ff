package handlers;

import android.app.Activity;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;

/** Told by the media scanner when a file of activity.WallpaperFullActivity has been scanned; the mode says which. */
public class ScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {

    private final int mode;
    private final Activity activity;

    public ScanCompletedListener(int mode, Activity activity) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        // Only mode 1 logs the path and its content Uri; any other mode does nothing.
        switch (mode) {
            case 1: // a shared or saved image
                Log.i("ExternalStorage", "Scanned " + path + " -> " + uri);
                break;
        }
    }
}
