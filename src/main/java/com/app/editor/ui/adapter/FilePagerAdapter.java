/*
 * Gives a ViewPager one full image page for each file path, in list order. Each page is a new
 * ImageView that Glide fills from the file. The list is kept by reference, so changes to it need
 * notifyDataSetChanged before the pager sees them.
 */
package com.app.editor.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

/**
 * One page per image file, in the order of the given paths.
 */
public class FilePagerAdapter extends PagerAdapter {
    public final ArrayList<String> filePaths;

    public FilePagerAdapter(ArrayList<String> filePaths) {
        this.filePaths = filePaths;
    }

    @Override
    public int getCount() {
        return filePaths.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as its key, so identity comparison is
        // enough to match them.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(container.getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Glide loads the file in the background and sets the image when it is ready, so the page
        // may appear blank at first.
        Glide.with(container.getContext()).load(new File(filePaths.get(position))).into(imageView);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Pages are not reused; the view of a page that leaves the pager's range is dropped and
        // rebuilt if it is shown again.
        container.removeView((View) object);
    }
}
