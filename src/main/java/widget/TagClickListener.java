package widget;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.prisanex.chickswallpaper.SearchTagImageActivity;

/** Clicks on activity.WallpaperFullActivity's tag chips; the mode says which. */
public class TagClickListener implements View.OnClickListener {

    private final Activity activity;
    private final int mode;
    private final String tag;

    public TagClickListener(Activity activity, int mode, String tag) {
        this.activity = activity;
        this.mode = mode;
        this.tag = tag;
    }

    @Override
    public void onClick(View v) {
        // Only mode 3 does anything; a click in any other mode is ignored.
        switch (mode) {
            case 3: // the viewer's chip: the wallpapers with this tag
                // The tag is passed under the "search_tag" extra key.
                activity.startActivity(new Intent(activity, SearchTagImageActivity.class).putExtra("search_tag", tag));
                break;
        }
    }
}
