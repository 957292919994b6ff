// Stand-in for a Google Mobile Ads internal WebChromeClient (not served): a plain WebChromeClient.
package com.google.android.gms.internal.ads;

import android.app.Activity;
import android.webkit.WebChromeClient;

public class eg extends WebChromeClient {
    public eg(Activity activity) {
    }
}
