package ui;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

/** Buttons of the dialogs of version B's main screen; each closes its dialog, the mode says what else. */
public class DialogButtonListener implements View.OnClickListener {

    private final Activity activity;
    private final Dialog dialog;
    private final int mode;

    public DialogButtonListener(Activity activity, Dialog dialog, int mode) {
        this.activity = activity;
        this.dialog = dialog;
        this.mode = mode;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        switch (mode) {
            case 0: // exit dialog: Yes
                activity.finish();
                break;
            case 1: // exit dialog: No
            case 2: // auto wallpaper dialog: Ok
            case 3: // auto wallpaper dialog: No (hidden)
                break;
        }
    }
}
