/*
 * Packs two jobs into one Runnable, chosen by mode: a gallery copy that reports success through
 * LiveData, and a message dialog. Both public constructors fill the same generic fields.
 */
package tasks;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.MutableLiveData;

import com.prisanex.chickswallpaper.ChicksApplication;
import com.prisanex.chickswallpaper.R;

import dialogs.MessageDialog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Mode 0 copies a downloaded image into the gallery (DCIM/<app name>, through MediaStore from
 * API 29) and posts whether it worked; mode 1 shows a message with an OK button.
 */
public class BackgroundAction implements Runnable {
    private final Object owner;
    /**
     * first is the source path in mode 0 and the event id in mode 1; second is the gallery file
     * name or the title; third is null or the message.
     */
    private final String first;
    private final String second;
    private final String third;
    /**
     * Only set for mode 0; postValue is used because run may execute off the main thread.
     */
    private final MutableLiveData<Object> result;
    private final int mode;

    public BackgroundAction(Context context, String sourcePath, String displayName, MutableLiveData result, int mode) {
        this(context, sourcePath, displayName, null, result, mode);
    }

    public BackgroundAction(FragmentManager host, String eventId, String title, String message, int mode) {
        this(host, eventId, title, message, null, mode);
    }

    private BackgroundAction(Object owner, String first, String second, String third, MutableLiveData<Object> result, int mode) {
        this.owner = owner;
        this.first = first;
        this.second = second;
        this.third = third;
        this.result = result;
        this.mode = mode;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0:
                Context context = (Context) owner;
                try (InputStream in = new FileInputStream(first); OutputStream out = openGalleryFile(context, second)) {
                    byte[] buffer = new byte[8192];
                    // Copies in 8192-byte chunks until read returns -1; a 20000-byte file goes as
                    // 8192, 8192 and 3616 bytes.
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                    result.postValue(true);
                } catch (Exception e) {
                    result.postValue(false);
                }
                break;
            case 1:
                new MessageDialog((FragmentManager) owner, first, second, third, "OK", null, true).run();
                break;
        }
    }

    private static OutputStream openGalleryFile(Context context, String name) throws Exception {
        // Below API 29 the bytes go straight to a file in the saved-images folder. From 29 a
        // MediaStore row is inserted with the name, JPEG type and relative path, and its stream is
        // returned.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return new FileOutputStream(new File(ChicksApplication.savedImagesFolder, name));
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
        values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, "DCIM/" + context.getString(R.string.app_name));
        Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        return context.getContentResolver().openOutputStream(uri);
    }
}
