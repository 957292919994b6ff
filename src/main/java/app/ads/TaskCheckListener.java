package app.ads;

import android.content.DialogInterface;

import com.prisanex.chickswallpaper.WallpaperFullActivity;

/**
 * Dialog button handler. It opens the chooser directly when the image is already saved; otherwise
 * it runs SaveTask with ACTION_SET_MORE.
 */
public class TaskCheckListener implements DialogInterface.OnClickListener {
    public final WallpaperFullActivity activity;

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        if (activity.isImageSaved())
        {

            activity.openSetImageChooser();
        } else {
            activity.new SaveTask(WallpaperFullActivity.ACTION_SET_MORE).execute();
        }
    }

    public TaskCheckListener(WallpaperFullActivity wallpaperFullActivity) {
        this.activity = wallpaperFullActivity;
    }
}
