package app.ads.holders;

import android.view.View;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.prisanex.chickswallpaper.R;

/** The ad view of an inflated ad_unified layout, which an AdMob native ad fills. */
public class UnifiedAdHolder {
    public final UnifiedNativeAdView adView;

    /**
     * adView is null when the inflated layout has no unified_ad_view.
     */
    public UnifiedAdHolder(View view) {
        adView = view.findViewById(R.id.unified_ad_view);
    }
}
