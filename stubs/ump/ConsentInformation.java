// Stand-in for the UMP consent SDK's ConsentInformation: consent is not required, so privacy options are NOT_REQUIRED.
package ump;

public class ConsentInformation {
    // Only tests change it.
    public static PrivacyOptionsRequirementStatus privacyOptionsStatus = PrivacyOptionsRequirementStatus.NOT_REQUIRED;

    // Consent is not required, so ads may be requested.
    public boolean canRequestAds() {
        return true;
    }

    public PrivacyOptionsRequirementStatus getPrivacyOptionsRequirementStatus() {
        return privacyOptionsStatus;
    }
}
