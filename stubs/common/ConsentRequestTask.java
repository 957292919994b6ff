// Stand-in for the UMP consent SDK's consent-info update: hands on to the app's consent stand-in (consent.ConsentManager).
package common;

import android.app.Activity;

import consent.ConsentManager;
import request.ConsentRequestParams;

public class ConsentRequestTask implements Runnable {
    private final Activity activity;
    private final Runnable onSuccess;
    private final Runnable onFailure;

    public ConsentRequestTask(Repository repository, Activity activity, ConsentRequestParams params, Runnable onSuccess, Runnable onFailure, int kind) {
        this.activity = activity;
        this.onSuccess = onSuccess;
        this.onFailure = onFailure;
    }

    @Override
    public void run() {
        ConsentManager.getInstance(activity).gatherConsent(activity, error -> (error == null ? onSuccess : onFailure).run());
    }
}
