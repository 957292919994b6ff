package privacy;

import android.webkit.WebViewClient;

/** The policy dialog's WebViewClient: links open inside the dialog rather than in a browser. */
public class PrivacyWebViewClient extends WebViewClient {
}
