/*
 * Observes an EventBus channel and handles each new value by mode. Modes 0 and 2 expect a Boolean
 * and report success with a dialog or failure with a toast. Mode 1 expects the Integer chosen
 * among the wallpaper options and passes it to applyWallpaperType.
 */
package fullscreen;

import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.prisanex.chickswallpaper.R;
import com.prisanex.chickswallpaper.WallpaperFullScreenActivity;

/** Results in the full-screen viewer: 0 the gallery save, 1 the chosen wallpaper option, 2 the wallpaper set. */
public class TaskResultObserver implements Observer<Object> {
    private final WallpaperFullScreenActivity activity;
    private final int mode;

    public TaskResultObserver(WallpaperFullScreenActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onChanged(Object result) {
        switch (mode) {
            case 0:
                report((Boolean) result, R.string.fullscreen_saved, R.string.fullscreen_save_failed);
                break;
            case 1:
                // The cast needs an Integer, such as the item index that SetWallpaperOptionDialog
                // writes.
                activity.applyWallpaperType((Integer) result);
                break;
            case 2:
                report((Boolean) result, R.string.fullscreen_wallpaper_set, R.string.fullscreen_wallpaper_failed);
                break;
        }
    }

    /**
     * success and failure are string resource ids; the success text is resolved here for the
     * dialog, and the failure id is passed to the toast.
     */
    private void report(boolean done, int success, int failure) {
        if (done) {
            activity.showSuccessDialog(activity.getString(success));
        } else {
            Toast.makeText(activity, failure, Toast.LENGTH_SHORT).show();
        }
    }
}
