// Stand-in for the UMP consent SDK's entry point: its consent information, and a plain dialog as the privacy options form.
package ump;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

public class UserMessagingPlatform {
    private static final ConsentInformation consentInformation = new ConsentInformation();

    public static ConsentInformation getConsentInformation(Context context) {
        return consentInformation;
    }

    /**
     * Unlike UMP, no dismissal listener is taken or told when this dialog closes.
     */
    public static void showPrivacyOptionsForm(Activity activity) {
        new AlertDialog.Builder(activity).setTitle("Privacy options").setMessage("Consent is not required.")
                .setPositiveButton(android.R.string.ok, null).show();
    }
}
