/*
 * Shows wallpapers full screen in a `ViewPager`, using a list shared through `DataHolder` and
 * starting at its stored position. Button taps go to `ButtonClickListener` with codes 0 to 6.
 * `handleAction` gets the current page's bitmap into `wallpaperBitmap`: remote images go through
 * Glide to a `BitmapTarget`, and local files are decoded and then shown as options, shared, or
 * saved. `checkPermissions` starts a runtime permission request, and when every permission is
 * granted, `permissionLauncher` reruns `handleAction` with `pendingAction`. `applyWallpaper`
 * writes `wallpaperBitmap` to the home screen, the lock screen, or both. A banner ad and a tags
 * request for the first wallpaper are started in `onCreate`.
 */
package com.prisanex.chickswallpaper.activity;

import actions.ActionCallback;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.viewpager.widget.ViewPager;

import app.api.ApiClient;
import app.api.ApiService;

import androidx.appcompat.app.AppCompatActivity;

import navigation.BackPressCallback;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.nex3z.flowlayout.FlowLayout;
import com.prisanex.chickswallpaper.ChicksApplication;
import com.prisanex.chickswallpaper.Constant;
import com.prisanex.chickswallpaper.R;
import com.prisanex.chickswallpaper.models.AdsModel;
import com.prisanex.chickswallpaper.models.WallpaperDataModel;

import androidx.activity.result.contract.ActivityResultContracts.RequestMultiplePermissions;

import androidx.core.content.ContextCompat;

import androidx.activity.OnBackPressedDispatcher;

import handlers.ApiCallback;
import handlers.BitmapTarget;
import handlers.ButtonClickListener;
import handlers.DialogButtonListener;
import handlers.PageChangeListener;
import handlers.ScanCompletedListener;
import handlers.WallpaperPagerAdapter;

import helpers.BackgroundTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

import androidx.activity.result.ActivityResultLauncher;

import support.DialogHelper;

import utils.DataHolder;
import utils.PermissionUtils;

import widget.TagClickListener;

public class WallpaperFullActivity extends AppCompatActivity {
    public ViewPager viewPager;
    public FlowLayout tagsLayout;
    /**
     * Raw list of `WallpaperDataModel` items; each read casts the element.
     */
    public ArrayList wallpapers;

    public ImageView wallpaperView;
    /**
     * Bitmap from the last `handleAction`, read by `applyWallpaper`, `shareImage` and
     * `showOptionsDialog`; it can be null when decoding fails.
     */
    public Bitmap wallpaperBitmap;
    /**
     * The HUD created by the most recent `handleAction`; `dismissProgress` hides it.
     */
    public KProgressHUD progressHud;
    /**
     * Start index taken from `DataHolder`; it is also used to pick the wallpaper whose tags are
     * requested.
     */
    public int currentPosition;
    public RelativeLayout rootLayout;
    public Button infoButton, downloadButton, applyButton, setButton, homeButton, saveButton;
    public MaterialButton shareButton;
    public LinearLayout bottomBar;
    public AdView adView;
    public DialogHelper dialogHelper;
    public ActionCallback actionCallback;
    public WallpaperPagerAdapter pagerAdapter;

    /**
     * Used as the starting index of the loop in `checkPermissions`.
     */
    public static final int NONE = 0;
    /**
     * Action code to run again once permissions are granted; 0 means there is nothing to run.
     */
    public int pendingAction;

    /**
     * Builds a banner sized for its container, with the unit id from the ads config. It
     * dereferences `Constant.adsModel` without a check, so the caller catches exceptions.
     */
    public final void loadBannerAd() {
        FrameLayout adContainerView = findViewById(2131296533);
        adView = new AdView(this);
        adView.setAdSize(Constant.getAdSize(this, adContainerView));
        adView.setAdUnitId(Constant.adsModel.getDataModel().getAdmob_add_banner());
        final AdRequest request = new AdRequest.Builder().build();
        adContainerView.addView(adView);
        adView.loadAd(request);
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131493021);

        // The layout is drawn behind the status and navigation bars, and the status bar is made
        // transparent, so the wallpaper fills the screen.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        getWindow().setStatusBarColor(Color.TRANSPARENT);

