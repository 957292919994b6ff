package handlers;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import com.prisanex.chickswallpaper.activity.WallpaperFullActivity;

/** Buttons of the viewer's set-wallpaper sheet; each closes it, the mode says where the wallpaper goes. */
public class DialogButtonListener implements View.OnClickListener {

    private final WallpaperFullActivity activity;
    private final Dialog dialog;
    private final int mode;

    public DialogButtonListener(WallpaperFullActivity activity, Dialog dialog, int mode) {
        this.activity = activity;
        this.dialog = dialog;
        this.mode = mode;
    }

    @Override
    public void onClick(View v) {
        // The sheet is dismissed first, so even cancel closes it.
        dialog.dismiss();
        // Sheet modes 2 to 4 map to applyWallpaper's 0 to 2. Every mode except 5 reaches the
        // toast, including modes not listed.
        switch (mode) {
            case 2: // home screen
                activity.applyWallpaper(0);
                break;
            case 3: // lock screen
                activity.applyWallpaper(1);
                break;
            case 4: // both
                activity.applyWallpaper(2);
                break;
            case 5: // cancel
                return;
        }
        Toast.makeText(activity, "Wallpaper set", Toast.LENGTH_SHORT).show();
    }
}
