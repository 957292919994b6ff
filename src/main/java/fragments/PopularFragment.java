/*
 * Fills the grid from the server's paged image list, starting at page 1. Each successful answer
 * appends its page and requests the next one until current_page reaches total_pages, so the pages
 * load one after another.
 */
package fragments;

import app.api.ApiClient;
import app.api.ApiService;

import com.prisanex.chickswallpaper.Constant;
import com.prisanex.chickswallpaper.models.ImageMainModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Popular: the server's images in its order, page after page, fetched once. */
public class PopularFragment extends WallpaperGridFragment {

    @Override
    public void load() {
        // On later resumes the list is already filled, so nothing is fetched again.
        if (wallpapers.isEmpty()) {
            loadPage(1);
        }
    }

    public void loadPage(int page) {
        ApiClient.getClient().create(ApiService.class).getImageList(String.valueOf(page), Constant.API_KEY, Constant.API_TOKEN, "all")
                .enqueue(new Callback<ImageMainModel>() {
                    @Override
                    public void onResponse(Call<ImageMainModel> call, Response<ImageMainModel> response) {
                        ImageMainModel body = response.body();
                        if (body != null && body.getData() != null) {
                            wallpapers.addAll(of(body.getData()));
                            refresh();
                            // For example, with total_pages 3, pages 1 and 2 each request the next
                            // page and page 3 stops the chain.
                            if (body.getCurrent_page() < body.getTotal_pages()) {
                                loadPage(page + 1);
                            }
                        }
                    }

                    // Offline, the tab stays empty until it is shown again.
                    @Override
                    public void onFailure(Call<ImageMainModel> call, Throwable t) {
                    }
                });
    }
}
