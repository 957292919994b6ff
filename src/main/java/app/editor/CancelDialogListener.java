/*
 * Dialog button listener that only dismisses its dialog; the activity passed to the constructor is
 * not kept.
 */
package app.editor;

import android.content.DialogInterface;

import com.prisanex.chickswallpaper.editor.PhotoEditorMainActivity;

public class CancelDialogListener implements DialogInterface.OnClickListener {
    public CancelDialogListener(PhotoEditorMainActivity activity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
