/*
 * Opens the image file named in the "img" extra in a PhotoEditor and builds one tool button for
 * each EditorTool value. Each tool either sets a drawing mode on the editor or opens a text dialog
 * or a picker that adds content. Reset, back and save go through confirmation dialogs whose button
 * listeners receive this activity. Saving first makes sure the storage permission is granted;
 * onPermissionResult then tries again or explains why it cannot.
 */
package com.prisanex.chickswallpaper.editor;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.editor.CancelDialogListener;
import app.editor.CloseDialogListener;
import app.editor.EditorBaseActivity;
import app.editor.ExitClickListener;
import app.editor.ExitDialogListener;
import app.editor.OpenCreationClickListener;
import app.editor.ResetClickListener;
import app.editor.TextAddListener;
import app.editor.TextEditListener;
import app.editor.text.AddTextDialog;
import app.editor.tool.EditorTool;
import com.prisanex.chickswallpaper.ChicksApplication;
import com.prisanex.chickswallpaper.R;

import java.io.File;

import ja.burhanrashid52.photoeditor.OnPhotoEditorListener;
import ja.burhanrashid52.photoeditor.PhotoEditor;
import ja.burhanrashid52.photoeditor.PhotoEditorView;
import ja.burhanrashid52.photoeditor.PhotoFilter;
import ja.burhanrashid52.photoeditor.ViewType;

/**
 * Edits the picture whose file path comes in the "img" extra with the tools of {@link EditorTool},
 * and saves the result into ChicksApplication.creationDir.
 */
