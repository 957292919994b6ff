package com.prisanex.chickswallpaper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.DisplayMetrics;
import android.view.View;

import com.facebook.ads.Ad;
import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.prisanex.chickswallpaper.activity.PolicyActivity;
import com.prisanex.chickswallpaper.models.AdsModel;

import g.e.b.d.a.l_2;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Values and checks that the screens share: the API's key and token, the app config loaded at
 * start, the network check and the date that the image tables are stamped with.
 */
public class Constant {

    public static final String API_KEY = "chicks-wallpaper-key";
    public static final String API_TOKEN = "chicks-wallpaper-token";

    // The app config (ads, privacy policy link, app version); null until it has been loaded.
    public static AdsModel adsModel;

    // The ads the screens share: the last loaded native ad of each network and the current
    // interstitial of each.
    public static Ad facebookAd;
    public static UnifiedNativeAd adMobNativeAd;
    public static l_2 adMobInterstitial;
    public static InterstitialAd facebookInterstitial;

    // Thumbnail clicks so far; an interstitial is offered on the first and on every AD_CLICK_INTERVAL-th.
    public static int thumbClickCount = 0;
    public static final int AD_CLICK_INTERVAL = 3;

    // Whether the app-open ad may show on return to the app (cleared before a share),
    // and whether the live wallpaper is on (cleared before its chooser opens).
    public static boolean allowOpenAd = true;
    public static boolean liveWallpaperEnabled;

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // manager can be null without a connectivity service. getActiveNetworkInfo is null when
        // there is no default network, and both cases count as offline.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static void showPrivacyPolicy(Activity activity) {
        activity.startActivity(new Intent(activity, PolicyActivity.class));
    }

    // Adaptive banner size for the container's width, or the screen's before it is laid out.
    public static AdSize getAdSize(Activity activity, View container) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        // A 1080 px container at density 2.625 asks for a 411 dp wide banner, since the fraction
        // is dropped by the int cast.
        float width = container.getWidth() == 0 ? metrics.widthPixels : container.getWidth();
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, (int) (width / metrics.density));
    }

    // Whether some installed app can handle the intent.
    public static boolean isIntentResolvable(Intent intent, Context context) {
        // On Android 11 and later, package visibility limits which installed apps this query can
        // see.
        return !context.getPackageManager().queryIntentActivities(intent, 0).isEmpty();
    }

    // Today as the images table's update_at column stores it.
    public static String getCurrentDate() {
        // Locale.US keeps the digits and pattern fixed whatever the device language. The day
        // follows the device's default time zone.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }
}
