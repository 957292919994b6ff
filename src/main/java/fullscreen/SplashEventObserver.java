package fullscreen;

import androidx.lifecycle.Observer;

import com.prisanex.chickswallpaper.SplashScreen;

/** The splash's offline dialog: Retry starts the splash over, Exit closes it. */
public class SplashEventObserver implements Observer<Object> {
    private final SplashScreen splash;

    /**
     * kind is not kept.
     */
    public SplashEventObserver(SplashScreen splash, int kind) {
        this.splash = splash;
    }

    @Override
    public void onChanged(Object retry) {
        // Only Boolean.TRUE retries; null or any other value closes the splash.
        if (Boolean.TRUE.equals(retry)) {
            splash.recreate();
        } else {
            splash.finish();
        }
    }
}
