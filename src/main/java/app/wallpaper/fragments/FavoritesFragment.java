/*
 * Shows the user's favorite images in a three-column grid, read directly from the local favorite
 * table. onCreateView only builds the views and connects swipe refresh to
 * FavoritesRefreshListener. loadFavorites, which that listener calls, reads up to 200 rows into
 * ImageModel objects and then either attaches a new ImageAdapter or shows the empty message.
 */
package app.wallpaper.fragments;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.prisanex.chickswallpaper.R;
import com.prisanex.chickswallpaper.WallpaperMainActivity;
import com.prisanex.chickswallpaper.models.ImageModel;

import java.util.ArrayList;

import app.gallery.ImageAdapter;
import app.database.ImageDatabase;

public class FavoritesFragment extends Fragment {

    public ImageDatabase database;
    public WallpaperMainActivity activity;
    public RecyclerView recyclerView;
    public TextView emptyText;
    public ArrayList<ImageModel> images;
    public ImageAdapter adapter;
    public SwipeRefreshLayout refreshLayout;
    public GridLayoutManager layoutManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so layout params from the container are not applied to the
        // root view.
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.favorites_image_fragment, null);
        activity = (WallpaperMainActivity) getActivity();
        database = new ImageDatabase(getActivity());

        emptyText = v.findViewById(R.id.txtNoCategory);
        recyclerView = v.findViewById(R.id.image_favorite_recylerview);
        layoutManager = new GridLayoutManager(getActivity(), 3);
        recyclerView.setLayoutManager(layoutManager);
        refreshLayout = v.findViewById(R.id.swipeContainer);

        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);

        // Setup refresh listener which triggers new data loading
        refreshLayout.setOnRefreshListener(new FavoritesRefreshListener(this));
        return v;
    }

    /**
     * Runs synchronously on the calling thread and does the database read there. Each call builds
     * a fresh list and a fresh adapter instead of updating the old ones.
     */
    public void loadFavorites() {

        // Read the latest favorites from the database
        ArrayList<ImageModel> favorites = new ArrayList<>();
        SQLiteDatabase readableDatabase = database.helper.getReadableDatabase();
        if (readableDatabase != null) {
            // Rows come newest first by id, capped at 200, so favorites beyond that count are not
            // listed.
            Cursor cursor = readableDatabase.rawQuery("select * from favorite order by id desc limit 200", null);
            // An empty table skips the loop, and the empty list then leads to the empty message.
            if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                while (!cursor.isAfterLast()) {
                    // getColumnIndex returns -1 for a column the table lacks, and getString then
                    // fails, so these names must match the favorite table's columns.
                    String id = cursor.getString(cursor.getColumnIndex("_id"));
                    String image = cursor.getString(cursor.getColumnIndex("image"));
                    String thumb = cursor.getString(cursor.getColumnIndex("thumb"));
                    String tag = cursor.getString(cursor.getColumnIndex("tag"));
                    String auther = cursor.getString(cursor.getColumnIndex("auther"));
                    String sources = cursor.getString(cursor.getColumnIndex("sources"));
                    String licence = cursor.getString(cursor.getColumnIndex("licence"));
                    String updateAt = cursor.getString(cursor.getColumnIndex("update_at"));
                    ImageModel model = new ImageModel();
                    model.setId(id);
                    model.setImage(image);
                    model.setThumb(thumb);
                    model.setTag(tag);
                    model.setAuther(auther);
                    model.setSources(sources);
                    model.setLicence(licence);
                    model.setUpdate_at(updateAt);
                    favorites.add(model);
                    cursor.moveToNext();
                }
            }
            cursor.close();
            readableDatabase.close();
        }
        // If the database could not be opened, images becomes an empty list and the empty message
        // shows.
        images = favorites;
        // Stops the pull-to-refresh spinner before the grid is updated, on both the filled and the
        // empty path.
        refreshLayout.setRefreshing(false);
        // With no favorites, the old adapter is detached and only the empty message is shown.
        if (images != null && images.size() > 0) {
            emptyText.setVisibility(View.GONE);
            adapter = new ImageAdapter(activity, images);
            recyclerView.setAdapter(adapter);
        } else {
            emptyText.setVisibility(View.VISIBLE);
            recyclerView.setAdapter(null);
        }

    }

}
