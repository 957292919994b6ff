/*
 * Exercises this package's WallpaperFullActivity on page 1 of the local server's images and on a
 * file placed in the saved-images folder. Before each test, the TestSupport.Server rule starts the
 * server and loads the config, storage permission is granted and MediaStoreStandIn is registered.
 * The viewer is built from an intent carrying the list and the selected position. Clicks on the
 * viewer's own view fields drive it, and the results are read from dialogs, toasts, started
 * intents, files, ImageDatabase and the bitmap captured by WallpaperManagerStandIn.
 */
package com.prisanex.chickswallpaper;

import static com.prisanex.chickswallpaper.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.widget.TextView;

import app.database.ImageDatabase;

import com.prisanex.chickswallpaper.editor.PhotoEditorMainActivity;
import com.prisanex.chickswallpaper.models.ImageModel;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The wallpaper viewer on the server stand-in's images and on saved ones. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WallpaperManagerStandIn.class)
public class ViewerTest {

    /**
     * The rule loads Constant.adsModel from the server before each test and stops the server after
     * it, so every test starts from the same config.
     */
    @Rule
    public final TestSupport.Server server = new TestSupport.Server();

    @Before
    public void start() {
        // Granted before any viewer is built, so the save clicks run with storage permission
        // already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MediaStoreStandIn.register();
    }

    /**
     * The list travels as a serializable extra under imageModelList, and selectedPosition picks
     * the page shown first.
     */
    private static WallpaperFullActivity open(ArrayList<ImageModel> images, int position) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WallpaperFullActivity.class)
                .putExtra("imageModelList", images).putExtra("selectedPosition", position);
        return Robolectric.buildActivity(WallpaperFullActivity.class, intent).setup().get();
    }

    /**
     * Reads the app's own message view; a dialog without txtMessageDialog yields an empty string,
     * so waitFor keeps polling instead of throwing.
     */
    private static String dialogMessage() {
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.txtMessageDialog);
        return message == null ? "" : message.getText().toString();
    }

    @Test
    public void saveThenAlreadySavedAndShareTheSavedFile() throws Exception {
        ArrayList<ImageModel> images = new ArrayList<>(TestSupport.page(1));
        WallpaperFullActivity viewer = open(images, 2);
        // Saved files are named after the image id, for example id 7 gives 7.jpg in
        // savedImagesFolder.
        File saved = new File(ChicksApplication.savedImagesFolder, images.get(2).getId() + ".jpg");
        viewer.imgSaved.performClick();
        // The file and the success dialog are each polled, because the save finishes after the
        // click returns.
        waitFor(saved::exists);
        waitFor(() -> "Image Saved Successfully".equals(dialogMessage()));
        assertTrue(viewer.isImageSaved());
        // The second click is asserted without waiting, so the already-saved answer must come at
        // once.
        viewer.imgSaved.performClick();
        assertEquals("Image already saved in device", dialogMessage());
        // Resets the FileProvider roots so the saved file maps to a content URI whose last segment
        // is the file name.
        TestSupport.shareFromPublicFolders();
        viewer.imgShare.performClick();
        Intent share = shadowOf(viewer).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getParcelableExtra(Intent.EXTRA_STREAM).toString().endsWith(saved.getName()));
        // A page whose download fails saves nothing, not the image of the page before.
        images.get(3).setImage(images.get(3).getImage() + ".missing");
        // Moving to page 3 makes the next save use image 3 and not the image of page 2.
        viewer.pagerImages.setCurrentItem(3);
        viewer.imgSaved.performClick();
        waitFor(() -> "There are some problem occurs to save this image".equals(dialogMessage()));
        assertFalse(new File(ChicksApplication.savedImagesFolder, images.get(3).getId() + ".jpg").exists());
    }

    @Test
    public void tagChipsOpenSearchByTag() throws Exception {
        ArrayList<ImageModel> images = new ArrayList<>(TestSupport.page(1));
        WallpaperFullActivity viewer = open(images, 0);
        viewer.imgTag.performClick();
        // One chip is expected per comma-separated piece, for example "cute,farm" gives two chips;
        // clicking the first chip passes its piece on as search_tag.
        String[] tags = images.get(0).getTag().trim().split(",");
        assertEquals(tags.length, viewer.flowTags.getChildCount());
        viewer.flowTags.getChildAt(0).performClick();
        Intent search = shadowOf(viewer).getNextStartedActivity();
        assertEquals(SearchTagImageActivity.class.getName(), search.getComponent().getClassName());
        assertEquals(tags[0], search.getStringExtra("search_tag"));
    }

    @Test
    public void viewingAnOnlineImageTwiceKeepsOneRecentRowAndFavouriteToggles() throws Exception {
        ArrayList<ImageModel> images = new ArrayList<>(TestSupport.page(1));
        // The same image is opened twice, yet the recent table must still hold one row for its id.
        open(images, 1);
        WallpaperFullActivity viewer = open(images, 1);
        ImageDatabase database = new ImageDatabase(viewer);
        Cursor cursor = database.helper.getReadableDatabase().rawQuery("select * from recent where _id = ?", new String[]{images.get(1).getId()});
        assertEquals(1, cursor.getCount());
        cursor.close();
        // Each click is checked straight after, so toggling the favourite on and then off must
        // take effect at once.
        viewer.imgFavorite.performClick();
        assertTrue(database.isFavorite(images.get(1).getId()));
        viewer.imgFavorite.performClick();
        assertFalse(database.isFavorite(images.get(1).getId()));
    }

    @Test
    public void deletingTheLastSavedImageClosesTheViewer() throws Exception {
        File file = new File(ChicksApplication.savedImagesFolder, "5.jpg");
        // An empty file is enough, because the test only needs it to exist and then to be deleted.
        new FileOutputStream(file).close();
        ImageModel image = new ImageModel();
        image.setId("5");
        // Local absolute paths for image and thumb make this a saved image, which the favourite
        // toast below depends on.
        image.setImage(file.getAbsolutePath());
        image.setThumb(file.getAbsolutePath());
        image.setTag("");
        ArrayList<ImageModel> images = new ArrayList<>();
        images.add(image);
        WallpaperFullActivity viewer = open(images, 0);
        viewer.imgFavorite.performClick();
        assertEquals("Favourite not work for saved images", ShadowToast.getTextOfLatestToast());
        viewer.linDelete.performClick();
        // Confirming the delete removes the only image, so the viewer must finish.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnPositive).performClick();
        assertFalse(file.exists());
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void setAsWallpaperDirectOrThroughTheChooserAndOpenTheEditor() throws Exception {
        ArrayList<ImageModel> images = new ArrayList<>(TestSupport.page(1));
        WallpaperFullActivity viewer = open(images, 0);
        viewer.linSetWallpaper.performClick();
        ((androidx.appcompat.app.AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> WallpaperManagerStandIn.wallpaper != null);
        TestSupport.shareFromPublicFolders();
        viewer.linSetWallpaper.performClick();
        ((androidx.appcompat.app.AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitFor(() -> shadowOf(viewer).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(viewer).getNextStartedActivity();
        assertEquals(Intent.ACTION_ATTACH_DATA, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        viewer.floatEditor.performClick();
        waitFor(() -> shadowOf(viewer).peekNextStartedActivity() != null);
        Intent editor = shadowOf(viewer).getNextStartedActivity();
        assertEquals(PhotoEditorMainActivity.class.getName(), editor.getComponent().getClassName());
        // The img extra holds a file path, and that file must already exist when the editor intent
        // is sent.
        assertTrue(new File(editor.getStringExtra("img")).exists());
    }
}
