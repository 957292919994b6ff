/*
 * Displays a swipeable full-screen pager over image ids passed in the launching intent. The user
 * can favorite, save to the gallery, share, or set the current image as wallpaper. Each action
 * derives a local file name from the current page id plus .jpg; when that file is missing, the
 * image is first fetched with Glide from currentImagePath. Long work runs on new threads whose
 * results arrive through MutableLiveData observed under this activity's lifecycle, and dialogs
 * report back over EventBus channels keyed by fresh ids.
 */
package com.prisanex.chickswallpaper;

import prefs.AppPreferences;

import common.Repository;
import common.ViewRefs;

import loader.LoadingDialog;

import pager.PageCallback;

import fullscreen.ActionClickListener;
import fullscreen.BackPressedHandler;
import fullscreen.BitmapDownloadTarget;
import fullscreen.CancelListener;
import fullscreen.OpenSettingsListener;
import fullscreen.PermissionResultHandler;
import fullscreen.SavedActionListener;
import fullscreen.SuccessObserver;
import fullscreen.TaskResultObserver;
import fullscreen.WallpaperPagerAdapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.activity.OnBackPressedDispatcher;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.FragmentManager;
import androidx.core.content.FileProvider;
import androidx.lifecycle.MutableLiveData;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.google.android.material.button.MaterialButton;

import util.RepositoryTask;
import util.ScreenUtils;

import dialogs.SetWallpaperOptionDialog;

import views.InsetsHandler;
import views.ViewUtils;

import tasks.BackgroundAction;
import tasks.DialogLauncher;

import wallpaper.WallpaperTask;

import events.EventBus;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;

public class WallpaperFullScreenActivity extends AppCompatActivity {

    /**
     * Holds the nine required views found in onCreate; later methods reach the pager and buttons
     * through it.
     */
    public ViewRefs views;
    public WallpaperPagerAdapter pagerAdapter;
    /**
     * Image ids in pager order; an id plus .jpg is the local file name used by the save, share and
     * wallpaper actions.
     */
    public ArrayList<String> imageList = new ArrayList<>();
    public static final int INITIAL_INDEX;
    /**
     * True when opened from saved images; selects which mode buttons updateCurrentPage shows and
     * whether it queues repository work.
     */
    public boolean fromSaved;
    /**
     * Remote address of the image on the current page. It is set by updateCurrentPage and used as
     * the Glide source when no local file exists.
     */
    public String currentImagePath;
    public AppPreferences prefs;
    /**
     * Created only when preferences report options, so it can stay null.
     */
    public LoadingDialog progressDialog;
    public Repository store;
    public String shareEventId;

    /**
     * Channel id for the latest success dialog.
     */
    public String pendingEventId;
    /**
     * Channel id for the latest wallpaper-options dialog.
     */
    public String eventId;

