/*
 * Loads and shows a native ad from either AdMob or Facebook Audience Network, chosen from the
 * shared Constant.adsModel configuration. loadAd starts an asynchronous request whose callbacks
 * park the result in the static Constant.adMobNativeAd or Constant.facebookAd, destroying the ad
 * they replace. showNativeAd later reads whichever cache the configuration routes to and inflates
 * that ad into a caller's LinearLayout. onCreate preloads an ad when none is cached, showNativeAd
 * starts a new load on every second call, and showDialog places a shown ad inside a full-screen
 * message dialog.
 */
package app.ads;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.prisanex.chickswallpaper.Constant;
import com.prisanex.chickswallpaper.R;

import app.ads.holders.FacebookAdHolder;
import app.ads.holders.UnifiedAdHolder;

import app.util.AdUtils;
import androidx.appcompat.app.AppCompatActivity;
import g.e.b.d.a.o;
import g.e.b.d.f.a.a5;
import g.e.b.d.f.a.c3;
import g.e.b.d.f.a.dk2;
import g.e.b.d.f.a.hn2;
import g.e.b.d.f.a.i5;
import g.e.b.d.f.a.kn2;
import g.e.b.d.f.a.nl2;
import g.e.b.d.f.a.ok2;
import g.e.b.d.f.a.ta;
import g.e.b.d.f.a.uk2;
import g.e.b.d.f.a.vj2;
import g.e.b.d.f.a.zk2;

import java.util.ArrayList;
import java.util.List;

public class NativeAdActivity extends AppCompatActivity{

    /**
     * Facebook load callback shared by every Facebook load this activity starts; only onAdLoaded
     * acts, so after an error any previously cached ad stays in place.
     */
    public NativeAdListener adListener = new NativeAdListener() {
        @Override
        public void onMediaDownloaded(Ad ad) {

        }

        @Override
        public void onAdLoaded(Ad ad) {
            // The cached ad is destroyed before it is replaced, so the old ad is released rather
            // than just dropped.
            if (Constant.facebookAd != null) {
                Constant.facebookAd.destroy();
                Constant.facebookAd = null;
            }

            Constant.facebookAd = ad;
        }

        @Override
        public void onError(Ad ad, AdError adError) {

        }

        @Override
        public void onAdClicked(Ad ad) {

        }

        @Override
        public void onLoggingImpression(Ad ad) {

        }
    };

    /**
     * Static, so the count is shared by all instances and survives activity restarts. It counts
     * calls that reach the display step, whether or not an ad was actually cached, and triggers
     * the reload when it reaches 2.
     */
    public static int adShowCount = 0;

