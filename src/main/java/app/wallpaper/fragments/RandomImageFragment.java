/*
 * Shows a three-column grid of random wallpapers read from ImageDatabase, with a pull-to-refresh
 * gesture that reloads them. onCreateView builds the views and registers a
 * RandomImageRefreshListener, whose onRefresh calls loadRandomImages. That method swaps the images
 * list and then either installs a new ImageAdapter over it or shows the empty-state text. The span
 * lookup reads the same images field on each call, so it follows whichever list the latest load
 * stored.
 */
package app.wallpaper.fragments;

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

public class RandomImageFragment extends Fragment {

    public GridLayoutManager gridLayoutManager;
    public ImageAdapter adapter;
    public RecyclerView recyclerView;
    public WallpaperMainActivity activity;
    /**
     * Starts empty; loadRandomImages replaces the reference rather than filling this list, and the
     * result it stores may be null.
     */
    public ArrayList<ImageModel> images=new ArrayList<>();
    public SwipeRefreshLayout swipeRefreshLayout;
    public TextView noCategoryText;
    public ImageDatabase database;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.random_image_fragment, container,false);
        // getActivity() supplies the context for both the database and the activity cast, so it must be a
        // WallpaperMainActivity or the cast throws.
        database=new ImageDatabase(getActivity());
        activity=(WallpaperMainActivity) getActivity();
        noCategoryText=(TextView)view.findViewById(R.id.txtNoCategory);
        recyclerView = (RecyclerView) view
                .findViewById(R.id.image_recylerview);
        gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeContainer);
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        swipeRefreshLayout.setOnRefreshListener(new RandomImageRefreshListener(RandomImageFragment.this));

        // Each non-null item takes one of the three columns; a null entry would get all three
        // spans, making a full-width row.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return (images.get(position) instanceof ImageModel) ? 1
                        : 3;
            }
        });
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    /**
     * Loads random wallpapers
     */
    public void loadRandomImages(){
        // The query result replaces the list; a null or empty result shows the empty text and
        // detaches the old adapter.
        images=database.getRandomImages();
        // The spinner is stopped before the branch, so it ends on both the filled and the empty
        // outcome.
        swipeRefreshLayout.setRefreshing(false);
        // Both checks are needed because the query result may be null; an empty list takes the
        // same path as null and shows the message instead of a blank grid.
        if (images!=null && images.size()>0)
        {
            noCategoryText.setVisibility(View.GONE);
            // A new adapter is built over the new list, since the previous adapter still refers to
            // the old one.
            adapter=new ImageAdapter(activity,images);
            recyclerView.setAdapter(adapter);
        }else {
            noCategoryText.setVisibility(View.VISIBLE);
            recyclerView.setAdapter(null);
        }
    }

}