    /**
     * Registered with the pager only while the activity is resumed; onCreate also calls it once
     * directly.
     */
    public final PageCallback pageChangeCallback = new PageCallback(this, 2);
    /**
     * Result launchers are registered as field initializers, so registration happens before the
     * activity is started, as the Activity Result API requires. This one reports whether the
     * requested permission was granted.
     */
    public final ActivityResultLauncher<String> permissionLauncher = registerForActivityResult(
            new ActivityResultContracts.RequestPermission(),
            new PermissionResultHandler(this, 0)
    );
    /**
     * Delivers the result of an activity started through this launcher to the second handler mode.
     */
    public final ActivityResultLauncher<Intent> settingsLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new PermissionResultHandler(this, 1));

    static {
        INITIAL_INDEX = 0;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ScreenUtils.applyTheme(this);
        ScreenUtils.applyWindowInsets(this);

        View view = getLayoutInflater().inflate(2131492893, null, false);
        // missingId always holds the id about to be looked up, so a failed lookup falls through to
        // the exception with that view's name.
        int missingId = 2131296380;
        MaterialButton savedModeButton = (MaterialButton) ViewUtils.findChildViewById(view, 2131296380);
        if (savedModeButton != null) {
            missingId = 2131296382;
            MaterialButton primaryButton = (MaterialButton) ViewUtils.findChildViewById(view, 2131296382);
            if (primaryButton != null) {
                missingId = 2131296523;
                MaterialButton secondaryButton = (MaterialButton) ViewUtils.findChildViewById(view, 2131296523);
                if (secondaryButton != null) {
                    missingId = 2131296525;
                    MaterialButton favoriteButton = (MaterialButton) ViewUtils.findChildViewById(view, 2131296525);
                    if (favoriteButton != null) {
                        missingId = 2131296527;
                        MaterialButton onlineModeButton = (MaterialButton) ViewUtils.findChildViewById(view, 2131296527);
                        if (onlineModeButton != null) {
                            missingId = 2131296529;
                            Button actionButton = (Button) ViewUtils.findChildViewById(view, 2131296529);
                            if (actionButton != null) {
                                missingId = 2131296530;
                                ImageView favoriteIcon = (ImageView) ViewUtils.findChildViewById(view, 2131296530);
                                if (favoriteIcon != null) {
                                    missingId = 2131296560;
                                    RelativeLayout actionsLayout = (RelativeLayout) ViewUtils.findChildViewById(view, 2131296560);
                                    if (actionsLayout != null) {
                                        missingId = 2131296674;
                                        ViewPager2 pager = (ViewPager2) ViewUtils.findChildViewById(view, 2131296674);
                                        if (pager != null) {
                                            missingId = 2131296825;
                                            // The last view is only checked for presence and is
                                            // not stored.
                                            if (ViewUtils.findChildViewById(view, 2131296825) != null) {
                                                ConstraintLayout viewRoot = (ConstraintLayout) view;
                                                ViewRefs views = new ViewRefs(0);
                                                views.savedModeButton = savedModeButton;
                                                views.primaryButton = primaryButton;
                                                views.secondaryButton = secondaryButton;
                                                views.favoriteButton = favoriteButton;
                                                views.onlineModeButton = onlineModeButton;
                                                views.actionButton = actionButton;
                                                views.favoriteIcon = favoriteIcon;
                                                views.actionsLayout = actionsLayout;
                                                views.pager = pager;
                                                this.views = views;
                                                setContentView(viewRoot);
                                                // Window insets for the actions layout are handled
                                                // by InsetsHandler.
                                                RelativeLayout insetsTarget = (RelativeLayout) this.views.actionsLayout;
                                                InsetsHandler insetsHandler = new InsetsHandler(26);
                                                ViewCompat.setOnApplyWindowInsetsListener(insetsTarget, insetsHandler);

                                                this.imageList = getIntent().getStringArrayListExtra("image_list");
                                                // A missing extra means online mode.
                                                this.fromSaved = getIntent().getBooleanExtra("is_from_saved", false);

                                                // finish() does not return from onCreate, so setup
                                                // stops here when the list is null or empty.
                                                if (this.imageList == null || this.imageList.isEmpty()) {
                                                    finish();
                                                    return;
                                                }

                                                this.prefs = AppPreferences.getInstance(this);
                                                this.store = Repository.getInstance(this);
                                                // Without stored options, no loading dialog is
                                                // created.
                                                if (this.prefs.hasOptions()) {
                                                    this.progressDialog = LoadingDialog.create(this, getString(2131886125), this.prefs.getOptions());
                                                }

                                                ((MaterialButton) this.views.favoriteButton).setOnClickListener(new ActionClickListener(this, 0));
                                                ((MaterialButton) this.views.primaryButton).setOnClickListener(new ActionClickListener(this, 1));
                                                ((MaterialButton) this.views.onlineModeButton).setOnClickListener(new ActionClickListener(this, 2));
                                                ((Button) this.views.actionButton).setOnClickListener(new ActionClickListener(this, 3));
                                                ((MaterialButton) this.views.savedModeButton).setOnClickListener(new SavedActionListener(this, 0));
                                                ((MaterialButton) this.views.secondaryButton).setOnClickListener(new SavedActionListener(this, 1));

                                                this.pagerAdapter = new WallpaperPagerAdapter(this);
                                                ((ViewPager2) this.views.pager).setAdapter(this.pagerAdapter);

                                                // The page callback is not registered until
                                                // onResume. Calling it here for page 0 sets
                                                // currentImagePath, the favorite icons and the mode
                                                // buttons during creation, without waiting for a
                                                // page change.
                                                pageChangeCallback.onPageSelected(0);

                                                OnBackPressedDispatcher dispatcher = getOnBackPressedDispatcher();
                                                BackPressedHandler callback = new BackPressedHandler(this);
                                                // The back handler is added without a lifecycle
                                                // owner, so it is not removed automatically when the
                                                // activity stops.
                                                dispatcher.addCallback(callback);
                                                return;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only if a required view is absent.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Unregistering here and registering again in onResume keeps one registration of the
        // callback while the activity is in the foreground.
        ViewPager2 pager = (ViewPager2) this.views.pager;
        pager.unregisterOnPageChangeCallback(this.pageChangeCallback);
    }

    @Override
    public final void onResume() {
        super.onResume();
        ViewPager2 pager = (ViewPager2) this.views.pager;
        pager.registerOnPageChangeCallback(this.pageChangeCallback);
    }

    public static void updateCurrentPage(WallpaperFullScreenActivity act, int index) {
        // An empty list returns early; otherwise index must be a valid position, or get throws.
        if (act.imageList.isEmpty()) {
            return;
        }

        String currentImage = act.imageList.get(index);
        // Maps the id to the address stored in preferences.
        act.currentImagePath = act.prefs.getImageUrl(currentImage);

        // Favorite state comes from the repository's in-memory id set, and the button icon and the
        // overlay image switch together.
        if (((HashSet) act.store.favoriteIds).contains(currentImage)) {
            ((MaterialButton) act.views.favoriteButton).setIcon(ContextCompat.getDrawable(act, R.drawable.favorite_on));
            ((ImageView) act.views.favoriteIcon).setImageResource(2131230906);
        } else {
            ((MaterialButton) act.views.favoriteButton).setIcon(ContextCompat.getDrawable(act, R.drawable.favorite_off));
            ((ImageView) act.views.favoriteIcon).setImageResource(2131230905);
        }
        // Online mode shows the online and favorite buttons and queues a repository task for this
        // id on the I/O executor. Saved mode shows only the saved button and queues nothing.
        if (!act.fromSaved) {
            ((MaterialButton) act.views.savedModeButton).setVisibility(View.GONE);
            ((MaterialButton) act.views.onlineModeButton).setVisibility(View.VISIBLE);
            ((MaterialButton) act.views.favoriteButton).setVisibility(View.VISIBLE);
            Repository repository = act.store;
            RepositoryTask task = new RepositoryTask(repository, currentImage, 2);
            ((ExecutorService) repository.ioExecutor).execute(task);
        } else {
            ((MaterialButton) act.views.savedModeButton).setVisibility(View.VISIBLE);
            ((MaterialButton) act.views.onlineModeButton).setVisibility(View.GONE);
            ((MaterialButton) act.views.favoriteButton).setVisibility(View.GONE);
        }
    }

    public final void showAlertDialog(String title, String message) {
        // Builds a new dialog on every call; the positive button goes to OpenSettingsListener and
        // the negative to CancelListener.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title);
        builder.setMessage(message);
        String positiveText = getString(2131886153);
        OpenSettingsListener positiveListener = new OpenSettingsListener(this, 0);
        builder.setPositiveButton(positiveText, positiveListener);
        String negativeText = getString(2131886154);
        CancelListener negativeListener = new CancelListener();
        builder.setNegativeButton(negativeText, negativeListener);
        builder.create().show();
    }

    public final void saveOrDownloadImage() {
        // For page id abc, the file is abc.jpg inside the folder named by the string resource.
        String fileName = imageList.get(((ViewPager2) views.pager).getCurrentItem()) + ".jpg";
        String destinationPath = ViewUtils.getFilePath(
                this,
                getString(2131886130),
                fileName
        );
        // If the file is already on disk, a repository task for the id is queued and the copy to
        // the gallery starts at once. Otherwise Glide downloads the image and hands the bitmap to
        // BitmapDownloadTarget along with the file name.
        if (new File(destinationPath).exists()) {
            Repository repository = store;
            String imageId = imageList.get(((ViewPager2) views.pager).getCurrentItem());
            RepositoryTask task = new RepositoryTask(repository, imageId, 0);
            ((ExecutorService) repository.ioExecutor).execute(task);
            saveImageToGallery();
        } else {
            RequestManager requestManager = Glide.with(this);
            // Loads currentImagePath, which matches the current page only after updateCurrentPage
            // has run for that page.
            RequestBuilder<Bitmap> requestBuilder = requestManager.asBitmap()
                    .load(currentImagePath);
            requestBuilder.into(new BitmapDownloadTarget(1, this, fileName));
        }
    }

    public final void saveImageToGallery() {
        String fileName = imageList.get(((ViewPager2) views.pager).getCurrentItem()) + ".jpg";
        // Gallery names use the current time, so saving the same image twice gives two distinct
        // names, such as 1234567890123.jpg and a later value.
        String displayName = System.currentTimeMillis() + ".jpg";
        String sourcePath = ViewUtils.getFilePath(
                this,
                getString(2131886130),
                fileName
        );
        MutableLiveData saveResult = new MutableLiveData();
        // The copy runs on a new thread and reports its outcome through saveResult.
        new Thread(new BackgroundAction(
                this,
                sourcePath,
                displayName,
                saveResult,
                0
        )).start();

        // Observing after the thread starts still works: LiveData hands its latest value to an
        // observer when it becomes active. The observer only runs while this activity is at least
        // started.
        saveResult.observe(this, new TaskResultObserver(this, 0));
    }

    /**
     * Static, and takes the activity explicitly; it shares the cached file for the current page.
     */
    public static void shareImage(WallpaperFullScreenActivity act) {
        String fileName = act.imageList.get(((ViewPager2) act.views.pager).getCurrentItem()) + ".jpg";
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/*");

        String filePath = ViewUtils.getFilePath(
                act,
                act.getString(2131886130),
                fileName
        );

        String packageName = act.getPackageName();
        File file = new File(filePath);
        // FileProvider needs a provider declared with the package name as its authority, and the
        // file must lie in a path that provider exposes, or getUriForFile throws
        // IllegalArgumentException.
        Uri imageUri = FileProvider.getUriForFile(act, packageName, file);

        shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
        Object[] formatArgs = {"https://play.google.com/store/apps/details?id=", act.getPackageName()};
        // The share text fills the string resource's format slots with the store link prefix and
        // this package name.
        shareIntent.putExtra(Intent.EXTRA_TEXT, String.format(act.getString(2131886243), formatArgs));
        // Lets the receiving app read the content URI without holding a storage permission itself.
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        act.startActivity(Intent.createChooser(shareIntent, "Share Image"));
    }

    public final void onSetWallpaperClicked() {
        String fileName = imageList.get(((ViewPager2) views.pager).getCurrentItem()) + ".jpg";
        String destinationPath = ViewUtils.getFilePath(
                this,
                getString(2131886130),
                fileName
        );
        // A missing file triggers a download first, with target mode 0 rather than the 1 used by
        // saveOrDownloadImage; an existing file goes straight to the options dialog.
        if (!new File(destinationPath).exists()) {
            RequestManager requestManager = Glide.with(this);
            RequestBuilder<Bitmap> requestBuilder = requestManager.asBitmap()
                    .load(currentImagePath);
            requestBuilder.into(new BitmapDownloadTarget(0, this, fileName));
        } else {
            showSetWallpaperOptions();
        }
    }

    public final void showSetWallpaperOptions() {
        // The observer is attached to a new channel on each call, even when the dialog below is
        // not shown.
        eventId = EventBus.newEventId();
        EventBus.getInstance().channel(eventId).observe(this, new TaskResultObserver(this, 1));

        // Showing a fragment after state is saved throws IllegalStateException, and the tag check
        // keeps repeated taps from stacking dialogs.
        if (!getSupportFragmentManager().isStateSaved()) {
            FragmentManager fragmentHost = getSupportFragmentManager();
            if (fragmentHost.findFragmentByTag("SetWallpaperOptionDialog") == null) {
                SetWallpaperOptionDialog dialog = new SetWallpaperOptionDialog();
                Bundle bundle = new Bundle();
                // The dialog receives the channel id under the key event_id.
                bundle.putString("event_id", eventId);
                dialog.setArguments(bundle);
                dialog.show(fragmentHost, "SetWallpaperOptionDialog");
            }
        }
    }

    /**
     * wallpaperType is passed unchanged to WallpaperTask; the result arrives on setWallpaperResult
     * and is handled by TaskResultObserver.
     */
    public final void applyWallpaperType(int wallpaperType) {
        String fileName = imageList.get(((ViewPager2) views.pager).getCurrentItem()) + ".jpg";
        MutableLiveData setWallpaperResult = new MutableLiveData();
        new Thread(new WallpaperTask(
                this,
                fileName,
                wallpaperType,
                setWallpaperResult,
                1
        )).start();

        setWallpaperResult.observe(this, new TaskResultObserver(this, 2));
    }

    public final void showSuccessDialog(String message) {
        // Each success dialog gets its own channel id, and SuccessObserver listens on it for this
        // activity's lifecycle.
        pendingEventId = EventBus.newEventId();
        EventBus.getInstance().channel(pendingEventId).observe(this, new SuccessObserver(1));
        // The dialog is built with the fragment manager, the channel id, a fixed title and the
        // given message.
        DialogLauncher.show(
                this,
                new BackgroundAction(
                        getSupportFragmentManager(),
                        pendingEventId,
                        "Success",
                        message,
                        1
                )
        );
    }
}
