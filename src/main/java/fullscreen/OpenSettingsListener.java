/*
 * Opens this app's page in the system settings through the activity's settingsLauncher, so the
 * activity receives a result when the user comes back.
 */
package fullscreen;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.prisanex.chickswallpaper.WallpaperFullScreenActivity;

/** The permission dialog's button that opens the app's settings page. */
public class OpenSettingsListener implements DialogInterface.OnClickListener {
    private final WallpaperFullScreenActivity activity;

    public OpenSettingsListener(WallpaperFullScreenActivity activity, int kind) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The package URI is built from the app's own package name, which selects this app's
        // details page.
        activity.settingsLauncher.launch(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null)));
    }
}
