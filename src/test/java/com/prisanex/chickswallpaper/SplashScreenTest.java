/*
 * One test runs SplashScreen twice with no active network. The first run has no saved WallModel:
 * the no-internet dialog appears, and its negative button finishes the activity. The second run
 * saves a WallModel stamped one hour earlier: wallpaperChangedRecently is true and no dialog is
 * shown.
 */
package com.prisanex.chickswallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.prisanex.chickswallpaper.models.WallModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import prefs.AppPreferences;

/** SplashScreen offline: the error dialog, unless a wallpaper was set within the last day. */
@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {

    @Test
    public void offlineShowsTheErrorDialogUnlessAWallpaperWasSetToday() {
        Context app = RuntimeEnvironment.getApplication();
        // A null active network info is how the shadowed ConnectivityManager reports being
        // offline.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        SplashScreen splash = Robolectric.setupActivity(SplashScreen.class);
        // Idling the main looper lets posted work, such as showing the dialog, run before the
        // dialog is read.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.no_internet_message), ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(splash.isFinishing());

        // ShadowDialog.reset clears the first run's dialog, so the final null check sees only what
        // the second activity showed.
        ShadowDialog.reset();
        WallModel model = new WallModel();
        // 60 * 60 * 1000 ms is one hour, well inside the one-day window.
        model.lastSystemMilliseconds = System.currentTimeMillis() - 60 * 60 * 1000;
        AppPreferences.getInstance(app).saveWallModel(model);
        assertTrue(Robolectric.setupActivity(SplashScreen.class).wallpaperChangedRecently);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowDialog.getLatestDialog());
    }
}
