/*
 * Builds the app's main screen: a floating menu whose entries come from three parallel resource
 * arrays, a five-tab pager of wallpaper lists, a one-time privacy policy dialog, an install
 * referrer connection attempt, consent gathering and then ads. The progressHud field is shared by
 * setLiveWallpaper, onCreate and onResume; setLiveWallpaper leaves the spinner up when it opens
 * the system live wallpaper chooser, and onResume takes it down on return. The banner created by
 * loadBannerAd is kept in adView so the lifecycle methods can pause, resume and destroy it. The
 * adsRequested flag makes initAds run its body at most once per activity instance.
 */
package com.prisanex.chickswallpaper.activity;

import fragments.DatingFragment;
import fragments.FavouritesFragment;
import fragments.PopularFragment;
import fragments.RecentFragment;
import fragments.SavedFragment;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import M3.j_2;

import O3.b_2;

import mobileads.MobileAdsInitializer;

import X1.c_2;

import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;
import androidx.viewpager.widget.ViewPager;

import app.ads.InstallReferrerListener;

import callbacks.ConsentCallbackListener;

import com.google.android.material.tabs.TabLayout;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.nightonke.boommenu.BoomMenuButton;
import com.prisanex.chickswallpaper.ChicksApplication;
import com.prisanex.chickswallpaper.Constant;
import com.prisanex.chickswallpaper.R;
import com.prisanex.chickswallpaper.autowall.AutoLiveWallpaperService;
import com.prisanex.chickswallpaper.models.WallpaperDataModel;

import consent.ConsentManager;

import androidx.activity.OnBackPressedDispatcher;

import d2.l_2;

import androidx.activity.result.ActivityResultLauncher;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import nativeads.NativeAdLoadedListener;

import navigation.BackPressCallback;

import privacy.AgreeClickListener;
import privacy.PrivacyWebViewClient;

import ui.CallbackListener;
import ui.DialogButtonListener;
import ui.NativeAdListener;
import ui.TabPagerAdapter;

import v2.z_2;

public class WallpaperMainActivity extends AppCompatActivity {

    /**
     * The three arrays are read by the same index i, one per menu entry, so the label, subtitle
     * and icon are paired by position, not by the number in each resource name. All three hold
     * five items, so the piece count used by the loop in onCreate must not exceed five.
     */
    public final int[] labelResIds = { R.string.myLabelText0, R.string.myLabelText1, R.string.myLabelText4, R.string.myLabelText2, R.string.exit_app };
    public final int[] subtitleResIds = { R.string.myPush1Text,R.string.myPush2Text,R.string.myPush5Text,R.string.myPush3Text,R.string.myPush4Text };
    public final int[] iconResIds = { R.drawable.popular_icon, R.drawable.latest , R.drawable.saved_icon, R.drawable.recent_icon,
            R.drawable.ic_peace_exit };
    public BoomMenuButton boomMenuButton;
    /**
     * Registered as a field initializer, so registration happens before the activity starts, which
     * the result API requires; the callback ignores the result it receives.
     */
    public final ActivityResultLauncher resultLauncher = registerForActivityResult
            (new ActivityResultContracts.StartActivityForResult(),
                    result -> {
                    });

    public ViewPager viewPager;
    public TabPagerAdapter pagerAdapter;

    public static final int defaultFlag = 0;