public class PhotoEditorMainActivity extends EditorBaseActivity implements OnPhotoEditorListener {
    // the label of each tool, in the order of EditorTool
    public static final int[] TOOL_LABELS = {R.string.label_brush, R.string.label_text, R.string.label_eraser,
            R.string.label_filter, R.string.label_emoji, R.string.label_sticker};
    /**
     * Created in onCreate; every tool and action works through this one instance.
     */
    public PhotoEditor photoEditor;
    public TextView statusText;
    /**
     * Set when a filter is picked and cleared by resetEditor. onBackPressed checks it together
     * with the editor's own cache to decide whether to ask before leaving.
     */
    public boolean filtered;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_editor);
        PhotoEditorView photoEditorView = findViewById(R.id.photoEditorView);
        statusText = findViewById(R.id.txtCurrentTool);
        // If the path is missing or cannot be decoded, the source view is given a null bitmap and
        // stays empty.
        photoEditorView.getSource().setImageBitmap(BitmapFactory.decodeFile(getIntent().getStringExtra("img")));
        photoEditor = new PhotoEditor.Builder(this, photoEditorView).setPinchTextScalable(true).build();
        photoEditor.setOnPhotoEditorListener(this);
        LinearLayout toolList = findViewById(R.id.toolList);
        // Buttons follow the enum's order, and each label is read from TOOL_LABELS by ordinal, so
        // that array must list one label per tool in the same order.
        for (EditorTool tool : EditorTool.values()) {
            Button button = new Button(this);
            button.setText(TOOL_LABELS[tool.ordinal()]);
            // Each lambda captures its own tool, so a button always selects the tool it was
            // created for.
            button.setOnClickListener(v -> onToolSelected(tool));
            toolList.addView(button);
        }
        findViewById(R.id.btnUndo).setOnClickListener(v -> photoEditor.undo());
        findViewById(R.id.btnReset).setOnClickListener(v -> new AlertDialog.Builder(this).setMessage(R.string.editor_reset_message)
                .setPositiveButton(R.string.editor_reset, new ResetClickListener(this))
                .setNegativeButton(R.string.cancel, new CloseDialogListener(this)).show());
        findViewById(R.id.btnSave).setOnClickListener(v -> saveImage());
    }

    public void onToolSelected(EditorTool tool) {
        switch (tool) {
            case BRUSH:
                photoEditor.setBrushDrawingMode(true);
                break;
            case TEXT:
                // Opens the text dialog with empty text in white and attaches the listener that
                // will add the text to the picture.
                AddTextDialog.newInstance(this, "", Color.WHITE).listener = new TextAddListener(this);
                break;
            case ERASER:
                photoEditor.brushEraser();
                break;
            case FILTER:
                PhotoFilter[] filters = PhotoFilter.values();
                String[] names = new String[filters.length];
                // Underscores become spaces for display. For example, a constant named A_B is
                // shown as "A B".
                for (int i = 0; i < filters.length; i++) names[i] = filters[i].name().replace('_', ' ');
                // The index of the tapped row is the same in names and filters, so which selects
                // the matching filter.
                pick(names, (dialog, which) -> {
                    photoEditor.setFilterEffect(filters[which]);
                    filtered = true;
                });
                break;
            case EMOJI:
                String[] emojis = getResources().getStringArray(R.array.editor_emojis);
                // The index of the tapped row picks the emoji string from the same array that was
                // shown.
                pick(emojis, (dialog, which) -> photoEditor.addEmoji(emojis[which]));
                break;
            case STICKER:
                photoEditor.addImage(BitmapFactory.decodeResource(getResources(), R.drawable.editor_sticker));
                break;
        }
        // The status line shows the last tool pressed, even when its picker dialog is then
        // dismissed without a choice.
        statusText.setText(TOOL_LABELS[tool.ordinal()]);
    }

    private void pick(String[] items, DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(this).setItems(items, listener).show();
    }

    /** Clears every text, emoji, sticker and stroke, and the filter. */
    public void resetEditor() {
        photoEditor.clearAllViews();
        photoEditor.setBrushDrawingMode(false);
        // The filter is reset only if one was applied, and the flag is cleared in either case so
        // that back no longer sees a filter.
        if (filtered) photoEditor.setFilterEffect(PhotoFilter.NONE);
        filtered = false;
        statusText.setText("");
    }

    public void saveImage() {
        // 52 is the request code EditorBaseActivity hands back to onPermissionResult
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 52);
            return;
        }
        // the application could not make the folder before the storage permission was granted
        ChicksApplication.creationDir.mkdirs();
        // The current time in milliseconds keeps the names of successive saves apart.
        File file = new File(ChicksApplication.creationDir, "IMG_" + System.currentTimeMillis() + ".png");
        // The progress dialog is stored in the base class's field so that hideProgress can close
        // it on both the success and the failure path.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.editor_saving));
        progressDialog.show();
        photoEditor.saveAsFile(file.getAbsolutePath(), new PhotoEditor.OnSaveListener() {
            @Override
            public void onSuccess(String imagePath) {
                hideProgress();
                new AlertDialog.Builder(PhotoEditorMainActivity.this).setMessage(R.string.editor_saved_message)
                        .setPositiveButton(R.string.editor_open, new OpenCreationClickListener(PhotoEditorMainActivity.this, imagePath))
                        .setNegativeButton(R.string.exit, new ExitDialogListener(PhotoEditorMainActivity.this)).show();
            }

            @Override
            public void onFailure(Exception exception) {
                hideProgress();
                showMessage(getString(R.string.editor_save_failed));
            }
        });
    }

    @Override
    public void onPermissionResult(boolean isGranted, String permission) {
        // After the permission is granted, calling saveImage again passes the check and goes on to
        // save.
        if (isGranted) saveImage();
        else showMessage(getString(R.string.editor_permission_needed));
    }

    @Override
    public void onBackPressed() {
        // With no edits in the cache and no filter applied, there is nothing to lose, so back
        // leaves at once.
        if (photoEditor.isCacheEmpty() && !filtered) {
            super.onBackPressed();
            return;
        }
        new AlertDialog.Builder(this).setMessage(R.string.editor_exit_message)
                .setPositiveButton(R.string.exit, new ExitClickListener(this))
                .setNegativeButton(R.string.cancel, new CancelDialogListener(this)).show();
    }

    /** A long press on a placed text opens the text dialog on it; a single tap only selects it. */
    @Override
    public void onEditTextChangeListener(View rootView, String text, int colorCode) {
        // Opens the dialog on the pressed text's current content and colour, and the listener
        // keeps the pressed view.
        AddTextDialog.newInstance(this, text, colorCode).listener = new TextEditListener(this, rootView);
    }

    @Override
    public void onAddViewListener(ViewType viewType, int numberOfAddedViews) {
    }

    @Override
    public void onRemoveViewListener(ViewType viewType, int numberOfAddedViews) {
    }

    @Override
    public void onStartViewChangeListener(ViewType viewType) {
    }

    @Override
    public void onStopViewChangeListener(ViewType viewType) {
    }

    @Override
    public void onTouchSourceImage(MotionEvent event) {
    }
}
