// Stand-in for Google Mobile Ads' UnifiedNativeAd and its loaded-listener.
package com.google.android.gms.ads.formats;

/**
 * Declares only the text and rating getters; the SDK's class has more.
 */
public abstract class UnifiedNativeAd {

    public abstract String getAdvertiser();

    public abstract String getBody();

    public abstract String getCallToAction();

    public abstract String getHeadline();

    public abstract String getPrice();

    public abstract Double getStarRating();

    public abstract String getStore();

    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd);
    }
}
