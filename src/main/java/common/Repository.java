package common;

import android.content.Context;
import android.database.Cursor;

import app.database.ImageDatabase;

import java.util.HashSet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * WallpaperFullScreenActivity's store of favourites, recent views and saved images, kept in the app's
 * ImageDatabase; writes run on ioExecutor. The consent request queues on executor.
 */
public class Repository {
    private static Repository instance;
    public final Context context;
    public final ImageDatabase database;
    public final HashSet<String> favoriteIds = new HashSet<>();
    /**
     * A single thread, so database writes run in the order they were queued.
     */
    public final ExecutorService ioExecutor = Executors.newSingleThreadExecutor();
    public final QueueExecutor executor = new QueueExecutor();

    private Repository(Context context) {
        this.context = context;
        database = new ImageDatabase(context);
        // Favourite ids are read only here. Later toggles change the set in memory, and the
        // database is written through ioExecutor.
        Cursor cursor = database.helper.getReadableDatabase().rawQuery("select _id from favorite", null);
        while (cursor.moveToNext()) {
            favoriteIds.add(cursor.getString(0));
        }
        cursor.close();
    }

    /** One repository for the application. */
    public static synchronized Repository getInstance(Context context) {
        // A different application context rebuilds the repository and rereads favourites. The same
        // context returns the cached instance.
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new Repository(context.getApplicationContext());
        }
        return instance;
    }
}
