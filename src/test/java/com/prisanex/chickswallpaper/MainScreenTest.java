/*
 * Robolectric tests of the main screen, run against a local server rule and a WallpaperManager
 * shadow. They cover the six-tab pager, Home loading from the API or from today's stored rows,
 * Favourites, the interstitial cadence on thumbnail taps, the boom menu items, the first-run
 * policy and the exit dialog. Most tests open the activity through openAfterFirstRun, so
 * PolicyActivity is not launched first. Started activities and dialogs are read back from
 * Robolectric shadows.
 */
package com.prisanex.chickswallpaper;

import static com.prisanex.chickswallpaper.TestSupport.tapRow;
import static com.prisanex.chickswallpaper.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import app.api.ApiClient;
import app.database.ImageDatabase;
import app.gallery.ImageAdapter;
import app.gallery.ThumbClickListener;
import app.wallpaper.fragments.FavoritesFragment;
import app.wallpaper.fragments.HomeFragment;

import com.prisanex.chickswallpaper.activity.PolicyActivity;
import com.prisanex.chickswallpaper.autowall.AutoLiveWallpaperService;
import com.prisanex.chickswallpaper.autowall.AutoWallpaperSettingsActivity;
import com.prisanex.chickswallpaper.models.ImageModel;


import g.e.b.d.a.l_2;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = WallpaperManagerStandIn.class)
public class MainScreenTest {

    @Rule
    public final TestSupport.Server server = new TestSupport.Server();

    /**
     * Sets isFirstRun to false in the PREFERENCE file before the activity is created, so onCreate
     * sees a returning user.
     */
    private static WallpaperMainActivity openAfterFirstRun() {
        RuntimeEnvironment.getApplication().getSharedPreferences("PREFERENCE", Context.MODE_PRIVATE).edit().putBoolean("isFirstRun", false).apply();
        return Robolectric.setupActivity(WallpaperMainActivity.class);
    }

    @Test
    public void homeShowsTheApiPagesAndAThumbnailOpensTheViewer() throws Exception {
        WallpaperMainActivity main = openAfterFirstRun();
        assertEquals(6, main.pagerAdapter.getCount());
        HomeFragment home = (HomeFragment) main.pagerAdapter.getItem(0);
        // Home loads asynchronously, so waitFor polls until the fragment has built its adapter
        // before the six rows from the server are counted.
        waitFor(() -> home.adapter != null);
        assertEquals(6, home.recyclerView.getAdapter().getItemCount());
        tapRow(home.recyclerView, 1);
        Intent viewer = shadowOf(main).getNextStartedActivity();
        assertEquals(WallpaperFullActivity.class.getName(), viewer.getComponent().getClassName());
        // The viewer receives the tapped row's index, 1, under selectedPosition, and the isLoaded
        // flag must already be true.
        assertEquals(1, viewer.getIntExtra("selectedPosition", -1));
        assertTrue(main.getSharedPreferences("PREFERENCE", Context.MODE_PRIVATE).getBoolean("isLoaded", false));
    }

    @Test
    public void thePolicyShowsOnTheFirstRunOnly() {
        WallpaperMainActivity first = Robolectric.setupActivity(WallpaperMainActivity.class);
        assertEquals(PolicyActivity.class.getName(), shadowOf(first).getNextStartedActivity().getComponent().getClassName());
        // The first setup finds no isFirstRun entry and starts PolicyActivity. The second setup
        // starts nothing, which shows that the first run stored the flag.
        WallpaperMainActivity second = Robolectric.setupActivity(WallpaperMainActivity.class);
        assertEquals(null, shadowOf(second).getNextStartedActivity());
    }

    /**
     * With today's images stored and every page fetched, Home shows the database without a call;
     * a refresh that cannot reach the server shows them too and stops the spinner.
     */
    @Test
    public void homeShowsTodaysStoredPagesWithoutTheServer() throws Exception {
        // The server is stopped up front so that any request would fail; the two rows counted
        // below can then only come from the database.
        server.http.stop(0);
        SQLiteDatabase db = new ImageDatabase(RuntimeEnvironment.getApplication()).helper.getWritableDatabase();
        for (String id : new String[]{"1", "2"}) {
            ContentValues row = new ContentValues();
            row.put("_id", id);
            row.put("thumb", "/none.jpg");
            row.put("update_at", Constant.getCurrentDate());
            db.insert("images", null, row);
        }
        ContentValues page = new ContentValues();
        page.put("current_page", 3);
        page.put("total_pages", 3);
        db.insert("page", null, page);
        // This handle is closed before the activity opens its own ImageDatabase on the same file.
        db.close();
        HomeFragment home = (HomeFragment) openAfterFirstRun().pagerAdapter.getItem(0);
        assertEquals(2, home.adapter.getItemCount());
        // Setting current_page to 2 of 3 leaves a page unfetched, so loadImages goes to the
        // stopped server. With the adapter cleared and the spinner on, the test waits for the
        // failure path to stop the spinner and rebuild the adapter from the stored rows.
        new ImageDatabase(RuntimeEnvironment.getApplication()).helper.getWritableDatabase().execSQL("update page set current_page = 2");
        home.adapter = null;
        home.refreshLayout.setRefreshing(true);
        home.loadImages();
        waitFor(() -> !home.refreshLayout.isRefreshing());
        assertEquals(2, home.adapter.getItemCount());
        assertEquals(View.GONE, home.emptyText.getVisibility());
    }

