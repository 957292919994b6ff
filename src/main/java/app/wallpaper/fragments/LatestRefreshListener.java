/*
 * Forwards each swipe refresh to LatestFragment.loadLatestImages. Any exception it throws is
 * printed and swallowed so it does not leave the refresh callback.
 */
package app.wallpaper.fragments;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class LatestRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final LatestFragment fragment;


    public LatestRefreshListener(LatestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        try {
            fragment.loadLatestImages();
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }
}
