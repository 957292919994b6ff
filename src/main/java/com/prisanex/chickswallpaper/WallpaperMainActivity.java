/*
 * Hosts the wallpaper app's main screen: a tabbed pager of six image-list fragments, a boom menu
 * built from three parallel resource arrays, a banner ad, and interstitial handling before an
 * image opens full screen. onCreate builds the menu, shows the privacy policy on a first online
 * launch, starts an install referrer connection, fills the pager and picks an ad network from the
 * static Constant.adsModel. Tab changes and onResume reload the current tab's fragment.
 * loadInterstitialAd always ends, directly or through an ad callback, in openWallpaperDetail,
 * which sends the current tab's images and selectedPosition to WallpaperFullActivity. Static ad
 * references kept in Constant are released and nulled in onDestroy.
 */
package com.prisanex.chickswallpaper;

import android.Manifest;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.android.installreferrer.commons.InstallReferrerCommons;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.nightonke.boommenu.BoomMenuButton;
import com.prisanex.chickswallpaper.autowall.AutoLiveWallpaperService;
import com.prisanex.chickswallpaper.autowall.AutoWallpaperSettingsActivity;
import com.prisanex.chickswallpaper.models.ImageModel;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import g.e.b.d.a.c;
import g.e.b.d.a.l_2;
import g.e.b.d.f.a.a5;
import g.e.b.d.f.a.hn2;
import g.e.b.d.f.a.kn2;
import app.ads.AdsFetchCallback;
import app.ads.AdsResponseCallback;
import app.ads.DialogDismissListener;
import app.ads.FinishDialogListener;
import app.ads.InstallReferrerListener;
import app.ads.NativeAdActivity;
import app.wallpaper.fragments.FavoritesFragment;
import app.wallpaper.fragments.HomeFragment;
import app.wallpaper.fragments.LatestFragment;
import app.wallpaper.fragments.RandomImageFragment;
import app.wallpaper.fragments.RecentViewsFragment;
import app.wallpaper.fragments.SavedImageFragment;
import app.api.ApiClient;
import app.api.ApiService;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Extends NativeAdActivity, whose inherited showNativeAd fills the exit dialog's ad container in
 * onBackPressed.
 */
public class WallpaperMainActivity extends NativeAdActivity {

    /**
     * The title, description and icon arrays are parallel: menu slot i takes element i of each,
     * and the click handler's indexes 0 to 4 rely on this same order (auto wallpaper, its
     * settings, share, rate, privacy).
     */
    public int[] menuTitleRes = new int[]{ R.string.action_autowallpaper, R.string.action_autowallpaper_settings, R.string.action_shareapp, R.string.action_rateus, R.string.action_privacy};
    public int[] menuDescriptionRes = new int[]{ R.string.action_autowallpaperText, R.string.action_autowallpaperSettingText, R.string.action_shareappText, R.string.action_rateusText, R.string.action_privacyText};
    public int[] menuIconRes = new int[]{ R.drawable.auto_wallpaper_menu,R.drawable.ic_wallpaper_settings, R.drawable.share_main_menu, R.drawable.rateus_icon, R.drawable.privacy_policy};
    public BoomMenuButton boomMenu;
    /**
     * onCreate creates at most one of the two banner views, depending on the configured network,
     * so both are null-checked in the lifecycle methods.
     */
    public com.google.android.gms.ads.AdView admobBannerView;
    public com.facebook.ads.AdView facebookBannerView;
    public MainPagerAdapter pagerAdapter;
    public ViewPager viewPager;
    /**
     * Created by setAutoWallpaper and dismissed in onResume, so it stays up until the live
     * wallpaper picker returns to this screen.
     */
    public KProgressHUD progressDialog;

