/*
 * Decides what Back does on the two wallpaper screens: the viewer closes at once, while the main
 * screen opens an exit confirmation. The confirmation's buttons use ui.DialogButtonListener, where
 * mode 0 dismisses and finishes the activity and mode 1 only dismisses. The dialog's ad container
 * is handed to loadNativeAd.
 */
package navigation;

import android.app.Activity;
import android.widget.Button;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatDialog;

import com.prisanex.chickswallpaper.R;
import com.prisanex.chickswallpaper.activity.WallpaperMainActivity;

import ui.DialogButtonListener;

/** Back on activity.WallpaperFullActivity and activity.WallpaperMainActivity; the mode says which. */
public class BackPressCallback extends OnBackPressedCallback {

    private final int mode;
    private final Activity activity;

    public BackPressCallback(int mode, Activity activity, boolean enabled) {
        // enabled sets whether the dispatcher routes Back here at all; while it is false, Back
        // falls through to other callbacks or the default finish.
        super(enabled);
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void handleOnBackPressed() {
        switch (mode) {
            case 1: // viewer: back to the list
                activity.finish();
                break;
            case 2: // main screen: asks before leaving, with a native ad in the dialog
                WallpaperMainActivity main = (WallpaperMainActivity) activity;
                AppCompatDialog dialog = new AppCompatDialog(main, R.style.AppTheme_NoActionBar);
                dialog.setContentView(R.layout.dialog_alert);
                dialog.show();
                ((TextView) dialog.findViewById(R.id.dialog_text)).setText("Are you sure want to exit from app?");
                Button yes = dialog.findViewById(R.id.btn_ok);
                yes.setText("Yes");
                yes.setOnClickListener(new DialogButtonListener(main, dialog, 0));
                Button no = dialog.findViewById(R.id.btn_cancel);
                no.setText("No");
                no.setOnClickListener(new DialogButtonListener(main, dialog, 1));
                // The ad is requested after the dialog is shown, so the buttons work before any ad
                // arrives.
                main.loadNativeAd(dialog.findViewById(R.id.ad_view_container));
                break;
        }
    }
}
