/*
 * Holds the views of one inflated native-ad layout, looked up once by id so that the code binding
 * a Facebook native ad can fill each slot directly. Any id that is missing from the inflated
 * layout leaves its field null.
 */
package app.ads.holders;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.MediaView;
import com.prisanex.chickswallpaper.R;

/** The views of an inflated item_native_ad layout, which a Facebook native ad fills. */
public class FacebookAdHolder {
    /**
     * The fields are final and set only in the constructor, so a holder always matches the single
     * view it was built from.
     */
    public final LinearLayout adContainer;
    public final MediaView nativeAdIcon;
    public final TextView nativeAdTitle;
    public final TextView nativeAdBody;
    public final Button nativeAdCallToAction;
    public final LinearLayout adChoicesContainer;
    public final MediaView nativeAdMedia;
    public final TextView sponsoredLabel;

    public FacebookAdHolder(View view) {
        adContainer = view.findViewById(R.id.native_ad_unit);
        nativeAdIcon = view.findViewById(R.id.native_ad_icon);
        nativeAdTitle = view.findViewById(R.id.native_ad_title);
        nativeAdBody = view.findViewById(R.id.native_ad_body);
        nativeAdCallToAction = view.findViewById(R.id.native_ad_call_to_action);
        adChoicesContainer = view.findViewById(R.id.ad_choices_container);
        nativeAdMedia = view.findViewById(R.id.native_ad_media);
        sponsoredLabel = view.findViewById(R.id.native_ad_sponsored_label);
    }
}
