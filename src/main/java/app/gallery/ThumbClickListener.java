/*
 * Handles a gallery thumbnail click by recording the position on the host activity, then either
 * showing an interstitial ad or opening the image directly. The choice rests on static state in
 * Constant: the click counter, the ads model and the AdMob or Facebook interstitial.
 * WallpaperMainActivity and SearchTagImageActivity take the same steps and differ only in the open
 * method they call; any other host does nothing.
 */
package app.gallery;

import android.view.View;

import com.prisanex.chickswallpaper.Constant;
import com.prisanex.chickswallpaper.SearchTagImageActivity;
import com.prisanex.chickswallpaper.WallpaperMainActivity;

import app.util.AdUtils;

public class ThumbClickListener implements View.OnClickListener {
    public final ImageAdapter adapter;
    public final int position;

    public ThumbClickListener(ImageAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.activity instanceof WallpaperMainActivity) {
            WallpaperMainActivity wallpaperMainActivity = (WallpaperMainActivity) adapter.activity;
            // Recorded before any branch below, so the clicked row is set whether an ad is shown
            // or the image opens.
            wallpaperMainActivity.selectedPosition = position;
            // an interstitial is only offered on the first click and on every AD_CLICK_INTERVAL-th click after it
            if (Constant.thumbClickCount == 0 || (Constant.thumbClickCount % Constant.AD_CLICK_INTERVAL == 0)) {
                // Ads are tried only with a network, an ads model and its status on; otherwise the
                // detail screen opens at once.
                if (Constant.isNetworkAvailable(wallpaperMainActivity) && Constant.adsModel != null && Constant.adsModel.isStatus()) {
                    if (AdUtils.isAdNetwork(Constant.adsModel, "admob")) {
                        // When a() passes, f() is called and the detail is not opened here;
                        // otherwise the detail opens and a new ad load starts for a later click.
                        if (Constant.adMobInterstitial != null && Constant.adMobInterstitial.a())
                            Constant.adMobInterstitial.f();
                        else {
                            wallpaperMainActivity.openWallpaperDetail();
                            wallpaperMainActivity.loadInterstitialAd();
                        }
                    } else if (AdUtils.isAdNetwork(Constant.adsModel, "facebook")) {
                        // A Facebook interstitial is shown only when loaded and not invalidated,
                        // and then, as with AdMob, the detail is not opened here.
                        if (Constant.facebookInterstitial != null && Constant.facebookInterstitial.isAdLoaded() && !Constant.facebookInterstitial.isAdInvalidated())
                            Constant.facebookInterstitial.show();
                        else {
                            wallpaperMainActivity.openWallpaperDetail();
                            wallpaperMainActivity.loadInterstitialAd();
                        }
                    } else wallpaperMainActivity.openWallpaperDetail();
                } else wallpaperMainActivity.openWallpaperDetail();
            } else wallpaperMainActivity.openWallpaperDetail();
            // Bumped on every click, ad or not; if AD_CLICK_INTERVAL were 3, ads would be tried
            // when the counter is 0, 3 and 6, the first, fourth and seventh clicks.
            Constant.thumbClickCount++;
        }else if (adapter.activity instanceof SearchTagImageActivity) {
            SearchTagImageActivity searchTagImageActivity = (SearchTagImageActivity) adapter.activity;
            searchTagImageActivity.selectedPosition = position;
            if (Constant.thumbClickCount == 0 || (Constant.thumbClickCount % Constant.AD_CLICK_INTERVAL == 0)) {
                if (Constant.isNetworkAvailable(searchTagImageActivity) && Constant.adsModel != null && Constant.adsModel.isStatus()) {
                    if (AdUtils.isAdNetwork(Constant.adsModel, "admob")) {
                        if (Constant.adMobInterstitial != null && Constant.adMobInterstitial.a())
                            Constant.adMobInterstitial.f();
                        else {
                            searchTagImageActivity.openWallpaperFull();
                            searchTagImageActivity.loadInterstitialAd();
                        }
                    } else if (AdUtils.isAdNetwork(Constant.adsModel, "facebook")) {
                        if (Constant.facebookInterstitial != null && Constant.facebookInterstitial.isAdLoaded() && !Constant.facebookInterstitial.isAdInvalidated())
                            Constant.facebookInterstitial.show();
                        else {
                            searchTagImageActivity.openWallpaperFull();
                            searchTagImageActivity.loadInterstitialAd();
                        }
                    } else searchTagImageActivity.openWallpaperFull();
                } else searchTagImageActivity.openWallpaperFull();
            } else searchTagImageActivity.openWallpaperFull();
            Constant.thumbClickCount++;
        }
    }
}
