/*
 * Base activity for editor screens that passes permission results to an overridable hook and
 * shares helpers for closing a progress dialog and showing short messages.
 */
package app.editor;

import android.app.ProgressDialog;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.Toast;

import com.google.android.material.snackbar.Snackbar;

import androidx.appcompat.app.AppCompatActivity;

public class EditorBaseActivity extends AppCompatActivity {
    public ProgressDialog progressDialog;

    /**
     * Only the first permission of the request is reported, and empty results, as from a cancelled
     * request, are ignored.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // 52 is the request code this activity uses when asking for a permission
        if (requestCode == 52 && grantResults.length > 0)
            onPermissionResult(grantResults[0] == PackageManager.PERMISSION_GRANTED, permissions[0]);
    }

    /**
     * Does nothing unless a subclass overrides it.
     */
    public void onPermissionResult(boolean isGranted, String permission) {
    }

    public void hideProgress() {
        if (progressDialog != null) progressDialog.dismiss();
    }

    public void showMessage(String message) {
        // When the content view is not found, a Toast is used in place of the Snackbar.
        View view = findViewById(android.R.id.content);
        if (view != null)
            Snackbar.make(view, message, Snackbar.LENGTH_SHORT).show();
        else Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
