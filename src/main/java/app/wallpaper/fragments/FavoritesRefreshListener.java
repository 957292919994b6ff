/*
 * Forwards each swipe refresh to FavoritesFragment.loadFavorites, printing and swallowing any
 * exception so it does not escape the refresh callback.
 */
package app.wallpaper.fragments;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class FavoritesRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final FavoritesFragment fragment;


    public FavoritesRefreshListener(FavoritesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        try {
            fragment.loadFavorites();
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }
}
