package com.prisanex.chickswallpaper;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.rules.ExternalResource;
import org.robolectric.shadows.ShadowEnvironment;

import app.api.ApiClient;
import app.api.ApiService;
import server.WallpaperServer;

import com.prisanex.chickswallpaper.models.ImageModel;
import com.sun.net.httpserver.HttpServer;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** What the screen tests share: the app config and images from the server stand-in, and waiting for answers. */
public class TestSupport {

    /** The server stand-in for each test, with the app config loaded from it as the splash does. */
    public static class Server extends ExternalResource {
        public HttpServer http;

        @Override
        protected void before() throws Throwable {
            // Every test binds the same port and after() releases it, so these tests cannot run at
            // the same time.
            http = WallpaperServer.start(18480);
            // Runs after the server starts, because the request goes to it.
            loadConfig();
        }

        @Override
        protected void after() {
            http.stop(0);
        }
    }

    public static ApiService api() {
        return ApiClient.getClient().create(ApiService.class);
    }

    public static void loadConfig() throws Exception {
        // execute() runs on the test thread. body() is null for a non-2xx answer.
        Constant.adsModel = api().getAppData("com.prisanex.chickswallpaper").execute().body();
    }

    public static List<ImageModel> page(int page) throws Exception {
        // The page number is sent as a string. A failed request throws here when getData() is
        // called on a null body.
        return api().getImageList(String.valueOf(page), Constant.API_KEY, Constant.API_TOKEN, "all").execute().body().getData();
    }

    /** Runs the main looper until the condition holds, while the server and background tasks answer. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // The condition is checked before each sleep, so one that already holds returns at once.
        // Otherwise it waits at most 200 × 25 ms = 5 s before the final assert fails.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            // Runs the main-looper tasks that background threads have posted meanwhile.
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Lays the list out so that its rows exist, then taps one. */
    public static void tapRow(RecyclerView list, int position) {
        // Gives an exact 1080×1920 px size. Without a layout, findViewHolderForAdapterPosition
        // returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /**
     * As on a device, the public folders lie in the external storage that the FileProvider shares;
     * its roots, kept from an earlier test's folders, are read anew.
     */
    public static void shareFromPublicFolders() throws Exception {
        // The storage root is taken as two levels above the saved-images folder.
        ShadowEnvironment.setExternalStorageDirectory(ChicksApplication.savedImagesFolder.getParentFile().getParentFile().toPath());
        // Reads a private field of the library by name, so this breaks if the library renames it.
        // Clearing it makes the next getUriForFile rebuild its roots from the new storage folder.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }
}
