/*
 * Robolectric tests that start a local HTTP server on port 18480 before each test and stop it
 * after. They drive the app's Retrofit ApiService through ApiClient against that server. The
 * enqueue helper turns each asynchronous call into a returned Response, so a test reads its
 * results in order: a page of images, the app config, a tag search, one wallpaper's tags, and a
 * wrong key that the server refuses.
 */
package app.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.prisanex.chickswallpaper.Constant;
import com.prisanex.chickswallpaper.models.AdsModel;
import com.prisanex.chickswallpaper.models.ImageMainModel;
import com.sun.net.httpserver.HttpServer;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import server.WallpaperServer;

/** The app's calls, made as it makes them, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ApiServiceTest {

    private HttpServer server;

    @Before
    public void startServer() throws Exception {
        server = WallpaperServer.start(18480);
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    /**
     * Waits at most 100 rounds of 50 ms, about five seconds. Each round idles the main looper,
     * because Retrofit delivers its callbacks there. Returns null if no response arrived in time;
     * any transport failure throws and fails the test.
     */
    private static <T> Response<T> enqueue(Call<T> call) throws InterruptedException {
        AtomicReference<Response<T>> result = new AtomicReference<>();
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                result.set(response);
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                throw new AssertionError(t);
            }
        });
        for (int i = 0; i < 100 && result.get() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return result.get();
    }

    @Test
    public void pagesConfigSearchAndTagsComeBackParsed() throws Exception {
        ApiService api = ApiClient.getClient().create(ApiService.class);
        ImageMainModel page = enqueue(api.getImageList("2", Constant.API_KEY, Constant.API_TOKEN, "all")).body();
        assertEquals(2, page.getCurrent_page());
        assertEquals(3, page.getTotal_pages());
        assertEquals(6, page.getData().size());
        assertTrue(page.getData().get(0).getImage().startsWith("http://127.0.0.1:18480/images/"));

        AdsModel config = enqueue(api.getAppData("com.prisanex.chickswallpaper")).body();
        assertTrue(config.isStatus());
        assertEquals("admob", config.getDataModel().getAdd_status());

        ImageMainModel found = enqueue(api.searchByTag("sky", Constant.API_KEY, "all")).body();
        for (int i = 0; i < found.getData().size(); i++) {
            assertTrue(found.getData().get(i).getTag().contains("sky"));
        }
        // This check comes after the loop so that an empty result, which would pass the loop with
        // nothing to check, still fails.
        assertFalse(found.getData().isEmpty());

        String id = page.getData().get(0).getId();
        // The first image of page 2 is looked up by its id, and the first entry of its tag list
        // must be that same wallpaper.
        assertEquals(id, enqueue(api.getWallpaperTags("all", id)).body().getWallpaperDataList().get(0).getId());
    }

    @Test
    public void aWrongKeyIsRefused() throws Exception {
        Response<ImageMainModel> response = enqueue(ApiClient.getClient().create(ApiService.class)
                .getImageList("1", "wrong", Constant.API_TOKEN, "all"));
        // A 401 leaves Retrofit's body null, but onResponse still runs, so enqueue returns the
        // response instead of failing the test.
        assertEquals(401, response.code());
        assertNull(response.body());
    }
}
