/*
 * Retrofit callback that only caches the ads configuration: any response body, null included,
 * replaces Constant.adsModel, while a failed request leaves the earlier value in place and does
 * nothing else.
 */
package app.ads;

import com.prisanex.chickswallpaper.Constant;
import com.prisanex.chickswallpaper.WallpaperMainActivity;
import com.prisanex.chickswallpaper.models.AdsModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AdsFetchCallback implements Callback<AdsModel> {

    public AdsFetchCallback(WallpaperMainActivity activity) {
    }

    @Override
    public void onResponse(Call<AdsModel> call, Response<AdsModel> response) {
        Constant.adsModel = response.body();
    }

    @Override
    public void onFailure(Call<AdsModel> call, Throwable t) {
    }

}
