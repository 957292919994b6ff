package service;

import com.prisanex.chickswallpaper.models.WallModel;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

/** SplashScreen's API: the app's config, at the hidden path under the hidden base URL. */
public interface WallpaperApi {
    @GET
    Call<WallModel> getConfig(@Url String path);
}
