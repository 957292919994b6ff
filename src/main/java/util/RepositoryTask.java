/*
 * Runnable that records one action on one image, picked by the mode given at construction. Mode 0
 * adds the id to a string set in the "app_prefs" preferences. Mode 1 flips the image's favourite
 * state in the repository's database. Mode 2 adds the image to the recent list unless it is
 * already there. Any other mode builds the model and writes nothing.
 */
package util;

import android.content.Context;
import android.content.SharedPreferences;

import com.prisanex.chickswallpaper.models.ImageModel;

import common.Repository;
import prefs.AppPreferences;

import java.util.HashSet;

/** A write to the repository for one image: 0 saved, 1 favourite toggled, 2 viewed. */
public class RepositoryTask implements Runnable {
    private final Repository repository;
    private final String imageId;
    private final int mode;

    public RepositoryTask(Repository repository, String imageId, int mode) {
        this.repository = repository;
        this.imageId = imageId;
        this.mode = mode;
    }

    @Override
    public void run() {
        // ImageDatabase keeps images as ImageModels: the image and its thumbnail are its address.
        ImageModel image = new ImageModel();
        String url = AppPreferences.getInstance(repository.context).getImageUrl(imageId);
        image.setId(imageId);
        image.setImage(url);
        image.setThumb(url);
        image.setTag("");
        switch (mode) {
            case 0:
                SharedPreferences saved = repository.context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
                // The set is copied before the add because the set that getStringSet returns must
                // not be changed in place; adding an id that is already there leaves the set
                // unchanged.
                HashSet<String> ids = new HashSet<>(saved.getStringSet("saved_images", new HashSet<>()));
                ids.add(imageId);
                saved.edit().putStringSet("saved_images", ids).apply();
                break;
            case 1:
                repository.database.toggleFavorite(image);
                break;
            case 2:
                if (!repository.database.isHistory(imageId)) {
                    repository.database.updateRecent(image);
                }
                break;
        }
    }
}