    /**
     * Passed to WallpaperFullActivity as the starting image index. It is public and this class
     * only reads it, so it keeps its default of 0 unless it is set through the field.
     */
    public int selectedPosition;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.wallpaper_main_activity);

        viewPager = findViewById(R.id.pager);
        boomMenu = findViewById(R.id.bmbHomeMenu);

        // One menu button per boom menu slot, configured directly on the builder fields.
        for (int i = 0; i < boomMenu.getPiecePlaceEnum().b(); i++) {
            g.h.a.c.d builder = new g.h.a.c.h_2.b();
            int iconRes = menuIconRes[i];
            // Each property is written only when it differs from the builder's current value. The
            // new value is then copied onto the object returned by builder.b(), if there is one,
            // and one of two refresh calls is chosen by that object's f flag.
            if (builder.l != iconRes) {
                builder.l = iconRes;
                g.h.a.c.a boomButton = builder.b();
                if (boomButton != null) {
                    boomButton.A = iconRes;
                    if (boomButton.f) {
                        boomButton.y();
                    } else {
                        boomButton.u();
                    }
                }
            }
            int titleRes = menuTitleRes[i];
            if (builder.o != titleRes) {
                builder.o = titleRes;
                g.h.a.c.a boomButton = builder.b();
                if (boomButton != null) {
                    boomButton.D = titleRes;
                    if (boomButton.f) {
                        boomButton.A();
                    } else {
                        boomButton.w();
                    }
                }
            }
            int descriptionRes = menuDescriptionRes[i];
            if (builder.y != descriptionRes) {
                builder.y = descriptionRes;
                g.h.a.c.a boomButton = builder.b();
                if (boomButton != null) {
                    boomButton.N = descriptionRes;
                    if (boomButton.f) {
                        boomButton.z();
                    } else {
                        boomButton.v();
                    }
                }
            }
            // The same handler logic is attached to every slot. It switches on the index it
            // receives, so an index outside 0 to 4 does nothing.
            builder.e = new g.h.a.c.j_2() {
                @Override
                public void a(int index) {
                    if(index == 0){
                        // From API 23 WRITE_EXTERNAL_STORAGE is a runtime permission. Request code
                        // 100 is the code onRequestPermissionsResult checks, and it calls
                        // setAutoWallpaper on a grant.
                        if (Build.VERSION.SDK_INT >= 23) {
                            if (WallpaperMainActivity.this.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                    == PackageManager.PERMISSION_GRANTED) {
                                Log.v("Permission","Permission is granted");
                                setAutoWallpaper();
                            } else {
                                Log.v("Permission","Permission is revoked");

                                ActivityCompat.requestPermissions(WallpaperMainActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
                            }
                        }
                        else { //permission is automatically granted on sdk<23 upon installation

                            setAutoWallpaper();
                            Log.v("Permission","Permission is granted");
                        }
                    }else if (index == 1) {
                        Intent i = new Intent(WallpaperMainActivity.this,AutoWallpaperSettingsActivity.class);
                        startActivity(i);
                    }
                    else if (index == 2) {
                        // Shares a plain-text message with this package's store link. The intent
                        // starts only when some app can handle ACTION_SEND; otherwise a white
                        // snackbar with primary-colored text is shown instead.
                        String msg = "Hey " + getString(R.string.app_name) + " App Install from here https://play.google.com/store/apps/details?id=" + getPackageName();
                        Intent sendIntent = new Intent();
                        sendIntent.setAction(Intent.ACTION_SEND);
                        sendIntent.putExtra(Intent.EXTRA_TEXT, msg);
                        sendIntent.setType("text/plain");
                        if (Constant.isIntentResolvable(sendIntent, WallpaperMainActivity.this)) {
                            startActivity(sendIntent);
                        } else {
                            Snackbar snackbar = Snackbar.make(boomMenu, "There is no app availalbe for this task", Snackbar.LENGTH_LONG);
                            View snackbarLayout = snackbar.getView();
                            snackbarLayout.setBackgroundColor(Color.WHITE);
                            TextView textView = (TextView) snackbarLayout.findViewById(R.id.snackbar_text);
                            textView.setTextColor(ContextCompat.getColor(WallpaperMainActivity.this, R.color.colorPrimary));
                            snackbar.show();
                        }
                    }else if (index == 3) {
                        String link = "https://play.google.com/store/apps/details?id=" + getPackageName();
                        Intent rateusIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
                        startActivity(rateusIntent);
                    }  else if (index == 4) {
                        if (Constant.isNetworkAvailable(WallpaperMainActivity.this)) {
                            // An ads model that is not loaded yet counts as having no link.
                            String privacy_link = Constant.adsModel == null || Constant.adsModel.getDataModel() == null
                                    ? null : Constant.adsModel.getDataModel().getPrivacy_policy_link();
                            // A stored link shows the policy at once. A null or empty link first
                            // fetches the app data, and AdsResponseCallback, given this activity
                            // and 1, handles the response.
                            if (privacy_link == null || privacy_link.equals("")) {
                                ApiClient.getClient().create(ApiService.class).getAppData(getPackageName()).enqueue(new AdsResponseCallback(WallpaperMainActivity.this, 1));
                            } else {
                                Constant.showPrivacyPolicy(WallpaperMainActivity.this);
                            }
                        } else {
                            Toast.makeText(WallpaperMainActivity.this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
                        }
                    }


                }
            };
            // These properties follow the same write-if-changed pattern, but refresh the built
            // button through F() alone, without checking its f flag.
            if (builder.O != -1) {
                builder.O = -1;
                g.h.a.c.a boomButton = builder.b();
                if (boomButton != null) {
                    boomButton.g0 = -1;
                    boomButton.F();
                }
            }
            if (builder.M != -1) {
                builder.M = -1;
                g.h.a.c.a boomButton = builder.b();
                if (boomButton != null) {
                    boomButton.e0 = -1;
                    boomButton.F();
                }
            }
            int shadowColor = getResources().getColor(R.color.semi_transparent);
            if (builder.N != shadowColor) {
                builder.N = shadowColor;
                g.h.a.c.a boomButton = builder.b();
                if (boomButton != null) {
                    boomButton.f0 = shadowColor;
                    boomButton.F();
                }
            }
            // builder.f is a boxed Integer, so a null value counts as different from white and is
            // replaced. The color is also applied to builder.a when it is present.
            Integer normalColor = builder.f;
            if (normalColor == null || normalColor.intValue() != Color.WHITE) {
                builder.f = Color.WHITE;
                g.h.a.c.a boomButton = builder.b();
                if (boomButton != null) {
                    boomButton.s = Color.WHITE;
                }
                g.h.a.n.a piece = builder.a;
                if (piece != null) {
                    piece.setColor(Color.WHITE);
                }
            }
            if (builder.p != Color.BLACK) {
                builder.p = Color.BLACK;
                g.h.a.c.a boomButton = builder.b();
                if (boomButton != null) {
                    boomButton.E = Color.BLACK;
                    if (boomButton.f) {
                        boomButton.A();
                    } else {
                        boomButton.w();
                    }
                }
            }
            if (builder.z != Color.BLACK) {
                builder.z = Color.BLACK;
                g.h.a.c.a boomButton = builder.b();
                if (boomButton != null) {
                    boomButton.O = Color.BLACK;
                    if (boomButton.f) {
                        boomButton.z();
                    } else {
                        boomButton.v();
                    }
                }
            }
            // These two sizes are set on every pass without comparison and are not pushed to an
            // already built button.
            builder.x = 20;
            builder.H = 14;
            // The builder is added to the menu's x0 list, and v() is called after each addition,
            // so it runs once per slot.
            boomMenu.x0.add(builder);
            boomMenu.v();
        }

        // The first-run flag is cleared only after the policy is actually shown. A first launch
        // without network leaves it true, so the policy appears on the next online launch.
        boolean isFirstRun = getSharedPreferences("PREFERENCE", MODE_PRIVATE).getBoolean("isFirstRun", true);
        if (Constant.isNetworkAvailable(WallpaperMainActivity.this) && isFirstRun) {
            Constant.showPrivacyPolicy(WallpaperMainActivity.this);
            getSharedPreferences("PREFERENCE", MODE_PRIVATE).edit().putBoolean("isFirstRun", false).apply();
        }


        // isLoaded defaults to false and this class only reads it. While it stays false, every
        // online launch starts a referrer connection.
        boolean isLoaded = getSharedPreferences("PREFERENCE", MODE_PRIVATE).getBoolean("isLoaded", false);


        // Connect to the Play Store install referrer service.
        if (Constant.isNetworkAvailable(WallpaperMainActivity.this) && !isLoaded) {
            final g.a.a.a.b referrerClient = new g.a.a.a.b(this);
            InstallReferrerListener installReferrerListener = new InstallReferrerListener(this);
            // The new client's state is checked in turn: 2 with both c and d set is reported as 0,
            // 1 and 3 are reported as 3, and any other value starts a bind.
            int clientState = referrerClient.a_4;
            if (clientState == 2 && referrerClient.c != null && referrerClient.d != null) {
                InstallReferrerCommons.logVerbose("InstallReferrerClient", "Service connection is valid. No need to re-initialize.");
                installReferrerListener.a(0);
            } else if (clientState == 1) {
                InstallReferrerCommons.logWarn("InstallReferrerClient", "Client is already in the process of connecting to the service.");
                installReferrerListener.a(3);
            } else if (clientState == 3) {
                InstallReferrerCommons.logWarn("InstallReferrerClient", "Client was already closed and can't be reused. Please create another instance.");
                installReferrerListener.a(3);
            } else {
                InstallReferrerCommons.logVerbose("InstallReferrerClient", "Starting install referrer service setup.");
                // A bind is attempted only when the explicit Play Store component resolves to a
                // service in com.android.vending with a non-null name. Otherwise the state is
                // reset to 0 and code 2 is reported.
                Intent serviceIntent = new Intent("com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE");
                serviceIntent.setComponent(new ComponentName("com.android.vending",
                        "com.google.android.finsky.externalreferrer.GetInstallReferrerService"));
                List<ResolveInfo> services = referrerClient.b_3.getPackageManager().queryIntentServices(serviceIntent, 0);
                ServiceInfo serviceInfo;
                if (services != null && !services.isEmpty() && (serviceInfo = services.get(0).serviceInfo) != null) {
                    String packageName = serviceInfo.packageName;
                    String name = serviceInfo.name;
                    if ("com.android.vending".equals(packageName) && name != null) {
                        PackageManager packageManager = referrerClient.b_3.getPackageManager();
                        boolean playStoreCompatible;
                        try {
                            // A missing Play Store package throws NameNotFoundException, which is
                            // treated the same as a version below the threshold.
                            playStoreCompatible = packageManager.getPackageInfo("com.android.vending", PackageManager.GET_META_DATA).versionCode >= 80837300;
                        } catch (PackageManager.NameNotFoundException e) {
                            playStoreCompatible = false;
                        }
                        if (playStoreCompatible) {
                            Intent bindIntent = new Intent(serviceIntent);
                            // The connection is stored in referrerClient.d before binding, and the
                            // same listener is passed into it.
                            g.a.a.a.b.b_2 connection = (g.a.a.a.b.b_2) (referrerClient.d = referrerClient.new b_2(installReferrerListener, null));
                            boolean bound = false;
                            boolean permissionDenied = false;
                            try {
                                // A SecurityException is caught separately so that a denied
                                // permission reports its own result code (4), distinct from a
                                // refused bind (1).
                                bound = referrerClient.b_3.bindService(bindIntent, connection, Context.BIND_AUTO_CREATE);
                            } catch (SecurityException e) {
                                permissionDenied = true;
                            }
                            if (permissionDenied) {
                                InstallReferrerCommons.logWarn("InstallReferrerClient", "No permission to connect to service.");
                                referrerClient.a_4 = 0;
                                installReferrerListener.a(4);
                            } else if (bound) {
                                // A successful bind makes no listener call on this path.
                                InstallReferrerCommons.logVerbose("InstallReferrerClient", "Service was bonded successfully.");
                            } else {
                                InstallReferrerCommons.logWarn("InstallReferrerClient", "Connection to service is blocked.");
                                referrerClient.a_4 = 0;
                                installReferrerListener.a(1);
                            }
                        } else {
                            InstallReferrerCommons.logWarn("InstallReferrerClient",
                                    "Play Store missing or incompatible. Version 8.3.73 or later required.");
                            referrerClient.a_4 = 0;
                            installReferrerListener.a(2);
                        }
                    } else {
                        InstallReferrerCommons.logWarn("InstallReferrerClient",
                                "Play Store missing or incompatible. Version 8.3.73 or later required.");
                        referrerClient.a_4 = 0;
                        installReferrerListener.a(2);
                    }
                } else {
                    referrerClient.a_4 = 0;
                    InstallReferrerCommons.logVerbose("InstallReferrerClient", "Install Referrer service unavailable on device.");
                    installReferrerListener.a(2);
                }
            }
        }
        if (progressDialog != null)
            progressDialog.dismiss();

        // Fragments and titles are added in pairs, so index i of each list belongs to the same
        // tab. Home is index 0.
        pagerAdapter = new MainPagerAdapter(getSupportFragmentManager());
        pagerAdapter.fragments.add(new HomeFragment());
        pagerAdapter.titles.add(getResources().getString(R.string.app_name));
        pagerAdapter.fragments.add(new LatestFragment());
        pagerAdapter.titles.add("Latest");
        pagerAdapter.fragments.add(new RandomImageFragment());
        pagerAdapter.titles.add("Random");
        pagerAdapter.fragments.add(new RecentViewsFragment());
        pagerAdapter.titles.add("Recent");
        pagerAdapter.fragments.add(new FavoritesFragment());
        pagerAdapter.titles.add("Favourites");
        pagerAdapter.fragments.add(new SavedImageFragment());
        pagerAdapter.titles.add("Saved");

        viewPager.setAdapter(pagerAdapter);
        // pageChangeListener is a field initializer, which runs when the activity is constructed,
        // so it is already non-null here.
        viewPager.addOnPageChangeListener(pageChangeListener);
        TabLayout tabLayout = findViewById(R.id.tablayout);
        // setupWithViewPager takes each tab's label from getPageTitle.
        tabLayout.setupWithViewPager(viewPager);


        // A banner is shown only when the device is online and Constant.adsModel is loaded with
        // status true. The network name chooses AdMob or Facebook, and any other name shows no
        // banner. Exceptions from either path are printed and swallowed.
        if (Constant.isNetworkAvailable(this) && (Constant.adsModel != null && Constant.adsModel.isStatus())) {
            if (app.util.AdUtils.isAdNetwork(Constant.adsModel, "admob")) {
                try {
                    loadBannerAd();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (app.util.AdUtils.isAdNetwork(Constant.adsModel, "facebook")) {
                try {
                    LinearLayout adsbanner = findViewById(R.id.linearAdsBanner);
                    adsbanner.removeAllViews();
                    if (Constant.isNetworkAvailable(this)) {
                        // The Facebook banner uses a fixed 50dp height, unlike the adaptive AdMob
                        // size built in loadBannerAd.
                        facebookBannerView = new AdView(this, Constant.adsModel.getDataModel().getFb_add_banner(), AdSize.BANNER_HEIGHT_50);
                        adsbanner.addView(facebookBannerView);
                        facebookBannerView.loadAd();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    }
    /**
     * Only dismissal does anything: when the user closes a Facebook interstitial, the selected
     * wallpaper opens and the next interstitial starts loading. The other callbacks are empty.
     */
    public InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
        @Override
        public void onInterstitialDisplayed(Ad ad) {
        }

        @Override
        public void onInterstitialDismissed(Ad ad) {
            openWallpaperDetail();
            loadInterstitialAd();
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
    };

    /**
     * The unit id is read from Constant.adsModel's data model, so that model must be loaded. The
     * caller in onCreate checks the model first and catches any exception.
     */
    public void loadBannerAd() {
        LinearLayout adsbanner = findViewById(R.id.linearAdsBanner);
        adsbanner.removeAllViews();
        if (Constant.isNetworkAvailable(this)) {
            admobBannerView = new com.google.android.gms.ads.AdView(this);
            Display display = getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);
            float widthPixels = outMetrics.widthPixels;
            float density = outMetrics.density;
            // Screen width is converted from pixels to dp for the adaptive size. For example, 1080
            // px at density 2.75 gives 392.7, which is truncated to 392.
            int adWidth = (int) (widthPixels / density);
            com.google.android.gms.ads.AdSize adSize = com.google.android.gms.ads.AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
            admobBannerView.setAdSize(adSize);
            admobBannerView.setAdUnitId(Constant.adsModel.getDataModel().getAdmob_add_banner());

            com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
            adsbanner.addView(admobBannerView);
            admobBannerView.loadAd(adRequest);

        }
    }

    /**
     * Needs at least two saved .jpg images. With fewer, the spinner is closed and a dialog
     * explains the requirement. Otherwise the current wallpaper is cleared and the system live
     * wallpaper picker opens, preset to AutoLiveWallpaperService. Any exception is printed and
     * swallowed.
     */
    public void setAutoWallpaper(){
        try {
            progressDialog = new KProgressHUD(WallpaperMainActivity.this);
            progressDialog.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
            progressDialog.setLabel("Please wait");
            // The spinner is not cancellable by the user. It is dismissed in onResume once the
            // picker returns, or right away when the "Required!" dialog is shown instead.
            progressDialog.setCancellable(false);
            progressDialog.setAnimationSpeed(2);
            progressDialog.setDimAmount(0.5f);
            progressDialog.show();

            // getSavedImages lists the folder again on every call. A count of 2 is the smallest
            // that passes.
            if (getSavedImages().size() > 1) {
                WallpaperManager myWallpaperManager = WallpaperManager.getInstance(WallpaperMainActivity.this);
                myWallpaperManager.clear();

                Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
                intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                        new ComponentName(WallpaperMainActivity.this, AutoLiveWallpaperService.class));
                startActivity(intent);
            } else {
                progressDialog.dismiss();
                showDialog("Required!", "For Auto change wallpaper you need to saved more than 1 image to your device from app.");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each tab change starts an app data fetch while Constant.adsModel or its data model is still
     * missing, so a fetch that failed earlier is retried on later swipes.
     */
    public ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {

            if (Constant.adsModel == null || Constant.adsModel.getDataModel() == null) {
                String pkg = getPackageName();
                ApiClient.getClient().create(ApiService.class).getAppData(pkg).enqueue(new AdsFetchCallback(WallpaperMainActivity.this));
            }

            // The fragment is taken from the current item, not from the position argument. The
            // Home tab matches no branch, so it is not reloaded here or in onResume.
            Fragment fragment = pagerAdapter.getItem(viewPager.getCurrentItem());
            if (fragment instanceof LatestFragment) {
                LatestFragment latestFragment = (LatestFragment) fragment;
                latestFragment.loadLatestImages();
            } else if (fragment instanceof RandomImageFragment) {
                RandomImageFragment randomImageFragment = (RandomImageFragment) fragment;
                randomImageFragment.loadRandomImages();
            } else if (fragment instanceof RecentViewsFragment) {
                RecentViewsFragment recentViewsFragment = (RecentViewsFragment) fragment;
                recentViewsFragment.loadRecentImages();
            } else if (fragment instanceof FavoritesFragment) {
                FavoritesFragment favoritesFragment = (FavoritesFragment) fragment;
                favoritesFragment.loadFavorites();
            } else if (fragment instanceof SavedImageFragment) {
                SavedImageFragment savedImageFragment = (SavedImageFragment) fragment;
                savedImageFragment.loadSavedImages();
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    /**
     * Always ends in openWallpaperDetail. It is called at once when offline, when ads are off, or
     * when the network is neither AdMob nor Facebook. Otherwise it is called only from the
     * Facebook dismissal callback or the AdMob listener's o() callback.
     */
    public void loadInterstitialAd() {
        if (Constant.isNetworkAvailable(this) && (Constant.adsModel != null && Constant.adsModel.isStatus())) {
            if (app.util.AdUtils.isAdNetwork(Constant.adsModel, "admob")) {
                try {
                    // The AdMob interstitial and its listener are stored in the static
                    // Constant.adMobInterstitial. The listener's o() opens the wallpaper and then
                    // builds a fresh interstitial through this same method.
                    Constant.adMobInterstitial = new l_2(this);
                    Constant.adMobInterstitial.d(Constant.adsModel.getDataModel().getAdmob_full_screen());
                    kn2 builder = new kn2();
                    builder.d.add("YOUR_TEST_DEVICE_ID");
                    hn2 request = new hn2(builder);
                    Constant.adMobInterstitial.a.b(request);
                    Constant.adMobInterstitial.c(new c() {
                        @Override
                        public void B() {
                        }

                        @Override
                        public void s(int error) {
                        }

                        @Override
                        public void o() {
                            openWallpaperDetail();
                            loadInterstitialAd();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (app.util.AdUtils.isAdNetwork(Constant.adsModel, "facebook")) {
                try{
                    // The previous Facebook interstitial is destroyed before it is replaced, so
                    // Constant.facebookInterstitial holds only one at a time.
                    if(Constant.facebookInterstitial!=null){
                        Constant.facebookInterstitial.destroy();
                    }
                    Constant.facebookInterstitial = new InterstitialAd(this, Constant.adsModel.getDataModel().getFb_full_screen());
                    Constant.facebookInterstitial.loadAd(
                            Constant.facebookInterstitial.buildLoadAdConfig()
                                    .withAdListener(interstitialAdListener)
                                    .build());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                openWallpaperDetail();
            }
        } else {
            openWallpaperDetail();
        }
    }

    @Override
    public void onBackPressed() {

        final Dialog dialog = new Dialog(this, R.style.AdsDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog_layout);
        dialog.setCancelable(false);
        dialog.show();
        dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        TextView txtTileDialog = dialog.findViewById(R.id.txtTileDialog);
        TextView txtMessageDialog = dialog.findViewById(R.id.txtMessageDialog);
        Button btnNegative = dialog.findViewById(R.id.btnNegative);
        Button btnPositive = dialog.findViewById(R.id.btnPositive);
        LinearLayout adsbanner = dialog.findViewById(R.id.linearAdsBanner);

        // The native ad goes into the dialog's own banner container, not the activity's.
        showNativeAd(adsbanner,this);

        txtTileDialog.setText("Exit");
        txtMessageDialog.setText("Are you sure want to exit from app?");
        btnPositive.setText("Yes");
        btnNegative.setText("No");

        btnPositive.setOnClickListener(new FinishDialogListener(WallpaperMainActivity.this, dialog));
        btnNegative.setOnClickListener(new DialogDismissListener(WallpaperMainActivity.this, dialog));
    }

    @Override
    public void onDestroy() {

        if (admobBannerView != null)
            admobBannerView.destroy();

        if(facebookBannerView!=null){
            facebookBannerView.destroy();
        }

        if (Constant.adMobNativeAd != null) {
            // The stored native ad is assumed to be of type a5. Any other type makes this cast
            // throw.
            a5 nativeAd = (a5) Constant.adMobNativeAd;
            try {
                nativeAd.a.destroy();
            } catch (RemoteException e) {
                // A RemoteException from destroying the native ad is passed to k_2.R1, and the
                // reference below is still cleared.
                g.e.b.d.c.k_2.R1("", e);
            }

            Constant.adMobNativeAd = null;
        }
        if (Constant.facebookAd != null) {
            Constant.facebookAd.destroy();
            Constant.facebookAd = null;
        }
        // The interstitials hold this activity through their listeners.
        Constant.adMobInterstitial = null;
        if (Constant.facebookInterstitial != null) {
            Constant.facebookInterstitial.destroy();
            Constant.facebookInterstitial = null;
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (progressDialog != null)
            progressDialog.dismiss();
        if (admobBannerView != null)
            admobBannerView.resume();
        if (pagerAdapter != null) {
            Fragment fragment = pagerAdapter.getItem(viewPager.getCurrentItem());
            if (fragment instanceof LatestFragment) {
                LatestFragment latestFragment = (LatestFragment) fragment;
                latestFragment.loadLatestImages();
            } else if (fragment instanceof RandomImageFragment) {
                RandomImageFragment randomImageFragment = (RandomImageFragment) fragment;
                randomImageFragment.loadRandomImages();
            } else if (fragment instanceof RecentViewsFragment) {
                RecentViewsFragment recentViewsFragment = (RecentViewsFragment) fragment;
                recentViewsFragment.loadRecentImages();
            } else if (fragment instanceof FavoritesFragment) {
                FavoritesFragment favoritesFragment = (FavoritesFragment) fragment;
                favoritesFragment.loadFavorites();
            } else if (fragment instanceof SavedImageFragment) {
                SavedImageFragment savedImageFragment = (SavedImageFragment) fragment;
                savedImageFragment.loadSavedImages();
            }
        }
    }

    /**
     * Builds one model for each file whose name contains .jpg anywhere, so a.jpg.tmp also counts.
     * A missing folder makes listFiles return null, which gives an empty list. Ids are the file
     * index plus one, counting skipped files: [a.jpg, note.txt, b.jpg] gives ids 1 and 3.
     */
    public ArrayList<ImageModel> getSavedImages() {
        ArrayList<ImageModel> allImages = new ArrayList<>();
        File[] files = ChicksApplication.savedImagesFolder.listFiles();
        if (files != null) {
            for (int j = 0; j < files.length; j++) {
                if (files[j].getName().contains(".jpg")) {
                    ImageModel selectedImageModel = new ImageModel();
                    selectedImageModel.setId(String.valueOf(j + 1));
                    selectedImageModel.setImage(files[j].getAbsolutePath());
                    selectedImageModel.setTag("");
                    selectedImageModel.setLicence("CC0");
                    selectedImageModel.setSources("Unknown");
                    // The same absolute path serves as both image and thumb, and the licence,
                    // source and author fields are fixed values.
                    selectedImageModel.setThumb(files[j].getAbsolutePath());
                    selectedImageModel.setAuther("Unknown");
                    allImages.add(selectedImageModel);

                }
            }
        }
        return allImages;
    }

    /**
     * Holds its fragments in two public parallel lists filled by onCreate. getItem returns those
     * stored instances, so the activity can call their load methods directly. A title list shorter
     * than the fragment list makes getPageTitle throw.
     */
    public class MainPagerAdapter extends FragmentPagerAdapter {

        public final List<Fragment> fragments = new ArrayList<>();
        public final List<String> titles = new ArrayList<>();

        public MainPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }

    /**
     * Opens WallpaperFullActivity with the current tab fragment's images and selectedPosition.
     * Each of the six fragment types in the pager has a branch; a fragment of any other type opens
     * nothing.
     */
    public void openWallpaperDetail() {
        Fragment fragment = pagerAdapter.getItem(viewPager.getCurrentItem());
        if (fragment instanceof HomeFragment) {
            HomeFragment homeFragment = (HomeFragment) fragment;
            Intent intent = new Intent(WallpaperMainActivity.this, WallpaperFullActivity.class);
            intent.putExtra("imageModelList", homeFragment.images);
            intent.putExtra("selectedPosition", selectedPosition);
            startActivity(intent);
        } else if (fragment instanceof LatestFragment) {
            LatestFragment latestFragment = (LatestFragment) fragment;
            Intent intent = new Intent(WallpaperMainActivity.this, WallpaperFullActivity.class);
            intent.putExtra("imageModelList", latestFragment.images);
            intent.putExtra("selectedPosition", selectedPosition);
            startActivity(intent);
        } else if (fragment instanceof RandomImageFragment) {
            RandomImageFragment randomImageFragment = (RandomImageFragment) fragment;
            Intent intent = new Intent(WallpaperMainActivity.this, WallpaperFullActivity.class);
            intent.putExtra("imageModelList", randomImageFragment.images);
            intent.putExtra("selectedPosition", selectedPosition);
            startActivity(intent);
        } else if (fragment instanceof RecentViewsFragment) {
            RecentViewsFragment recentViewsFragment = (RecentViewsFragment) fragment;
            Intent intent = new Intent(WallpaperMainActivity.this, WallpaperFullActivity.class);
            intent.putExtra("imageModelList", recentViewsFragment.images);
            intent.putExtra("selectedPosition", selectedPosition);
            startActivity(intent);
        } else if (fragment instanceof FavoritesFragment) {
            FavoritesFragment favoritesFragment = (FavoritesFragment) fragment;
            Intent intent = new Intent(WallpaperMainActivity.this, WallpaperFullActivity.class);
            intent.putExtra("imageModelList", favoritesFragment.images);
            intent.putExtra("selectedPosition", selectedPosition);
            startActivity(intent);
        } else if (fragment instanceof SavedImageFragment) {
            SavedImageFragment savedImageFragment = (SavedImageFragment) fragment;
            Intent intent = new Intent(WallpaperMainActivity.this, WallpaperFullActivity.class);
            intent.putExtra("imageModelList", savedImageFragment.images);
            intent.putExtra("selectedPosition", selectedPosition);
            startActivity(intent);
        }
    }

    @Override
    public void onPause() {
        // The AdMob banner is paused before super.onPause, matching the resume call in onResume.
        if (admobBannerView != null)
            admobBannerView.pause();
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 100:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    setAutoWallpaper();
                }
                break;
        }
    }

}
