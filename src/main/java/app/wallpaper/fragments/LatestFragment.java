/*
 * Shows up to 200 images from the local images table, the same table HomeFragment fills, in a
 * three-column grid. onCreateView only prepares the views and connects swipe refresh to
 * LatestRefreshListener. loadLatestImages, called from that listener, reads the rows into
 * ImageModel objects and then either sets a new ImageAdapter or shows the empty message.
 */
package app.wallpaper.fragments;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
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

public class LatestFragment extends Fragment {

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
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.latest_images_fragment, null);
        activity = (WallpaperMainActivity) getActivity();
        database = new ImageDatabase(getActivity());

        ProgressBar pb=v.findViewById(R.id.my_progressBar);
        emptyText = v.findViewById(R.id.txtNoCategory);
        recyclerView = v.findViewById(R.id.image_latest_recylerview);
        layoutManager = new GridLayoutManager(getActivity(), 3);
        recyclerView.setLayoutManager(layoutManager);
        refreshLayout = v.findViewById(R.id.swipeContainer);

        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);

        // Setup refresh listener which triggers new data loading
        refreshLayout.setOnRefreshListener(new LatestRefreshListener(this));
        return v;
    }

    /**
     * Reads synchronously on the calling thread and rebuilds the list and adapter from scratch on
     * each call.
     */
    public void loadLatestImages() {

        // Read the latest stored images from the database
        ArrayList<ImageModel> latestImages = new ArrayList<>();
        SQLiteDatabase readableDatabase = database.helper.getReadableDatabase();
        if (readableDatabase != null) {
            // Rows come with the highest id first, at most 200, so cached images beyond that count
            // are not listed here.
            Cursor cursor = readableDatabase.rawQuery("select * from images order by id desc limit 200", null);
            if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                while (!cursor.isAfterLast()) {
                    // These column names match the ones HomeFragment.loadPage inserts. A name
                    // missing from the table makes getColumnIndex return -1, and getString then
                    // fails.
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
                    latestImages.add(model);
                    cursor.moveToNext();
                }
            }
            cursor.close();
            readableDatabase.close();
        }
        // If the database could not be opened, the list stays empty and the empty message shows.
        images = latestImages;
        // Ends the pull-to-refresh spinner before the grid is updated.
        refreshLayout.setRefreshing(false);
        if (images != null && images.size() > 0) {
            emptyText.setVisibility(View.GONE);
            adapter = new ImageAdapter(activity, images);
            recyclerView.setAdapter(adapter);
        } else {
            // In the empty case only the message is made visible, and an adapter set by an earlier
            // call stays attached.
            emptyText.setVisibility(View.VISIBLE);
        }

    }

}