    /**
     * Routes by add_status and the "/" rule, then puts the cached ad of that network into
     * linearLayout, replacing its children. Nothing happens without a configuration, without a
     * network or when the status is false; when the routed cache is empty the layout is left as it
     * was, yet the call still counts toward the reload.
     */
    public void showNativeAd(LinearLayout linearLayout, Context this_activity){
        String nativeAdNetwork = null;
        if (Constant.adsModel != null && Constant.adsModel.getDataModel() != null){
            nativeAdNetwork = Constant.adsModel.getDataModel().getAdd_status();
            // The unit id of the network named by add_status decides the route: with add_status
            // "admob" and an admob_native id of the form "x/y" the ad comes from AdMob, while an
            // id without "/" sends it to Facebook; add_status "facebook" is judged by fb_native in
            // the same way.
            if (nativeAdNetwork != null && !nativeAdNetwork.equals("") && nativeAdNetwork.equals( "admob")) {
                if (Constant.adsModel.getDataModel().getAdmob_native().contains("/")) {
                    nativeAdNetwork = "admob";
                } else {
                    nativeAdNetwork = "facebook";
                }
            } else if (nativeAdNetwork != null && !nativeAdNetwork.equals("") && nativeAdNetwork.equals( "facebook")) {
                if (Constant.adsModel.getDataModel().getFb_native().contains("/")) {
                    nativeAdNetwork = "admob";
                } else {
                    nativeAdNetwork = "facebook";
                }
            }

            // If add_status is neither "admob" nor "facebook", it keeps its raw value, null
            // included; it then matches neither branch below and nothing is shown.
            String finalNativeAdNetwork = nativeAdNetwork;
            if (Constant.isNetworkAvailable(this_activity)) {
                if (Constant.adsModel != null && Constant.adsModel.isStatus()) {
                    // Example: the first qualifying call raises the count to 1 and only displays;
                    // the second raises it to 2, displays, then resets it to 0 and starts loadAd,
                    // so a fresh ad is fetched in the background while the one just shown stays
                    // cached until a callback replaces it.
                    adShowCount++;
                    if ("admob".equals(finalNativeAdNetwork)) {
                        if (Constant.adMobNativeAd != null) {
                            try {
                                // The inflated layout is wrapped in UnifiedAdHolder, whose adView
                                // is what populateUnifiedAd fills. The old children are removed
                                // only after filling succeeds, so an exception leaves the previous
                                // ad on screen.
                                View adView = LayoutInflater.from(this_activity).inflate(R.layout.ad_unified, null);
                                UnifiedAdHolder unifiedHolder = new UnifiedAdHolder(adView);
                                populateUnifiedAd(Constant.adMobNativeAd, unifiedHolder.adView);
                                linearLayout.removeAllViews();
                                linearLayout.addView(adView);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else if ("facebook".equals(finalNativeAdNetwork)) {
                        try {
                            // Only the Facebook cache is consulted here, even if an AdMob ad is
                            // also cached.
                            if (Constant.facebookAd != null) {
                                View adView = LayoutInflater.from(this_activity).inflate(R.layout.item_native_ad, null);
                                FacebookAdHolder facebookHolder = new FacebookAdHolder(adView);
                                // The item view is placed inside a NativeAdLayout, which is also
                                // handed to AdOptionsView and is what finally goes into
                                // linearLayout.
                                NativeAdLayout adLayout = new NativeAdLayout(this_activity);
                                adLayout.addView(adView);

                                // Add the AdOptionsView
                                AdOptionsView adOptionsView = null;
                                NativeAd nativeAd = (NativeAd) Constant.facebookAd;
                                // The same cached ad can be displayed several times, each time in
                                // a freshly inflated view, so its registration on the earlier
                                // views is dropped before the new ones are registered below.
                                nativeAd.unregisterView();
                                MediaView nativeAdIcon = facebookHolder.nativeAdIcon;
                                TextView nativeAdTitle = facebookHolder.nativeAdTitle;
                                TextView nativeAdBody = facebookHolder.nativeAdBody;
                                Button nativeAdCallToAction = facebookHolder.nativeAdCallToAction;
                                LinearLayout adChoicesContainer = facebookHolder.adChoicesContainer;
                                MediaView nativeAdMedia = facebookHolder.nativeAdMedia;
                                TextView sponsoredLabel = facebookHolder.sponsoredLabel;

                                // Set the Text.
                                nativeAdTitle.setText(nativeAd.getAdvertiserName());
                                nativeAdBody.setText(nativeAd.getAdBodyText());
                                nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
                                sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

                                adOptionsView = new AdOptionsView(this_activity, nativeAd, adLayout);
                                adChoicesContainer.removeAllViews();
                                adChoicesContainer.addView(adOptionsView);



                                // Register the CTA button and the media view to listen for clicks.
                                List<View> clickableViews = new ArrayList<>();
                                clickableViews.add(nativeAdCallToAction);
                                clickableViews.add(nativeAdMedia);
                                // Registers the holder's adContainer together with the media and
                                // icon views; only the call-to-action button and the media view
                                // are passed as clickable.
                                nativeAd.registerViewForInteraction(
                                        facebookHolder.adContainer,
                                        nativeAdMedia,
                                        nativeAdIcon,
                                        clickableViews);

                                // As in the AdMob branch, the layout is replaced only after every
                                // step above succeeded.
                                linearLayout.removeAllViews();
                                linearLayout.addView(adLayout);

                                }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // Preload a fresh ad after every second display
                    if (adShowCount == 2) {
                        adShowCount = 0;
                        if (Constant.isNetworkAvailable(this)) {
                            if (Constant.adsModel != null && Constant.adsModel.isStatus()) {
                                if (AdUtils.isAdNetwork(Constant.adsModel,"admob") || AdUtils.isAdNetwork(Constant.adsModel,"facebook")) {
                                    loadAd();
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Starts an asynchronous load. The result lands in Constant.adMobNativeAd or
     * Constant.facebookAd, through the callbacks, not through a return value. It uses the same "/"
     * routing rule as showNativeAd.
     */
    public void loadAd(){
        // A unit id containing "/" is an AdMob id, otherwise it is loaded through Facebook
        String nativeAdNetwork = Constant.adsModel.getDataModel().getAdd_status();
        // Stays empty when add_status is neither "admob" nor "facebook"; in that case
        // nativeAdNetwork keeps its raw value and matches neither load branch below.
        String nativeAppCode = "";
        if (nativeAdNetwork != null && !nativeAdNetwork.equals("") && nativeAdNetwork.equals("admob")) {
            // The id is always taken from the field that matches add_status, even when the "/"
            // test routes it to the other network: add_status "facebook" with fb_native "x/y"
            // loads "x/y" through the AdMob path.
            if (Constant.adsModel.getDataModel().getAdmob_native().contains("/")) {
                nativeAppCode = Constant.adsModel.getDataModel().getAdmob_native();
                nativeAdNetwork = "admob";
            } else {
                nativeAppCode = Constant.adsModel.getDataModel().getAdmob_native();
                nativeAdNetwork = "facebook";
            }
        } else if (nativeAdNetwork != null && !nativeAdNetwork.equals("") && nativeAdNetwork.equals("facebook")) {
            if (Constant.adsModel.getDataModel().getFb_native().contains("/")) {
                nativeAppCode = Constant.adsModel.getDataModel().getFb_native();
                nativeAdNetwork = "admob";
            } else {
                nativeAppCode = Constant.adsModel.getDataModel().getFb_native();
                nativeAdNetwork = "facebook";
            }
        }
        // Both checks are made at load time because loadAd is also started from callbacks, when
        // the state may differ from when the load was first requested.
        if (Constant.isNetworkAvailable(this)) {
            if (Constant.adsModel != null && Constant.adsModel.isStatus()) {
                if (nativeAdNetwork.equals("admob")) {
                    try {
                        // Build the AdMob native ad loader
                        o.k(this, "context cannot be null");
                        ok2 clientFactory = zk2.j.b;
                        ta adapterCreator = new ta();
                        // The loader builder is created for this activity and nativeAppCode, the
                        // unit id chosen above.
                        nl2 loaderBuilder = (nl2) new uk2(clientFactory, this, nativeAppCode, adapterCreator).b(this, false);
                        // Runs when an AdMob native ad arrives: the previously cached ad is
                        // destroyed first, and even if that throws RemoteException the new ad
                        // still replaces it in Constant.adMobNativeAd, mirroring the Facebook
                        // onAdLoaded.
                        UnifiedNativeAd.OnUnifiedNativeAdLoadedListener unifiedAdListener = new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                            @Override
                            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                                if (Constant.adMobNativeAd != null) {
                                    a5 previousAd = (a5) Constant.adMobNativeAd;
                                    try {
                                        previousAd.a.destroy();
                                    } catch (RemoteException e) {
                                        g.e.b.d.c.k_2.R1("", e);
                                    }
                                    Constant.adMobNativeAd = null;
                                }
                                Constant.adMobNativeAd = unifiedNativeAd;
                            }
                        };
                        // Each builder step catches RemoteException on its own, so a failure in
                        // one step does not skip the steps after it.
                        try {
                            loaderBuilder.J5(new i5(unifiedAdListener));
                        } catch (RemoteException e) {
                            g.e.b.d.c.k_2.V1("Failed to add google native ad listener", e);
                        }
                        // Its h callback calls loadAd again, so each time h fires another load is
                        // attempted; u ignores the error it receives.
                        g.e.b.d.a.c loadListener = new g.e.b.d.a.c() {
                            @Override
                            public void h() {
                                NativeAdActivity.this.loadAd();
                            }

                            @Override
                            public void u(g.e.b.d.a.m_2 error) {
                            }
                        };
                        try {
                            loaderBuilder.b5(new vj2(loadListener));
                        } catch (RemoteException e) {
                            g.e.b.d.c.k_2.V1("Failed to set AdListener.", e);
                        }
                        g.e.b.d.a.d adLoader;
                        try {
                            adLoader = new g.e.b.d.a.d(this, loaderBuilder.U5());
                        } catch (RemoteException e) {
                            g.e.b.d.c.k_2.R1("Failed to build AdLoader.", e);
                            adLoader = null;
                        }
                        // Request with a registered test device
                        kn2 requestBuilder = new kn2();
                        requestBuilder.d.add("B3EEABB8EE11C2BE770B684D95219ECB");
                        hn2 adRequest = new hn2(requestBuilder);
                        try {
                            // The request is sent through adLoader; its result reaches this
                            // activity only through the listeners registered above, not as a
                            // return value.
                            adLoader.b.H5(dk2.a(adLoader.a, adRequest));
                        } catch (RemoteException e) {
                            g.e.b.d.c.k_2.R1("Failed to load ad.", e);
                        }
                    } catch (Exception e) {
                        // Any other exception in the AdMob setup is printed and the load is
                        // abandoned, leaving the cached ad untouched.
                        e.printStackTrace();
                    }
                } else if (nativeAdNetwork.equals("facebook")) {
                    try {
                        // Loads with the unit id picked above; the result arrives only through
                        // adListener, which caches it in Constant.facebookAd.
                        NativeAd nativeAd = new NativeAd(this, nativeAppCode);
                        nativeAd.loadAd(
                                nativeAd.buildLoadAdConfig()
                                        .withAdListener(adListener)
                                        .build());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Fills the views of adView from nativeAd. Headline, body and call-to-action are set only when
     * present, so a missing one keeps whatever text the view already had; the optional assets
     * below switch between VISIBLE and INVISIBLE, which keeps their space in the layout.
     */
    public void populateUnifiedAd(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        TextView headlineView = adView.findViewById(R.id.ad_headline);
        TextView bodyView = adView.findViewById(R.id.ad_body);
        Button callToActionView = adView.findViewById(R.id.ad_call_to_action);
        ImageView iconView = adView.findViewById(R.id.ad_icon);
        TextView priceView = adView.findViewById(R.id.ad_price);
        TextView storeView = adView.findViewById(R.id.ad_store);
        RatingBar starRatingView = adView.findViewById(R.id.ad_stars);
        TextView advertiserView = adView.findViewById(R.id.ad_advertiser);

        if (nativeAd.getHeadline() != null) {
            headlineView.setText(nativeAd.getHeadline());
        }
        if (nativeAd.getBody() != null) {
            bodyView.setText(nativeAd.getBody());
        }
        if (nativeAd.getCallToAction() != null) {
            callToActionView.setText(nativeAd.getCallToAction());
        }

        // These assets aren't guaranteed to be in every UnifiedNativeAd, so it's important to
        // check before trying to display them.
        c3 icon = ((a5) nativeAd).c;
        // The icon is read from field c after casting nativeAd to a5, so nativeAd must be of that
        // type; a null icon hides iconView.
        if (icon == null) {
            iconView.setVisibility(View.INVISIBLE);
        } else {
            iconView.setImageDrawable(icon.b_3);
            iconView.setVisibility(View.VISIBLE);
        }

        if (nativeAd.getPrice() == null) {
            priceView.setVisibility(View.INVISIBLE);
        } else {
            priceView.setVisibility(View.VISIBLE);
            priceView.setText(nativeAd.getPrice());
        }

        if (nativeAd.getStore() == null) {
            storeView.setVisibility(View.INVISIBLE);
        } else {
            storeView.setVisibility(View.VISIBLE);
            storeView.setText(nativeAd.getStore());
        }

        if (nativeAd.getStarRating() == null) {
            starRatingView.setVisibility(View.INVISIBLE);
        } else {
            // getStarRating returns a Double, narrowed to float for the RatingBar.
            starRatingView.setRating(nativeAd.getStarRating().floatValue());
            starRatingView.setVisibility(View.VISIBLE);
        }

        if (nativeAd.getAdvertiser() == null) {
            advertiserView.setVisibility(View.INVISIBLE);
        } else {
            advertiserView.setText(nativeAd.getAdvertiser());
            advertiserView.setVisibility(View.VISIBLE);
        }

        // This method tells the Google Mobile Ads SDK that you have finished populating your
        // native ad view with this native ad.
        adView.setNativeAd(nativeAd);
    }

    /**
     * Shows a full-screen dialog with the given title and text, one "Ok" button and a native ad in
     * its banner area. The dialog is not cancelable and the negative button is hidden, so the "Ok"
     * button is the only way to close it, though both buttons are wired to dismiss it.
     */
    public void showDialog(String title, String text){
        final Dialog dialog = new Dialog(this, R.style.AdsDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog_layout);
        dialog.setCancelable(false);
        dialog.show();
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        TextView txtTitle = dialog.findViewById(R.id.txtTileDialog);
        TextView txtMessage = dialog.findViewById(R.id.txtMessageDialog);
        Button btnPositive = dialog.findViewById(R.id.btnPositive), btnNeagtive = dialog.findViewById(R.id.btnNegative);
        LinearLayout linearLayout = dialog.findViewById(R.id.linearAdsBanner);
        // Placed after setContentView so that linearAdsBanner can be found; the ad is shown before
        // the texts are set and, like any showNativeAd call, counts toward the reload.
        showNativeAd(linearLayout, this);
        btnNeagtive.setVisibility(View.GONE);
        txtTitle.setText(title);
        txtMessage.setText(text);
        btnPositive.setText("Ok");
        btnNeagtive.setText("No");
        btnPositive.setOnClickListener(new DialogDismissListener(this, dialog));
        btnNeagtive.setOnClickListener(new DialogDismissListener(this, dialog));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Constant.isNetworkAvailable(this)) {
            if (Constant.adsModel != null && Constant.adsModel.isStatus()) {
                if (AdUtils.isAdNetwork(Constant.adsModel, "admob")) {
                    if (Constant.adMobNativeAd != null) {
                        return;
                    }
                    loadAd();
                } else if (AdUtils.isAdNetwork(Constant.adsModel, "facebook")) {
                    if (Constant.facebookAd != null) {
                        return;
                    }
                    loadAd();
                }
            }
        }
    }
    @Override
    public void onDestroy(){
        super.onDestroy();
    }
}
