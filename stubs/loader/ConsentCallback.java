// Stand-in for the UMP consent SDK's success listener: no consent form is required, so it goes straight on.
package loader;

import android.app.Activity;

public class ConsentCallback implements Runnable {
    private final Runnable onConsentReady;

    public ConsentCallback(int kind, Activity activity, Runnable onConsentReady) {
        this.onConsentReady = onConsentReady;
    }

    @Override
    public void run() {
        onConsentReady.run();
    }
}