    /**
     * Stays null until setLiveWallpaper creates a HUD; each later call to that method replaces the
     * reference. That is why every dismiss() is behind a null check.
     */
    public KProgressHUD progressHud = null;
    public ConsentManager consentManager;
    public AdView adView;
    /**
     * When non-null, it is released with a() in onDestroy.
     */
    public c_2 nativeAd;
    /**
     * getAndSet(true) returns the previous value, so only the first call to initAds sees false and
     * continues.
     */
    public final AtomicBoolean adsRequested = new AtomicBoolean(false);
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallpaper_main);

        viewPager = (ViewPager) findViewById(R.id.viewpager);
        boomMenuButton = (BoomMenuButton) findViewById(R.id.bmb);

        // One builder is made and added per piece place, so entry i of the menu takes item i of
        // each array.
        for (int i = 0; i < boomMenuButton.getPiecePlaceEnum().a(); i++) {
            // Default values of the menu button builder
            b_2 builder = new O3.f_2();
            builder.a = null;
            builder.c = -1;
            builder.f = null;
            builder.g = j_2.a(0.0F);
            builder.h = j_2.a(3.0F);
            builder.i = j_2.a(8.0F);
            builder.j = Color.parseColor("#88757575");
            builder.k = j_2.a(5.0F);
            builder.l = 0;
            builder.m = new Rect(j_2.a(10.0F), j_2.a(10.0F), j_2.a(70.0F), j_2.a(70.0F));
            builder.n = new Rect(0, 0, 0, 0);
            builder.o = 0;
            builder.p = -1;
            builder.q = -1;
            builder.r = -1;
            builder.s = new Rect(j_2.a(15.0F), j_2.a(52.0F), j_2.a(65.0F), j_2.a(72.0F));
            builder.t = new Rect(0, 0, 0, 0);
            builder.u = 1;
            builder.v = 17;
            TextUtils.TruncateAt truncateAt = builder.w = TextUtils.TruncateAt.MARQUEE;
            builder.x = 10;
            builder.y = 0;
            builder.z = -1;
            builder.A = -1;
            builder.B = -1;
            builder.C = new Rect(j_2.a(70.0F), j_2.a(35.0F), j_2.a(280.0F), j_2.a(55.0F));
            builder.D = new Rect(0, 0, 0, 0);
            builder.E = 8388627;
            builder.F = truncateAt;
            builder.G = 10;
            j_2.a(5.0F);
            j_2.a(80.0F);
            j_2.a(20.0F);
            builder.H = true;
            builder.I = j_2.b();
            builder.J = j_2.b();
            builder.K = j_2.b();
            builder.L = j_2.a(40.0F);
            builder.M = j_2.a(300.0F);
            builder.N = j_2.a(60.0F);
            builder.O = j_2.a(5.0F);
            builder.P = true;
            builder.m = new Rect(0, 0, j_2.a(60.0F), j_2.a(60.0F));
            builder.s = new Rect(j_2.a(70.0F), j_2.a(10.0F), j_2.a(280.0F), j_2.a(40.0F));
            builder.v = 8388627;
            builder.x = 15;

            // Icon of this entry
            int imageRes = iconResIds[i];
            // Each property below follows one pattern: compare the new value with the builder's
            // field, store it, and only if builder.b() returns a button push the value onto it and
            // refresh it. Here l was set to 0 above, so any nonzero drawable id passes the check.
            if (builder.l != imageRes) {
                builder.l = imageRes;
                O3.a_2 boomButton = builder.b();
                if (boomButton != null) {
                    boomButton.J = imageRes;
                    // With r and l0 both true, 0 is passed instead of the icon id. When r is
                    // false, 0 is also passed.
                    if (boomButton.r) {
                        if (boomButton.l0) {
                            j_2.l(0, boomButton.q0);
                        } else {
                            j_2.l(imageRes, boomButton.q0);
                        }
                    } else {
                        j_2.l(0, boomButton.q0);
                    }
                }
            }
            // Label of this entry
            int textRes = labelResIds[i];
            // o was set to 0 above and Android resource ids are nonzero, so the label is always
            // stored on a fresh builder.
            if (builder.o != textRes) {
                builder.o = textRes;
                O3.a_2 boomButton = builder.b();
                if (boomButton != null) {
                    boomButton.M = textRes;
                    if (boomButton.r) {
                        boomButton.j();
                    } else {
                        boomButton.g();
                    }
                }
            }
            // Sub label of this entry
            int subTextRes = subtitleResIds[i];
            // y likewise starts at 0, so every subtitle id passes this check.
            if (builder.y != subTextRes) {
                builder.y = subTextRes;
                O3.a_2 boomButton = builder.b();
                if (boomButton != null) {
                    boomButton.W = subTextRes;
                    if (boomButton.r) {
                        boomButton.i();
                    } else {
                        boomButton.f();
                    }
                }
            }
            // Each entry gets its own listener instance bound to this activity.
            builder.e = new CallbackListener(this);
            // K was given the result of j_2.b() above; it is replaced only when that result
            // differs from -1.
            if (builder.K != -1) {
                builder.K = -1;
                O3.a_2 boomButton = builder.b();
                if (boomButton != null) {
                    boomButton.k0 = -1;
                    boomButton.l();
                }
            }
            if (builder.I != -1) {
                builder.I = -1;
                O3.a_2 boomButton = builder.b();
                if (boomButton != null) {
                    boomButton.i0 = -1;
                    boomButton.l();
                }
            }
            // The colour is looked up once per entry and compared with the value J got from
            // j_2.b() above.
            int color = getResources().getColor(R.color.semi_transparent);
            if (builder.J != color) {
                builder.J = color;
                O3.a_2 boomButton = builder.b();
                if (boomButton != null) {
                    boomButton.j0 = color;
                    boomButton.l();
                }
            }
            Integer pieceColor = builder.f;
            // f was set to null above, so on a fresh builder this test is always true and -1 is
            // stored. builder.a is also still null here, so the setColor branch is skipped.
            if (pieceColor == null || pieceColor.intValue() != -1) {
                builder.f = -1;
                O3.a_2 boomButton = builder.b();
                if (boomButton != null) {
                    boomButton.D = -1;
                }
                g.h.a.n.a piece = builder.a;
                if (piece != null) {
                    piece.setColor(-1);
                }
            }
            // p was set to -1 above, so it always differs and is replaced. The same holds for z
            // below, which also started at -1.
            if (builder.p != -16777216) {
                builder.p = -16777216;
                O3.a_2 boomButton = builder.b();
                if (boomButton != null) {
                    boomButton.N = -16777216;
                    if (boomButton.r) {
                        boomButton.j();
                    } else {
                        boomButton.g();
                    }
                }
            }
            if (builder.z != -16777216) {
                builder.z = -16777216;
                O3.a_2 boomButton = builder.b();
                if (boomButton != null) {
                    boomButton.a0 = -16777216;
                    if (boomButton.r) {
                        boomButton.i();
                    } else {
                        boomButton.f();
                    }
                }
            }
            // These last assignments override the earlier 15 for x and 10 for G.
            builder.x = 20;
            builder.G = 14;

            // addBuilder order fixes the entry order, which must stay in step with the index used
            // for the three arrays.
            boomMenuButton.addBuilder(builder);
        }
        // The private "PREFERENCE" file holds the isFirstRun and isLoaded flags used below.
        SharedPreferences preferences = getSharedPreferences("PREFERENCE", MODE_PRIVATE);
        boolean isFirstRun = preferences.getBoolean("isFirstRun", true);

        // Both conditions are needed. If there is no network, isFirstRun stays true and the dialog
        // is tried again on the next launch.
        if (Constant.isNetworkAvailable(this) && isFirstRun) {
            // Show the privacy policy once on first run
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Privacy Policy");
            WebView wv = new WebView(this);
            // The URL is read from Constant.adsModel's data model when the dialog is built.
            wv.loadUrl( Constant.adsModel.getDataModel().getPrivacy_policy_link());
            wv.setWebViewClient(new PrivacyWebViewClient());

            builder.setView(wv);
            builder.setPositiveButton("Agree", new AgreeClickListener());

            Dialog alert = builder.create();
            alert.show();

            // The flag is cleared right after show(), not when Agree is pressed, so the dialog
            // does not return even if the user leaves without agreeing. apply() writes the change
            // in the background.
            preferences.edit().putBoolean("isFirstRun", false). apply();
        }

        // isLoaded defaults to false. The referrer step below is skipped only when it reads true
        // and there is network.
        boolean isLoaded = preferences.getBoolean("isLoaded", false);
        if (Constant.isNetworkAvailable(this) && !isLoaded){
            // Connect to the Play Store install referrer service
            l_2 referrerClient = new l_2(this);
            InstallReferrerListener referrerListener = new InstallReferrerListener(this);
            int state = referrerClient.b;
            if (state == 2 && referrerClient.d != null && referrerClient.e != null) {
                z_2.m("Service connection is valid. No need to re-initialize.");
                referrerListener.a(0);
            } else if (state == 1) {
                z_2.n("Client is already in the process of connecting to the service.");
                referrerListener.a(3);
            } else if (state == 3) {
                z_2.n("Client was already closed and can't be reused. Please create another instance.");
                referrerListener.a(3);
            } else {
                z_2.m("Starting install referrer service setup.");
                // The explicit component means only the service in the com.android.vending package
                // can resolve.
                Intent serviceIntent = new Intent("com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE");
                serviceIntent.setComponent(new ComponentName("com.android.vending",
                        "com.google.android.finsky.externalreferrer.GetInstallReferrerService"));
                List<ResolveInfo> services = referrerClient.c.getPackageManager()
                        .queryIntentServices(serviceIntent, 0);
                ServiceInfo serviceInfo;
                // Only the first resolved entry is checked. An empty or null result resets b to 0
                // and reports code 2.
                if (services != null && !services.isEmpty() && (serviceInfo = services.get(0).serviceInfo) != null) {
                    boolean compatible = false;
                    if ("com.android.vending".equals(serviceInfo.packageName) && serviceInfo.name != null) {
                        PackageManager packageManager = referrerClient.c.getPackageManager();
                        try {
                            // The installed package's versionCode must reach the threshold. A
                            // NameNotFoundException counts as incompatible and leads to code 2.
                            compatible = packageManager.getPackageInfo("com.android.vending", PackageManager.GET_META_DATA).versionCode
                                    >= 80837300;
                        } catch (PackageManager.NameNotFoundException e) {
                            compatible = false;
                        }
                    }
                    if (compatible) {
                        Intent bindIntent = new Intent(serviceIntent);
                        V0.a_2 connection = new V0.a_2(referrerClient, referrerListener);
                        // The connection is stored in e before binding; the state-2 check above
                        // requires e to be non-null.
                        referrerClient.e = connection;
                        boolean bound = false;
                        boolean permitted = true;
                        try {
                            // bindService can throw SecurityException, which leads to code 4, or
                            // return false, which leads to code 1. Both reset b to 0. When the
                            // bind succeeds, nothing is reported here; the listener was handed to
                            // the connection object.
                            bound = referrerClient.c.bindService(bindIntent, connection, Context.BIND_AUTO_CREATE);
                        } catch (SecurityException e) {
                            permitted = false;
                        }
                        if (!permitted) {
                            z_2.n("No permission to connect to service.");
                            referrerClient.b = 0;
                            referrerListener.a(4);
                        } else if (bound) {
                            z_2.m("Service was bonded successfully.");
                        } else {
                            z_2.n("Connection to service is blocked.");
                            referrerClient.b = 0;
                            referrerListener.a(1);
                        }
                    } else {
                        z_2.n("Play Store missing or incompatible. Version 8.3.73 or later required.");
                        referrerClient.b = 0;
                        referrerListener.a(2);
                    }
                } else {
                    referrerClient.b = 0;
                    z_2.m("Install Referrer service unavailable on device.");
                    referrerListener.a(2);
                }
            }
        }

        //setup viewpager here
        if(progressHud != null) {
            progressHud.dismiss();
        }
        // The pager must have its adapter before setupWithViewPager, because the TabLayout builds
        // its tabs from the adapter's page titles.
        setupViewPager(viewPager);

        TabLayout tabLayout = findViewById(R.id.tablayout);
        tabLayout.setupWithViewPager(viewPager);

        consentManager = new ConsentManager(this);
        consentManager.gatherConsent(this, new ConsentCallbackListener(3, this));
        // If consent info does not yet allow ad requests, onCreate does not call initAds.
        if (consentManager.consentInfo.canRequestAds()) {
            initAds();
        }
        OnBackPressedDispatcher dispatcher = getOnBackPressedDispatcher();
        // The callback is registered enabled, so it receives back presses sent to this activity's
        // dispatcher.
        dispatcher.addCallback(new BackPressCallback(2, this, true));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The HUD created in setLiveWallpaper is left up on the path that opens the wallpaper
        // chooser, so dismiss() is applied to it here when the activity comes back.
        if(progressHud != null) {
            progressHud.dismiss();
        }
        // adView is null until loadBannerAd runs, so this only applies once a banner exists.
        if (adView != null) {
            adView.resume();
        }
    }

    /**
     * Builds models from the saved-images folder. listFiles() returns null when the folder is
     * missing or unreadable, and that gives an empty list. The ".jpg" test is case-sensitive and
     * matches anywhere in the name, so "a.jpg.tmp" is kept and "b.JPG" is not. The id is the
     * file's position in the full listing plus one, so ids can skip numbers: for [x.png, y.jpg], y
     * gets id "2". The listing order is not defined by the platform.
     */
    public final ArrayList<WallpaperDataModel> loadSavedWallpapers() {
        ArrayList<WallpaperDataModel> wallpaperItemModels = new ArrayList<>();
        File file = ChicksApplication.savedImagesFolder;
        File[] files = file.listFiles();
        if (files != null) {
            for (int i = 0; i < files.length; i++) {
                if (files[i].getName().contains(".jpg")) {

                    WallpaperDataModel model = new WallpaperDataModel();
                    model.setId(String.valueOf(i+1));
                    // Image and thumbnail both use the same absolute path.
                    model.setImage(files[i].getAbsolutePath());
                    model.setTag("");
                    model.setThumb(files[i].getAbsolutePath());
                    wallpaperItemModels.add(model);
                }
            }
        }
        return wallpaperItemModels;
    }

    private void setupViewPager(ViewPager viewPager) {
        // Five fragments are added in a fixed order, and the titles given here become the tab
        // labels.
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());

        //popular wallpaper
        PopularFragment popularFragment = new PopularFragment();
        pagerAdapter.addFragment(popularFragment, "Popular");

        //latest wallpaper
        DatingFragment lastestFragment = new DatingFragment();
        pagerAdapter.addFragment(lastestFragment, "Latest");

        //recent wallpaper
        RecentFragment recentFragment = new RecentFragment();
        pagerAdapter.addFragment(recentFragment, "Recent");

        //favourite wallpaper
        FavouritesFragment favouritesFragment = new FavouritesFragment();
        pagerAdapter.addFragment(favouritesFragment, "Favourites");

        //saved wallpaper
        SavedFragment savedFragment = new SavedFragment();
        pagerAdapter.addFragment(savedFragment, "Saved");

        viewPager.setAdapter(pagerAdapter);

    }

    public final void initAds() {
        // The flag is set before the network and ads checks. If ads are off or there is no network
        // on the first call, later calls still return here.
        if (adsRequested.getAndSet(true)) {

            return;
        }

        // The SDK initializer runs on every first call, before the network check.
        MobileAdsInitializer.getInstance().initialize(this, null);
        if (Constant.isNetworkAvailable(this)) {
            // A banner is requested only when an ads model exists, its status is true, and its
            // add_status equals "admob". Any exception from loadBannerAd is printed and ignored.
            if (Constant.adsModel != null && Constant.adsModel.isStatus()) {
                if ("admob".equals(Constant.adsModel.getDataModel().getAdd_status())) {
                    try {

                        loadBannerAd();

                    } catch (Exception e) {
                        e.printStackTrace();

                    }
                }
            }
        }
    }

    public final void loadBannerAd() {
        // Relies on Constant.adsModel being non-null, which initAds checks before calling.
        FrameLayout adContainerView = findViewById(R.id.ad_view_container);
        // Step 1 - Create an AdView and set the ad unit ID on it.
        adView = new AdView(this);
        adView.setAdUnitId(Constant.adsModel.getDataModel().getAdmob_add_banner());
        adView.setAdSize(getAdSize());

        // Step 4 - Create an AdRequest to load an ad.
        AdRequest adRequest = new AdRequest.Builder().build();
        // The view is attached to the container before loadAd, and its reference stays in adView
        // for pause, resume and destroy.
        adContainerView.addView(adView);
        adView.loadAd(adRequest);
    }

    private AdSize getAdSize() {
        // Step 2 - Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // Converts the screen width from pixels to dp, with truncation: 1080 px at density 2.75
        // gives 392.7, which becomes 392. The width used is the whole display's width.
        int adWidth = (int) (outMetrics.widthPixels / density);

        // Step 3 - Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Uses the same network and ads-model gating as initAds but has no once-only flag, so each
     * call builds and sends a new loader request. The loaded-ad listener receives the target
     * container.
     */
    public final void loadNativeAd(FrameLayout adContainer) {
        if (Constant.isNetworkAvailable(this)) {
            if (Constant.adsModel != null && Constant.adsModel.isStatus()) {
                if ("admob".equals(Constant.adsModel.getDataModel().getAdd_status())) {
                    I1.c_2 builder = new I1.c_2(this,
                            Constant.adsModel.getDataModel().getAdmob_native());

                    builder.b(new NativeAdLoadedListener(this, adContainer, 24));

                    NativeAdListener adListener = new NativeAdListener();

                    builder.c(adListener);

                    I1.d_2 adLoader = builder.a();

                    AdRequest adRequest = new AdRequest.Builder().build();

                    adLoader.a(adRequest);
                }
            }

        }

    }

    public final void setLiveWallpaper() {
        try {

            // A new HUD is made on every call. On the chooser path it stays visible; onResume
            // dismisses it when the activity returns.
            progressHud = KProgressHUD.create(this);
            progressHud.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);

            progressHud.setLabel("Please wait");
            progressHud.setCancellable(false);
            progressHud.setAnimationSpeed(2);
            progressHud.setDimAmount(0.5f);
            if (!this.progressHud.isShowing()) {
                this.progressHud.show();
            }

            // Auto change needs at least two saved .jpg files. With zero or one, the HUD gets dismiss()
            // and the explanation dialog is shown instead.
            if (loadSavedWallpapers().size() > 1) {

                // The flag is cleared and the current wallpaper reset before the chooser opens.
                // manager.clear() can throw, and the catch below handles that.
                Constant.liveWallpaperEnabled = false;
                WallpaperManager manager = WallpaperManager.getInstance(this);
                manager.clear();

                // The extra preselects AutoLiveWallpaperService in the system chooser.
                Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
                intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                        new ComponentName(this, AutoLiveWallpaperService.class));
                startActivity(intent);

            } else {
                if (progressHud != null) {
                    progressHud.dismiss();
                }
                showAutoWallpaperDialog();
            }
        } catch (Exception e) {
            // Any exception here is only printed, so the caller gets no signal that the chooser
            // did not open; the spinner is taken down so the screen is not left blocked.
            e.printStackTrace();
            if (progressHud != null) {
                progressHud.dismiss();
            }
        }
    }

    public final void showAutoWallpaperDialog() {

        // The native ad is requested into the dialog's own container after show(), so findViewById
        // can find the views of the content layout.
        AppCompatDialog dialog = new AppCompatDialog(this, R.style.AppTheme_NoActionBar);
        dialog.setContentView(R.layout.dialog_alert);


        dialog.show();
        TextView text = dialog.findViewById(R.id.dialog_text);
        Button btn_yes = dialog.findViewById(R.id.btn_ok);
        Button btn_no = dialog.findViewById(R.id.btn_cancel);

        FrameLayout adContainer = dialog.findViewById(R.id.ad_view_container);
        loadNativeAd(adContainer);

        if (text != null) {
            text.setText("For Auto change wallpaper you need to saved more than 1 image to your device from app.");
        }
        // Only the cancel button is used, relabelled "Ok". The other button is hidden, so its text
        // and listener are set but never seen.
        if (btn_no != null) {
            btn_no.setText("Ok");
            btn_no.setOnClickListener(new DialogButtonListener(this, dialog, 2));
        }
        if (btn_yes != null) {
            btn_yes.setVisibility(View.GONE);
            btn_yes.setText("No");
            btn_yes.setOnClickListener(new DialogButtonListener(this, dialog, 3));
        }

    }

    @Override
    public final void onDestroy() {
        // The banner and native ad are released before super.onDestroy().
        if (adView != null) {
            adView.destroy();
        }
        if (nativeAd != null) {
            nativeAd.a();
        }
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        // The banner is paused before super.onPause(), and onResume resumes it.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

}
