package fullscreen;

import android.content.DialogInterface;

/** A dialog button that only closes the dialog. */
public class CancelListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // cancel rather than dismiss, so an OnCancelListener on the dialog also runs.
        dialog.cancel();
    }
}
