/*
 * Covers WallpaperFullScreenActivity, which takes image names in image_list and an is_from_saved
 * flag. Before each test, the local server starts on 18480 and a WallModel with raw_dir under its
 * /images/ path is saved in AppPreferences, so names such as chick01 are fetched from it.
 * MediaStoreStandIn is also registered, and the server is stopped after each test. The buttons are
 * reached through the activity's views fields and cast to MaterialButton. Results are read from
 * dialogs, ImageDatabase, the saved-images folder, SharedPreferences and WallpaperManagerStandIn.
 */
package com.prisanex.chickswallpaper;

import static com.prisanex.chickswallpaper.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager2.widget.ViewPager2;

import app.database.ImageDatabase;

import com.google.android.material.button.MaterialButton;
import com.prisanex.chickswallpaper.models.WallModel;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import prefs.AppPreferences;
import server.WallpaperServer;

/** WallpaperFullScreenActivity on the server stand-in's images. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WallpaperManagerStandIn.class)
public class WallpaperFullScreenActivityTest {

    private HttpServer server;
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void start() throws Exception {
        server = WallpaperServer.start(18480);
        WallModel config = new WallModel();
        config.raw_dir = "http://127.0.0.1:18480/images/";
        AppPreferences.getInstance(app).saveWallModel(config);
        MediaStoreStandIn.register();
    }

    @After
    public void stop() {
        server.stop(0);
    }

    private WallpaperFullScreenActivity open(boolean fromSaved) {
        Intent intent = new Intent(app, WallpaperFullScreenActivity.class)
                .putStringArrayListExtra("image_list", new ArrayList<>(Arrays.asList("chick01", "chick02")))
                .putExtra("is_from_saved", fromSaved);
        return Robolectric.buildActivity(WallpaperFullScreenActivity.class, intent).setup().get();
    }

    private static String dialogMessage() {
        // Reads the platform message view of a standard dialog and returns an empty string while
        // no dialog exists yet, so waitFor can poll before the first one appears.
        TextView message = ShadowDialog.getLatestDialog() == null ? null : ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        return message == null ? "" : message.getText().toString();
    }

    @Test
    public void closesWithoutAList() {
        Intent intent = new Intent(app, WallpaperFullScreenActivity.class);
        // Without an image_list extra, the activity finishes during setup.
        assertTrue(Robolectric.buildActivity(WallpaperFullScreenActivity.class, intent).setup().get().isFinishing());
    }

    @Test
    public void opensOnTheListAndTheFavouriteIsKept() throws Exception {
        WallpaperFullScreenActivity viewer = open(false);
        // The two names give two pages, and the online mode hides the saved-mode button.
        assertEquals(2, ((ViewPager2) viewer.views.pager).getAdapter().getItemCount());
        assertEquals(View.GONE, ((MaterialButton) viewer.views.savedModeButton).getVisibility());
        ImageDatabase database = new ImageDatabase(app);
        // Opening the first page must record chick01 in history; this is polled because the write
        // completes later.
        waitFor(() -> database.isHistory("chick01"));
        ((MaterialButton) viewer.views.favoriteButton).performClick();
        waitFor(() -> database.isFavorite("chick01"));
        ((MaterialButton) viewer.views.favoriteButton).performClick();
        waitFor(() -> !database.isFavorite("chick01"));

        // Saved mode reverses the online layout: the saved-mode button shows and the favourite
        // button is hidden.
        WallpaperFullScreenActivity saved = open(true);
        assertEquals(View.VISIBLE, ((MaterialButton) saved.views.savedModeButton).getVisibility());
        assertEquals(View.GONE, ((MaterialButton) saved.views.favoriteButton).getVisibility());
    }

    @Test
    public void saveDownloadsThenWritesTheImageToTheGalleryAndShareSendsIt() throws Exception {
        WallpaperFullScreenActivity viewer = open(false);
        ((MaterialButton) viewer.views.onlineModeButton).performClick();
        waitFor(() -> app.getString(R.string.fullscreen_saved).equals(dialogMessage()));
        File[] gallery = ChicksApplication.savedImagesFolder.listFiles();
        // Exactly one non-empty file shows that the downloaded bytes were written once.
        assertEquals(1, gallery.length);
        assertTrue(gallery[0].length() > 0);
        assertTrue(app.getSharedPreferences("app_prefs", 0).getStringSet("saved_images", null).contains("chick01"));
        TestSupport.shareFromPublicFolders();
        ((MaterialButton) viewer.views.secondaryButton).performClick();
        // The share comes wrapped in a chooser, so the stream URI is read from its EXTRA_INTENT.
        Intent share = shadowOf(viewer).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getParcelableExtra(Intent.EXTRA_STREAM).toString().endsWith("chick01.jpg"));
    }

    @Test
    public void setWallpaperOptionSetsItAndNotesTheTime() throws Exception {
        WallpaperFullScreenActivity viewer = open(false);
        ((MaterialButton) viewer.views.primaryButton).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ((AlertDialog) ShadowDialog.getLatestDialog()).getListView() != null);
        AlertDialog options = (AlertDialog) ShadowDialog.getLatestDialog();
        // Clicks position 2, the third entry of the options list. The test then expects a
        // wallpaper, the fullscreen_wallpaper_set dialog and a stored time.
        options.getListView().performItemClick(null, 2, 2);
        waitFor(() -> WallpaperManagerStandIn.wallpaper != null);
        waitFor(() -> app.getString(R.string.fullscreen_wallpaper_set).equals(dialogMessage()));
        // A lastSystemMilliseconds of zero would mean the set time was never written to the stored
        // WallModel.
        assertFalse(AppPreferences.getInstance(app).wallModel.lastSystemMilliseconds == 0);
    }
}
