/*
 * Handles two viewer buttons, chosen by mode: 0 goes through the permission-aware save, and 1
 * shares the current image. Sharing uses the JPEG in the download folder named after the current
 * image id. When that file is absent, Glide fetches the image into a BitmapDownloadTarget in share
 * mode.
 */
package fullscreen;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.prisanex.chickswallpaper.R;
import com.prisanex.chickswallpaper.WallpaperFullScreenActivity;

import views.ViewUtils;

import java.io.File;

/** 0: saved mode's save, a copy of the image on disk into the gallery; 1: share, downloading first when needed. */
public class SavedActionListener implements View.OnClickListener {
    private final WallpaperFullScreenActivity activity;
    private final int mode;

    public SavedActionListener(WallpaperFullScreenActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 0:
                PermissionResultHandler.save(activity);
                break;
            case 1:
                String fileName = activity.imageList.get(((ViewPager2) activity.views.pager).getCurrentItem()) + ".jpg";
                // An existing file is shared straight away with no second download; for id 42 the
                // code looks for 42.jpg.
                if (new File(ViewUtils.getFilePath(activity, activity.getString(R.string.download_folder_name), fileName)).exists()) {
                    WallpaperFullScreenActivity.shareImage(activity);
                } else {
                    // Mode 2 makes the target share the image once it has been written.
                    Glide.with(activity).asBitmap().load(activity.currentImagePath).into(new BitmapDownloadTarget(2, activity, fileName));
                }
                break;
        }
    }
}
