/*
 * Runnable that decodes the downloaded file from the app's download folder, applies it through
 * WallpaperManager, and then stamps the current time into the activity's preferences WallModel.
 * Callers observe the LiveData, which gets false on an IOException and true only after the time is
 * saved.
 */
package wallpaper;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;

import androidx.lifecycle.MutableLiveData;

import com.prisanex.chickswallpaper.R;
import com.prisanex.chickswallpaper.WallpaperFullScreenActivity;
import com.prisanex.chickswallpaper.models.WallModel;

import views.ViewUtils;

import java.io.IOException;

/**
 * Sets the downloaded image as wallpaper (type 0 home screen, 1 lock screen, 2 both), notes the
 * time in the preferences and posts whether it worked.
 */
public class WallpaperTask implements Runnable {
    private final WallpaperFullScreenActivity activity;
    private final String fileName;
    private final int type;
    private final MutableLiveData<Object> result;

    public WallpaperTask(WallpaperFullScreenActivity activity, String fileName, int type, MutableLiveData result, int kind) {
        this.activity = activity;
        this.fileName = fileName;
        this.type = type;
        this.result = result;
    }

    @Override
    public void run() {
        Bitmap bitmap = BitmapFactory.decodeFile(ViewUtils.getFilePath(activity, activity.getString(R.string.download_folder_name), fileName));
        try {
            WallpaperManager manager = WallpaperManager.getInstance(activity);
            // Type 2, and any device before API 24 (which lacks the flagged overload), use the
            // flagless setBitmap. For example, type 1 on API 24 or later passes FLAG_LOCK, and
            // type 0 passes FLAG_SYSTEM.
            if (type == 2 || Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                manager.setBitmap(bitmap);
            } else {
                manager.setBitmap(bitmap, null, true, type == 0 ? WallpaperManager.FLAG_SYSTEM : WallpaperManager.FLAG_LOCK);
            }
        } catch (IOException e) {
            result.postValue(false);
            return;
        }
        // A missing model is created fresh, so the first successful set still records its time.
        WallModel model = activity.prefs.wallModel == null ? new WallModel() : activity.prefs.wallModel;
        model.lastSystemMilliseconds = System.currentTimeMillis();
        activity.prefs.saveWallModel(model);
        result.postValue(true);
    }
}
