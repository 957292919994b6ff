/*
 * Backs the viewer's pager with one full-size, center-cropped ImageView for each entry of the
 * activity's imageList. Each bind picks its source by fromSaved: the id's JPEG file in the
 * download folder, or the address the activity's prefs give for that id. Glide then loads that
 * source into the page.
 */
package fullscreen;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.prisanex.chickswallpaper.R;
import com.prisanex.chickswallpaper.WallpaperFullScreenActivity;

import views.ViewUtils;

import java.io.File;

/** One full-screen page per image id: the downloaded file in saved mode, else the image's address. */
public class WallpaperPagerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final WallpaperFullScreenActivity activity;

    public WallpaperPagerAdapter(WallpaperFullScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView image = new ImageView(parent.getContext());
        image.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new RecyclerView.ViewHolder(image) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        String imageId = activity.imageList.get(position);
        // Both branches are keyed by the same id, so saved mode needs a file named after the id;
        // for id 42 that is 42.jpg.
        Object source = activity.fromSaved
                ? new File(ViewUtils.getFilePath(activity, activity.getString(R.string.download_folder_name), imageId + ".jpg"))
                : activity.prefs.getImageUrl(imageId);
        Glide.with(activity).load(source).into((ImageView) holder.itemView);
    }

    @Override
    public int getItemCount() {
        // The count reads the list's size live, so it follows the activity's current imageList.
        return activity.imageList.size();
    }
}
