/*
 * Exercises PhotoEditorMainActivity and MyCreationActivity under Robolectric. openEditor writes a
 * blank 120×160 PNG into the cache folder and starts the editor with that path in the "img" extra.
 * Helpers click a tool by its EditorTool ordinal in the toolList row, fill and confirm the
 * AddTextDialog, and press buttons or list rows in the latest AlertDialog. The tests follow
 * adding, editing and saving text into creationDir and opening the result in My creations, plus
 * each tool's effect, the back and reset confirmations, and My creations with no files or several.
 * The main looper is idled by hand, because dialog work is posted rather than run at once.
 */
package com.prisanex.chickswallpaper.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import app.editor.TextAddListener;
import app.editor.text.AddTextDialog;
import app.editor.tool.EditorTool;
import com.prisanex.chickswallpaper.ChicksApplication;
import com.prisanex.chickswallpaper.TestSupport;
import com.prisanex.chickswallpaper.R;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PhotoEditorTest {

    private PhotoEditorMainActivity openEditor() throws Exception {
        // The picture only has to decode, so a blank bitmap of any size serves.
        File image = new File(RuntimeEnvironment.getApplication().getCacheDir(), "wall.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(120, 160, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoEditorMainActivity.class).putExtra("img", image.getPath());
        // setup() brings the editor to the resumed state with the picture path from the intent.
        return Robolectric.buildActivity(PhotoEditorMainActivity.class, intent).setup().get();
    }

    private AddTextDialog typeText(PhotoEditorMainActivity editor, String text) {
        // DialogFragment.show commits its transaction asynchronously, so the looper is idled
        // before findFragmentByTag can find the dialog.
        shadowOf(Looper.getMainLooper()).idle();
        AddTextDialog dialog = (AddTextDialog) editor.getSupportFragmentManager().findFragmentByTag(AddTextDialog.TAG);
        dialog.inputField.setText(text);
        dialog.doneView.performClick();
        // Idling again lets the text reach the editor before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    /**
     * This relies on the toolList children being in EditorTool declaration order; reordering
     * either breaks every tool click.
     */
    private static void tool(PhotoEditorMainActivity editor, EditorTool tool) {
        ((android.view.ViewGroup) editor.findViewById(R.id.toolList)).getChildAt(tool.ordinal()).performClick();
    }

    /**
     * button is an AlertDialog constant such as DialogInterface.BUTTON_POSITIVE. The looper is
     * idled so work the click posts runs before the caller asserts.
     */
    private static void press(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Clicks a row of the latest dialog's list, passing the position as both position and id.
     */
    private static void pickItem(int position) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, position, position);
    }

    /** Text through the dialog, edited by a long press, saved into the creations folder, opened in My creations. */
    @Test
    public void textSavedAndOpenedInMyCreations() throws Exception {
        // The write permission is granted before the editor opens, and only this test saves a
        // file.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PhotoEditorMainActivity editor = openEditor();
        tool(editor, EditorTool.TEXT);
        typeText(editor, "Hello");
        TextView placed = editor.findViewById(R.id.tvPhotoEditorText);
        assertEquals("Hello", placed.getText().toString());
        assertEquals("Text", editor.statusText.getText().toString());
        // The long press is simulated by calling the listener with the text's root view, two
        // levels above the TextView. That reopens AddTextDialog, so "Bye" replaces the text in the
        // same view.
        editor.onEditTextChangeListener((android.view.View) placed.getParent().getParent(), "Hello", Color.WHITE);
        typeText(editor, "Bye");
        assertEquals("Bye", placed.getText().toString());

        editor.findViewById(R.id.btnSave).performClick();
        // The save finishes asynchronously, so the loop polls up to 100 times, 50 ms each (about 5
        // s), idling the looper until the confirmation AlertDialog appears.
        for (int i = 0; i < 100 && !(ShadowDialog.getLatestDialog() instanceof AlertDialog); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        File[] saved = ChicksApplication.creationDir.listFiles();
        // Exactly one non-empty file is written to creationDir.
        assertEquals(1, saved.length);
        assertTrue(saved[0].length() > 0);
        // The positive button starts My creations, and the test replays that intent to build the
        // activity.
        press(DialogInterface.BUTTON_POSITIVE);
        Intent next = shadowOf(editor).getNextStartedActivity();
        MyCreationActivity creations = Robolectric.buildActivity(MyCreationActivity.class, next).setup().get();
        // The pager opens on the file just saved.
        assertEquals(saved[0].getAbsolutePath(), creations.filePaths.get(((ViewPager) creations.findViewById(R.id.rvMyCreation)).getCurrentItem()));
    }

    /** Each tool names itself; brush and eraser draw, emoji and sticker are placed on the picture. */
    @Test
    public void eachToolActs() throws Exception {
        PhotoEditorMainActivity editor = openEditor();
        tool(editor, EditorTool.BRUSH);
        // BRUSH switches the editor into drawing mode.
        assertTrue(editor.photoEditor.getBrushDrawableMode());
        assertEquals("Brush", editor.statusText.getText().toString());
        tool(editor, EditorTool.ERASER);
        assertEquals("Eraser", editor.statusText.getText().toString());
        tool(editor, EditorTool.STICKER);
        // STICKER places its item without any dialog, so isCacheEmpty is false straight away.
        // EMOJI and FILTER need a row picked from a list dialog.
        assertFalse(editor.photoEditor.isCacheEmpty());
        tool(editor, EditorTool.EMOJI);
        pickItem(0);
        assertEquals("Emoji", editor.statusText.getText().toString());
        tool(editor, EditorTool.FILTER);
        pickItem(2);
        assertTrue(editor.filtered);
    }

    /** With no creations, share has nothing to send. */
    @Test
    public void myCreationsWithoutCreationsSharesNothing() {
        // An empty intent with no "filename" extra, and nothing is written to creationDir here.
        MyCreationActivity creations = Robolectric.buildActivity(MyCreationActivity.class, new Intent()).setup().get();
        creations.findViewById(R.id.imgShare).performClick();
        assertEquals(null, shadowOf(creations).getNextStartedActivity());
    }

    /** My creations opens at the file named in "filename", among all the creations, and shares it. */
    @Test
    public void myCreationsOpensAtTheNamedFile() throws Exception {
        ChicksApplication.creationDir.mkdirs();
        // Called before the activity is built, so its share gives the content URI asserted below.
        TestSupport.shareFromPublicFolders();
        // Empty files are enough, because only paths and names are checked.
        for (String name : new String[]{"a.png", "b.png", "c.png"}) new File(ChicksApplication.creationDir, name).createNewFile();
        String wanted = new File(ChicksApplication.creationDir, "b.png").getAbsolutePath();
        Intent intent = new Intent().putExtra("filename", wanted);
        MyCreationActivity creations = Robolectric.buildActivity(MyCreationActivity.class, intent).setup().get();
        // All three files are listed, and the pager starts at b.png, the one named in the extra.
        assertEquals(3, creations.filePaths.size());
        assertEquals(wanted, creations.filePaths.get(((ViewPager) creations.findViewById(R.id.rvMyCreation)).getCurrentItem()));
        creations.findViewById(R.id.imgShare).performClick();
        Intent share = shadowOf(creations).getNextStartedActivity();
        // The shared URI points into the public Pictures folder for creations, with the space in
        // the folder name encoded as %20.
        assertEquals("content://com.prisanex.chickswallpaper/external/Pictures/Chicks%20Wallpaper%20Creations/b.png",
                share.getParcelableExtra(Intent.EXTRA_STREAM).toString());
    }

    @Test
    public void emptyTextAddsNothing() throws Exception {
        PhotoEditorMainActivity editor = openEditor();
        tool(editor, EditorTool.TEXT);
        // Confirming empty text places no text view and leaves isCacheEmpty true.
        typeText(editor, "");
        assertTrue(editor.photoEditor.isCacheEmpty());
        assertNull(editor.findViewById(R.id.tvPhotoEditorText));
    }

    /** Back with edits, a filter alone too, asks first; reset clears only after its confirm. */
    @Test
    public void backAsksAndResetClearsAfterConfirm() throws Exception {
        PhotoEditorMainActivity editor = openEditor();
        tool(editor, EditorTool.FILTER);
        pickItem(2);
        // A filter alone counts as an edit, so back asks first, and the negative button leaves the
        // editor open.
        editor.onBackPressed();
        assertFalse(editor.isFinishing());
        press(DialogInterface.BUTTON_NEGATIVE);
        // Adds "Hi" through the listener directly, skipping the dialog.
        new TextAddListener(editor).onTextAdded("Hi", Color.RED, "DejaVuSerif.ttf");
        editor.onBackPressed();
        assertFalse(editor.isFinishing());
        press(DialogInterface.BUTTON_NEGATIVE);
        // Reset only asks; the edits stay until the positive button confirms. After that, back
        // finishes without a prompt.
        editor.findViewById(R.id.btnReset).performClick();
        assertFalse(editor.photoEditor.isCacheEmpty());
        press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(editor.photoEditor.isCacheEmpty());
        editor.onBackPressed();
        assertTrue(editor.isFinishing());
    }
}
