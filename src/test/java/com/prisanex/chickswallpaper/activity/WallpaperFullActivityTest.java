/*
 * Tests the activity-package WallpaperFullActivity, which takes its list and start position from
 * the DataHolder singleton rather than from its intent. Before each test, the local server starts
 * on 18480, the config is loaded and page 1 is turned into WallpaperDataModel items through
 * WallpaperGridFragment.of. open() stores a WeakReference to that list and the position just
 * before building the activity. The wallpapers field keeps the list strongly reachable, so the
 * weak reference holds for the whole test.
 */
package com.prisanex.chickswallpaper.activity;

import static com.prisanex.chickswallpaper.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.prisanex.chickswallpaper.ChicksApplication;
import com.prisanex.chickswallpaper.R;
import com.prisanex.chickswallpaper.SearchTagImageActivity;
import com.prisanex.chickswallpaper.TestSupport;
import com.prisanex.chickswallpaper.WallpaperManagerStandIn;
import com.prisanex.chickswallpaper.models.WallpaperDataModel;
import com.sun.net.httpserver.HttpServer;

import fragments.WallpaperGridFragment;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.WallpaperServer;
import utils.DataHolder;

/** activity.WallpaperFullActivity, started on a list handed over in DataHolder. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WallpaperManagerStandIn.class)
public class WallpaperFullActivityTest {

    private HttpServer server;
    private ArrayList<WallpaperDataModel> wallpapers;

    @Before
    public void start() throws Exception {
        server = WallpaperServer.start(18480);
        TestSupport.loadConfig();
        wallpapers = new ArrayList<>(WallpaperGridFragment.of(TestSupport.page(1)));
    }

    @After
    public void stop() {
        server.stop(0);
    }

    private WallpaperFullActivity open(int position) {
        // DataHolder must be filled before setup, because the activity reads it while it is
        // created.
        DataHolder.getInstance().wallpaperList = new WeakReference<>(wallpapers);
        DataHolder.getInstance().position = position;
        return Robolectric.setupActivity(WallpaperFullActivity.class);
    }

    private static void grant() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Waits until the chip count equals the number of comma pieces and the first chip shows the
     * first piece trimmed; for example "cute, farm" needs two chips, the first reading cute.
     */
    private static void assertChips(WallpaperFullActivity viewer, String tags) throws Exception {
        String[] expected = tags.split(",");
        waitFor(() -> viewer.tagsLayout.getChildCount() == expected.length
                && ((TextView) viewer.tagsLayout.getChildAt(0)).getText().toString().equals(expected[0].trim()));
    }

    /** After the process is started anew, no list is handed over and the viewer closes. */
    @Test
    public void closesWithoutAList() {
        // A null list makes the activity finish during setup.
        DataHolder.getInstance().wallpaperList = null;
        assertTrue(Robolectric.setupActivity(WallpaperFullActivity.class).isFinishing());
    }

    @Test
    public void pagesShowTheirTagsFromTheApiAsChips() throws Exception {
        WallpaperFullActivity viewer = open(1);
        assertEquals(1, viewer.viewPager.getCurrentItem());
        // Page 1 holds six items, and position 1 is shown first.
        assertEquals(6, viewer.viewPager.getAdapter().getCount());
        assertChips(viewer, wallpapers.get(1).getTag());
        viewer.viewPager.setCurrentItem(3);
        assertChips(viewer, wallpapers.get(3).getTag());
        viewer.tagsLayout.getChildAt(0).performClick();
        Intent search = shadowOf(viewer).getNextStartedActivity();
        assertEquals(SearchTagImageActivity.class.getName(), search.getComponent().getClassName());
        // The search tag is compared with the untrimmed first piece, while the chip text was
        // compared trimmed.
        assertEquals(wallpapers.get(3).getTag().split(",")[0], search.getStringExtra("search_tag"));
        viewer.infoButton.performClick();
        assertEquals(View.GONE, viewer.tagsLayout.getVisibility());
        viewer.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void saveAsksForStorageFirstThenSavesOnce() throws Exception {
        WallpaperFullActivity viewer = open(2);
        File saved = new File(ChicksApplication.savedImagesFolder, wallpapers.get(2).getId() + ".jpg");
        viewer.saveButton.performClick();
        // The first save click only requests permission; the test grants it and replays the result
        // with the same request code, and the save then runs.
        int requestCode = shadowOf(viewer).getLastRequestedPermission().requestCode;
        grant();
        viewer.onRequestPermissionsResult(requestCode, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        waitFor(() -> "Wallpaper saved".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(saved.length() > 0);
        // The download button finds the existing file and reports it as already saved.
        viewer.downloadButton.performClick();
        waitFor(() -> "Already saved this wallpaper".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void setThroughTheSheetForHomeLockOrBothAndShare() throws Exception {
        grant();
        WallpaperFullActivity viewer = open(0);
        // buttons[i] pairs with flags[i]: home gives FLAG_SYSTEM (1), lock gives FLAG_LOCK (2),
        // and the primary button gives both, 1 | 2 = 3.
        int[] buttons = {R.id.btn_home_screen, R.id.btn_lock_screen, R.id.btn_primary};
        int[] flags = {WallpaperManager.FLAG_SYSTEM, WallpaperManager.FLAG_LOCK, WallpaperManager.FLAG_SYSTEM | WallpaperManager.FLAG_LOCK};
        for (int i = 0; i < buttons.length; i++) {
            // Each round keeps the last dialog and clears the captured wallpaper, so that a new
            // sheet and a new bitmap are told apart from the previous round's.
            Dialog before = ShadowDialog.getLatestDialog();
            WallpaperManagerStandIn.wallpaper = null;
            viewer.setButton.performClick();
            waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog() instanceof BottomSheetDialog);
            ShadowDialog.getLatestDialog().findViewById(buttons[i]).performClick();
            // Asserted without waiting, so the sheet button must set the wallpaper and its flags
            // within the click.
            assertTrue(WallpaperManagerStandIn.wallpaper != null);
            assertEquals(flags[i], WallpaperManagerStandIn.which);
        }
        TestSupport.shareFromPublicFolders();
        viewer.shareButton.performClick();
        waitFor(() -> shadowOf(viewer).peekNextStartedActivity() != null);
        Intent share = shadowOf(viewer).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The share sends a temporary Image_temp.jpg wrapped in a chooser, not the saved file.
        assertTrue(share.getParcelableExtra(Intent.EXTRA_STREAM).toString().endsWith("Image_temp.jpg"));
    }
}