        // The list is shared through a weak reference; if it has been collected, or the process
        // was started anew, there is nothing to show and the screen closes.
        WeakReference<ArrayList<WallpaperDataModel>> listWallPaper = (WeakReference<ArrayList<WallpaperDataModel>>) DataHolder.getInstance().wallpaperList;
        // The reference itself is null when no list was ever stored.
        if(listWallPaper !=null){
            wallpapers = listWallPaper.get();
        }
        if (wallpapers == null) {
            finish();
            return;
        }
        // Read only after the list check, because a missing list finishes the activity above.
        currentPosition = DataHolder.getInstance().position;

        actionCallback = new ActionCallback(this, 8);

        infoButton = findViewById(2131296572);
        tagsLayout = findViewById(2131296530);
        viewPager = findViewById(2131296735);
        homeButton = findViewById(2131296566);
        saveButton = findViewById(2131296570);
        shareButton = findViewById(2131296568);
        wallpaperView = findViewById(2131296573);
        downloadButton = findViewById(2131296571);
        bottomBar = findViewById(2131296372);
        rootLayout = findViewById(2131296923);
        setButton = findViewById(2131296441);
        applyButton = findViewById(2131296384);
        // Each button gets its own code (0–6), which `ButtonClickListener` uses to tell them
        // apart.
        homeButton.setOnClickListener(new ButtonClickListener(this, 0));
        setButton.setOnClickListener(new ButtonClickListener(this, 1));
        saveButton.setOnClickListener(new ButtonClickListener(this, 2));
        shareButton.setOnClickListener(new ButtonClickListener(this, 3));
        downloadButton.setOnClickListener(new ButtonClickListener(this, 4));
        infoButton.setOnClickListener(new ButtonClickListener(this, 5));
        applyButton.setOnClickListener(new ButtonClickListener(this, 6));

        pagerAdapter = new WallpaperPagerAdapter(this);
        // Register the page change listener on the pager
        viewPager.addOnPageChangeListener(pageChangeListener);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(currentPosition);
        // `onPageSelected` is called directly so the start page is handled even when
        // `setCurrentItem` reports no change. For example, this happens with a start index of 0.
        pageChangeListener.onPageSelected(currentPosition);

        if (Constant.isNetworkAvailable(WallpaperFullActivity.this)) {
            final AdsModel ads = Constant.adsModel;
            if (ads != null && ads.isStatus() && "admob".equals(Constant.adsModel.getDataModel().getAdd_status())) {
                // Banner errors are printed and ignored, so a bad ad config does not stop the
                // viewer.
                try {
                    loadBannerAd();
                } catch (final Exception e) {
                    e.printStackTrace();
                }
            }
        }

        final ApiService apiService = ApiClient.getClient().create(ApiService.class);
        // Tags are fetched only for the wallpaper at the start position; the response goes to
        // `ApiCallback` in mode 2.
        apiService.getWallpaperTags("all", ((WallpaperDataModel) wallpapers.get(currentPosition)).getId()).enqueue(new ApiCallback(this, 2));

