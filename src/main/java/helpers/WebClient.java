package helpers;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.prisanex.chickswallpaper.activity.PolicyActivity;

/**
 * The app's WebViewClient; the mode says which screen it serves.
 */
public class WebClient extends WebViewClient {
    private final int mode;
    private final Activity activity;

    public WebClient(int mode, Activity activity) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // Modes other than 2 add nothing to WebViewClient's defaults.
        switch (mode) {
            case 2: // PolicyActivity: the page has loaded, so its progress bar goes.
                ((PolicyActivity) activity).progressBar.setVisibility(View.GONE);
                break;
        }
    }
}
