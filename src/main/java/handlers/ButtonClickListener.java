package handlers;

import android.view.View;

import com.prisanex.chickswallpaper.activity.WallpaperFullActivity;

/** The buttons of activity.WallpaperFullActivity; the mode says which. */
public class ButtonClickListener implements View.OnClickListener {

    private final WallpaperFullActivity activity;
    private final int mode;

    public ButtonClickListener(WallpaperFullActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onClick(View v) {
        // Some buttons share an action: 1 and 6 set the wallpaper, 2 and 4 save. Any other mode
        // does nothing.
        switch (mode) {
            case 0: // home: back to the list
                activity.finish();
                break;
            case 1: // set wallpaper
            case 6: // apply
                run(1);
                break;
            case 2: // save
            case 4: // download
                run(3);
                break;
            case 3: // share
                run(2);
                break;
            case 5: // info: shows or hides the tags
                activity.tagsLayout.setVisibility(activity.tagsLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
        }
    }

    // The action runs now when the permissions are granted, or once they are.
    private void run(int action) {
        // It is stored before the check so the permission answer can find the action to run.
        activity.pendingAction = action;
        if (WallpaperFullActivity.checkPermissions(activity)) {
            activity.handleAction(action);
        }
    }
}
