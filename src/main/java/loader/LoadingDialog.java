package loader;

import android.app.ProgressDialog;
import android.content.Context;

import com.prisanex.chickswallpaper.models.WallModel;

/** The spinner with a message shown while the viewer downloads an image. */
public class LoadingDialog extends ProgressDialog {
    private LoadingDialog(Context context) {
        super(context);
    }

    /** The viewer makes it once a config is stored (config); it shows just the message and cannot be cancelled. */
    public static LoadingDialog create(Context context, String message, WallModel config) {
        LoadingDialog dialog = new LoadingDialog(context);
        dialog.setMessage(message);
        // Back and outside taps cannot close it, so the caller must dismiss it.
        dialog.setCancelable(false);
        return dialog;
    }
}
