package privacy;

import android.content.DialogInterface;

/** Agree on the first-run privacy policy dialog: it closes. */
public class AgreeClickListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // It only closes; which is ignored and nothing is recorded.
        dialog.dismiss();
    }
}
