package prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.prisanex.chickswallpaper.models.WallModel;

/**
 * The stored settings of SplashScreen and WallpaperFullScreenActivity: the app's config from the server together with the time the
 * wallpaper was last set, kept as one WallModel.
 */
public class AppPreferences {
    private final SharedPreferences store;
    public WallModel wallModel;

    private AppPreferences(Context context) {
        store = context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
        // When nothing is stored, Gson gives null for the null string, so hasOptions is false.
        wallModel = new Gson().fromJson(store.getString("wall_model", null), WallModel.class);
    }

    /** Every instance reads and writes the same stored preferences. */
    public static AppPreferences getInstance(Context context) {
        // Each call makes a new object that reads wallModel only here, so it does not see another
        // instance's later save.
        return new AppPreferences(context.getApplicationContext());
    }

    public void saveWallModel(WallModel model) {
        wallModel = model;
        // apply writes in the background, while the field changes at once.
        store.edit().putString("wall_model", new Gson().toJson(model)).apply();
    }

    /** True once a config has been stored. */
    public boolean hasOptions() {
        return wallModel != null;
    }

    public WallModel getOptions() {
        return wallModel;
    }

    /** The image's address: <id>.jpg in the config's image folder. */
    public String getImageUrl(String imageId) {
        // Nothing is added between the two parts, so raw_dir must end with its separator. For
        // example, raw_dir "img/" and id "7" give "img/7.jpg". Without a config it is just
        // "7.jpg".
        return (wallModel == null ? "" : wallModel.raw_dir) + imageId + ".jpg";
    }
}
