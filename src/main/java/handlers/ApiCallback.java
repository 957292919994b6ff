package handlers;

import android.app.Activity;
import android.view.View;

import com.prisanex.chickswallpaper.SearchTagImageActivity;
import com.prisanex.chickswallpaper.models.ImageMainModel;

import app.gallery.ImageAdapter;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Answers of the API calls that version B's screens make; type 0 is the search by tag. */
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
                search.recyclerView.setAdapter(new ImageAdapter(search, search.images));
                showSearchEnd(search);
                break;
        }
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        switch (type) {
            case 0:
                showSearchEnd((SearchTagImageActivity) activity);
                break;
        }
    }

    private static void showSearchEnd(SearchTagImageActivity search) {
        search.progressBar.setVisibility(View.GONE);
        search.emptyView.setVisibility(search.images.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
