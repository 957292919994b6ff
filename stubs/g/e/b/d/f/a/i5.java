// Stand-in for Google Mobile Ads' internal wrapper of a native ad's loaded-listener (shrunk name).
package g.e.b.d.f.a;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class i5 {

    public final UnifiedNativeAd.OnUnifiedNativeAdLoadedListener a;

    public i5(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
        a = listener;
    }
}
