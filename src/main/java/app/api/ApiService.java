/*
 * Declares the Retrofit calls the app makes: paged image lists, the app's own config by package
 * name, a tag search and the tags of a wallpaper. Each method returns an unstarted Call, so the
 * caller chooses whether to run it synchronously or enqueue it.
 */
package app.api;

import com.prisanex.chickswallpaper.models.AdsModel;
import com.prisanex.chickswallpaper.models.ImageMainModel;
import com.prisanex.chickswallpaper.models.WallpaperModel;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/** The app's remote API. */
public interface ApiService {

    /**
     * The page number is sent as text, so callers convert it before the call; key and token go
     * along with every list request.
     */
    @GET("images")
    Call<ImageMainModel> getImageList(@Query("page") String page, @Query("key") String key,
                                      @Query("token") String token, @Query("category") String category);

    @GET("app")
    Call<AdsModel> getAppData(@Query("package") String packageName);

    @GET("search")
    Call<ImageMainModel> searchByTag(@Query("tag") String tag, @Query("key") String key,
                                     @Query("category") String category);

    /**
     * Both values are sent as plain query parameters.
     */
    @GET("tags")
    Call<WallpaperModel> getWallpaperTags(@Query("category") String category, @Query("id") String id);
}
