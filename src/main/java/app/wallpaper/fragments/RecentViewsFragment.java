/*
 * Shows recently viewed wallpapers in a three-column grid with pull-to-refresh. onCreateView
 * inflates the layout and hooks a RecentViewsRefreshListener to the swipe container. Each refresh
 * calls loadRecentImages, which reads the recent table directly through the helper's readable
 * database, turns each row into an ImageModel, and then installs a new ImageAdapter or shows the
 * empty-state text.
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

import app.gallery.ImageAdapter;
import app.database.ImageDatabase;
import com.prisanex.chickswallpaper.R;
import com.prisanex.chickswallpaper.WallpaperMainActivity;
import com.prisanex.chickswallpaper.models.ImageModel;

import java.util.ArrayList;

public class RecentViewsFragment extends Fragment
{

    public ImageAdapter adapter;
    public ImageDatabase database;
    public RecyclerView recyclerView;
    public ArrayList<ImageModel> images;
    public WallpaperMainActivity activity;
    public GridLayoutManager gridLayoutManager;
    public  TextView noCategoryText;
    public SwipeRefreshLayout swipeRefreshLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflated with a null parent, so the view is not attached here and the container argument
        // plays no part in its layout parameters.
        View innerView = LayoutInflater.from(getActivity()).inflate(R.layout.recent_views_fragment, null);
        activity = (WallpaperMainActivity) getActivity();
        database = new ImageDatabase(getActivity());

        noCategoryText = (TextView) innerView.findViewById(R.id.txtNoCategory);
        recyclerView = (RecyclerView) innerView.findViewById(R.id.image_recent_recylerview);
        gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        swipeRefreshLayout = (SwipeRefreshLayout) innerView.findViewById(R.id.swipeContainer);
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        swipeRefreshLayout.setOnRefreshListener(new RecentViewsRefreshListener(RecentViewsFragment.this));

        return innerView;
    }

    /**
     * Load recently seen wallpaper
     *
     */
    public void loadRecentImages()
    {

        // Created on every call, so when the database is null or the table has no rows the
        // fragment still ends up with an empty list rather than null.
        ArrayList<ImageModel> recentImages = new ArrayList<>();
        SQLiteDatabase readableDatabase = database.helper.getReadableDatabase();
        if (readableDatabase != null)
        {
            // newest entries first, at most 200
            Cursor cursor = readableDatabase.rawQuery("select * from recent order by id desc limit 200", null);
            // The count check skips the loop for an empty result; moveToFirst puts the cursor on
            // the first, newest row before the loop reads it.
            if (cursor.getCount() > 0 && cursor.moveToFirst())
            {
                while (!cursor.isAfterLast())
                {
                    // Columns are looked up by name on each row and every value is read as a
                    // string; the author comes from the column named auther.
                    String id = cursor.getString(cursor.getColumnIndex("_id"));
                    String image = cursor.getString(cursor.getColumnIndex("image"));
                    String thumb = cursor.getString(cursor.getColumnIndex("thumb"));
                    String tag = cursor.getString(cursor.getColumnIndex("tag"));
                    String author = cursor.getString(cursor.getColumnIndex("auther"));
                    String sources = cursor.getString(cursor.getColumnIndex("sources"));
                    String licence = cursor.getString(cursor.getColumnIndex("licence"));
                    String updateAt = cursor.getString(cursor.getColumnIndex("update_at"));
                    ImageModel imageModel = new ImageModel();
                    imageModel.setId(id);
                    imageModel.setImage(image);
                    imageModel.setThumb(thumb);
                    imageModel.setTag(tag);
                    imageModel.setAuther(author);
                    imageModel.setSources(sources);
                    imageModel.setLicence(licence);
                    imageModel.setUpdate_at(updateAt);
                    recentImages.add(imageModel);
                    // Advancing at the end of the body is what ends the loop: after the last row
                    // isAfterLast turns true.
                    cursor.moveToNext();
                }
            }
            // Both are closed once every row has been copied into a model, so nothing below
            // touches the database.
            cursor.close();
            readableDatabase.close();
        }
        // Since recentImages is never null, only the size check below decides which branch runs.
        images = recentImages;
        swipeRefreshLayout.setRefreshing(false);

        if (images != null && images.size() > 0)
        {
            noCategoryText.setVisibility(View.GONE);
            adapter = new ImageAdapter(activity, images);
            recyclerView.setAdapter(adapter);
        }
        else
        {
            noCategoryText.setVisibility(View.VISIBLE);
        }

    }

}
