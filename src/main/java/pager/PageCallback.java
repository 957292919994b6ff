package pager;

import androidx.viewpager2.widget.ViewPager2;

import com.prisanex.chickswallpaper.WallpaperFullScreenActivity;

/** The full-screen viewer's page changes: the page's buttons and favourite state follow it. */
public class PageCallback extends ViewPager2.OnPageChangeCallback {
    private final WallpaperFullScreenActivity activity;

    /**
     * kind is not kept.
     */
    public PageCallback(WallpaperFullScreenActivity activity, int kind) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        // The activity does the updating; this only passes the position on.
        WallpaperFullScreenActivity.updateCurrentPage(activity, position);
    }
}
