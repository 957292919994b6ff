/*
 * Drives a full app start under Robolectric against a local WallpaperServer on port 18480. The
 * splash runs until it records the intent for the next screen, and that intent is built into
 * WallpaperMainActivity. The test waits for the home tab's adapter and three more seconds, then
 * walks the decor view tree and renders it to a PNG. The server is stopped in the finally block,
 * so the port is freed even when a wait fails.
 */
package com.prisanex.chickswallpaper;

import static com.prisanex.chickswallpaper.TestSupport.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.wallpaper.fragments.HomeFragment;

import com.prisanex.chickswallpaper.activity.SplashActivity;
import com.sun.net.httpserver.HttpServer;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import server.WallpaperServer;

/**
 * Starts the app as a user does (README): the server stand-in, then the launcher activity; prints
 * the texts of the screen it opens and writes its screenshot to target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        HttpServer server = WallpaperServer.start(18480);
        try {
            SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
            // Robolectric only records the activity a splash starts, so the main screen has to be
            // built from that intent by hand.
            waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
            WallpaperMainActivity main = Robolectric.buildActivity(WallpaperMainActivity.class,
                    shadowOf(splash).getNextStartedActivity()).setup().get();
            HomeFragment home = (HomeFragment) main.pagerAdapter.getItem(0);
            waitFor(() -> home.adapter != null);
            // The thumbnails load in the background meanwhile.
            long end = System.currentTimeMillis() + 3000;
            // waitFor idles the main looper every 25 ms for at most 200 rounds, about 5000 ms, so
            // this 3000 ms pause fits inside it; a pause over that limit would fail its assertion.
            waitFor(() -> System.currentTimeMillis() > end);
            View screen = main.getWindow().getDecorView();
            print(screen);
            // NATIVE graphics mode makes draw produce real pixels, and the 360dp by 640dp xhdpi
            // qualifier gives the decor view 720 by 1280 pixels.
            Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(shot));
            try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
                shot.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screenshot: target/start-screen.png");
        } finally {
            server.stop(0);
        }
    }

    /**
     * Depth-first walk: a view that is INVISIBLE or GONE is skipped together with all its
     * children.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
