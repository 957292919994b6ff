/*
 * Shows the wallpapers that match a tag passed in the launching intent. The tag is title-cased for
 * the toolbar, a three-column grid is set up, and a search request goes to
 * `ApiService.searchByTag`, whose response is handed to `ApiCallback` in mode 0. A banner ad is
 * loaded only when the shared ads config allows it, and its `AdView` follows the activity's pause,
 * resume and destroy calls. `loadInterstitialAd` picks the admob or facebook interstitial from
 * `Constant.adsModel`, and closing that ad calls `openWallpaperFull`. That method sends the
 * `images` list and `selectedPosition` on to `WallpaperFullActivity`.
 */
package com.prisanex.chickswallpaper;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiClient;
import app.api.ApiService;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.appbar.MaterialToolbar;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.prisanex.chickswallpaper.models.AdsModel;
import com.prisanex.chickswallpaper.models.ImageModel;

import app.util.AdUtils;
import g.e.b.d.a.c;
import g.e.b.d.a.l_2;
import g.e.b.d.f.a.hn2;
import g.e.b.d.f.a.kn2;
import handlers.ApiCallback;

import java.util.ArrayList;

public class SearchTagImageActivity extends AppCompatActivity {
    public RecyclerView recyclerView;
    public String searchTag;
    public ProgressBar progressBar;
    public TextView emptyView;
    public ArrayList tags;
    public ArrayList<ImageModel> images = new ArrayList<>();
    /**
     * Index into `images` of the tapped result; `openWallpaperFull` reads it, so it must be set
     * before an interstitial is closed.
     */
    public int selectedPosition;

    /**
     * Stays null unless `loadBannerAd` ran, which is why each lifecycle method checks it before
     * use.
     */
    public AdView adView;

    /**
     * Sizes the banner with `Constant.getAdSize` for the `ad_container` view and takes the unit id
     * from the ads config. It dereferences `Constant.adsModel` without a check, so callers wrap it
     * in try/catch.
     */
    public final void loadBannerAd() {
        final FrameLayout adContainerView = findViewById(R.id.ad_container);
        adView = new AdView(this);
        adView.setAdSize(Constant.getAdSize(this, adContainerView));
        adView.setAdUnitId(Constant.adsModel.getDataModel().getAdmob_add_banner());
        final AdRequest request = new AdRequest.Builder().build();
        adContainerView.addView(adView);
        adView.loadAd(request);
    }

    /** Opens the viewer on the search results at the tapped one. */
    public void openWallpaperFull() {
        Intent intent = new Intent(this, WallpaperFullActivity.class);
        intent.putExtra("imageModelList", images);
        intent.putExtra("selectedPosition", selectedPosition);
        startActivity(intent);
    }

    /** Loads the interstitial of the configured network for a later tap; closing it opens the viewer. */
    public void loadInterstitialAd() {
        // The admob branch stores the new interstitial in `Constant.adMobInterstitial` with the
        // `admob_full_screen` unit id, and its callback's `o()` opens the viewer. When the network
        // is neither admob nor facebook, nothing is loaded.
        if (AdUtils.isAdNetwork(Constant.adsModel, "admob")) {
            Constant.adMobInterstitial = new l_2(this);
            Constant.adMobInterstitial.d(Constant.adsModel.getDataModel().getAdmob_full_screen());
            Constant.adMobInterstitial.a.b(new hn2(new kn2()));
            Constant.adMobInterstitial.c(new c() {
                @Override
                public void o() {
                    openWallpaperFull();
                }
            });
        } else if (AdUtils.isAdNetwork(Constant.adsModel, "facebook")) {
            // The facebook branch uses the `fb_full_screen` placement. Only
            // `onInterstitialDismissed` opens the viewer, so a failed load (`onError` is empty)
            // never reaches the viewer through this listener.
            Constant.facebookInterstitial = new InterstitialAd(this, Constant.adsModel.getDataModel().getFb_full_screen());
            Constant.facebookInterstitial.loadAd(Constant.facebookInterstitial.buildLoadAdConfig()
                    .withAdListener(new InterstitialAdListener() {
                        @Override
                        public void onInterstitialDisplayed(Ad ad) {
                        }

                        @Override
                        public void onInterstitialDismissed(Ad ad) {
                            openWallpaperFull();
                        }

                        @Override
                        public void onError(Ad ad, AdError adError) {
                        }

                        @Override
                        public void onAdLoaded(Ad ad) {
                        }

                        @Override
                        public void onAdClicked(Ad ad) {
                        }

                        @Override
                        public void onLoggingImpression(Ad ad) {
                        }
                    }).build());
        }
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_tag_image);
        searchTag = getIntent().getStringExtra("search_tag");

        final MaterialToolbar toolbar = this.findViewById(R.id.toolbar);
        // Capitalize the first letter of every word in the tag
        final char[] chars = searchTag.toLowerCase().toCharArray();
        // `capitalized` is true once the current word has had its first letter upper-cased.
        // Whitespace, '.' and '\'' end a word. For example, "baby chick's.new" becomes "Baby
        // Chick'S.New". In "2nd", the digit does not count as the first letter, so it becomes
        // "2Nd".
        boolean capitalized = false;
        for (int i = 0; i < chars.length; i++) {
            if (!capitalized && Character.isLetter(chars[i])) {
                chars[i] = Character.toUpperCase(chars[i]);
                capitalized = true;
            } else if (Character.isWhitespace(chars[i]) || chars[i] == '.' || chars[i] == '\'') {
                capitalized = false;
            }
        }
        toolbar.setTitle(String.valueOf(chars));

        this.setSupportActionBar(toolbar);
        if (this.getSupportActionBar() != null) {
            this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        this.emptyView = this.findViewById(R.id.empty_view);
        this.progressBar = this.findViewById(R.id.loading_progress);
        this.recyclerView = this.findViewById(R.id.recycler_view);
        // Three columns per row.
        final GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        this.recyclerView.setLayoutManager(layoutManager);
        // The banner needs a network, a non-null ads config with a true status, and `add_status`
        // equal to "admob". Any exception while building it is printed and swallowed, so a broken
        // ad setup does not stop the screen.
        if (Constant.isNetworkAvailable(this)) {
            AdsModel ads = Constant.adsModel;
            if (ads != null && ads.isStatus() && "admob".equals(Constant.adsModel.getDataModel().getAdd_status())) {
                try {
                    loadBannerAd();
                } catch (final Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // A null or empty tag sends no request and leaves the progress bar as the layout set it.
        if (searchTag != null && !searchTag.isEmpty()) {
            progressBar.setVisibility(View.VISIBLE);
            final ApiService apiService = ApiClient.getClient().create(ApiService.class);
            // The API key and the "all" value are passed with the tag; `ApiCallback` receives this
            // activity and mode 0.
            apiService.searchByTag(this.searchTag, Constant.API_KEY, "all").enqueue(new ApiCallback(this, 0));
        }
    }

    @Override
    public final void onDestroy() {
        // The ad view is released before the activity's own teardown.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public final boolean onOptionsItemSelected(final MenuItem item) {
        // The up arrow only closes this screen; every item still falls through to the superclass
        // result.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onPause() {
        // The ad is paused before the superclass `onPause`, and it is resumed after the superclass
        // `onResume`.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }
}
