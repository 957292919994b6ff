/*
 * Shows a fullscreen settings screen made of a toolbar, a preference fragment stored in a named
 * SharedPreferences file, and one banner ad. onCreate sets up the toolbar and swaps the fragment
 * into its container. Then, if the network is up and the shared ad config is present and enabled,
 * it fills the banner container from either AdMob or Facebook. The lifecycle methods later destroy
 * whichever banner field was set, but only the AdMob banner is paused and resumed.
 */
package com.prisanex.chickswallpaper.autowall;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceFragment;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.prisanex.chickswallpaper.Constant;
import com.prisanex.chickswallpaper.R;

import androidx.appcompat.app.AppCompatActivity;

import app.util.AdUtils;
import com.google.android.gms.ads.AdRequest;

public class AutoWallpaperSettingsActivity extends AppCompatActivity {

    public com.google.android.gms.ads.AdView admobBanner;
    public Toolbar toolbar;
    public AdView facebookBanner;

    /**
     * Clears the container first so that repeated calls don't stack banners. With no network the
     * container stays empty and admobBanner keeps its old value.
     */
    public void loadAdmobBanner() {
        LinearLayout linearLayout = findViewById(R.id.linearAdsBanner);
        linearLayout.removeAllViews();
        if (Constant.isNetworkAvailable(this)) {
            this.admobBanner = new com.google.android.gms.ads.AdView(this);
            Display display = getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);
            float widthPixels = outMetrics.widthPixels;
            float density = outMetrics.density;
            // Banner size for the screen width in dp
            com.google.android.gms.ads.AdSize adSize = com.google.android.gms.ads.AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                    this,
                    (int) (widthPixels / density));

            this.admobBanner.setAdSize(adSize);
            // Dereferences Constant.adsModel directly, so it relies on the caller having checked
            // it, as onCreate does.
            this.admobBanner.setAdUnitId(Constant.adsModel.getDataModel().getAdmob_add_banner());
            AdRequest.Builder builder = new AdRequest.Builder();
            AdRequest adRequest = builder.build();
            linearLayout.addView(this.admobBanner);
            this.admobBanner.loadAd(adRequest);
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No title bar, fullscreen
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_wallpaper_setting);
        this.toolbar = findViewById(R.id.toolbar_wall_by_cat);
        this.toolbar.setTitle("Setting");
        setSupportActionBar(this.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // Uses the framework fragment manager because SettingsFragment extends the framework
        // PreferenceFragment. replace keeps a single settings fragment in the container.
        getFragmentManager().beginTransaction().replace(R.id.setting_content, new SettingsFragment()).commit();
        if (Constant.isNetworkAvailable(this)) {
            if (Constant.adsModel != null) {
                if (Constant.adsModel.isStatus()) {
                    // AdMob is tested first, so if the config matched both networks only the AdMob
                    // banner would load. Ad failures are caught so that the settings screen still
                    // opens.
                    if (AdUtils.isAdNetwork(Constant.adsModel, "admob")) {
                        try {
                            loadAdmobBanner();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (AdUtils.isAdNetwork(Constant.adsModel, "facebook")) {
                        try {
                            LinearLayout linearLayout = findViewById(R.id.linearAdsBanner);
                            linearLayout.removeAllViews();
                            if (Constant.isNetworkAvailable(this)) {
                                // Fixed 50 dp banner, unlike the adaptive AdMob size.
                                facebookBanner = new AdView(this, Constant.adsModel.getDataModel().getFb_add_banner(), AdSize.BANNER_HEIGHT_50);
                                linearLayout.addView(facebookBanner);
                                facebookBanner.loadAd();
                            }
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }
                    }
                }
            }
        }
    }

    public void onDestroy() {
        // Either field may be null when no ad was created, hence the checks before destroying.
        if (this.admobBanner != null) {
            this.admobBanner.destroy();
        }
        if (this.facebookBanner != null) {
            this.facebookBanner.destroy();
        }
        super.onDestroy();
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The toolbar's up arrow behaves like the back button, and the item is still passed to
            // super.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    public void onPause() {
        // Pausing happens before super.onPause and resuming after super.onResume, mirroring the
        // lifecycle order.
        if (this.admobBanner != null) {
            this.admobBanner.pause();
        }
        super.onPause();
    }

    public void onResume() {
        super.onResume();
        if (this.admobBanner != null) {
            this.admobBanner.resume();
        }
    }

    public static class SettingsFragment extends PreferenceFragment implements SharedPreferences.OnSharedPreferenceChangeListener {
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Must run before addPreferencesFromResource so that the preferences read and write
            // this named file instead of the default one.
            getPreferenceManager().setSharedPreferencesName("AMOLEDLiveWall");
            addPreferencesFromResource(R.xml.auto_wallpaper_settings);
            getPreferenceManager().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
        }

        public void onDestroy() {
            // Matches the registration in onCreate so the preferences file holds no listener after
            // the fragment is gone.
            getPreferenceManager().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
            super.onDestroy();
        }

        /**
         * Changes need no handling here; the preference framework has already saved the new value.
         */
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        }
    }
}
