// Stand-in for the UMP consent SDK's consent information: one per process, with its request state.
package common;

import android.content.Context;

public class AdConsentManager {
    public static AdConsentManager instance;
    public final ConsentState consentState;

    public AdConsentManager(Context context) {
        consentState = new ConsentState(Repository.getInstance(context));
    }
}
