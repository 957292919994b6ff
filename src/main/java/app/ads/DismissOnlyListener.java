/*
 * Click handler that dismisses the given dialog and nothing more; the WallpaperFullActivity passed
 * to the constructor is not stored.
 */
package app.ads;

import android.app.Dialog;
import android.view.View;

import com.prisanex.chickswallpaper.WallpaperFullActivity;

public class DismissOnlyListener implements View.OnClickListener {
    public final Dialog dialog;

    public DismissOnlyListener(WallpaperFullActivity wallpaperFullActivity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