    /** Favourites lists the stored ones, and drops a removed one on the next load. */
    @Test
    public void favouritesTabShowsTheStoredOnes() throws Exception {
        ImageDatabase database = new ImageDatabase(RuntimeEnvironment.getApplication());
        // The favourite is stored before the activity opens, so the tab's first load already sees
        // it.
        ImageModel image = TestSupport.page(1).get(0);
        database.toggleFavorite(image);
        WallpaperMainActivity main = openAfterFirstRun();
        // Tab 4 is selected first so that its fragment is created and loaded before its list is
        // read.
        main.viewPager.setCurrentItem(4);
        FavoritesFragment favorites = (FavoritesFragment) main.pagerAdapter.getItem(4);
        assertEquals(1, favorites.recyclerView.getAdapter().getItemCount());
        database.toggleFavorite(image);
        favorites.loadFavorites();
        assertEquals(View.VISIBLE, favorites.emptyText.getVisibility());
        // After the second toggle empties favourites, loadFavorites may either drop the adapter or
        // leave one with no rows; either outcome passes.
        assertTrue(favorites.recyclerView.getAdapter() == null || favorites.recyclerView.getAdapter().getItemCount() == 0);
    }

    /** An interstitial is asked for on the first thumbnail tap and on every AD_CLICK_INTERVAL-th after it. */
    @Test
    public void interstitialCadence() throws Exception {
        WallpaperMainActivity main = openAfterFirstRun();
        ArrayList<ImageModel> images = new ArrayList<>(TestSupport.page(1));
        ImageAdapter adapter = new ImageAdapter(main, images);
        // The tap counter is static in Constant, so it is reset here to stop counts from earlier
        // tests changing the pattern.
        Constant.thumbClickCount = 0;
        List<Boolean> asked = new ArrayList<>();
        for (int tap = 0; tap < 5; tap++) {
            // An ad request shows up as Constant.adMobInterstitial changing to another object.
            // Each tap must also still open the viewer.
            l_2 before = Constant.adMobInterstitial;
            new ThumbClickListener(adapter, 0).onClick(null);
            asked.add(Constant.adMobInterstitial != before);
            assertEquals(WallpaperFullActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
        // Five taps give true, false, false, true, false. Asking on the first and fourth taps
        // means the interval in this setup is 3.
        assertEquals(List.of(true, false, false, true, false), asked);
    }

    @Test
    public void boomMenuItems() throws Exception {
        // With the storage permission granted, item 0's outcome depends on how many files are in
        // savedImagesFolder. With none it shows the message dialog; with two it starts the live
        // wallpaper chooser for AutoLiveWallpaperService.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        WallpaperMainActivity main = openAfterFirstRun();
        main.boomMenu.clickItem(0);
        assertEquals("For Auto change wallpaper you need to saved more than 1 image to your device from app.",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txtMessageDialog)).getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.btnPositive).performClick();
        assertFalse(main.progressDialog.isShowing());
        for (String name : new String[]{"1.jpg", "2.jpg"}) {
            new FileOutputStream(new File(ChicksApplication.savedImagesFolder, name)).close();
        }
        main.boomMenu.clickItem(0);
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, chooser.getAction());
        assertEquals(AutoLiveWallpaperService.class.getName(), ((android.content.ComponentName)
                chooser.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT)).getClassName());
        // Items 1, 3 and 4 open the auto-wallpaper settings, a link whose data ends with the app's
        // package id, and the policy screen.
        main.boomMenu.clickItem(1);
        assertEquals(AutoWallpaperSettingsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.boomMenu.clickItem(3);
        assertTrue(shadowOf(main).getNextStartedActivity().getDataString().endsWith("id=com.prisanex.chickswallpaper"));
        main.boomMenu.clickItem(4);
        assertEquals(PolicyActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // Before the config is loaded the policy asks the server for it, and an error answer
        // shows nothing.
        Constant.adsModel = null;
        // Every /api/app request now gets status 500, and the -1 length means no body is sent.
        server.http.createContext("/api/app", exchange -> {
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        main.boomMenu.clickItem(4);
        // Waiting until OkHttp's dispatcher has no running calls, and then idling the main looper,
        // lets the failed call's callback run before the check.
        OkHttpClient client = (OkHttpClient) ApiClient.getClient().callFactory();
        waitFor(() -> client.dispatcher().runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void backAsksBeforeLeaving() {
        WallpaperMainActivity main = openAfterFirstRun();
        main.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnNegative).performClick();
        assertFalse(main.isFinishing());
        main.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnPositive).performClick();
        assertTrue(main.isFinishing());
        // A config without an ad network still asks.
        Constant.adsModel.getDataModel().setAdd_status(null);
        main.onBackPressed();
        assertEquals("Are you sure want to exit from app?",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txtMessageDialog)).getText().toString());
    }
}
