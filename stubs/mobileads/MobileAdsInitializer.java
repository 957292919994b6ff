// Stand-in for the Google Mobile Ads SDK's initializer: the SDK is not served here, so there is nothing to start.
package mobileads;

import android.content.Context;

public class MobileAdsInitializer {

    private static final MobileAdsInitializer instance = new MobileAdsInitializer();

    public static MobileAdsInitializer getInstance() {
        return instance;
    }

    /**
     * onComplete never runs here, unlike the SDK, which calls its listener once initialisation
     * ends.
     */
    public void initialize(Context context, Runnable onComplete) {
    }
}
