/*
 * Receives the result of the config request and acts on it according to the type it was created
 * with; only type 17 is handled, so any other type makes both callbacks do nothing. On a response
 * the new config is saved with the last wallpaper-set time carried over, and the splash always
 * finishes. A network failure shows the splash's error dialog instead.
 */
package callbacks;

import com.prisanex.chickswallpaper.SplashScreen;
import com.prisanex.chickswallpaper.models.WallModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Answers of WallpaperApi's calls: 17 SplashScreen's config. */
public class ConfigCallback implements Callback<WallModel> {
    private final SplashScreen splash;
    /**
     * Selects the handling branch in both onResponse and onFailure.
     */
    private final int type;

    public ConfigCallback(SplashScreen splash, int type) {
        this.splash = splash;
        this.type = type;
    }

    @Override
    public void onResponse(Call<WallModel> call, Response<WallModel> response) {
        switch (type) {
            case 17: // The config is stored, keeping when the wallpaper was last set; the splash is done.
                WallModel config = response.body();
                if (config != null) {
                    WallModel stored = splash.prefs.wallModel;
                    // The server's config does not keep this local timestamp. If a stored config
                    // has 5000, the new one keeps 5000; with nothing stored it starts at 0.
                    config.lastSystemMilliseconds = stored == null ? 0 : stored.lastSystemMilliseconds;
                    splash.prefs.saveWallModel(config);
                }
                // The splash is finished even when the body is null, for example on an error
                // status, and in that case the stored config is left as it was.
                splash.finish();
                break;
        }
    }

    @Override
    public void onFailure(Call<WallModel> call, Throwable t) {
        // Only transport failures reach this method; error statuses go to onResponse.
        switch (type) {
            case 17:
                splash.showErrorDialog();
                break;
        }
    }
}
