/*
 * Robolectric tests of the tag search screen against the local server rule. Each test builds the
 * activity with a search_tag extra and waits for the progress bar to hide. It then checks the
 * result list, the empty view, and the viewer a tapped result opens.
 */
package com.prisanex.chickswallpaper;

import static com.prisanex.chickswallpaper.TestSupport.tapRow;
import static com.prisanex.chickswallpaper.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.prisanex.chickswallpaper.models.ImageModel;

import java.util.ArrayList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SearchTagImageActivityTest {

    @Rule
    public final TestSupport.Server server = new TestSupport.Server();

    /**
     * Runs the full create, start and resume setup with the tag in the launch intent.
     */
    private static SearchTagImageActivity search(String tag) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchTagImageActivity.class).putExtra("search_tag", tag);
        return Robolectric.buildActivity(SearchTagImageActivity.class, intent).setup().get();
    }

    @Test
    public void resultsOfTheTagOpenTheViewer() throws Exception {
        SearchTagImageActivity activity = search("blue sky");
        // The title is the tag with each word capitalised, so "blue sky" becomes "Blue Sky".
        assertEquals("Blue Sky", activity.getSupportActionBar().getTitle().toString());
        // A second screen, searched with a leading space, must still get three results from the
        // server.
        activity = search(" sky");
        // The screen is copied to a new local because the lambda below needs an effectively final
        // variable.
        SearchTagImageActivity screen = activity;
        waitFor(() -> screen.progressBar.getVisibility() == View.GONE);
        assertNotNull(screen.recyclerView.getAdapter());
        assertEquals(3, screen.recyclerView.getAdapter().getItemCount());
        assertEquals(View.GONE, screen.emptyView.getVisibility());
        tapRow(screen.recyclerView, 0);
        Intent viewer = shadowOf(screen).getNextStartedActivity();
        assertEquals(WallpaperFullActivity.class.getName(), viewer.getComponent().getClassName());
        // The viewer receives the whole result list as a serializable extra, in the order the
        // screen holds it.
        ArrayList<ImageModel> images = (ArrayList<ImageModel>) viewer.getSerializableExtra("imageModelList");
        assertEquals(screen.images.get(0).getId(), images.get(0).getId());
    }

    @Test
    public void anEmptyResultShowsTheEmptyText() throws Exception {
        SearchTagImageActivity screen = search("no such tag");
        waitFor(() -> screen.progressBar.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, screen.emptyView.getVisibility());
    }
}
