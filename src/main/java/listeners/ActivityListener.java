package listeners;

import android.app.Activity;
import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import com.prisanex.chickswallpaper.activity.PolicyActivity;

/**
 * Listeners of the version B screens; the mode says which one.
 */
public class ActivityListener implements PopupMenu.OnMenuItemClickListener {
    private final int mode;
    private final Activity activity;

    public ActivityListener(int mode, Activity activity) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (mode) {
            case 15: // PolicyActivity's popup: its item opens the privacy options form.
                ((PolicyActivity) activity).consentInformation.showPrivacyOptionsForm(activity);
                return true;
        }
        return false;
    }
}
