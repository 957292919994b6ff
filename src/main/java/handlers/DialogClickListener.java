/*
 * Handles a button of the splash's update dialog, choosing by the button index given at
 * construction rather than by the which argument.
 */
package handlers;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.prisanex.chickswallpaper.activity.SplashActivity;

/** The splash's update dialog: 0 Update opens the app's store page, 1 Cancel goes on. */
public class DialogClickListener implements DialogInterface.OnClickListener {

    public final SplashActivity activity;
    public final int button;

    public DialogClickListener(SplashActivity activity, int button) {
        this.activity = activity;
        this.button = button;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (button) {
            case 0:
                activity.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName())));
                // Closing the splash keeps Back from returning to it from the store page.
                activity.finish();
                break;
            case 1:
                // The dialog is dismissed first, then the splash's wait resumes as if no update
                // had been offered.
                dialog.dismiss();
                activity.startWaitThread();
                break;
        }
    }
}
