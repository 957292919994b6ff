/*
 * Dialog button listener that opens the creation screen for one saved file, starting
 * MyCreationActivity with the file name given at construction as the "filename" extra.
 */
package app.editor;

import android.content.DialogInterface;
import android.content.Intent;

import com.prisanex.chickswallpaper.editor.MyCreationActivity;
import com.prisanex.chickswallpaper.editor.PhotoEditorMainActivity;

public class OpenCreationClickListener implements DialogInterface.OnClickListener {
    public final PhotoEditorMainActivity activity;
    public final String fileName;

    public OpenCreationClickListener(PhotoEditorMainActivity activity, String fileName) {
        this.activity = activity;
        this.fileName = fileName;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(activity, MyCreationActivity.class);
        intent.putExtra("filename", fileName);
        activity.startActivity(intent);
    }
}
