/*
 * Puts a live-wallpaper button above the shared grid in a vertical layout and fills the grid from
 * the hosting WallpaperMainActivity's saved wallpapers.
 */
package fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.prisanex.chickswallpaper.R;
import com.prisanex.chickswallpaper.activity.WallpaperMainActivity;

/** Saved: the wallpapers saved on the device, with the entry that makes them the live wallpaper. */
public class SavedFragment extends WallpaperGridFragment {

    public Button liveWallpaperButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(inflater.getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        liveWallpaperButton = new Button(inflater.getContext());
        liveWallpaperButton.setText(R.string.live_wallpaper_entry);
        // Casts the host, so this fragment must be attached to a WallpaperMainActivity.
        liveWallpaperButton.setOnClickListener(v -> ((WallpaperMainActivity) getActivity()).setLiveWallpaper());
        layout.addView(liveWallpaperButton);
        // The parent's grid is added after the button so it sits below it, and the parent still
        // sets recyclerView for refresh().
        layout.addView(super.onCreateView(inflater, container, savedInstanceState));
        return layout;
    }

    @Override
    public void load() {
        // Clearing first makes each resume show the current saved set without duplicates.
        wallpapers.clear();
        wallpapers.addAll(((WallpaperMainActivity) getActivity()).loadSavedWallpapers());
        refresh();
    }
}
