/*
 * Runs the launch screen. It requests app data for this package when online, or starts the
 * `SplashThread` wait directly when offline. It then starts consent gathering through
 * `ConsentManager`. If consent already allows ad requests, it initialises the mobile ads SDK and
 * loads the application's ad once. `showUpdateDialog` offers a non-cancellable update prompt whose
 * buttons go to `DialogClickListener` modes 0 and 1.
 */
package com.prisanex.chickswallpaper.activity;

import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import app.api.ApiClient;
import app.api.ApiService;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.prisanex.chickswallpaper.Constant;
import com.prisanex.chickswallpaper.ChicksApplication;
import com.prisanex.chickswallpaper.R;

import consent.ConsentManager;

import handlers.ApiCallback;
import handlers.DialogClickListener;
import handlers.SplashThread;

import java.util.concurrent.atomic.AtomicBoolean;

import listeners.ActivityListener;

import mobileads.MobileAdsInitializer;

public class SplashActivity extends AppCompatActivity {
    public long splashDelayMillis = 1L;
    public ConsentManager consentManager;
    /**
     * `getAndSet(true)` lets only the first caller on this instance start the ads SDK and the ad
     * load.
     */
    public final AtomicBoolean adsStarted = new AtomicBoolean(false);

    public final void startWaitThread() {
        final SplashThread waitThread = new SplashThread(this);
        waitThread.start();
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);
        if (Constant.isNetworkAvailable(this)) {
            // The response goes to `ApiCallback` in mode 1; only the offline path starts the wait
            // thread here.
            ApiClient.getClient().create(ApiService.class).getAppData(this.getPackageName()).enqueue(new ApiCallback(this, 1));
        } else {
            startWaitThread();
        }
        consentManager = ConsentManager.getInstance(getApplicationContext());
        consentManager.gatherConsent(this, new ActivityListener(16, this));
        // This is read right after consent gathering is started, not in its listener, so it
        // reflects the consent state at that moment.
        final boolean canRequestAds = consentManager.consentInfo.canRequestAds();
        if (canRequestAds && !adsStarted.getAndSet(true)) {
            MobileAdsInitializer.getInstance().initialize(this, null);
            ((ChicksApplication) getApplication()).adManager.loadAd(this);
        }
    }

    /**
     * The dialog cannot be dismissed by back or by tapping outside, so one of the two buttons must
     * be used.
     */
    public final void showUpdateDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(SplashActivity.this);
        builder.setTitle("Update App");
        builder.setMessage("To enjoy new features of app. You need to update app please kindly update your app!");
        builder.setCancelable(false);
        builder.setPositiveButton("Update", new DialogClickListener(SplashActivity.this, 0));
        builder.setNegativeButton("Cancel", new DialogClickListener(SplashActivity.this, 1));
        builder.create().show();
    }
}
