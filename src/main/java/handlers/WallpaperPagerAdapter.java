/*
 * Supplies the viewer's ViewPager with one ImageView per wallpaper, loaded by Glide, and removes
 * each page's view when the pager drops it.
 */
package handlers;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.prisanex.chickswallpaper.R;
import com.prisanex.chickswallpaper.activity.WallpaperFullActivity;
import com.prisanex.chickswallpaper.models.WallpaperDataModel;

/** The pages of activity.WallpaperFullActivity: one image each, from the server or a saved file. */
public class WallpaperPagerAdapter extends PagerAdapter {

    private final WallpaperFullActivity activity;

    public WallpaperPagerAdapter(WallpaperFullActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // The count is read live from the activity's list, so a change to that list needs
        // notifyDataSetChanged before the pager sees it.
        return activity.wallpapers.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the ImageView itself as the key, so identity marks the page's
        // view.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView image = new ImageView(activity);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The placeholder shows until Glide finishes, and center crop fills the page, trimming any
        // edges that don't match its shape.
        Glide.with(activity).load(((WallpaperDataModel) activity.wallpapers.get(position)).getImage()).placeholder(R.drawable.place_holder).into(image);
        container.addView(image);
        return image;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
