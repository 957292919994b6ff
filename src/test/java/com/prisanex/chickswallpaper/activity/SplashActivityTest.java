/*
 * Runs SplashActivity in three starts. One runs with the local WallpaperServer up, one with a
 * copied data.json whose app_version is raised from 1 to 2, and one with no active network. Before
 * each test the stored config is cleared and isFirstRun is set to false in PREFERENCE. After each
 * test the server.dir property is cleared and any started server is stopped. The next helper waits
 * for the splash to start an intent and finish, checks that the intent targets
 * WallpaperMainActivity, and builds that activity from it.
 */
package com.prisanex.chickswallpaper.activity;

import static com.prisanex.chickswallpaper.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.wallpaper.fragments.HomeFragment;

import com.prisanex.chickswallpaper.Constant;
import com.prisanex.chickswallpaper.WallpaperMainActivity;
import com.sun.net.httpserver.HttpServer;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import server.WallpaperServer;

/** The app's three starts: online, with a newer app version in the config, and offline. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private HttpServer server;

    @Before
    public void start() throws Exception {
        Constant.adsModel = null;
        RuntimeEnvironment.getApplication().getSharedPreferences("PREFERENCE", Context.MODE_PRIVATE).edit().putBoolean("isFirstRun", false).apply();
    }

    @After
    public void stop() {
        System.clearProperty("server.dir");
        // server stays null in the offline test, which never starts one.
        if (server != null) {
            server.stop(0);
        }
    }

    /** Runs the splash until it opens the next screen, and opens that screen. */
    private static WallpaperMainActivity next(SplashActivity splash) throws Exception {
        // Both conditions are needed: the splash must have started the next screen and be
        // finishing itself.
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null && splash.isFinishing());
        Intent intent = shadowOf(splash).getNextStartedActivity();
        assertEquals(WallpaperMainActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(WallpaperMainActivity.class, intent).setup().get();
    }

    @Test
    public void onlineTheConfigIsStoredAndTheMainScreenFillsItsTabs() throws Exception {
        server = WallpaperServer.start(18480);
        WallpaperMainActivity main = next(Robolectric.setupActivity(SplashActivity.class));
        assertNotNull(Constant.adsModel);
        HomeFragment home = (HomeFragment) main.pagerAdapter.getItem(0);
        waitFor(() -> home.adapter != null);
        // Six is the number of home items the test expects from the data the server serves.
        assertEquals(6, home.adapter.getItemCount());
    }

    @Test
    public void aNewerAppVersionAsksToUpdate() throws Exception {
        Path data = Files.createTempDirectory("server");
        // The pattern allows any spacing around the colon, and replaceFirst changes only the first
        // match, for example "app_version" : 1 becomes "app_version": 2.
        Files.writeString(data.resolve("data.json"), Files.readString(Paths.get("stubs/server/data.json"))
                .replaceFirst("\"app_version\"\\s*:\\s*1", "\"app_version\": 2"));
        // Set before the server starts, so it serves the copied folder; stop() clears the property
        // again.
        System.setProperty("server.dir", data.toString());
        server = WallpaperServer.start(18480);
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        waitFor(() -> ShadowAlertDialog.getLatestDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // The update prompt can't be dismissed with back or an outside tap, so one of its buttons
        // must be pressed.
        assertFalse(shadowOf(dialog).isCancelable());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The positive button opens the store page for this package.
        Intent store = shadowOf(splash).getNextStartedActivity();
        assertEquals("https://play.google.com/store/apps/details?id=com.prisanex.chickswallpaper", store.getDataString());

        SplashActivity again = Robolectric.setupActivity(SplashActivity.class);
        // A second splash shows a new prompt, told apart from the first by identity; its negative
        // button skips the update, and the start goes on to the main screen.
        waitFor(() -> ShadowAlertDialog.getLatestDialog() != dialog);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        next(again);
    }

    @Test
    public void offlineTheMainScreenOpensEmpty() throws Exception {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(null);
        WallpaperMainActivity main = next(Robolectric.setupActivity(SplashActivity.class));
        HomeFragment home = (HomeFragment) main.pagerAdapter.getItem(0);
        // With no network and no config, the home tab shows its empty text and the main screen
        // starts no other activity.
        waitFor(() -> home.emptyText.getVisibility() == View.VISIBLE);
        assertEquals(null, shadowOf(main).getNextStartedActivity());
    }
}
