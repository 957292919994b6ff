/*
 * Shows a swipeable full-screen gallery of the ImageModel list passed in the launching intent,
 * with save, set-as-wallpaper, share, edit, delete, favourite and tag-search actions for the page
 * in view. Button handlers store a 301–305 code in the action field and call
 * checkPermissionAndRun. Once storage permission is held, that method either acts at once or
 * starts a SaveTask. SaveTask fills the shared bitmap field off the main thread, then on the main
 * thread writes it to disk with saveBitmapAndGetPath and hands the result to runAction under an
 * ACTION_* constant. Paths containing "http" are treated as online images to download; all others
 * are local files that can be deleted.
 */
package com.prisanex.chickswallpaper;

import android.Manifest;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.nex3z.flowlayout.FlowLayout;
import com.prisanex.chickswallpaper.editor.PhotoEditorMainActivity;
import com.prisanex.chickswallpaper.models.ImageModel;

import app.ads.ActivityActionDismissListener;
import app.ads.AnimationVisibilityListener;
import app.ads.DismissOnlyListener;
import app.ads.NativeAdActivity;
import app.ads.ScanCompletedListener;
import app.ads.TaskCheckListener;
import app.ads.TaskStartListener;
import app.database.ImageDatabase;

import app.util.AdUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

public class WallpaperFullActivity extends NativeAdActivity {

    public ImageView imgBack, imgSaved, imgFavorite, imgZoomFavorite, imgShare;
    public LinearLayout bottomLayout, linDelete;
    public RelativeLayout topLayout;
    public LinearLayout linSetWallpaper;
    /**
     * Last image decoded by a SaveTask. runAction's ACTION_SET case and saveBitmapAndGetPath read
     * it on the main thread after doInBackground has set it, and it stays until the next task
     * overwrites it.
     */
    public Bitmap bitmap;
    /**
     * Start page from the intent, and the pending 301–305 request code read by
     * checkPermissionAndRun. The code stays set after the call, so a permission grant can replay
     * the same request.
     */
    public int m_Selected_Item_Index, action;
    public ImageDatabase imageDatabase;
    public ViewPager pagerImages;
    public ImagePagerAdapter adapter;
    /**
     * Pages of the pager, in order. Deleting a local image removes its entry here, and the adapter
     * count and every index into the pager follow this list.
     */
    public ArrayList<ImageModel> imageModelList;
    public ImageView imgTag;
    public FlowLayout flowTags;
    public FloatingActionButton floatEditor;

    /**
     * Banner views are kept so the lifecycle methods can pause, resume and destroy them. Each
     * stays null unless its network's banner was created.
     */
    public com.google.android.gms.ads.AdView mAdView;
    public AdView fbAdView;


    /**
     * Follow-up steps passed to SaveTask and dispatched by runAction. They are separate from the
     * 301–305 codes kept in the action field.
     */
    public static final int ACTION_SET = 0;
    public static final int ACTION_SET_MORE = 1;
    public static final int ACTION_SAVE = 2;
    public static final int ACTION_SHARE = 3;
    public static final int ACTION_EDIT = 4;


