package ui;

import com.prisanex.chickswallpaper.activity.WallpaperMainActivity;

import g.h.a.c.j_2;

/** The boom menu's entries of activity.WallpaperMainActivity, in the order of its arrays. */
public class CallbackListener implements j_2 {

    private final WallpaperMainActivity activity;

    public CallbackListener(WallpaperMainActivity activity) {
        this.activity = activity;
    }

    /**
     * The menu order is not the page order: Saved is page 4 and Recent is page 2.
     */
    @Override
    public void a(int index) {
        switch (index) {
            case 0: // Popular
                activity.viewPager.setCurrentItem(0);
                break;
            case 1: // Latest
                activity.viewPager.setCurrentItem(1);
                break;
            case 2: // Saved
                activity.viewPager.setCurrentItem(4);
                break;
            case 3: // Recent
                activity.viewPager.setCurrentItem(2);
                break;
            case 4: // Exit: as Back, it asks first
                // Goes through the dispatcher so that Exit gets the same confirmation as the Back
                // key.
                activity.getOnBackPressedDispatcher().onBackPressed();
                break;
        }
    }
}
