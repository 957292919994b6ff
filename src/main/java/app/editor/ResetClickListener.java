/*
 * Dialog button listener that asks the stored editor activity to reset its editor, whatever button
 * was pressed.
 */
package app.editor;

import android.content.DialogInterface;

import com.prisanex.chickswallpaper.editor.PhotoEditorMainActivity;

public class ResetClickListener implements DialogInterface.OnClickListener {
    public final PhotoEditorMainActivity activity;

    public ResetClickListener(PhotoEditorMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.resetEditor();
    }
}
