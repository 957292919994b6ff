package app.editor;

import android.graphics.Typeface;
import android.view.View;

import app.editor.text.AddTextDialog;
import com.prisanex.chickswallpaper.R;
import com.prisanex.chickswallpaper.editor.PhotoEditorMainActivity;

import ja.burhanrashid52.photoeditor.PhotoEditor;
import ja.burhanrashid52.photoeditor.TextStyleBuilder;

/**
 * Restyles a text view already on the photo editor after the dialog returns new values.
 */
public class TextEditListener implements AddTextDialog.OnTextAddedListener {
    public final View view;
    public final PhotoEditorMainActivity activity;

    public TextEditListener(PhotoEditorMainActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onTextAdded(String inputText, int textColor, String font) {
        final TextStyleBuilder viewProperties = new TextStyleBuilder();
        viewProperties.withTextColor(textColor);
        Typeface typeface = Typeface.createFromAsset(activity.getAssets(), "fonts/" + font);
        viewProperties.withTextFont(typeface);
        PhotoEditor editor = activity.photoEditor;
        // only a text view already placed on the editor is updated, and never with empty text;
        // the view is relaid out in place so its size follows the new text and font.
        editor.editText(view, inputText, viewProperties);
        activity.statusText.setText(R.string.label_text);
    }
}
