/*
 * Click handler that only dismisses its dialog; the activity argument is accepted but not kept.
 */
package app.ads;

import android.app.Dialog;
import android.view.View;

public class DialogDismissListener implements View.OnClickListener{

    public final Dialog dialog;

    public DialogDismissListener(NativeAdActivity mainActivity, Dialog dialog) {
        this.dialog = dialog;
    }
    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