    /**
     * Request code for the set-as chooser started in openSetImageChooser.
     */
    public static final int REQUEST_SET_AS = 238;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature must be requested before setContentView adds content, or the platform
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.wall_full_activity);

        // The start position defaults to 0 when absent. The list extra has no default and must be
        // present, since the adapter counts it directly.
        m_Selected_Item_Index = getIntent().getIntExtra("selectedPosition", 0);
        imageModelList = (ArrayList<ImageModel>) getIntent().getSerializableExtra("imageModelList");
        imageDatabase = new ImageDatabase(WallpaperFullActivity.this);

        floatEditor = (FloatingActionButton) findViewById(R.id.floatEditor);

        imgTag = findViewById(R.id.imgTag);
        flowTags = findViewById(R.id.flowTags);
        pagerImages = (ViewPager) findViewById(R.id.pagerImages);
        imgBack = (ImageView) findViewById(R.id.imgBack);
        imgSaved = (ImageView) findViewById(R.id.imgSaved);
        imgFavorite = (ImageView) findViewById(R.id.imgFavorite);
        imgZoomFavorite = (ImageView) findViewById(R.id.imgZoomFavorite);
        imgShare = (ImageView) findViewById(R.id.imgShare);
        bottomLayout = (LinearLayout) findViewById(R.id.bottomLayout);
        topLayout = (RelativeLayout) findViewById(R.id.topLayout);
        linSetWallpaper = (LinearLayout) findViewById(R.id.linSetWallpaper);
        linDelete = (LinearLayout) findViewById(R.id.linDelete);


        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        floatEditor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 305 is the edit request: the image is fetched and saved first, then the editor
                // opens with the saved path.
                action = 305;
                checkPermissionAndRun();

            }
        });


        linSetWallpaper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // 302 asks whether to set the wallpaper directly or through another app.
                action = 302;
                checkPermissionAndRun();
            }
        });


        imgSaved.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 301 saves the current image unless a copy named after its id already exists.
                action = 301;
                checkPermissionAndRun();
            }
        });


        imgFavorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Favourites apply only to online images, recognised by "http" in their path. For
                // local files the tap only shows a toast.
                ImageModel imageModel = imageModelList.get(pagerImages.getCurrentItem());
                if (imageModel.getImage().contains("http")) {

                    // The state is read before toggleFavorite, so the icons show the state the
                    // toggle will produce. A favourite switches to favorite_off, and a
                    // non-favourite to favorite_on.
                    final boolean isFavorite = imageDatabase.isFavorite(imageModel.getId());
                    Animation animation = AnimationUtils.loadAnimation(WallpaperFullActivity.this, R.anim.pulse_fade_in);
                    animation.setAnimationListener(new AnimationVisibilityListener(WallpaperFullActivity.this));
                    imgZoomFavorite.startAnimation(animation);
                    if (isFavorite) {
                        imgFavorite.setImageResource(R.drawable.favorite_off);
                        imgZoomFavorite.setImageResource(R.drawable.favorite_off);
                    } else {
                        imgFavorite.setImageResource(R.drawable.favorite_on);
                        imgZoomFavorite.setImageResource(R.drawable.favorite_on);
                    }
                    imageDatabase.toggleFavorite(imageModel);
                } else {
                    Toast.makeText(WallpaperFullActivity.this, "Favourite not work for saved images", Toast.LENGTH_SHORT).show();
                }
            }
        });


        imgShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 303 shares the saved copy, saving it first when it is not on disk yet.
                action = 303;
                checkPermissionAndRun();
            }
        });

        imgTag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles the tag panel. On opening, it is rebuilt from the current page's tags,
                // so it shows this page's labels.
                if (flowTags.getVisibility() == View.VISIBLE) {
                    flowTags.setVisibility(View.GONE);
                } else {

                    flowTags.setVisibility(View.VISIBLE);
                    String tagT;
                    tagT = imageModelList.get(pagerImages.getCurrentItem()).getTag().trim();
                    // Only the whole string is trimmed, so "cat, dog" yields the labels "cat" and
                    // " dog".
                    final String[] arrayTag = tagT.split(",");

                    flowTags.removeAllViews();
                    for (String tag : arrayTag) {
                        TextView view1 = createTagView(tag);
                        flowTags.addView(view1);
                    }
                }
            }
        });

        linDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 304 asks for confirmation before deleting a local file.
                action = 304;
                checkPermissionAndRun();
            }
        });

        adapter = new ImagePagerAdapter();

        // The listener is attached before the adapter and start page are set, then called by hand.
        // This way the start page gets its favourite icon, tags, save/delete buttons and recent
        // entry even when setCurrentItem reports no page change, as for index 0.
        pagerImages.addOnPageChangeListener(mPagerOnPageChangeListener);

        pagerImages.setAdapter(adapter);
        pagerImages.setCurrentItem(m_Selected_Item_Index);
        mPagerOnPageChangeListener.onPageSelected(m_Selected_Item_Index);


        // Ads load only with a network connection and an enabled ads configuration. Exceptions
        // from either banner setup are printed, and the activity carries on without a banner.
        if (Constant.isNetworkAvailable(WallpaperFullActivity.this) && Constant.adsModel != null && Constant.adsModel.isStatus()) {
            if (AdUtils.isAdNetwork(Constant.adsModel, "admob")) {
                try {
                    setupAdmobBanner();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (AdUtils.isAdNetwork(Constant.adsModel, "facebook")) {
                try {
                    final LinearLayout adContainer = (LinearLayout) findViewById(R.id.linearAdsBanner);
                    adContainer.removeAllViews();
                    if (Constant.isNetworkAvailable(WallpaperFullActivity.this)) {
                        // The Facebook banner has a fixed 50 dp height and uses the placement id
                        // from the ads configuration.
                        fbAdView = new AdView(this, Constant.adsModel.getDataModel().getFb_add_banner(), AdSize.BANNER_HEIGHT_50);
                        adContainer.addView(fbAdView);
                        fbAdView.loadAd();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * Builds one clickable label. Tapping it opens SearchTagImageActivity with the tag text,
     * untrimmed, under "search_tag".
     */
    public final TextView createTagView(final String tag) {
        TextView view = new TextView(this);
        view.setText(tag);
        view.setTextColor(Color.WHITE);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        // Padding is 16 dp on the sides and 8 dp on top and bottom. At density 2.0 that is 32 and
        // 16 px, with the int cast dropping any fraction.
        view.setPadding((int) dpToPx(16), (int) dpToPx(8), (int) dpToPx(16), (int) dpToPx(8));
        view.setBackgroundResource(R.drawable.label_bg);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent1 = new Intent(WallpaperFullActivity.this, SearchTagImageActivity.class);
                intent1.putExtra("search_tag", tag);
                startActivity(intent1);
            }
        });

        return view;
    }


    /**
     * applyDimension multiplies dp by the display density, e.g. 16 dp at density 2.625 gives 42.0
     * px.
     */
    public final float dpToPx(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    /**
     * checking image is saved in device before or not.
     */
    public final boolean isImageSaved() {

        // The name is the current page's id plus ".jpg", the same name that saveBitmapAndGetPath,
        // shareImage and openSetImageChooser use. An existing file with that name therefore counts
        // as saved.
        String name = imageModelList.get(pagerImages.getCurrentItem()).getId() + ".jpg";

        File imageFile = new File(ChicksApplication.savedImagesFolder, name);
        if (imageFile.exists()) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * Creates one page view per list entry on demand. The ViewPager adds and removes these views
     * through instantiateItem and destroyItem.
     */
    public class ImagePagerAdapter extends PagerAdapter {
        public LayoutInflater inflater;

        public ImagePagerAdapter() {
            inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }


        @Override
        public int getCount() {
            return imageModelList.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The page is inflated without attaching, then added to the container by hand before
            // being returned as the page key.
            View imageLayout = inflater.inflate(R.layout.pager_list_item, container, false);

            ImageView imgFullScreen = (ImageView) imageLayout.findViewById(R.id.imgFullScreen);

            Uri uri;
            // Online images load from their URL. Anything else is treated as a local file path and
            // wrapped in a file Uri.
            if (imageModelList.get(position).getImage().contains("http")) {
                uri = Uri.parse(imageModelList.get(position).getImage());

            } else {
                uri = Uri.fromFile(new File(imageModelList.get(position).getImage()));
            }

            // Glide loads asynchronously, shows place_holder until the image arrives, and crops
            // the image to fill the view.
            Glide.with(WallpaperFullActivity.this).load(uri).centerCrop().placeholder(R.drawable.place_holder).into(imgFullScreen);
            // Each page gets its own GestureDetector so that single taps and double taps are told
            // apart on that page.
            imgFullScreen.setOnTouchListener(new View.OnTouchListener() {
                GestureDetector gestureDetector = new GestureDetector(WallpaperFullActivity.this, new GestureDetector.SimpleOnGestureListener() {
                    @Override
                    public boolean onSingleTapUp(MotionEvent e) {
                        // A tap first closes an open tag panel. Only when the panel is closed does
                        // a tap show or hide both bars together, judged by the bottom bar's
                        // visibility.
                        if (flowTags.getVisibility() == View.VISIBLE) {
                            flowTags.setVisibility(View.GONE);
                        } else {
                            if (bottomLayout.getVisibility() == View.VISIBLE) {
                                topLayout.setVisibility(View.GONE);
                                bottomLayout.setVisibility(View.GONE);
                            } else {
                                topLayout.setVisibility(View.VISIBLE);
                                bottomLayout.setVisibility(View.VISIBLE);
                            }
                        }
                        return super.onSingleTapUp(e);
                    }

                    // A double tap briefly shows the heart and toggles the current page's
                    // favourite, with both icons set to the state the toggle will produce.
                    @Override
                    public boolean onDoubleTap(MotionEvent e) {
                        Log.d("TEST", "onDoubleTap");
                        Animation animation = AnimationUtils.loadAnimation(WallpaperFullActivity.this, R.anim.pulse_fade_in);
                        animation.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {
                                imgZoomFavorite.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                imgZoomFavorite.setVisibility(View.GONE);
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }
                        });
                        imgZoomFavorite.startAnimation(animation);
                        if (imageDatabase.isFavorite(imageModelList.get(pagerImages.getCurrentItem()).getId())) {
                            imgFavorite.setImageResource(R.drawable.favorite_off);
                            imgZoomFavorite.setImageResource(R.drawable.favorite_off);
                        } else {
                            imgFavorite.setImageResource(R.drawable.favorite_on);
                            imgZoomFavorite.setImageResource(R.drawable.favorite_on);
                        }
                        imageDatabase.toggleFavorite(imageModelList.get(pagerImages.getCurrentItem()));
                        return super.onDoubleTap(e);
                    }
                });

                @Override
                public boolean onTouch(View v, MotionEvent event) {


                    gestureDetector.onTouchEvent(event);
                    // Returning true claims the whole touch sequence, so the detector receives
                    // every down and up event it needs to recognise taps.
                    return true;

                }
            });
            container.addView(imageLayout);
            return imageLayout;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Because of the cast, the root of pager_list_item must be a LinearLayout. Any other
            // root type would throw ClassCastException here and in destroyItem.
            return view == (LinearLayout) object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((LinearLayout) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes notifyDataSetChanged rebuild every page, so after a delete no
            // view stays at the index of the removed image.
            return PagerAdapter.POSITION_NONE;
        }


    }

    public ViewPager.OnPageChangeListener mPagerOnPageChangeListener = new ViewPager.OnPageChangeListener() {

        /**
         * This method will be invoked when the current page is scrolled, either
         * as part of a programmatically initiated smooth scroll or a user
         * initiated touch scroll.
         * @param position             Position index of the first page currently being displayed.
         *                             Page position+1 will be visible if positionOffset is nonzero.
         * @param positionOffset       Value from [0, 1) indicating the offset from the page at position.
         * @param positionOffsetPixels Value in pixels indicating the offset from position.
         */
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }

        /**
         * Invoked when a page becomes selected: refreshes the favourite icon and tags,
         * and records online images in the recent list.
         * @param position Position index of the selected page.
         */
        @Override
        public void onPageSelected(int position) {
            // The favourite state comes from the database, so the icons match each page as it
            // comes into view.
            ImageModel imageModel = imageModelList.get(position);
            if (imageDatabase.isFavorite(imageModel.getId())) {
                imgFavorite.setImageResource(R.drawable.favorite_on);
                imgZoomFavorite.setImageResource(R.drawable.favorite_on);
            } else {
                imgFavorite.setImageResource(R.drawable.favorite_off);
                imgZoomFavorite.setImageResource(R.drawable.favorite_off);
            }
            String tagT;
            // An empty or blank tag string hides the tag button.
            if (imageModelList.get(pagerImages.getCurrentItem()).getTag().trim().equals("")) {
                imgTag.setVisibility(View.GONE);
            } else {
                tagT = imageModel.getTag().trim();
                final String[] arrayTag = tagT.split(",");
                // A tag string of only commas, such as ",", splits into an empty array because
                // trailing empty strings are dropped. The button is then hidden too.
                if (arrayTag == null || arrayTag.length <= 0) {
                    imgTag.setVisibility(View.GONE);
                } else {
                    imgTag.setVisibility(View.VISIBLE);
                }
                // The panel is refilled for the new page even while it is hidden.
                flowTags.removeAllViews();
                for (String tag : arrayTag) {
                    TextView view1 = createTagView(tag);
                    flowTags.addView(view1);

                }
            }
            // Online images can be saved but not deleted. Local ones can be deleted but have no
            // save button.
            if (imageModelList.get(pagerImages.getCurrentItem()).getImage().contains("http")) {
                linDelete.setVisibility(View.GONE);
                imgSaved.setVisibility(View.VISIBLE);
                // An existing history entry for this id is removed first, then updateRecent
                // records the image again.
                final boolean isRecent = imageDatabase.isHistory(imageModel.getId());
                if (isRecent) {
                    imageDatabase.deleteRecent(Integer.valueOf(imageModel.getId()));
                }

                imageDatabase.updateRecent(imageModel);


            } else {
                linDelete.setVisibility(View.VISIBLE);
                imgSaved.setVisibility(View.GONE);
            }

        }
    };


    /**
     * Carries out the follow-up step after a SaveTask finishes. The action is one of the ACTION_*
     * constants passed to SaveTask, not the 301–305 codes kept in the action field. The path is
     * the file written by saveBitmapAndGetPath and is used only by ACTION_EDIT, which opens
     * the editor.
     */
    public void runAction(int action, String path) {
        switch (action) {
            case ACTION_SET:
                DisplayMetrics displaymetrics = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
                // setBitmap may throw IOException. Both that case and a null bitmap end in the
                // same failure dialog.
                if (null != bitmap) {
                    WallpaperManager wallpaperManager = WallpaperManager.getInstance(this);

                    try {
                        wallpaperManager.setBitmap(bitmap);
                        showDialog("Success", "Wallpaper Set Successfully");
                    } catch (IOException e) {
                        e.printStackTrace();
                        showDialog("Faild", "There are some problem occurs to set auto_wallpaper");
                    }
                } else {
                    showDialog("Faild", "There are some problem occurs to set auto_wallpaper");
                }

                break;
            case ACTION_SET_MORE:
                // Uses the copy written by the preceding SaveTask, found by id in
                // savedImagesFolder.
                openSetImageChooser();
                break;
            case ACTION_SAVE:
                showDialog("Success", "Image Saved Successfully");
                break;
            case ACTION_SHARE:
                shareImage();
                break;
            case ACTION_EDIT:
                Intent intent = new Intent(WallpaperFullActivity.this, PhotoEditorMainActivity.class);
                intent.putExtra("img", path);
                startActivity(intent);
                break;
        }
    }

    /**
     * Request code that ties onRequestPermissionsResult back to the storage request made below.
     */
    private int m_Request_Code = 150;

    /**
     * Dispatches the pending action code. On API 23 and later without WRITE_EXTERNAL_STORAGE, it
     * only requests the permission and returns. onRequestPermissionsResult calls back here once
     * permission is granted, and the action field still holds the request then.
     */
    public void checkPermissionAndRun() {
        boolean grant = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                grant = false;
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        m_Request_Code);
            }
        }
        if (grant) {
            if (action == 301) {

                // A save is skipped when <id>.jpg already exists in ChicksApplication.savedImagesFolder,
                // the DCIM/<app name> folder that the MediaStore copy goes to on API 29 and later.
                if (isImageSaved()) {
                    showDialog("Exists", "Image already saved in device");
                } else {

                    new SaveTask(ACTION_SAVE).execute();

                }
            } else if (action == 302) {
                // The dialog's two buttons are handled by TaskStartListener and TaskCheckListener,
                // which receive this activity.
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("Set As");
                builder.setMessage("Set Image Direct as Wallpaper or Select More option");
                builder.setPositiveButton("Direct", new TaskStartListener(this));
                builder.setNegativeButton("More", new TaskCheckListener(this));
                builder.show();
            } else if (action == 303) {
                // An existing copy is shared directly, without a new download.
                if (isImageSaved()) {
                    shareImage();

                } else {
                    new SaveTask(ACTION_SHARE).execute();
                }
            } else if (action == 304) {
                showDeleteDialog();
            } else if (action == 305) {
                // Editing always fetches and saves the image anew, even when a copy exists.
                new SaveTask(ACTION_EDIT).execute();
            }
        }
    }

    /**
     * Progress dialog of the most recent SaveTask. Each new task replaces it, and onPostExecute
     * dismisses whatever is stored here.
     */
    public KProgressHUD dialog;

    public class SaveTask extends AsyncTask<String, Integer, String> {
        public int action;

        public SaveTask(int action) {
            // The constructor runs on the caller's thread, so the dialog appears before execute()
            // starts the background work. The user cannot cancel the dialog.
            dialog = new KProgressHUD(WallpaperFullActivity.this);
            dialog.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
            dialog.setLabel("Please wait");
            dialog.setCancellable(false);
            dialog.setAnimationSpeed(2);
            dialog.setDimAmount(0.5f);
            dialog.show();

            this.action = action;
        }

        @Override
        public String doInBackground(String... arg0) {
            // The page is read when the background work runs. Online images are downloaded over
            // HTTP and decoded straight from the response stream.
            ImageModel imageModel = imageModelList.get(pagerImages.getCurrentItem());
            if (imageModel.getImage().contains("http")) {
                try {
                    URL url = new URL(imageModel.getImage());
                    HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                    connection.setDoInput(true);
                    connection.connect();

                    InputStream inputStream = connection.getInputStream();
                    // A failed download leaves no bitmap, so no earlier page's image is saved
                    // under this id. decodeStream and decodeFile also return null for data that
                    // cannot be decoded.
                    bitmap = BitmapFactory.decodeStream(inputStream);
                    inputStream.close();
                    connection.disconnect();
                } catch (IOException e) {
                    bitmap = null;
                }
            } else {
                // Local files are decoded directly from their path.
                bitmap = BitmapFactory.decodeFile(imageModel.getImage());
            }


            // The result is unused; the bitmap reaches the main thread through the field instead.
            return null;
        }

        @Override
        public void onPostExecute(String result) {
            super.onPostExecute(result);
            // Any exception from saving or from the action, such as a missing bitmap, is logged
            // and shown. The progress dialog has already been dismissed at that point.
            try {
                if (dialog != null)
                    dialog.dismiss();
                // Saving runs on the main thread after the dialog closes, and the returned path
                // goes to runAction. If saving throws, runAction is skipped.
                runAction(action, saveBitmapAndGetPath(WallpaperFullActivity.this));
            } catch (Exception e) {
                e.printStackTrace();
                showDialog("Faild", "There are some problem occurs to save this image");
            }

        }


    }

    /**
     * Builds an anchored adaptive AdMob banner as wide as the screen in dp.
     */
    public void setupAdmobBanner() {
        final LinearLayout adContainer = (LinearLayout) findViewById(R.id.linearAdsBanner);
        adContainer.removeAllViews();
        if (Constant.isNetworkAvailable(WallpaperFullActivity.this)) {
            mAdView = new com.google.android.gms.ads.AdView(this);
            Display display = getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);

            float widthPixels = outMetrics.widthPixels;
            float density = outMetrics.density;

            // Screen width in pixels divided by density, e.g. 1080 px at density 2.625 gives 411
            // dp after truncation.
            int adWidth = (int) (widthPixels / density);
            com.google.android.gms.ads.AdSize adSize = com.google.android.gms.ads.AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
            mAdView.setAdSize(adSize);
            mAdView.setAdUnitId(Constant.adsModel.getDataModel().getAdmob_add_banner());
            AdRequest.Builder builder = new AdRequest.Builder();
            AdRequest adRequest = builder.build();
            adContainer.addView(mAdView);
            mAdView.loadAd(adRequest);
        }

    }

    /**
     * Saves the downloaded bitmap of the current page as a JPEG image.
     * @param context activity holding the bitmap and the current page
     * @return path of the saved image
     * @throws IOException if the image can not be written, or there is no bitmap to write
     */
    public static String saveBitmapAndGetPath(WallpaperFullActivity context) throws IOException {
        if (context.bitmap == null) throw new IOException("No image to save");
        // Writes context.bitmap as a quality-100 JPEG named <id>.jpg. On API 29 and later it goes
        // through MediaStore into DCIM/<app name>. On older versions it is written straight into
        // ChicksApplication.savedImagesFolder. In both cases the media scanner is notified, and the path is
        // read back from the Uri.
        Uri image_uri = null;
        OutputStream fOut = null;
        if (Build.VERSION.SDK_INT >= 29) {

            String name = context.imageModelList.get(context.pagerImages.getCurrentItem()).getId() + ".jpg";
            ContentResolver resolver = context.getContentResolver();
            ContentValues contentValues = new ContentValues();
            contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
            contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
            contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, "DCIM/" + context.getResources().getString(R.string.app_name));
            // insert creates the media entry and returns its content Uri. openOutputStream on that
            // Uri gives the stream the JPEG is written into.
            image_uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            fOut = resolver.openOutputStream(image_uri);
        } else {
            File imagesFolder = ChicksApplication.savedImagesFolder;

            String name = context.imageModelList.get(context.pagerImages.getCurrentItem()).getId() + ".jpg";
            File file = new File(imagesFolder, name);
            image_uri = Uri.fromFile(file);
            // FileOutputStream truncates an existing <id>.jpg, so a repeated save overwrites it.
            fOut = new FileOutputStream(file);


        }
        // Quality 100 is the highest JPEG setting. The stream is flushed and closed before the
        // file is handed to the media scanner.
        context.bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
        fOut.flush();
        fOut.close();
        // The path is resolved twice from the same Uri, once for the scanner and once as the
        // return value.
        MediaScannerConnection.scanFile(context, new String[]{context.getFilePathFromUri(image_uri)}, null,
                new ScanCompletedListener(context));
        return context.getFilePathFromUri(image_uri);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only a grant of the first permission for request code 150 resumes the pending action. A
        // denial ends without running it.
        if (requestCode == m_Request_Code && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            checkPermissionAndRun();
        }
    }


    /**
     * Hands the saved <id>.jpg from ChicksApplication.savedImagesFolder to apps that accept
     * ACTION_ATTACH_DATA. On M and later a FileProvider Uri is used with authority equal to the
     * package name. That authority must match the provider declared for the app, or getUriForFile
     * throws.
     */
    public void openSetImageChooser() {

        String name = imageModelList.get(pagerImages.getCurrentItem()).getId() + ".jpg";

        File imagePath = new File(ChicksApplication.savedImagesFolder, name);
        Uri contentUri = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            contentUri = FileProvider.getUriForFile(this, getPackageName(), imagePath);

        } else {
            contentUri = Uri.fromFile(imagePath);

        }
        Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
        String type = null;
        String extension;
        // A content Uri asks its provider for the type. A file Uri derives the type from the
        // extension, e.g. ".../42.jpg" gives "jpg" and then "image/jpeg".
        if (contentUri.getScheme().equals(ContentResolver.SCHEME_CONTENT)) {
            type = getContentResolver().getType(contentUri);
        } else {
            extension = MimeTypeMap.getFileExtensionFromUrl(contentUri.toString());
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase());

        }
        intent.setDataAndType(contentUri, type);
        // The read grant lets the receiving app open the content Uri.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            startActivityForResult(Intent.createChooser(intent, "Set image as"), REQUEST_SET_AS);
        } catch (SecurityException e) {

            showDialog("No Access", "Access Denied");
            e.printStackTrace();
        } catch (ActivityNotFoundException e) {
            showDialog("No Apps Found", "Setting Image There is no supported apps");
            e.printStackTrace();
        }
    }

    /**
     * Shows a full-screen confirmation dialog with a native ad. Yes deletes the current page's
     * local file and removes its entry; No only closes the dialog.
     */
    public void showDeleteDialog() {
        final Dialog dialog = new Dialog(this, R.style.AdsDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog_layout);
        // The dialog is not cancelable, so only its two buttons close it.
        dialog.setCancelable(false);
        dialog.show();
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        TextView txtTileDialog, txtMessageDialog;
        Button btnNegative, btnPositive;
        LinearLayout linearAdsBanner;

        txtTileDialog = dialog.findViewById(R.id.txtTileDialog);
        txtMessageDialog = dialog.findViewById(R.id.txtMessageDialog);
        btnNegative = dialog.findViewById(R.id.btnNegative);
        btnPositive = dialog.findViewById(R.id.btnPositive);

        linearAdsBanner = dialog.findViewById(R.id.linearAdsBanner);

        showNativeAd(linearAdsBanner, WallpaperFullActivity.this);

        txtTileDialog.setText("Delete");
        txtMessageDialog.setText("Are you sure want to delete this image from device");
        btnPositive.setText("Yes");
        btnNegative.setText("No");
        btnPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                try {
                    int selectedItem = pagerImages.getCurrentItem();
                    // For local pages, the image string is the file path itself.
                    File file = new File(imageModelList.get(selectedItem).getImage());
                    if (file.exists()) {
                        file.delete();
                    }
                    // The entry is removed even when no file existed at that path.
                    imageModelList.remove(selectedItem);
                    adapter.notifyDataSetChanged();

                    Toast.makeText(WallpaperFullActivity.this, "Image removed Successfully!", Toast.LENGTH_SHORT).show();
                    // With no pages left, the activity closes, since the pager would have nothing
                    // to show.
                    if (imageModelList.size() == 0) {
                        finish();
                    } else {
                        // The page now shown is another image, and no page event says so.
                        mPagerOnPageChangeListener.onPageSelected(pagerImages.getCurrentItem());
                    }
                } catch (Exception e) {
                    e.printStackTrace();

                    // Any exception during removal opens an error dialog in the same layout. Its
                    // Retry and Cancel buttons are handled by ActivityActionDismissListener and
                    // DismissOnlyListener.
                    final Dialog dialog = new Dialog(WallpaperFullActivity.this, R.style.AdsDialog);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.custom_dialog_layout);
                    dialog.setCancelable(false);
                    dialog.show();
                    dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                    dialog.getWindow().setFlags(
                            WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

                    TextView txtTileDialog, txtMessageDialog;
                    Button btnNegative, btnPositive;
                    LinearLayout linearAdsBanner;

                    txtTileDialog = dialog.findViewById(R.id.txtTileDialog);
                    txtMessageDialog = dialog.findViewById(R.id.txtMessageDialog);
                    btnNegative = dialog.findViewById(R.id.btnNegative);
                    btnPositive = dialog.findViewById(R.id.btnPositive);

                    linearAdsBanner = dialog.findViewById(R.id.linearAdsBanner);

                    showNativeAd(linearAdsBanner, WallpaperFullActivity.this);

                    txtTileDialog.setText("Error");
                    txtMessageDialog.setText("There are some error to remove this image please try again to delete it!");
                    btnPositive.setText("Retry");
                    btnNegative.setText("Cancel");
                    btnPositive.setOnClickListener(new ActivityActionDismissListener(WallpaperFullActivity.this, dialog));
                    btnNegative.setOnClickListener(new DismissOnlyListener(WallpaperFullActivity.this, dialog));
                }

            }
        });
        btnNegative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Resolves a Uri to a filesystem path through the DATA column of the first row.
     */
    public final String getFilePathFromUri(final Uri data) {

        final Cursor cursor = getContentResolver().query(data, null, null, null, null);
        // A null cursor, as for the file Uri built before API 29, falls back to the Uri's own
        // path.
        if (cursor == null) {
            return data.getPath();
        } else {
            cursor.moveToFirst();
            final int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
            final String filePath = cursor.getString(index);
            cursor.close();
            return filePath;
        }

    }

    /**
     * Shares <id>.jpg from ChicksApplication.savedImagesFolder. The finally block always starts the share
     * intent, even when building the Uri threw. In that case the stream extra is null.
     */
    public void shareImage() {

        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/*");
        String name = imageModelList.get(pagerImages.getCurrentItem()).getId() + ".jpg";
        File imagePath = new File(ChicksApplication.savedImagesFolder, name);
        Uri contentUri = null;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                contentUri = FileProvider.getUriForFile(this, getPackageName(), imagePath);

            } else {
                contentUri = Uri.fromFile(imagePath);

            }
            share.putExtra(Intent.EXTRA_STREAM, contentUri);
        } catch (Exception e) {
            e.printStackTrace();
            share.putExtra(Intent.EXTRA_STREAM, contentUri);
        } finally {
            try {
                startActivity(share);
            } catch (ActivityNotFoundException e) {
                showDialog("No Apps Found", "Sharing Image Not Supported by an app");
            }
        }
    }

    @Override
    public void onDestroy() {
        // Ad views are released before the activity is destroyed. The Facebook banner is only
        // destroyed, while the AdMob banner is also paused and resumed below.
        if (mAdView != null) {
            mAdView.destroy();
        }
        if (fbAdView != null) {
            fbAdView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // The AdMob banner pauses before the activity does and resumes after it.
        if (mAdView != null) {
            mAdView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mAdView != null) {
            mAdView.resume();
        }
    }
}
