package app.ads;

import com.prisanex.chickswallpaper.Constant;
import com.prisanex.chickswallpaper.WallpaperMainActivity;
import com.prisanex.chickswallpaper.models.AdsModel;

import n.a0;
import n.d;
import n.f_2;

/**
 * Stores the ads response in Constant and does nothing else; the activity argument is ignored.
 */
public class AdsFetchCallback implements f_2<AdsModel> {

    public AdsFetchCallback(WallpaperMainActivity activity) {
    }

    @Override
    public void a(d<AdsModel> call, a0<AdsModel> response) {
        // A null response body clears any previously stored model.
        Constant.adsModel = response.b;
    }

    @Override
    public void b(d<AdsModel> call, Throwable t) {
    }

}
