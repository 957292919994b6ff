/*
 * Runs AutoLiveWallpaperService's engine against a fake surface holder whose canvas draws into a
 * 20×40 bitmap, so each test reads the shown image from the colour of one pixel. Saved images are
 * solid-colour PNGs written to the app's saved images folder. startEngine must run after they are
 * written, and double taps, the settings screen's checkbox and the "change_interval" preference
 * then decide which image is drawn. The settings screen and the engine share the "AMOLEDLiveWall"
 * preferences file. Native graphics mode gives the bitmaps real pixels to read.
 */
package com.prisanex.chickswallpaper.autowall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.preference.PreferenceFragment;
import android.view.MotionEvent;
import android.widget.ListView;

import com.prisanex.chickswallpaper.ChicksApplication;
import com.prisanex.chickswallpaper.R;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSurfaceView;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AutoLiveWallpaperServiceTest {
    /**
     * Every frame is drawn into this bitmap. Its 20×40 size matches onSurfaceChanged below, and
     * (10, 20) is its centre.
     */
    private final Bitmap surface = Bitmap.createBitmap(20, 40, Bitmap.Config.ARGB_8888);
    /**
     * lockCanvas wraps the same bitmap each time, so the last frame drawn stays readable after the
     * engine releases the canvas.
     */
    private final ShadowSurfaceView.FakeSurfaceHolder holder = new ShadowSurfaceView.FakeSurfaceHolder() {
        @Override
        public Canvas lockCanvas() {
            return new Canvas(surface);
        }
    };
    /**
     * Set by startEngine and null before it, which drawsNothingWithoutASavedImage relies on only
     * after starting.
     */
    private AutoLiveWallpaperService.AutoWallEngine engine;

    // Named like the app's saved wallpapers (<id>.jpg); the decoder reads the PNG data.
    private void saveImage(String name, int color) throws Exception {
        // The image is solid colour, so any part the engine draws has that colour, and the centre
        // pixel tells which file is shown.
        Bitmap image = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        image.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(new File(ChicksApplication.savedImagesFolder, name))) {
            image.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private void startEngine() {
        // The engine is cast to AutoWallEngine so tests can read currentImage.
        engine = (AutoLiveWallpaperService.AutoWallEngine) Robolectric.setupService(AutoLiveWallpaperService.class).onCreateEngine();
        // Calls follow the platform's order: create, surface created, size set, then visible. By
        // the end the first image has been drawn, as the first test checks.
        engine.onCreate(holder);
        engine.onSurfaceCreated(holder);
        engine.onSurfaceChanged(holder, 0, 20, 40);
        engine.onVisibilityChanged(true);
    }

    private void doubleTap() {
        // The two taps land on the same point, and the second down comes 100 ms after the first
        // up, so the pair reads as a double tap.
        engine.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        engine.onTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 5, 5, 0));
        engine.onTouchEvent(MotionEvent.obtain(150, 150, MotionEvent.ACTION_DOWN, 5, 5, 0));
        engine.onTouchEvent(MotionEvent.obtain(150, 200, MotionEvent.ACTION_UP, 5, 5, 0));
    }

    private SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("AMOLEDLiveWall", Context.MODE_PRIVATE);
    }

    @Test
    public void drawsASavedImageAndTheNextOnADoubleTap() throws Exception {
        saveImage("1.jpg", Color.RED);
        saveImage("2.jpg", Color.BLUE);
        startEngine();
        // At start the red image is drawn; the double tap moves on to the blue one.
        assertEquals(Color.RED, surface.getPixel(10, 20));
        doubleTap();
        assertEquals(Color.BLUE, surface.getPixel(10, 20));
    }

    @Test
    public void doubleTapTurnedOffInTheSettingsScreenKeepsTheImage() throws Exception {
        saveImage("1.jpg", Color.RED);
        saveImage("2.jpg", Color.BLUE);
        startEngine();
        // The double tap checkbox is the second row of the settings screen.
        AutoWallpaperSettingsActivity activity = Robolectric.buildActivity(AutoWallpaperSettingsActivity.class).setup().get();
        assertNotNull(activity.toolbar.getNavigationIcon());
        PreferenceFragment fragment = (PreferenceFragment) activity.getFragmentManager().findFragmentById(R.id.setting_content);
        ListView list = fragment.getView().findViewById(android.R.id.list);
        // Row 1 is clicked with position and id 1, which toggles the checkbox and writes false
        // under "double_tap".
        list.performItemClick(null, 1, 1);
        assertFalse(prefs().getBoolean("double_tap", true));
        doubleTap();
        assertEquals(Color.RED, surface.getPixel(10, 20));
    }

    @Test
    public void changesOnTheIntervalSetInTheSettings() throws Exception {
        saveImage("1.jpg", Color.RED);
        saveImage("2.jpg", Color.BLUE);
        startEngine();
        // The interval is stored as the string "60". commit() writes at once, before the main
        // looper's clock is moved on 60 seconds so the scheduled change runs.
        prefs().edit().putString("change_interval", "60").commit();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals(Color.BLUE, surface.getPixel(10, 20));
    }

    @Test
    public void drawsNothingWithoutASavedImage() {
        startEngine();
        doubleTap();
        assertNull(engine.currentImage);
        // Nothing was drawn, so the pixel keeps the bitmap's initial fully transparent value, 0.
        assertEquals(0, surface.getPixel(10, 20));
    }
}
