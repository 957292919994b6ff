// Stand-in for the app-open ad of the Google Mobile Ads SDK: not served here, so no ad loads.
package mobileads;

import android.app.Activity;

public class AppOpenAdManager {

    public void loadAd(Activity activity) {
    }
}