        final OnBackPressedDispatcher dispatcher = getOnBackPressedDispatcher();
        // Back presses go to `BackPressCallback` in mode 1, registered as enabled.
        final BackPressCallback callback = new BackPressCallback(1, this, true);
        dispatcher.addCallback(callback);
    }

    public final PageChangeListener pageChangeListener = new PageChangeListener(this);

    /**
     * Padding is 16dp horizontally and 8dp vertically, converted to pixels. At density 2.0 that is
     * 32px and 16px. The tag text is passed to its click listener.
     */
    public final TextView createTagView(String tagText) {
        TextView tagView = new TextView(this);
        tagView.setText(tagText);
        tagView.setTextColor(Color.WHITE);
        tagView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tagView.setPadding((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics()), (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics()), (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics()), (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics()));
        tagView.setBackgroundResource(2131230916);
        tagView.setOnClickListener(new TagClickListener(this, 3, tagText));
        return tagView;
    }

    /**
     * Checks every permission in `PermissionUtils.permissions`, even after one is found missing,
     * and ANDs the results. If any is missing, it starts the request and returns false. An empty
     * array returns true.
     */
    public static boolean checkPermissions(WallpaperFullActivity activity) {
        boolean result = true;
        String[] permissions = PermissionUtils.permissions;
        final int length = permissions.length;
        int i = NONE;
        boolean allGranted = true;
        while(i < length) {
            final String s = permissions[i];
            boolean granted = ContextCompat.checkSelfPermission(activity, s)==android.content.pm.PackageManager.PERMISSION_GRANTED;
            allGranted = allGranted & granted;
            i++;
        }
        if (!allGranted) {
            activity.permissionLauncher.launch(permissions);
            result = false;
        }
        return result;
    }

    /**
     * Registered in a field initialiser so the registration happens before the activity is
     * started, as the result API requires.
     */
    public final ActivityResultLauncher<String[]> permissionLauncher = registerForActivityResult(new RequestMultiplePermissions(), result -> {
        boolean all = true;
        final String[] permissions = PermissionUtils.permissions;
        int index = 0;
        for(int length = permissions.length; index < length; ++index) {
            // A permission absent from the result map counts as denied, because
            // `Boolean.TRUE.equals(null)` is false.
            all &= Boolean.TRUE.equals(result.get(permissions[index]));
        }
        if (all) {
            // A denial, or a `pendingAction` of 0, leaves things as they are with no retry.
            if (pendingAction != 0) {
                handleAction(pendingAction);
            }
        }
    });


    public final void handleAction(final int action) {
        // A new non-cancellable HUD is created on every call; it stays up until `dismissProgress`
        // is called.
        KProgressHUD hud = KProgressHUD.create(this);
        hud.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
        hud.setLabel("Please wait");
        hud.setCancellable(false);
        hud.setAnimationSpeed(2);
        hud.setDimAmount(0.5f);
        if (!hud.isShowing()) {
            hud.show();
        }
        progressHud = hud;
        // The page comes from the pager's current item, not from `currentPosition`, so the page
        // the user is viewing is used.
        final WallpaperDataModel wallpaper = (WallpaperDataModel) wallpapers.get(viewPager.getCurrentItem());
        // Any image string containing "http" is loaded through Glide as a remote image; anything
        // else is treated as a file path.
        if (wallpaper.getImage().contains("http")) {
            final RequestManager requestManager = Glide.with(this);
            final RequestBuilder<Bitmap> requestBuilder = requestManager.asBitmap().load(((WallpaperDataModel) wallpapers.get(viewPager.getCurrentItem())).getImage());
            requestBuilder.into(new BitmapTarget(this, action));
        } else {
            // `decodeFile` gives null for an unreadable file. The options dialog then shows an
            // error toast, and sharing fails inside its try block with the same toast.
            wallpaperBitmap = BitmapFactory.decodeFile(wallpaper.getImage());
            // Code 1 opens the options sheet, 2 shares, and 3 saves; other codes do nothing more
            // here.
            if (action == 1) {
                dismissProgress();
                showOptionsDialog();
            } else if (action == 2) {
                dismissProgress();
                shareImage();
            } else if (action == 3) {
                // The saved file name is the wallpaper id plus ".jpg", for example id 42 gives
                // "42.jpg" in `savedImagesFolder`. An existing file is not written again.
                final String fileName = ((WallpaperDataModel) wallpapers.get(viewPager.getCurrentItem())).getId() + ".jpg";
                final File folder = ChicksApplication.savedImagesFolder;
                final File file = new File(folder, fileName);
                final boolean fileExists = file.exists();
                if (!fileExists) {
                    new BackgroundTask(1, WallpaperFullActivity.this).execute();
                } else {
                    dismissProgress();
                    Toast.makeText(WallpaperFullActivity.this, "Already saved this wallpaper", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Can be called when no HUD exists or when it is already hidden.
     */
    public final void dismissProgress() {
        if (progressHud != null && progressHud.isShowing()) {
            progressHud.dismiss();
        }
    }

    /**
     * `type` 0 sets the home screen and 1 the lock screen; from API 24 (N) this uses `FLAG_SYSTEM`
     * or `FLAG_LOCK`, and before that both fall back to the plain `setBitmap`. Type 2 always uses
     * the plain `setBitmap`. Other values only set the offsets and suggested size. The suggested
     * size is the screen's pixel width and height.
     */
    public final void applyWallpaper(final int type) {
        try {
            final WallpaperManager wallpaperManager = WallpaperManager.getInstance(this.getApplicationContext());
            wallpaperManager.setWallpaperOffsetSteps(1.0f, 1.0f);
            final DisplayMetrics displayMetrics = this.getApplicationContext().getResources().getDisplayMetrics();
            final int height = displayMetrics.heightPixels;
            final int width = displayMetrics.widthPixels;
            wallpaperManager.suggestDesiredDimensions(width, height);
            if (type != 0) {
                if (type != 1) {
                    if (type == 2) {
                        try {
                            wallpaperManager.setBitmap(wallpaperBitmap);
                        } catch (final IOException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    try {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            wallpaperManager.setBitmap(wallpaperBitmap, null, true, WallpaperManager.FLAG_LOCK);
                        } else {
                            wallpaperManager.setBitmap(wallpaperBitmap);
                        }
                    } catch (final IOException e) {
                        e.printStackTrace();
                    }
                }
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                wallpaperManager.setBitmap(wallpaperBitmap, null, true, WallpaperManager.FLAG_SYSTEM);
            } else {
                wallpaperManager.setBitmap(wallpaperBitmap);
            }
        } catch (final IOException e) {
            e.printStackTrace();
        }
    }

    public final void shareImage() {
        Constant.allowOpenAd = false;
        try {
            // The share file has a fixed name in the external cache, so each share deletes and
            // replaces the previous one.
            final File tempFile = new File((WallpaperFullActivity.this.getExternalCacheDir()), "Image_temp.jpg");
            final boolean fileExists = tempFile.exists();
            if (fileExists) {
                tempFile.delete();
            }
            final File shareFile = new File((WallpaperFullActivity.this.getExternalCacheDir()), "Image_temp.jpg");
            // JPEG at quality 100; try-with-resources closes the stream before the file is scanned
            // and shared.
            try (final FileOutputStream outputStream = new FileOutputStream(shareFile)) {
                wallpaperBitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                outputStream.flush();
            }
            final Context packageContext = WallpaperFullActivity.this;
            MediaScannerConnection.scanFile(packageContext, new String[]{shareFile.toString()}, null, new ScanCompletedListener(1, WallpaperFullActivity.this));
            // The authority passed is the package name, so it must match the `FileProvider`
            // authority declared for this app.
            final Uri fileUri = FileProvider.getUriForFile(WallpaperFullActivity.this, WallpaperFullActivity.this.getPackageName(), shareFile);
            final Intent shareIntent = new Intent();
            shareIntent.setAction("android.intent.action.SEND");
            shareIntent.setDataAndType(fileUri, "image/*");
            shareIntent.putExtra("android.intent.extra.SUBJECT", "");
            shareIntent.putExtra("android.intent.extra.TEXT", "");
            shareIntent.putExtra("android.intent.extra.STREAM", fileUri);
            shareIntent.addFlags(1);
            shareIntent.addFlags(2);
            final Intent chooser = Intent.createChooser(shareIntent, WallpaperFullActivity.this.getResources().getString(2131886331));
            startActivity(chooser);
        } catch (final Exception e) {
            e.printStackTrace();
            Toast.makeText(WallpaperFullActivity.this, "Something went wrong. Please try again.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The sheet opens only when a bitmap is present. Each of the four buttons is wired only if it
     * exists in the sheet layout, with `DialogButtonListener` codes 2 to 5. The error toast is
     * skipped while the activity is finishing.
     */
    public final void showOptionsDialog() {
        if (wallpaperBitmap != null) {
            final BottomSheetDialog dialog = new BottomSheetDialog(this, R.style.BottomSheetDialogTheme);
            dialog.setContentView(2131492901);
            final Button b1 = dialog.findViewById(2131296385);
            final Button b2 = dialog.findViewById(2131296386);
            final Button b3 = dialog.findViewById(2131296382);
            final Button b4 = dialog.findViewById(2131296383);

            if (b1 != null) {
                b1.setOnClickListener(new DialogButtonListener(this, dialog, 2));
            }
            if (b2 != null) {
                b2.setOnClickListener(new DialogButtonListener(this, dialog, 3));
            }
            if (b3 != null) {
                b3.setOnClickListener(new DialogButtonListener(this, dialog, 4));
            }
            if (b4 != null) {
                b4.setOnClickListener(new DialogButtonListener(this, dialog, 5));
            }

            dialog.show();
        } else {
            if (!WallpaperFullActivity.this.isFinishing()) {
                Toast.makeText(WallpaperFullActivity.this, "Something went wrong. Please try again.", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public final void onDestroy() {
        // The ad view and the dialog helper are released before the superclass teardown.
        if (adView != null) {
            adView.destroy();
        }
        if (dialogHelper != null) {
            dialogHelper.release();
        }
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        // The ad is paused before the superclass `onPause`, and it is resumed after the superclass
        // `onResume`.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }
}
