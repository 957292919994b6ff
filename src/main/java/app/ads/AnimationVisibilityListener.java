package app.ads;

import android.view.View;
import android.view.animation.Animation;

import com.prisanex.chickswallpaper.WallpaperFullActivity;

/**
 * Keeps imgZoomFavorite visible only while the animation runs, and hides it with GONE at the
 * end.
 */
public class AnimationVisibilityListener implements Animation.AnimationListener {
    public final WallpaperFullActivity activity;

    public AnimationVisibilityListener(WallpaperFullActivity wallpaperFullActivity) {
        this.activity = wallpaperFullActivity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        activity.imgZoomFavorite.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.imgZoomFavorite.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
