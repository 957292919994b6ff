package app.editor;

import android.graphics.Typeface;

import app.editor.text.AddTextDialog;
import com.prisanex.chickswallpaper.R;
import com.prisanex.chickswallpaper.editor.PhotoEditorMainActivity;

import ja.burhanrashid52.photoeditor.PhotoEditor;
import ja.burhanrashid52.photoeditor.TextStyleBuilder;

/**
 * Places a new styled text view on the photo editor from the values chosen in the add text dialog.
 */
public class TextAddListener implements AddTextDialog.OnTextAddedListener {
    public final PhotoEditorMainActivity activity;

    public TextAddListener(PhotoEditorMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextAdded(String inputText, int textColor, String font) {
        TextStyleBuilder viewProperties = new TextStyleBuilder();
        viewProperties.withTextColor(textColor);
        // The font is loaded from the app's fonts assets folder; a name with no matching asset
        // makes this throw.
        Typeface typeface = Typeface.createFromAsset(activity.getAssets(), "fonts/" + font);
        viewProperties.withTextFont(typeface);
        PhotoEditor editor = activity.photoEditor;
        // addText switches brush drawing off first so touches go to the new text view rather than
        // drawing, and gives the view its border, close button and gesture listener.
        editor.addText(inputText, viewProperties);
        activity.statusText.setText(R.string.label_text);
    }
}
