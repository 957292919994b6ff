/*
 * Runs the splash delay off the main thread, then moves on to the main screen.
 */
package handlers;

import android.content.Intent;

import com.prisanex.chickswallpaper.WallpaperMainActivity;
import com.prisanex.chickswallpaper.activity.SplashActivity;

/** Waits the splash delay, then opens the main screen and closes the splash. */
public class SplashThread extends Thread {

    public final SplashActivity activity;

    public SplashThread(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(activity.splashDelayMillis);
        } catch (InterruptedException e) {
            // An interrupt cuts the wait short but still opens the main screen; the interrupt flag
            // is restored for the thread.
            Thread.currentThread().interrupt();
        }
        activity.startActivity(new Intent(activity, WallpaperMainActivity.class));
        activity.finish();
    }
}
