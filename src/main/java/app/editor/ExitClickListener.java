/*
 * Dialog button listener that finishes the editor activity it was given, whatever button index is
 * passed in.
 */
package app.editor;

import android.content.DialogInterface;

import com.prisanex.chickswallpaper.editor.PhotoEditorMainActivity;

public class ExitClickListener implements DialogInterface.OnClickListener {
    public final PhotoEditorMainActivity activity;

    public ExitClickListener(PhotoEditorMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
