/*
 * Base of the wallpaper tabs. It builds a three-column RecyclerView whose adapter reads straight
 * from the shared wallpapers list, and it calls the subclass's load() on every resume. Subclasses
 * fill wallpapers and then call refresh(), which only tells the adapter that the whole list
 * changed. A tap stores the list and the position in DataHolder and opens WallpaperFullActivity.
 * The static of() converts ImageModel rows into WallpaperDataModel items.
 */
package fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.prisanex.chickswallpaper.R;
import com.prisanex.chickswallpaper.activity.WallpaperFullActivity;
import com.prisanex.chickswallpaper.models.ImageModel;
import com.prisanex.chickswallpaper.models.WallpaperDataModel;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import utils.DataHolder;

/** A tab of activity.WallpaperMainActivity: a grid of wallpapers, loaded when it is shown; a tap opens the viewer on them. */
public abstract class WallpaperGridFragment extends Fragment {

    /**
     * The adapter reads this exact list, so subclasses change it in place and never replace it.
     */
    public final ArrayList<WallpaperDataModel> wallpapers = new ArrayList<>();
    public RecyclerView recyclerView;

    /** Fills wallpapers, at once or when the server answers, and calls refresh(). */
    public abstract void load();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        recyclerView = new RecyclerView(inflater.getContext());
        recyclerView.setLayoutManager(new GridLayoutManager(inflater.getContext(), 3));
        recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                ImageView thumb = new ImageView(parent.getContext());
                thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // Rows are 180 dp tall; at density 2.0 that is 360 pixels.
                thumb.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (180 * parent.getResources().getDisplayMetrics().density)));
                return new RecyclerView.ViewHolder(thumb) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                Glide.with(holder.itemView).load(wallpapers.get(position).getThumb()).placeholder(R.drawable.place_holder).into((ImageView) holder.itemView);
                // The position is read at click time, not at bind time, so the right item opens
                // even if the list has shifted since binding.
                holder.itemView.setOnClickListener(v -> open(holder.getAdapterPosition()));
            }

            @Override
            public int getItemCount() {
                return wallpapers.size();
            }
        });
        return recyclerView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loading on every resume picks up changes made while another screen was showing.
        load();
    }

    public void refresh() {
        // Needs onCreateView to have run first, since recyclerView is set there.
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    public void open(int position) {
        // Only a weak reference is kept, so the viewer can reach the list only while this fragment
        // still holds it.
        DataHolder.getInstance().wallpaperList = new WeakReference<>(wallpapers);
        DataHolder.getInstance().position = position;
        startActivity(new Intent(getActivity(), WallpaperFullActivity.class));
    }

    /** The app's image rows (from the API or its database) as WallpaperDataModels. */
    public static List<WallpaperDataModel> of(List<ImageModel> images) {
        List<WallpaperDataModel> list = new ArrayList<>();
        for (ImageModel image : images) {
            WallpaperDataModel model = new WallpaperDataModel();
            model.setId(image.getId());
            model.setImage(image.getImage());
            model.setThumb(image.getThumb());
            model.setTag(image.getTag());
            list.add(model);
        }
        return list;
    }
}
