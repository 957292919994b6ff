/*
 * Keeps a daily cache of wallpaper images in the local database and shows it in a three-column
 * grid. loadImages uses the cache to decide whether to show stored images or fetch another page.
 * loadNextPage picks the page number from the stored page row. loadPage calls the API through
 * Retrofit, rewrites the images and page tables and then calls showImages. Each path ends in
 * showImages, which rereads the images table, so the grid shows what the database holds. The same
 * flow runs when the view is created and on each swipe refresh through HomeRefreshListener.
 */
package app.wallpaper.fragments;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.prisanex.chickswallpaper.Constant;
import com.prisanex.chickswallpaper.R;
import com.prisanex.chickswallpaper.WallpaperMainActivity;
import com.prisanex.chickswallpaper.models.ImageMainModel;
import com.prisanex.chickswallpaper.models.ImageModel;
import com.prisanex.chickswallpaper.models.PageModel;

import java.util.ArrayList;
import java.util.List;

import app.gallery.ImageAdapter;
import app.api.ApiClient;
import app.api.ApiService;
import app.database.ImageDatabase;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeFragment extends Fragment {

    public KProgressHUD progressDialog;
    public ImageDatabase database;
    public ImageAdapter adapter;
    public WallpaperMainActivity activity;
    public RecyclerView recyclerView;
    public SwipeRefreshLayout refreshLayout;
    public ArrayList<ImageModel> images = new ArrayList<>();
    public TextView emptyText;
    public GridLayoutManager layoutManager;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout.
        View v = inflater.inflate(R.layout.home_image_fragment, container, false);
        database = new ImageDatabase(getActivity());
        activity = (WallpaperMainActivity) getActivity();

        emptyText = v.findViewById(R.id.txtNoCategory);
        recyclerView = v.findViewById(R.id.image_recylerview);
        layoutManager = new GridLayoutManager(getActivity(), 3);
        recyclerView.setLayoutManager(layoutManager);
        refreshLayout = v.findViewById(R.id.swipeContainer);

        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);

        // Setup refresh listener which triggers new data loading
        refreshLayout.setOnRefreshListener(new HomeRefreshListener(this));

        // An item that is an ImageModel takes one of the three columns. An entry failing the
        // check, which for this list can only be a null one, spans the whole row. The lookup
        // indexes the images field, which showImages assigns from the same list it gives the
        // adapter, so positions line up.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (images.get(position) instanceof ImageModel) {
                    return 1;
                }
                return 3;
            }
        });

        // Loading starts with the view, so the grid fills without a refresh. The views above must
        // already exist because every path ends in showImages.
        loadImages();
        return v;
    }


    /**
     * Shows a non-cancellable progress HUD, then requests the page asynchronously. Retrofit
     * delivers onResponse or onFailure on Android's main thread, where the HUD is dismissed and
     * the views are updated.
     */
    public void loadPage(final int page) {
        progressDialog = new KProgressHUD(getActivity());
        progressDialog.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
        progressDialog.setLabel("Please wait");
        progressDialog.setCancellable(false);
        progressDialog.setAnimationSpeed(2);
        progressDialog.setDimAmount(0.5f);
        progressDialog.show();

        Call<ImageMainModel> call = ApiClient.getClient().create(ApiService.class)
                .getImageList(String.valueOf(page),
                        Constant.API_KEY,
                        Constant.API_TOKEN, "all");

        call.enqueue(new Callback<ImageMainModel>() {
            @Override
            public void onResponse(Call<ImageMainModel> call, Response<ImageMainModel> response) {
                if (progressDialog != null) progressDialog.dismiss();
                Log.e("EEEE", "Home List Refreshed " + page);
                ImageMainModel body = response.body();
                // A null body, as Retrofit gives for an error status, or null data skips every
                // write. showImages below still runs and shows whatever is cached.
                if (body != null) {
                    if (body.getData() != null) {
                        // Save images, clearing the stored ones when they are from another day
                        List<ImageModel> data = body.getData();
                        // Read before inserting, so the date compared is that of the images
                        // already cached. An empty table gives no latest image, and nothing is
                        // deleted.
                        ImageModel latestImage = database.getLatestImage();
                        // Example: cached rows stamped with a past day differ from today's date,
                        // so outdated is true and the images table is cleared before this page is
                        // inserted. Rows already stamped today are kept, and the new page is added
                        // to them.
                        boolean outdated = latestImage != null
                                && !latestImage.getUpdate_at().equals(Constant.getCurrentDate());
                        SQLiteDatabase writableDatabase = database.helper.getWritableDatabase();
                        if (writableDatabase != null) {
                            if (outdated) {
                                writableDatabase.execSQL("delete from images");
                            }
                            for (int i = 0; i < data.size(); i++) {
                                ContentValues values = new ContentValues();
                                values.put("_id", data.get(i).getId());
                                values.put("image", data.get(i).getImage());
                                values.put("thumb", data.get(i).getThumb());
                                values.put("tag", data.get(i).getTag());
                                values.put("auther", data.get(i).getAuther());
                                values.put("sources", data.get(i).getSources());
                                values.put("licence", data.get(i).getLicence());
                                // Each row is stamped with today's date rather than a date from
                                // the server. loadImages and the outdated check above rely on this
                                // stamp to tell whether the cache is from today.
                                values.put("update_at", Constant.getCurrentDate());
                                writableDatabase.insert("images", null, values);
                            }
                            writableDatabase.close();
                        }
                        //Save page
                        PageModel pageModel = new PageModel();
                        pageModel.setCurrent_page(body.getCurrent_page());
                        pageModel.setTotal_pages(body.getTotal_pages());
                        pageModel.setTotal_image(body.getTotal_image());
                        // The page table is kept to one row here. Any existing rows are deleted,
                        // then one row holding this response's current page, total pages and total
                        // image count is inserted.
                        boolean pageStored = false;
                        SQLiteDatabase readableDatabase = database.helper.getReadableDatabase();
                        if (readableDatabase != null) {
                            Cursor cursor = readableDatabase.rawQuery("select * from page", null);
                            int count = cursor.getCount();
                            cursor.close();
                            readableDatabase.close();
                            if (count > 0) {
                                pageStored = true;
                            }
                        }
                        if (pageStored) {
                            SQLiteDatabase clearDatabase = database.helper.getWritableDatabase();
                            if (clearDatabase != null) {
                                clearDatabase.execSQL("delete from page");
                                clearDatabase.close();
                            }
                        }
                        SQLiteDatabase pageDatabase = database.helper.getWritableDatabase();
                        if (pageDatabase != null) {
                            ContentValues values = new ContentValues();
                            values.put("total_image", pageModel.getTotal_image());
                            values.put("total_pages", pageModel.getTotal_pages());
                            values.put("current_page", pageModel.getCurrent_page());
                            pageDatabase.insert("page", null, values);
                            pageDatabase.close();
                        }
                    }
                }
                showImages();
            }

            @Override
            public void onFailure(Call<ImageMainModel> call, Throwable throwable) {
                // On network failure the cached images are shown, or the empty text without them.
                showImages();
                if (progressDialog != null) progressDialog.dismiss();
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    /**
     * Picks the page after the stored current page, or page 1 when no page is stored or the last
     * page was reached. Example: current 2 of 5 gives next 3 and loadPage(3). Current 5 of 5
     * leaves next at 1, which lies within 1..5, so page 1 is fetched again. A stored total of 0
     * makes next 1 exceed it, so only showImages runs.
     */
    public void loadNextPage() {
        PageModel pageModel = database.getPage();
        int next = 1;
        if (pageModel != null && pageModel.getCurrent_page() < pageModel.getTotal_pages()) {
            next = pageModel.getCurrent_page() + 1;
        }
        if (pageModel != null && (next <= 0 || next > pageModel.getTotal_pages())) {
            showImages();
        } else {
            loadPage(next);
        }
    }

    /**
     * Goes straight to showImages only when cached images exist, the latest one is stamped today
     * and the stored page shows the last page was reached. An empty cache, stale images or a
     * missing page row all go through loadNextPage.
     */
    public void loadImages() {
        images = database.getImages();
        if (images != null && images.size() >0) {
            boolean old = true;
            ImageModel lImage = database.getLatestImage();
            if (lImage != null && lImage.getUpdate_at().equals(Constant.getCurrentDate())) {
                old = false;
            }

            if (!old) {
                PageModel pageModel = database.getPage();
                if (pageModel != null && pageModel.getCurrent_page() >= pageModel.getTotal_pages()) {
                    //Show all images from database
                    showImages();
                }else {
                    //Load next images
                    loadNextPage();
                }
                return;
            }
        }
        loadNextPage();
    }

    /**
     * Rereads the images table instead of using a response, so it works after success, after
     * failure or when nothing was fetched. On an empty table only the message is made visible, and
     * an adapter set earlier stays attached.
     */
    public void showImages() {
        refreshLayout.setRefreshing(false);
        images = database.getImages();
        if (images != null && images.size() > 0) {
            emptyText.setVisibility(View.GONE);
            adapter = new ImageAdapter(activity, images);
            recyclerView.setAdapter(adapter);
        } else {
            emptyText.setVisibility(View.VISIBLE);
        }
    }

}
