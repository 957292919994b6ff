/*
 * Click handler for a dialog button that calls the activity's showDeleteDialog and then dismisses
 * the dialog it was built with.
 */
package app.ads;

import android.app.Dialog;
import android.view.View;

import com.prisanex.chickswallpaper.WallpaperFullActivity;

public class ActivityActionDismissListener implements View.OnClickListener {
    public final Dialog dialog;
    public final WallpaperFullActivity wallpaperFullActivity;

    public ActivityActionDismissListener(WallpaperFullActivity wallpaperFullActivity, Dialog dialog) {
        this.wallpaperFullActivity = wallpaperFullActivity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // showDeleteDialog runs while this dialog is still showing, and the dialog is dismissed
        // right after it returns.
        wallpaperFullActivity.showDeleteDialog();
        dialog.dismiss();
    }
}
