/*
 * Displays the privacy policy page, whose URL comes from the shared ads config, in a `WebView`. A
 * toast is shown instead when offline or when no config is loaded. The options menu shows a
 * privacy-options item only when the consent manager reports that privacy options are required.
 * Tapping that item builds and shows a popup menu anchored to the item's view. `consentManager` is
 * set at the end of `onCreate` and read later by `onCreateOptionsMenu`.
 */
package com.prisanex.chickswallpaper.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.SupportMenuInflater;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPopupHelper;
import androidx.appcompat.widget.Toolbar;

import appcompat.MenuCallback;

import com.google.android.gms.internal.ads.eg;
import com.prisanex.chickswallpaper.Constant;
import com.prisanex.chickswallpaper.R;
import com.prisanex.chickswallpaper.models.AdsModel;

import consent.ConsentManager;

import helpers.WebClient;

import listeners.ActivityListener;

import menu.PopupDismissListener;

import ump.PrivacyOptionsRequirementStatus;

import widget.PopupMenu;

public class PolicyActivity extends AppCompatActivity {
    public WebView webView;
    public ProgressBar progressBar;
    public Toolbar toolbar;
    public static final int NONE = 0;
    public ConsentManager consentManager;

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_policy);
        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.privacy_policy));
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        webView = findViewById(R.id.web_view);
        progressBar = findViewById(R.id.progress_bar);
        webView.setVerticalScrollBarEnabled(true);
        webView.requestFocus();
        // Zoom controls, a wide viewport with overview mode (page fitted to the screen width), and
        // DOM storage are enabled. File access is turned off.
        final WebSettings settings = webView.getSettings();
        webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_INSET);
        settings.setBuiltInZoomControls(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(false);
        progressBar.setVisibility(View.VISIBLE);
        webView.setWebViewClient(new WebClient(2, this));
        webView.setWebChromeClient(new eg(this));
        final AdsModel ads;
        // `ads` is assigned inside the condition. Because of short-circuit evaluation, the config
        // is read only when a network is available, and the URL is loaded only when the config is
        // non-null.
        if (Constant.isNetworkAvailable(PolicyActivity.this) && (ads = Constant.adsModel) != null) {
            webView.loadUrl(ads.getDataModel().getPrivacy_policy_link());
        } else {
            Toast.makeText(PolicyActivity.this, "Please check your internet connection.", Toast.LENGTH_SHORT).show();
        }
        // consentManager must be set before the options menu is built, since
        // onCreateOptionsMenu reads it directly.
        consentManager = ConsentManager.getInstance(getApplicationContext());
    }

    @Override
    public final boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(R.menu.menu_policy, menu);
        // The item is visible only when the status is exactly `REQUIRED`; any other status hides
        // it.
        menu.findItem(R.id.privacy_options).setVisible(consentManager.consentInfo.getPrivacyOptionsRequirementStatus() == PrivacyOptionsRequirementStatus.REQUIRED);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(final MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        } else if (item.getItemId() == R.id.privacy_options) {
            // The anchor is the toolbar view that carries the menu item's id. If the item sits in
            // the overflow, there is no such view, and the check below throws.
            final View findViewById = this.findViewById(item.getItemId());
            final PopupMenu obj = new PopupMenu();
            obj.mContext = this;
            obj.mAnchor = findViewById;
            // The `MenuBuilder` is stored in the popup's `mMenu` field and kept as a typed local
            // so the callback can be attached.
            final MenuBuilder menuBuilder = (MenuBuilder) (obj.mMenu = new MenuBuilder(this));
            menuBuilder.setCallback(new MenuCallback(2, obj));
            final MenuPopupHelper popup = new MenuPopupHelper(this, menuBuilder, findViewById, false, R.attr.popupMenuStyle, 0);
            obj.mPopup = popup;
            popup.setGravity(Gravity.NO_GRAVITY);
            popup.setOnDismissListener(new PopupDismissListener(1, obj));
            // The popup entries are inflated into that menu before it is shown.
            new SupportMenuInflater(obj.mContext).inflate(R.menu.menu_privacy_popup, obj.mMenu);
            final MenuPopupHelper helper = (MenuPopupHelper) obj.mPopup;
            // A popup that is already showing is not shown again.
            if (!helper.isShowing()) {
                if (findViewById == null) {
                    throw new IllegalStateException("MenuPopupHelper cannot be used without an anchor");
                }
                helper.show();
            }
            // The item click listener is attached after the popup is shown.
            obj.mMenuItemClickListener = new ActivityListener(15, this);
        }
        // Every item, including home, returns the superclass result.
        return super.onOptionsItemSelected(item);
    }
}
