/*
 * Lists every file in the creation directory into filePaths, picks the pager start position whose
 * path matches the intent's "filename", and hands the list to a FilePagerAdapter. The share button
 * reads the pager's current position back into the same list, so the list must be filled before
 * the adapter is built and must not be reordered afterwards. Constant.adsModel's add_status picks
 * either an adaptive AdMob banner or a 50dp Facebook banner for the same container, and the
 * lifecycle callbacks pause, resume or release whichever one was created.
 */
package com.prisanex.chickswallpaper.editor;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.viewpager.widget.ViewPager;

import app.editor.EditorBaseActivity;
import com.app.editor.ui.adapter.FilePagerAdapter;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.prisanex.chickswallpaper.Constant;
import com.prisanex.chickswallpaper.ChicksApplication;
import com.prisanex.chickswallpaper.R;

import java.io.File;
import java.util.ArrayList;

/**
 * Full-screen pager over every file in ChicksApplication.creationDir. It opens at the file whose
 * absolute path matches the "filename" extra, and has back and share buttons plus one banner ad.
 */
public class MyCreationActivity extends EditorBaseActivity {
    /**
     * Full path from the intent, compared case-insensitively with each listed file; null or empty
     * leaves the pager at position 0.
     */
    public String fileName;
    /**
     * Filled in listFiles order, which is not sorted, so pager position n always maps to element n
     * here.
     */
    public ArrayList<String> filePaths = new ArrayList<>();
    /**
     * Set only by loadAdmobBanner when the network is up; otherwise it stays null, which the
     * lifecycle callbacks check.
     */
    public com.google.android.gms.ads.AdView  adBanner;
    /**
     * Set only in the facebook branch of onCreate and released in onDestroy.
     */
    public AdView fbAdView;
    /**
     * Empties the banner container first, so a repeat call replaces the banner rather than
     * stacking a second one; when offline it leaves the container empty. It reads
     * Constant.adsModel's data model without a null check, so the caller must have checked it.
     */
    public void loadAdmobBanner(){
        LinearLayout linearAdsBanner = (LinearLayout)  findViewById(R.id.linearAdsBanner);
        linearAdsBanner.removeAllViews();
        if (Constant.isNetworkAvailable(this)) {
            adBanner = new com.google.android.gms.ads.AdView(this);
            Display display = getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);

            float density = outMetrics.density;

            // Banner width in dp, taken from the full screen width
            float adWidthPixels = outMetrics.widthPixels;
            // Pixels are divided by density and truncated: 1080 px at density 2.625 gives 411.43,
            // so the banner is 411 dp wide.
            int adWidth = (int) (adWidthPixels / density);
            com.google.android.gms.ads.AdSize adSize = com.google.android.gms.ads.AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
            adBanner.setAdSize(adSize);
            adBanner.setAdUnitId(Constant.adsModel.getDataModel().getAdmob_add_banner());

            AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
            AdRequest adRequest = adRequestBuilder.build();
            linearAdsBanner.addView(adBanner);
            adBanner.loadAd(adRequest);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView adds content, or the framework
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.mycreation_activity);
        fileName = getIntent().getStringExtra("filename");
        int selected = 0;
        final ViewPager viewPager = (ViewPager) findViewById(R.id.rvMyCreation);
        File file = new File(ChicksApplication.creationDir.getAbsolutePath());
        // listFiles returns null when the directory is missing or unreadable; the list then stays
        // empty and the pager has no pages.
        File[] files = file.listFiles();
        // i counts files added and i2 walks the array; they advance together, so selected ends as
        // the list index of the match, for example 2 when the third file matches.
        int i = 0;
        if (files != null && files.length > 0) {
            int length = files.length;
            int i2 = 0;
            while (i2 < length) {
                File f = files[i2];
                this.filePaths.add(f.getAbsolutePath());
                if (!(this.fileName == null || this.fileName.equals(""))) {
                    String file_path = f.getAbsolutePath();
                    // If several paths match, the last one wins.
                    if (this.fileName.equalsIgnoreCase(file_path)) {
                        selected = i;
                    }
                }
                i++;
                i2++;
            }
        }
        FilePagerAdapter filePagerAdapter = new FilePagerAdapter(filePaths);
        viewPager.setAdapter(filePagerAdapter);
        // With no match, position 0 is shown.
        viewPager.setCurrentItem(selected);
        ((ImageView) findViewById(R.id.imgBack)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                MyCreationActivity.this.finish();
            }
        });

        ((ImageView) findViewById(R.id.imgShare)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Pager positions and filePaths indices are the same, because the adapter was
                // built from this list; with no creations there is nothing to share.
                if (filePaths.isEmpty()) return;
                final String file_path = MyCreationActivity.this.filePaths.get(viewPager.getCurrentItem());
                File file = new File(file_path);
                Uri uri = null;
                try {
                    if (Build.VERSION.SDK_INT >= 23) {
                        // The authority passed is the package name; FileProvider throws
                        // IllegalArgumentException when no provider with that authority covers the
                        // file, and the catch below absorbs it, leaving uri null.
                        uri = FileProvider.getUriForFile(MyCreationActivity.this, getPackageName(), file);
                    } else {
                        uri = Uri.fromFile(file);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }finally {
                    // The share intent is sent even when no URI could be built
                    Intent share = new Intent("android.intent.action.SEND");
                    share.setType("image/*");
                    share.putExtra("android.intent.extra.STREAM", uri);
                    try {
                        MyCreationActivity.this.startActivity(share);
                    } catch (ActivityNotFoundException e2) {
                        // Raised when no installed app accepts an image SEND intent.
                        Toast.makeText(MyCreationActivity.this, "Sharing Image Not Supported by an app", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        // The null check guards against a missing ad config, and status false turns ads off; any
        // add_status other than "admob" or "facebook" shows no banner.
        if (Constant.isNetworkAvailable(this) && Constant.adsModel != null && Constant.adsModel.isStatus()) {
            if ("admob".equals(Constant.adsModel.getDataModel().getAdd_status())) {
                try {
                    loadAdmobBanner();
                }catch (Exception e){
                    e.printStackTrace();
                }

            } else if ("facebook".equals(Constant.adsModel.getDataModel().getAdd_status())) {
                try {
                    LinearLayout linearAdsBanner = (LinearLayout)  findViewById(R.id.linearAdsBanner);
                    linearAdsBanner.removeAllViews();
                    if (Constant.isNetworkAvailable(this)) {
                        // Fixed 50dp-high banner, unlike the width-adaptive AdMob size.
                        fbAdView = new AdView(MyCreationActivity.this, Constant.adsModel.getDataModel().getFb_add_banner(), AdSize.BANNER_HEIGHT_50);
                        linearAdsBanner.addView(fbAdView);
                        fbAdView.loadAd();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }

    }

    @Override
    public void onDestroy() {
        // Each banner is destroyed only if its branch in onCreate created it.
        if(adBanner!=null){
            adBanner.destroy();
        }
        if (fbAdView != null) {
            fbAdView.destroy();
        }
        super.onDestroy();
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home item closes the screen but is still passed on to the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
    @Override
    public void onPause() {
        // Only the AdMob banner is paused and resumed; the Facebook view is only destroyed.
        if(adBanner!=null){
            adBanner.pause();
        }
        super.onPause();
    }
    @Override
    public void onResume() {
        super.onResume();
        if(adBanner!=null){
            adBanner.resume();
        }
    }
}
