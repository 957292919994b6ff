/*
 * ContentProvider registered under the MediaStore authority, so the app's media store inserts,
 * opens and queries work in Robolectric tests. Each insert turns RELATIVE_PATH and DISPLAY_NAME
 * into a file under a public external folder. It returns a URI whose id is that file's index in
 * the list, and openFile and query map the id back to the file. Deletes and updates change nothing
 * and report zero rows.
 */
package com.prisanex.chickswallpaper;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;

/** Stand-in for the device's media store, which the test host lacks: rows are files in the public folders. */
public class MediaStoreStandIn extends ContentProvider {

    private final List<File> files = new ArrayList<>();

    public static void register() {
        Robolectric.setupContentProvider(MediaStoreStandIn.class, MediaStore.AUTHORITY);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // The path is split once, at its first slash. For example, "Pictures/a/b" gives the public
        // directory "Pictures" and the subfolder "a/b".
        String[] path = values.getAsString(MediaStore.MediaColumns.RELATIVE_PATH).split("/", 2);
        File folder = new File(Environment.getExternalStoragePublicDirectory(path[0]), path[1]);
        folder.mkdirs();
        files.add(new File(folder, values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME)));
        // Ids are positions in the list: the first insert gets id 0, the second gets id 1.
        return ContentUris.withAppendedId(uri, files.size() - 1);
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        return ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.MediaColumns.DATA});
        // The cursor has only the DATA column, with one row for the file behind the uri's id,
        // whatever projection or selection is passed.
        cursor.addRow(new Object[]{file(uri).getAbsolutePath()});
        return cursor;
    }

    private File file(Uri uri) {
        return files.get((int) ContentUris.parseId(uri));
    }

    @Override
    public String getType(Uri uri) {
        return "image/jpeg";
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
