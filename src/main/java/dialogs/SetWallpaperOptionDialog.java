package dialogs;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.prisanex.chickswallpaper.R;

import events.EventBus;

/** Where to set the wallpaper: the choice (0 home, 1 lock, 2 both) goes to the event's channel. */
public class SetWallpaperOptionDialog extends DialogFragment {
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Needs arguments holding event_id; requireArguments throws without any.
        String eventId = requireArguments().getString("event_id");
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.fullscreen_set_wallpaper)
                .setItems(R.array.fullscreen_wallpaper_options, (dialog, which) -> EventBus.getInstance().channel(eventId).setValue(which))
                .create();
    }
}
