package fragments;

import app.database.ImageDatabase;

/** Latest: the images stored by the app, newest first. */
public class DatingFragment extends WallpaperGridFragment {

    @Override
    public void load() {
        wallpapers.clear();
        // At most 200 rows, highest id first, reread on every resume.
        wallpapers.addAll(of(new ImageDatabase(getActivity()).query("select * from images order by id desc limit 200")));
        refresh();
    }
}
