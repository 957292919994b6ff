/*
 * One Retrofit callback whose type, fixed at construction, picks which screen's answer it handles
 * and what activity is cast to. Type 0 adds search results to the search screen's list and rebinds
 * its adapter. Type 1 stores the app config in Constant.adsModel and then either asks for an
 * update or continues the splash. Type 2 fills the viewer's tag chips. On failure the search still
 * hides its spinner and the splash still continues, while a failed tag request leaves the chips
 * unchanged.
 */
package handlers;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.view.View;

import com.prisanex.chickswallpaper.Constant;
import com.prisanex.chickswallpaper.SearchTagImageActivity;
import com.prisanex.chickswallpaper.activity.SplashActivity;
import com.prisanex.chickswallpaper.activity.WallpaperFullActivity;
import com.prisanex.chickswallpaper.models.AdsModel;
import com.prisanex.chickswallpaper.models.ImageMainModel;
import com.prisanex.chickswallpaper.models.WallpaperDataModel;
import com.prisanex.chickswallpaper.models.WallpaperModel;

import app.gallery.ImageAdapter;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Answers of the API calls of the activity package's screens: 0 the search by tag, 1 the splash's app config, 2 the viewer's tags. */
public class ApiCallback implements Callback {

    public final Activity activity;
    public final int type;

    public ApiCallback(Activity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onResponse(Call call, Response response) {
        switch (type) {
            case 0:
                SearchTagImageActivity search = (SearchTagImageActivity) activity;
                ImageMainModel body = (ImageMainModel) response.body();
                if (body != null && body.getData() != null) {
                    search.images.addAll(body.getData());
                }
                // A new adapter is set even when there are no results; showSearchEnd then hides
                // the spinner and shows the empty view if images is empty.
                search.recyclerView.setAdapter(new ImageAdapter(search, search.images));
                showSearchEnd(search);
                break;
            case 1:
                SplashActivity splash = (SplashActivity) activity;
                // Stored even when it is null; the check below handles null before reading the
                // version.
                Constant.adsModel = (AdsModel) response.body();
                // A newer app version in the config asks to update before going on.
                if (Constant.adsModel != null && Constant.adsModel.getDataModel() != null
                        && Constant.adsModel.getDataModel().getApp_version() > versionCode(splash)) {
                    splash.showUpdateDialog();
                } else {
                    splash.startWaitThread();
                }
                break;
            case 2:
                // The image's comma-separated tags, one chip each.
                WallpaperFullActivity viewer = (WallpaperFullActivity) activity;
                WallpaperModel tags = (WallpaperModel) response.body();
                // Old chips are cleared first so that a repeated response does not duplicate them.
                viewer.tagsLayout.removeAllViews();
                if (tags != null && tags.getWallpaperDataList() != null) {
                    for (WallpaperDataModel image : tags.getWallpaperDataList()) {
                        // Each tag string is split on commas and each piece trimmed; "cute, ,
                        // chick" gives the chips cute and chick, and the blank piece is skipped.
                        for (String tag : image.getTag().split(",")) {
                            if (!tag.trim().isEmpty()) {
                                viewer.tagsLayout.addView(viewer.createTagView(tag.trim()));
                            }
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        switch (type) {
            case 0:
                showSearchEnd((SearchTagImageActivity) activity);
                break;
            case 1:
                ((SplashActivity) activity).startWaitThread();
                break;
        }
    }

    private static int versionCode(Activity activity) {
        try {
            // This integer versionCode is the value that the config's app_version is compared
            // against.
            return activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // Returning 0 when the lookup fails means any positive app_version triggers the update
            // dialog.
            return 0;
        }
    }

    private static void showSearchEnd(SearchTagImageActivity search) {
        search.progressBar.setVisibility(View.GONE);
        search.emptyView.setVisibility(search.images.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
