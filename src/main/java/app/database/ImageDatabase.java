/*
 * Keeps the home screen's image list, its paging position, the viewer's history and the favourites
 * in one SQLite file. The three image tables share one column set, so query turns rows from any of
 * them into ImageModel objects and values turns an ImageModel back into a row. Each read opens its
 * own cursor and closes it before returning. Membership checks and deletes go by the image's _id,
 * while the autoincrement id only fixes insertion order.
 */
package app.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.prisanex.chickswallpaper.models.ImageModel;
import com.prisanex.chickswallpaper.models.PageModel;

import java.util.ArrayList;

/**
 * The app's SQLite store: the home pages' images (images), their paging state (page), the
 * viewer's history (recent) and favourites (favorite). Rows have the key id; _id is the image's id.
 */
public class ImageDatabase {

    /**
     * The autoincrement id grows with each insert, so ordering by id gives insertion order and the
     * highest id is the newest row.
     */
    private static final String IMAGE_COLUMNS = "(id integer primary key autoincrement, _id text, image text,"
            + " thumb text, tag text, auther text, sources text, licence text, update_at text)";

    public final SQLiteOpenHelper helper;

    public ImageDatabase(Context context) {
        // Version 1 with an empty onUpgrade means onCreate builds the tables only when the file
        // does not exist yet.
        helper = new SQLiteOpenHelper(context, "images.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("create table images " + IMAGE_COLUMNS);
                db.execSQL("create table recent " + IMAGE_COLUMNS);
                db.execSQL("create table favorite " + IMAGE_COLUMNS);
                // Paging rows are appended rather than replaced; getPage reads only the row with
                // the highest id.
                db.execSQL("create table page (id integer primary key autoincrement, total_image integer,"
                        + " total_pages integer, current_page integer)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public ArrayList<ImageModel> getImages() {
        return query("select * from images order by id");
    }

    public ArrayList<ImageModel> getRandomImages() {
        // random() is evaluated again on every call, so two calls usually return different orders
        // of the same rows.
        return query("select * from images order by random()");
    }

    /** The most recently stored image, or null when there is none. */
    public ImageModel getLatestImage() {
        ArrayList<ImageModel> images = query("select * from images order by id desc limit 1");
        return images.isEmpty() ? null : images.get(0);
    }

    /** The stored paging state, or null before the first page has been stored. */
    public PageModel getPage() {
        PageModel page = null;
        SQLiteDatabase db = helper.getReadableDatabase();
        // Only the newest paging row counts. For example, if rows with ids 1 and 2 exist, the
        // values of row 2 are returned.
        Cursor cursor = db.rawQuery("select * from page order by id desc limit 1", null);
        if (cursor.moveToFirst()) {
            page = new PageModel();
            page.setTotal_image(cursor.getInt(cursor.getColumnIndex("total_image")));
            page.setTotal_pages(cursor.getInt(cursor.getColumnIndex("total_pages")));
            page.setCurrent_page(cursor.getInt(cursor.getColumnIndex("current_page")));
        }
        cursor.close();
        return page;
    }

    public boolean isFavorite(String id) {
        return exists("favorite", id);
    }

    /** Adds the image to the favourites, or removes it when it is there. */
    public void toggleFavorite(ImageModel image) {
        // The check and the change go by _id. If the same _id was somehow stored twice, the delete
        // removes every such row.
        if (isFavorite(image.getId())) {
            helper.getWritableDatabase().delete("favorite", "_id = ?", new String[]{image.getId()});
        } else {
            helper.getWritableDatabase().insert("favorite", null, values(image));
        }
    }

    public boolean isHistory(String id) {
        return exists("recent", id);
    }

    public void deleteRecent(int id) {
        // The int is turned into text to match the text _id column. For example, 42 deletes rows
        // whose _id is "42".
        helper.getWritableDatabase().delete("recent", "_id = ?", new String[]{String.valueOf(id)});
    }

    /** Adds the image as the newest row of the history. */
    public void updateRecent(ImageModel image) {
        // No existence check is made here, so adding an image that is already in the history
        // stores another row for it; isHistory lets callers check first.
        helper.getWritableDatabase().insert("recent", null, values(image));
    }

    private boolean exists(String table, String id) {
        // Only the id column is fetched, because only the row count decides the answer.
        Cursor cursor = helper.getReadableDatabase().query(table, new String[]{"id"}, "_id = ?", new String[]{id}, null, null, null);
        boolean found = cursor.getCount() > 0;
        cursor.close();
        return found;
    }

    public ArrayList<ImageModel> query(String sql) {
        ArrayList<ImageModel> images = new ArrayList<>();
        Cursor cursor = helper.getReadableDatabase().rawQuery(sql, null);
        // A fresh cursor sits before the first row, so moveToNext visits every row and an empty
        // table gives an empty list.
        while (cursor.moveToNext()) {
            ImageModel image = new ImageModel();
            image.setId(cursor.getString(cursor.getColumnIndex("_id")));
            image.setImage(cursor.getString(cursor.getColumnIndex("image")));
            image.setThumb(cursor.getString(cursor.getColumnIndex("thumb")));
            image.setTag(cursor.getString(cursor.getColumnIndex("tag")));
            image.setAuther(cursor.getString(cursor.getColumnIndex("auther")));
            image.setSources(cursor.getString(cursor.getColumnIndex("sources")));
            image.setLicence(cursor.getString(cursor.getColumnIndex("licence")));
            image.setUpdate_at(cursor.getString(cursor.getColumnIndex("update_at")));
            images.add(image);
        }
        cursor.close();
        return images;
    }

    /**
     * The id column is left out so SQLite assigns the next autoincrement value.
     */
    private static ContentValues values(ImageModel image) {
        ContentValues values = new ContentValues();
        values.put("_id", image.getId());
        values.put("image", image.getImage());
        values.put("thumb", image.getThumb());
        values.put("tag", image.getTag());
        values.put("auther", image.getAuther());
        values.put("sources", image.getSources());
        values.put("licence", image.getLicence());
        values.put("update_at", image.getUpdate_at());
        return values;
    }
}
