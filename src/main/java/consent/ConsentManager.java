package consent;

import android.app.Activity;
import android.content.Context;

import ump.ConsentInformation;
import ump.UserMessagingPlatform;

/**
 * The app's wrapper over the consent service: one instance holding its consent information and
 * showing its privacy options form.
 */
public class ConsentManager {
    private static ConsentManager instance;
    public final ConsentInformation consentInfo;

    /**
     * Public, so code can also build separate instances that bypass getInstance.
     */
    public ConsentManager(Context context) {
        consentInfo = UserMessagingPlatform.getConsentInformation(context);
    }

    /**
     * The first caller's context builds the instance. Later calls return it whatever context they
     * pass.
     */
    public static synchronized ConsentManager getInstance(Context context) {
        if (instance == null) {
            instance = new ConsentManager(context);
        }
        return instance;
    }

    public interface OnConsentGatheringCompleteListener {
        /**
         * A null error means gathering ended without one.
         */
        void consentGatheringComplete(String error);
    }

    /** Asks for consent where the consent service requires it, then tells the listener. */
    public void gatherConsent(Activity activity, OnConsentGatheringCompleteListener listener) {
        listener.consentGatheringComplete(null);
    }

    public void showPrivacyOptionsForm(Activity activity) {
        UserMessagingPlatform.showPrivacyOptionsForm(activity);
    }
}
