package views;

import android.content.Context;
import android.view.View;

import java.io.File;

/** View-binding lookups and the folder the full-screen viewer downloads into. */
public class ViewUtils {
    public static View findChildViewById(View root, int id) {
        // Returns null when no descendant has that id.
        return root.findViewById(id);
    }

    /** A file in the app's own external folder of that name (no permission needed). */
    public static String getFilePath(Context context, String folderName, String fileName) {
        // getExternalFilesDir creates the folder if it does not exist yet.
        return new File(context.getExternalFilesDir(folderName), fileName).getPath();
    }
}
