/*
 * Click handler for a dialog button that dismisses the dialog and then calls finish on the
 * NativeAdActivity it was given, closing that screen.
 */
package app.ads;

import android.app.Dialog;
import android.view.View;

public class FinishDialogListener implements View.OnClickListener{

    public final Dialog dialog;
    public final NativeAdActivity activity;

    public FinishDialogListener(NativeAdActivity mainActivity, Dialog dialog) {
        activity = mainActivity;
        this.dialog = dialog;
    }
    @Override
    public void onClick(View view) {
        dialog.dismiss();
        activity.finish();
    }
}
