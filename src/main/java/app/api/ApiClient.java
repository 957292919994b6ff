package app.api;

import android.os.Handler;
import android.os.Looper;

import com.prisanex.chickswallpaper.ChicksApplication;
import com.prisanex.chickswallpaper.R;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/** The one Retrofit client of the app, on the base URL of the string resource base_url. */
public class ApiClient {

    private static Retrofit retrofit;

    /**
     * Built on the first call and reused after that, so the base URL is read only once.
     * ChicksApplication.instance must be set before the first call.
     */
    public static Retrofit getClient() {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(ChicksApplication.instance.getString(R.string.base_url))
                    .addConverterFactory(GsonConverterFactory.create())
                    // Answers reach the callbacks on the main thread, which the screens update.
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .build();
        }
        return retrofit;
    }
}
