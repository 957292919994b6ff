// Stand-in for the UMP consent SDK's PrivacyOptionsRequirementStatus.
package ump;

public enum PrivacyOptionsRequirementStatus {
    NOT_REQUIRED, REQUIRED, UNKNOWN
}
