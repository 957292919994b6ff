/*
 * Dismisses the clicked dialog and nothing else, whichever button was pressed; the constructor
 * stores nothing.
 */
package app.editor;

import android.content.DialogInterface;

import com.prisanex.chickswallpaper.editor.PhotoEditorMainActivity;

public class CloseDialogListener implements DialogInterface.OnClickListener {
    public CloseDialogListener(PhotoEditorMainActivity activity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
