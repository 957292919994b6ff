package app.ads;

import android.content.DialogInterface;

import com.prisanex.chickswallpaper.WallpaperFullActivity;

/**
 * Dialog button handler that dismisses the dialog and then runs SaveTask with ACTION_SET.
 */
public class TaskStartListener implements DialogInterface.OnClickListener {
    public final WallpaperFullActivity activity;

    public TaskStartListener(WallpaperFullActivity wallpaperFullActivity) {
        this.activity = wallpaperFullActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        activity.new SaveTask(WallpaperFullActivity.ACTION_SET).execute();
    }
}
