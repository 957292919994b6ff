package fragments;

import app.database.ImageDatabase;

/** Recent: the wallpapers last viewed in the app, newest first. */
public class RecentFragment extends WallpaperGridFragment {

    @Override
    public void load() {
        wallpapers.clear();
        // At most 200 rows, highest id first, reread on every resume.
        wallpapers.addAll(of(new ImageDatabase(getActivity()).query("select * from recent order by id desc limit 200")));
        refresh();
    }
}
