/*
 * Drives WallpaperMainActivity under Robolectric against a local HTTP server that is started
 * before each test and stopped after it, with the app's config loaded through TestSupport. The
 * tests cover several launch behaviours: the first-run privacy dialog and its preference flags,
 * the five tabs and the banner, and the popular list arriving from the server. They also cover the
 * path from a tapped row to WallpaperFullActivity, the boom menu's tab switching and exit
 * confirmation, and the saved tab's live wallpaper button. WallpaperManager calls go to the shadow
 * named in @Config.
 */
package com.prisanex.chickswallpaper.activity;

import static com.prisanex.chickswallpaper.TestSupport.tapRow;
import static com.prisanex.chickswallpaper.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.android.material.tabs.TabLayout;
import com.prisanex.chickswallpaper.ChicksApplication;
import com.prisanex.chickswallpaper.R;
import com.prisanex.chickswallpaper.TestSupport;
import com.prisanex.chickswallpaper.WallpaperManagerStandIn;
import com.sun.net.httpserver.HttpServer;

import fragments.PopularFragment;
import fragments.SavedFragment;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import server.WallpaperServer;
import utils.DataHolder;

/** activity.WallpaperMainActivity, started by itself. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WallpaperManagerStandIn.class)
public class WallpaperMainActivityTest {

    /**
     * Each test gets its own server, and the same instance is shared between the setup and
     * teardown hooks.
     */
    private HttpServer server;

    @Before
    public void start() throws Exception {
        // The server listens on fixed port 18480 and is up before the config loads, so it is
        // already listening when the activity first asks for data.
        server = WallpaperServer.start(18480);
        TestSupport.loadConfig();
    }

    @After
    public void stop() {
        // stop(0) closes the listener at once, freeing port 18480 so the next test's start can
        // bind it again.
        server.stop(0);
    }

    /**
     * Reads the dialog_text view of whichever dialog was shown last, so call it right after the
     * action that opens the dialog being checked.
     */
    private static String dialogText() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_text)).getText().toString();
    }

    @Test
    public void firstRunShowsThePolicyFiveTabsPopularFromTheServerAndABanner() throws Exception {
        // setupActivity takes the activity through create, start and resume. On a fresh install
        // this is a first run, so the latest dialog is the privacy policy.
        WallpaperMainActivity main = Robolectric.setupActivity(WallpaperMainActivity.class);
        Dialog policy = ShadowDialog.getLatestDialog();
        assertTrue(policy.isShowing());
        assertEquals("Privacy Policy", ((TextView) policy.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        // The defaults passed here are the opposite of the expected values, so a key the first run
        // never wrote fails these assertions.
        assertFalse(main.getSharedPreferences("PREFERENCE", Context.MODE_PRIVATE).getBoolean("isFirstRun", true));
        assertTrue(main.getSharedPreferences("PREFERENCE", Context.MODE_PRIVATE).getBoolean("isLoaded", false));
        TabLayout tabs = main.findViewById(R.id.tablayout);
        assertEquals(5, tabs.getTabCount());
        // Index 4 is the last of the five tabs.
        assertEquals("Saved", tabs.getTabAt(4).getText().toString());
        assertTrue(((FrameLayout) main.findViewById(R.id.ad_view_container)).getChildAt(0) instanceof AdView);
        PopularFragment popular = (PopularFragment) main.pagerAdapter.getItem(0);
        // waitFor polls until the 14 wallpapers served by the local server have been loaded into
        // the fragment.
        waitFor(() -> popular.wallpapers.size() == 14);
        tapRow(popular.recyclerView, 7);
        assertEquals(WallpaperFullActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // The tap records the row and the whole list in the DataHolder singleton, which the test
        // reads back after WallpaperFullActivity is started.
        assertEquals(7, DataHolder.getInstance().position);
        assertEquals(popular.wallpapers, DataHolder.getInstance().wallpaperList.get());
    }

    @Test
    public void boomMenuEntriesAndBackAskBeforeLeaving() {
        WallpaperMainActivity main = Robolectric.setupActivity(WallpaperMainActivity.class);
        // Menu entries 0 to 3 map to tabs 0, 1, 4 and 2; for example, entry 2 opens the Saved tab
        // at index 4. Entry 4 is the exit item, handled below.
        int[] tabs = {0, 1, 4, 2};
        for (int entry = 0; entry < tabs.length; entry++) {
            main.boomMenuButton.clickItem(entry);
            assertEquals(tabs[entry], main.viewPager.getCurrentItem());
        }
        main.boomMenuButton.clickItem(4);
        assertEquals("Are you sure want to exit from app?", dialogText());
        // Cancel only closes the dialog. The following back press shows the same confirmation, and
        // OK then finishes the activity.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel).performClick();
        assertFalse(main.isFinishing());
        main.getOnBackPressedDispatcher().onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        assertTrue(main.isFinishing());
    }

    @Test
    public void liveWallpaperNeedsTwoSavedImages() throws Exception {
        WallpaperMainActivity main = Robolectric.setupActivity(WallpaperMainActivity.class);
        main.viewPager.setCurrentItem(4);
        SavedFragment saved = (SavedFragment) main.pagerAdapter.getItem(4);
        // With no saved images, the click only shows the explanation dialog.
        saved.liveWallpaperButton.performClick();
        assertEquals("For Auto change wallpaper you need to saved more than 1 image to your device from app.", dialogText());
        for (String name : new String[]{"1.jpg", "2.jpg"}) {
            // Empty files are enough here, because only the count matters, and two is more than
            // the one image the button refuses.
            new FileOutputStream(new File(ChicksApplication.savedImagesFolder, name)).close();
        }
        // load() re-reads the folder, so the two new files show up as two rows.
        saved.load();
        assertEquals(2, saved.recyclerView.getAdapter().getItemCount());
        saved.liveWallpaperButton.performClick();
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, chooser.getAction());
        // Without a live wallpaper picker on the device, the spinner does not stay up.
        shadowOf(main.getApplication()).checkActivities(true);
        // With checkActivities(true), Robolectric makes startActivity throw for an intent that no
        // activity resolves, so this click takes the button's failure path.
        saved.liveWallpaperButton.performClick();
        assertFalse(main.progressHud.isShowing());
    }
}
