/*
 * A refresh runs loadSavedImages, which empties the current list, checks the storage permission on
 * API 23 and above, and starts a LoadSavedImagesTask. Without the permission it asks for it, and
 * onRequestPermissionsResult starts the task once it is granted. The task scans the folder off the
 * main thread; back on the main thread it hides the progress bar, stops the spinner and installs a
 * new ImageAdapter. The images field is shared by the fragment, the task and the adapter.
 */
package app.wallpaper.fragments;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.gallery.ImageAdapter;
import com.prisanex.chickswallpaper.ChicksApplication;
import com.prisanex.chickswallpaper.R;
import com.prisanex.chickswallpaper.WallpaperMainActivity;
import com.prisanex.chickswallpaper.models.ImageModel;

import java.io.File;
import java.util.ArrayList;

/**
 * Grid of wallpapers saved as files in ChicksApplication.savedImagesFolder, loaded on a background
 * task.
 */
public class SavedImageFragment extends Fragment {
    public ImageAdapter adapter;
    public GridLayoutManager gridLayoutManager;
    public TextView noCategoryText;
    public ArrayList<ImageModel> images;
    public WallpaperMainActivity activity;
    public SwipeRefreshLayout swipeRefreshLayout;
    public ProgressBar progressBar;
    public RecyclerView recyclerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View innerView = LayoutInflater.from(getActivity()).inflate(R.layout.saved_image_fragment, null);
        activity = (WallpaperMainActivity) getActivity();
        noCategoryText = (TextView) innerView.findViewById(R.id.txtNoCategory);
        recyclerView = (RecyclerView) innerView.findViewById(R.id.image_saved_recylerview);
        gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        swipeRefreshLayout = (SwipeRefreshLayout) innerView.findViewById(R.id.swipeContainer);
        progressBar = (ProgressBar) innerView.findViewById(R.id.my_progressBar);
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light);
        swipeRefreshLayout.setOnRefreshListener(new SavedImageRefreshListener(SavedImageFragment.this));
        return innerView;
    }

    /**
     * load saved wallpaper
     */
    public void loadSavedImages() {
        // Clearing the shared list right away blanks the current adapter's data until the task
        // posts a new list; the adapter is told so that it does not lay out removed items.
        if (images != null) {
            images.clear();
            if (adapter != null) adapter.notifyDataSetChanged();
        }

        // Below API 23 storage permission is granted at install time, so the task starts with no
        // runtime check.
        if (android.os.Build.VERSION.SDK_INT >= 23) {
            if (ContextCompat.checkSelfPermission(getActivity(),
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                Log.v("Permission", "Permission is revoked");
                // Request code 1 is not checked when the result comes back; any granted first
                // result starts a load. The refresh spinner stops here, so a denial leaves none.
                ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                swipeRefreshLayout.setRefreshing(false);
                return;
            } else {
                LoadSavedImagesTask task = new LoadSavedImagesTask();
                task.execute();
            }
        } else {
            LoadSavedImagesTask task = new LoadSavedImagesTask();
            task.execute();
        }

        // Reached only after a task was started on one of the branches; the revoked case returned
        // early.
        Log.v("Permission", "Permission is granted");
    }

    /**
     * An inner class, so each task reads and writes this fragment's fields; onPreExecute and
     * onPostExecute run on the main thread around doInBackground.
     */
    public class LoadSavedImagesTask extends AsyncTask<Void, Void, Void> {
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public Void doInBackground(Void... params) {

            // Filled locally and assigned to images once, after the whole scan, so the field goes
            // straight from the cleared list to the full result.
            ArrayList<ImageModel> imageList = new ArrayList<ImageModel>(); //local array

            File folder = ChicksApplication.savedImagesFolder;
            File[] listOfFiles = folder.listFiles();
            // listFiles gives null when the folder is not a readable directory; the list then
            // stays empty and onPostExecute shows the empty text.
            if (listOfFiles != null) {

                for (int i = 0; i < listOfFiles.length; i++) {
                    // A case-sensitive substring test: a.jpg and a.jpg.tmp are included, a.JPG and
                    // a.png are not.
                    if (listOfFiles[i].getName().contains(".jpg"))   {
                        ImageModel imageModel = new ImageModel();
                        // Ids follow the position in the full listing, not among matches: for
                        // a.jpg, b.txt, c.jpg the ids are 1 and 3, and listing order depends on
                        // the file system.
                        imageModel.setId(String.valueOf(i + 1));
                        // Image and thumbnail both point at the same full-size file; the other
                        // fields get fixed placeholder values.
                        imageModel.setImage(listOfFiles[i].getAbsolutePath());
                        imageModel.setTag("");
                        imageModel.setLicence("CC0");
                        imageModel.setSources("Unknown");
                        imageModel.setThumb(listOfFiles[i].getAbsolutePath());
                        imageModel.setAuther("Unknown");
                        imageList.add(imageModel);
                    }
                }
            }
            images = imageList;

            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            // An empty scan is replaced by a fresh empty list, so the adapter below always gets a
            // non-null list.
            if (images == null || images.size() == 0) {
                noCategoryText.setVisibility(View.VISIBLE);
                images = new ArrayList<>();
            } else {
                noCategoryText.setVisibility(View.GONE);
            }
            swipeRefreshLayout.setRefreshing(false);
            progressBar.setVisibility(View.GONE);
            if (images != null && images.size() > 0) {
                noCategoryText.setVisibility(View.GONE);
            } else {
                noCategoryText.setVisibility(View.VISIBLE);
            }
            // Installed even for an empty list, replacing the adapter whose data was cleared at
            // the start of the load.
            adapter = new ImageAdapter(activity, images);
            recyclerView.setAdapter(adapter);

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first result is checked, matching the single permission requested; a denial
        // does nothing, the spinner having stopped when the request was made.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            LoadSavedImagesTask loadSavedImages = new LoadSavedImagesTask();
            loadSavedImages.execute();
        }
    }
}
