/*
 * Runs one of the full-screen viewer's button actions, chosen by the mode fixed at construction.
 */
package fullscreen;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.prisanex.chickswallpaper.WallpaperFullScreenActivity;

import util.RepositoryTask;

/** The full-screen viewer's buttons: 0 favourite, 1 set as wallpaper, 2 download and save, 3 back. */
public class ActionClickListener implements View.OnClickListener {
    private final WallpaperFullScreenActivity activity;
    private final int mode;

    public ActionClickListener(WallpaperFullScreenActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 0:
                int position = ((ViewPager2) activity.views.pager).getCurrentItem();
                String imageId = activity.imageList.get(position);
                // Toggles the favourite: remove returns false when the id was absent, so the id is
                // added instead. The in-memory set changes at once, and the database write is
                // queued on the single-thread ioExecutor, which keeps the writes in click order.
                if (!activity.store.favoriteIds.remove(imageId)) {
                    activity.store.favoriteIds.add(imageId);
                }
                activity.store.ioExecutor.execute(new RepositoryTask(activity.store, imageId, 1));
                // Redraws the current page so it shows the new favourite state.
                WallpaperFullScreenActivity.updateCurrentPage(activity, position);
                break;
            case 1:
                activity.onSetWallpaperClicked();
                break;
            case 2:
                PermissionResultHandler.save(activity);
                break;
            case 3:
                // Goes through the dispatcher so that registered callbacks, such as
                // BackPressedHandler, decide what back does.
                activity.getOnBackPressedDispatcher().onBackPressed();
                break;
        }
    }
}
