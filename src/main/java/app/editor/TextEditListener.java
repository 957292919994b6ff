package app.editor;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.editor.text.AddTextDialog;
import com.prisanex.chickswallpaper.R;
import com.prisanex.chickswallpaper.editor.PhotoEditorMainActivity;

import i.a.a.m_2;
import i.a.a.t;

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
        final t viewProperties = new t();
        viewProperties.a.put(((t.a) null).COLOR, textColor);
        Typeface typeface = Typeface.createFromAsset(activity.getAssets(), "fonts/" + font);
        viewProperties.a.put(((t.a) null).FONT_FAMILY, typeface);
        m_2 editor = activity.photoEditor;
        TextView textView = view.findViewById(R.id.tvPhotoEditorText);
        // only a text view already placed on the editor is updated, and never with empty text
        if (textView != null && editor.f.contains(view) && !TextUtils.isEmpty(inputText)) {
            textView.setText(inputText);
            viewProperties.a(textView);
            // The view is relaid out in place so its size follows the new text and font.
            editor.c_3.updateViewLayout(view, view.getLayoutParams());
            int index = editor.f.indexOf(view);
            if (index > -1) {
                editor.f.set(index, view);
            }
        }
        activity.statusText.setText(R.string.label_text);
    }
}
