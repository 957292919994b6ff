package callbacks;

import com.prisanex.chickswallpaper.activity.WallpaperMainActivity;

import consent.ConsentManager;

/** Consent results of the activity package's screens; the mode says which. */
public class ConsentCallbackListener implements ConsentManager.OnConsentGatheringCompleteListener {

    private final int mode;
    private final WallpaperMainActivity activity;

    public ConsentCallbackListener(int mode, WallpaperMainActivity activity) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void consentGatheringComplete(String error) {
        switch (mode) {
            case 3: // main screen: ads start once consent allows them
                if (activity.consentManager.consentInfo.canRequestAds()) {
                    activity.initAds();
                }
                break;
        }
    }
}
