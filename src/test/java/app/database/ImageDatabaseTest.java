/*
 * Robolectric tests of ImageDatabase on the test application's context. Favourites toggle per id,
 * and the recent table keeps one row per image in viewing order. Page and image reads must return
 * what was written straight into the tables through the helper. Each test instance builds its own
 * ImageDatabase in the field initialiser.
 */
package app.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.prisanex.chickswallpaper.models.ImageModel;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules that the tabs and the viewer rest on. */
@RunWith(RobolectricTestRunner.class)
public class ImageDatabaseTest {

    private final ImageDatabase database = new ImageDatabase(RuntimeEnvironment.getApplication());

    private static ImageModel image(String id) {
        ImageModel image = new ImageModel();
        image.setId(id);
        image.setImage("http://127.0.0.1/images/" + id + ".jpg");
        image.setTag("sky");
        image.setUpdate_at("2026-12-13");
        return image;
    }

    @Test
    public void favouriteTogglesOnAndOff() {
        // Toggling undoes itself: a second toggle of id 7 clears it, and id 8, which was never
        // toggled, is not a favourite.
        database.toggleFavorite(image("7"));
        assertTrue(database.isFavorite("7"));
        assertFalse(database.isFavorite("8"));
        database.toggleFavorite(image("7"));
        assertFalse(database.isFavorite("7"));
    }

    /** Viewing as the viewer does it keeps one recent row per image, the newest first. */
    @Test
    public void recentKeepsOneRowPerImageNewestFirst() {
        // With ids 1, 2, 1, the second 1 is found in history. Its old row is deleted by the
        // numeric id and the image is written again, so reading by the id column descending yields
        // 1 then 2.
        for (String id : new String[]{"1", "2", "1"}) {
            if (database.isHistory(id)) {
                database.deleteRecent(Integer.valueOf(id));
            }
            database.updateRecent(image(id));
        }
        List<String> ids = new ArrayList<>();
        Cursor cursor = database.helper.getReadableDatabase().rawQuery("select * from recent order by id desc", null);
        while (cursor.moveToNext()) {
            ids.add(cursor.getString(cursor.getColumnIndex("_id")));
        }
        cursor.close();
        assertEquals(List.of("1", "2"), ids);
    }

    @Test
    public void pageAndImagesAsTheHomeTabStoresThem() {
        assertNull(database.getPage());
        assertNull(database.getLatestImage());
        // Rows go in through the raw helper, and the page row is replaced each round. After two
        // rounds the page table holds only page 2, and the images table holds ids 1 and 2.
        SQLiteDatabase db = database.helper.getWritableDatabase();
        for (int page = 1; page <= 2; page++) {
            db.execSQL("delete from page");
            ContentValues values = new ContentValues();
            values.put("total_image", 14);
            values.put("total_pages", 3);
            values.put("current_page", page);
            db.insert("page", null, values);
            ContentValues row = new ContentValues();
            row.put("_id", String.valueOf(page));
            row.put("update_at", "2026-12-13");
            db.insert("images", null, row);
        }
        assertEquals(2, database.getPage().getCurrent_page());
        assertEquals(3, database.getPage().getTotal_pages());
        // getLatestImage must return id 2, the last one inserted. The getRandomImages result is
        // compared as a set, so only membership is checked, while getImages must keep the
        // insertion order 1, 2.
        assertEquals("2", database.getLatestImage().getId());
        assertEquals(new HashSet<>(List.of("1", "2")), ids(database.getRandomImages()));
        assertEquals(List.of("1", "2"), new ArrayList<>(ids(database.getImages())));
    }

    /**
     * A LinkedHashSet keeps the list's order for the getImages check and drops repeated ids.
     */
    private static Set<String> ids(List<ImageModel> images) {
        Set<String> ids = new LinkedHashSet<>();
        for (ImageModel image : images) {
            ids.add(image.getId());
        }
        return ids;
    }
}
