/*
 * Closes the given editor activity when the dialog button is clicked; the button id is ignored and
 * the dialog is not dismissed here.
 */
package app.editor;

import android.content.DialogInterface;

import com.prisanex.chickswallpaper.editor.PhotoEditorMainActivity;

public class ExitDialogListener implements DialogInterface.OnClickListener {
    public final PhotoEditorMainActivity activity;

    public ExitDialogListener(PhotoEditorMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        activity.finish();
    }
}
