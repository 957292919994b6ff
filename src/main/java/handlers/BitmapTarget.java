/*
 * Receives the bitmap that Glide downloads for the viewer's current page and carries out the
 * pending button action with it. The bitmap is stored on the activity first, where shareImage and
 * BackgroundTask read it. Action 1 opens the set-wallpaper options, 2 shares, and 3 saves unless
 * <id>.jpg already exists. Each path ends the progress spinner; the save path ends it through
 * BackgroundTask once the file is written.
 */
package handlers;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.Toast;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.prisanex.chickswallpaper.ChicksApplication;
import com.prisanex.chickswallpaper.activity.WallpaperFullActivity;
import com.prisanex.chickswallpaper.models.WallpaperDataModel;

import helpers.BackgroundTask;

import java.io.File;

/** Carries on with the viewer's action once the current server image is downloaded, as for a saved file. */
public class BitmapTarget extends CustomTarget<Bitmap> {

    private final WallpaperFullActivity activity;
    /**
     * Holds 1, 2 or 3; any other value stores the bitmap and leaves the spinner showing.
     */
    private final int action;

    public BitmapTarget(WallpaperFullActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
        activity.wallpaperBitmap = bitmap;
        if (action == 1) {
            activity.dismissProgress();
            activity.showOptionsDialog();
        } else if (action == 2) {
            activity.dismissProgress();
            activity.shareImage();
        } else if (action == 3) {
            String id = ((WallpaperDataModel) activity.wallpapers.get(activity.viewPager.getCurrentItem())).getId();
            if (!new File(ChicksApplication.savedImagesFolder, id + ".jpg").exists()) {
                // The spinner stays up here, because BackgroundTask dismisses it in onPostExecute
                // after the write.
                new BackgroundTask(1, activity).execute();
            } else {
                activity.dismissProgress();
                Toast.makeText(activity, "Already saved this wallpaper", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        activity.dismissProgress();
        Toast.makeText(activity, "Something went wrong. Please try again.", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
    }
}
