/*
 * Forwards each swipe refresh to HomeFragment.loadImages, so a pull reruns the cache check and may
 * fetch a page. Exceptions are printed and swallowed.
 */
package app.wallpaper.fragments;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class HomeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final HomeFragment fragment;


    public HomeRefreshListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        try {
            fragment.loadImages();
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }
}
