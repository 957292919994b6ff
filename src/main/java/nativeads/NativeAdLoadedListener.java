package nativeads;

import android.widget.FrameLayout;
import android.widget.TextView;

import com.prisanex.chickswallpaper.activity.WallpaperMainActivity;

import X1.c_2;

/** Native ads of activity.WallpaperMainActivity once loaded; the mode says where they go. */
public class NativeAdLoadedListener implements c_2.a {

    private final WallpaperMainActivity activity;
    private final FrameLayout container;
    private final int mode;

    public NativeAdLoadedListener(WallpaperMainActivity activity, FrameLayout container, int mode) {
        this.activity = activity;
        this.container = container;
        this.mode = mode;
    }

    @Override
    public void a(c_2 nativeAd) {
        // Other modes do nothing with nativeAd.
        switch (mode) {
            case 24: // main screen's dialog: the ad is kept until onDestroy and its headline fills the container
                activity.nativeAd = nativeAd;
                TextView headline = new TextView(activity);
                headline.setText(nativeAd.b());
                // The container is cleared first, so a later headline replaces the earlier one.
                container.removeAllViews();
                container.addView(headline);
                break;
        }
    }
}
