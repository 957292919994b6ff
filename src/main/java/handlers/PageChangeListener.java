/*
 * Reloads the tag list whenever the viewer moves to another page, keeping activity.currentPosition
 * in step with the pager.
 */
package handlers;

import androidx.viewpager.widget.ViewPager;

import app.api.ApiClient;
import app.api.ApiService;

import com.prisanex.chickswallpaper.activity.WallpaperFullActivity;
import com.prisanex.chickswallpaper.models.WallpaperDataModel;

/** Pages of activity.WallpaperFullActivity: a new page shows its own tags. */
public class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {

    private final WallpaperFullActivity activity;

    public PageChangeListener(WallpaperFullActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        // The first page's tags are asked for by onCreate.
        if (position != activity.currentPosition) {
            activity.currentPosition = position;
            // Old tags are cleared before the request so the previous page's tags never stay under
            // the new image; ApiCallback with mode 2 receives the response.
            activity.tagsLayout.removeAllViews();
            String id = ((WallpaperDataModel) activity.wallpapers.get(position)).getId();
            ApiClient.getClient().create(ApiService.class).getWallpaperTags("all", id).enqueue(new ApiCallback(activity, 2));
        }
    }
}
