package prefs;

import com.prisanex.chickswallpaper.SplashScreen;

import consent.ConsentManager;
import mobileads.MobileAdsInitializer;

/** Steps of the splash's consent request; the mode says which one. */
public class CallbackAction implements Runnable {
    private final Object target;
    private final int mode;

    public CallbackAction(Object target, int mode) {
        this.target = target;
        this.mode = mode;
    }

    @Override
    public void run() {
        // target must be a Runnable for mode 5 and a SplashScreen for mode 11.
        switch (mode) {
            case 5: // The request failed: go on as after consent, with what consent allows.
                ((Runnable) target).run();
                break;
            case 11: // SplashScreen: consent is settled, so ads start where they may.
                SplashScreen splash = (SplashScreen) target;
                // Ads start only when consent allows requests; otherwise nothing starts.
                if (ConsentManager.getInstance(splash).consentInfo.canRequestAds()) {
                    MobileAdsInitializer.getInstance().initialize(splash, null);
                }
                break;
        }
    }
}
