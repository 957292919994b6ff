// Stand-in for Google Mobile Ads' UnifiedNativeAdView: a plain frame around the ad's views.
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class UnifiedNativeAdView extends FrameLayout {

    public UnifiedNativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Registers nothing here; the SDK binds the ad to this view.
     */
    public void setNativeAd(UnifiedNativeAd nativeAd) {
    }
}
