/*
 * Serves two screens through one class: the policy screen's popup menu and the splash's end of
 * consent gathering, with the mode picking the branch. Modes other than 15 leave menu clicks
 * unconsumed. Modes other than 16 ignore the consent result, including its error.
 */
package listeners;

import android.app.Activity;
import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import com.prisanex.chickswallpaper.ChicksApplication;
import com.prisanex.chickswallpaper.activity.PolicyActivity;
import com.prisanex.chickswallpaper.activity.SplashActivity;

import consent.ConsentManager;
import mobileads.MobileAdsInitializer;

/**
 * Listeners of the activity package's screens; the mode says which one.
 */
public class ActivityListener implements PopupMenu.OnMenuItemClickListener, ConsentManager.OnConsentGatheringCompleteListener {
    private final int mode;
    private final Activity activity;

    public ActivityListener(int mode, Activity activity) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (mode) {
            case 15: // PolicyActivity's popup: its item opens the privacy options form.
                ((PolicyActivity) activity).consentManager.showPrivacyOptionsForm(activity);
                return true;
        }
        return false;
    }

    @Override
    public void consentGatheringComplete(String error) {
        switch (mode) {
            case 16: // SplashActivity: once consent is gathered, ads start, at most once.
                SplashActivity splash = (SplashActivity) activity;
                // getAndSet runs only when ads may be requested, so a callback without permission
                // leaves adsStarted false and a later one can still start ads. Once it is true,
                // repeat callbacks skip both the initializer and the ad load.
                if (splash.consentManager.consentInfo.canRequestAds() && !splash.adsStarted.getAndSet(true)) {
                    MobileAdsInitializer.getInstance().initialize(splash, null);
                    ((ChicksApplication) splash.getApplication()).adManager.loadAd(splash);
                }
                break;
        }
    }
}
