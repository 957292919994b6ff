/*
 * Tests PolicyActivity with Constant.adsModel holding a config in which only the privacy link is
 * set. After each test the config is set back to null and the consent status back to NOT_REQUIRED.
 * Activities are built with Robolectric, and the main looper is idled so that posted work runs.
 * The loaded URL is read from the WebView shadow. ConsentInformation.privacyOptionsStatus is
 * switched before opening, which decides whether the toolbar's privacy_options item shows.
 */
package com.prisanex.chickswallpaper.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.ListView;

import com.prisanex.chickswallpaper.Constant;
import com.prisanex.chickswallpaper.R;
import com.prisanex.chickswallpaper.models.AdsDataModel;
import com.prisanex.chickswallpaper.models.AdsModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import ump.ConsentInformation;
import ump.PrivacyOptionsRequirementStatus;

@RunWith(RobolectricTestRunner.class)
public class PolicyActivityTest {
    private static final String LINK = "http://localhost/privacy.html";

    @Before
    public void config() {
        AdsDataModel data = new AdsDataModel();
        data.setPrivacy_policy_link(LINK);
        Constant.adsModel = new AdsModel();
        Constant.adsModel.setDataModel(data);
    }

    @After
    public void reset() {
        // Both are static, so without this reset they would carry over into later tests in the
        // same process.
        Constant.adsModel = null;
        ConsentInformation.privacyOptionsStatus = PrivacyOptionsRequirementStatus.NOT_REQUIRED;
    }

    /**
     * Idling lets work posted during creation run before the test asserts, such as the offline
     * toast.
     */
    private PolicyActivity open() {
        PolicyActivity activity = Robolectric.setupActivity(PolicyActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void showPrivacyPolicyOpensTheScreenWhichLoadsTheConfiguredLink() {
        Activity caller = Robolectric.setupActivity(Activity.class);
        // The helper only starts an intent from the caller; that intent is then built into
        // PolicyActivity to check what it loads.
        Constant.showPrivacyPolicy(caller);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        assertEquals(PolicyActivity.class.getName(), intent.getComponent().getClassName());

        PolicyActivity activity = Robolectric.buildActivity(PolicyActivity.class, intent).setup().get();
        assertEquals("Privacy Policy", activity.toolbar.getTitle().toString());
        assertEquals(LINK, shadowOf(activity.webView).getLastLoadedUrl());
        // The progress bar stays visible until the WebViewClient reports the page finished;
        // calling onPageFinished directly ends the load.
        assertEquals(View.VISIBLE, activity.progressBar.getVisibility());
        shadowOf(activity.webView).getWebViewClient().onPageFinished(activity.webView, LINK);
        assertEquals(View.GONE, activity.progressBar.getVisibility());
    }

    @Test
    public void offlineShowsTheToastAndLoadsNothing() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the activity see no connection, so it shows the toast and
        // loads no URL.
        shadowOf(cm).setActiveNetworkInfo(null);
        PolicyActivity activity = open();
        assertEquals("Please check your internet connection.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity.webView).getLastLoadedUrl());
    }

    @Test
    public void optionsItemIsHiddenWhenConsentOptionsAreNotRequired() {
        assertFalse(open().toolbar.getMenu().findItem(R.id.privacy_options).isVisible());
    }

    @Test
    public void optionsItemOpensThePopupWhoseItemOpensTheOptionsForm() {
        ConsentInformation.privacyOptionsStatus = PrivacyOptionsRequirementStatus.REQUIRED;
        PolicyActivity activity = open();
        MenuItem item = activity.toolbar.getMenu().findItem(R.id.privacy_options);
        assertTrue(item.isVisible());

        activity.onOptionsItemSelected(item);
        shadowOf(Looper.getMainLooper()).idle();
        // The popup is its own window, so the newest window root is searched for its ListView; its
        // first item opens the options form.
        List<View> windows = WindowManagerGlobal.getInstance().getWindowViews();
        ListView list = findList(windows.get(windows.size() - 1));
        list.performItemClick(list.getChildAt(0), 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog form = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(form.isShowing());
    }

    /**
     * Depth-first search that returns the first ListView found, or null when the tree holds none.
     */
    private static ListView findList(View view) {
        if (view instanceof ListView) return (ListView) view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ListView found = findList(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
