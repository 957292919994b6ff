/*
 * Reloads the newest 200 rows of the favorite table on each resume, clearing the old list before
 * refreshing the grid.
 */
package fragments;

import app.database.ImageDatabase;

/** Favourites: the app's favourite wallpapers, newest first. */
public class FavouritesFragment extends WallpaperGridFragment {

    @Override
    public void load() {
        wallpapers.clear();
        wallpapers.addAll(of(new ImageDatabase(getActivity()).query("select * from favorite order by id desc limit 200")));
        refresh();
    }
}
