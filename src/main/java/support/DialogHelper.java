package support;

import android.app.Dialog;

/** Holds a dialog a screen shows, so that the screen lets it go when it is destroyed. */
public class DialogHelper {

    public Dialog dialog;

    /**
     * Only a showing dialog is dismissed, but the field is always cleared, so repeat calls do
     * nothing.
     */
    public void release() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
