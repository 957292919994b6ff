package app.editor;

import android.graphics.Typeface;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.editor.text.AddTextDialog;
import com.prisanex.chickswallpaper.R;
import com.prisanex.chickswallpaper.editor.PhotoEditorMainActivity;

import i.a.a.g_2;
import i.a.a.k_2;
import i.a.a.m_2;
import i.a.a.t;
import i.a.a.w;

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
        t viewProperties = new t();
        // the style keys are reached through the nested type, since the field a hides it by name
        viewProperties.a.put(((t.a) null).COLOR, textColor);
        // The font is loaded from the app's fonts assets folder; a name with no matching asset
        // makes this throw.
        Typeface typeface = Typeface.createFromAsset(activity.getAssets(), "fonts/" + font);
        viewProperties.a.put(((t.a) null).FONT_FAMILY, typeface);
        m_2 editor = activity.photoEditor;
        // Brush drawing is switched off first so touches go to the new text view rather than
        // drawing.
        editor.e.setBrushDrawingMode(false);
        View rootView = editor.c(w.TEXT);
        TextView textInput = rootView.findViewById(R.id.tvPhotoEditorText);
        ImageView imgClose = rootView.findViewById(R.id.imgPhotoEditorClose);
        FrameLayout frmBorder = rootView.findViewById(R.id.frmBorder);
        textInput.setText(inputText);
        viewProperties.a(textInput);
        g_2 multiTouchListener = editor.d();
        // Gives the touch listener the new view's border, close button and text so they can react
        // to gestures on it.
        multiTouchListener.k = new k_2(editor, frmBorder, imgClose, textInput, rootView);
        rootView.setOnTouchListener(multiTouchListener);
        editor.a(rootView, w.TEXT);
        activity.statusText.setText(R.string.label_text);
    }
}
