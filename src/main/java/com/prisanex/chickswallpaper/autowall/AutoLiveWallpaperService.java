/*
 * Runs a live wallpaper whose engine lists the saved .jpg files in sorted order and steps through
 * them, wrapping from the last to the first. Settings are read from the preference file at
 * creation and again whenever they change. A main-thread handler keeps at most one pending
 * advance, which starts only while the wallpaper is visible and is cancelled when it is hidden,
 * when the surface goes away or when the engine is destroyed. Each draw decodes the current file
 * again and stretches it over the whole surface.
 */
package com.prisanex.chickswallpaper.autowall;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.service.wallpaper.WallpaperService;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import com.prisanex.chickswallpaper.ChicksApplication;
import com.prisanex.chickswallpaper.R;

import java.io.File;
import java.util.Arrays;

import app.gesture.WallpaperGestureListener;

/**
 * Live wallpaper that shows the saved wallpapers (the .jpg files of ChicksApplication.savedImagesFolder)
 * one at a time, with the settings of AutoWallpaperSettingsActivity (shared preferences "AMOLEDLiveWall").
 */
public class AutoLiveWallpaperService extends WallpaperService {

    @Override
    public Engine onCreateEngine() {
        return new AutoWallEngine();
    }

    /** Draws the current image scaled to the surface; the next comes after the chosen interval or on a double tap. */
    public class AutoWallEngine extends Engine implements SharedPreferences.OnSharedPreferenceChangeListener {
        /**
         * Being on the main looper, the timer runs on the same thread as the engine callbacks, so
         * the fields are not touched from two threads at once.
         */
        public final Handler handler = new Handler(Looper.getMainLooper());
        /**
         * One shared Runnable instance lets removeCallbacks cancel exactly the pending advance.
         */
        public final Runnable nextImage = this::showNextImage;
        public SharedPreferences prefs;
        public GestureDetector gestureDetector;
        public SurfaceHolder surfaceHolder;
        // Null while no saved image is shown.
        public File currentImage;
        public long intervalMillis;
        public boolean doubleTapEnabled;
        public boolean visible;

        @Override
        public void onCreate(SurfaceHolder holder) {
            super.onCreate(holder);
            // Defaults come from the settings screen's xml, so both read the same values.
            PreferenceManager.setDefaultValues(AutoLiveWallpaperService.this, "AMOLEDLiveWall", MODE_PRIVATE, R.xml.auto_wallpaper_settings, false);
            prefs = getSharedPreferences("AMOLEDLiveWall", MODE_PRIVATE);
            prefs.registerOnSharedPreferenceChangeListener(this);
            // Called directly with a null key to load the starting interval and double-tap setting
            // before any change is reported.
            onSharedPreferenceChanged(prefs, null);
            // The listener is given the engine so a recognised gesture can call back into it, such
            // as handleDoubleTap.
            gestureDetector = new GestureDetector(AutoLiveWallpaperService.this, new WallpaperGestureListener(this));
            setTouchEventsEnabled(true);
        }

        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
            // The setting holds whole seconds as text. For example, "30" gives 30000 ms.
            intervalMillis = Long.parseLong(sharedPreferences.getString("change_interval", null)) * 1000;
            doubleTapEnabled = sharedPreferences.getBoolean("double_tap", false);
            // While the wallpaper is shown, the pending advance is restarted so that the new
            // interval takes effect at once.
            if (visible) {
                scheduleNextImage();
            }
        }

        @Override
        public void onSurfaceCreated(SurfaceHolder holder) {
            super.onSurfaceCreated(holder);
            // Kept so that drawCurrentImage can lock this surface's canvas; it is cleared in
            // onSurfaceDestroyed.
            surfaceHolder = holder;
        }

        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            super.onSurfaceChanged(holder, format, width, height);
            // The image is redrawn to fit the new surface size.
            drawCurrentImage();
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            this.visible = visible;
            if (!visible) {
                // Hidden wallpapers do not advance; the timer restarts when the wallpaper becomes
                // visible again.
                handler.removeCallbacks(nextImage);
            } else if (currentImage == null) {
                // The first time the wallpaper is shown, an image is picked instead of redrawing
                // nothing.
                showNextImage();
            } else {
                drawCurrentImage();
                // Becoming visible again restarts a full interval rather than continuing the old
                // one.
                scheduleNextImage();
            }
        }

        @Override
        public void onTouchEvent(MotionEvent event) {
            gestureDetector.onTouchEvent(event);
        }

        public void handleDoubleTap() {
            // Advances at once; when visible, this also restarts the timer, so the next automatic
            // change comes a full interval later.
            showNextImage();
        }

        /** Moves to the saved image after the current one (the first when none is shown) and draws it. */
        public void showNextImage() {
            // Any name that contains ".jpg" anywhere is accepted. A missing or unreadable folder
            // gives null rather than an empty array.
            File[] images = ChicksApplication.savedImagesFolder.listFiles((dir, name) -> name.contains(".jpg"));
            if (images == null || images.length == 0) {
                currentImage = null;
            } else {
                // Sorting by path gives a fixed order, so stepping through the list moves through
                // the files predictably.
                Arrays.sort(images);
                // indexOf gives -1 for null or for a file that has been removed, so the sequence
                // restarts at index 0. For example, with 3 files and the current one at index 2,
                // (2 + 1) % 3 = 0 wraps to the first.
                currentImage = images[(Arrays.asList(images).indexOf(currentImage) + 1) % images.length];
            }
            drawCurrentImage();
            // An advance while hidden does not reschedule itself, which keeps the timer off until
            // the wallpaper is visible.
            if (visible) {
                scheduleNextImage();
            }
        }

        public void scheduleNextImage() {
            // Removing first keeps a single pending advance, however many times the timer is
            // rescheduled.
            handler.removeCallbacks(nextImage);
            handler.postDelayed(nextImage, intervalMillis);
        }

        public void drawCurrentImage() {
            // The bitmap is null when no image is chosen, when there is no surface yet or when the
            // file cannot be decoded; in each case nothing is drawn.
            Bitmap bitmap = currentImage == null || surfaceHolder == null ? null : BitmapFactory.decodeFile(currentImage.getPath());
            if (bitmap == null) {
                return;
            }
            Canvas canvas = surfaceHolder.lockCanvas();
            if (canvas != null) {
                // With a null source rectangle the whole bitmap is scaled into the canvas size, so
                // the aspect ratio is not kept.
                canvas.drawBitmap(bitmap, null, new Rect(0, 0, canvas.getWidth(), canvas.getHeight()), null);
                surfaceHolder.unlockCanvasAndPost(canvas);
            }
            // Each draw decodes a new bitmap, so its pixels are freed right after posting.
            bitmap.recycle();
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            visible = false;
            handler.removeCallbacks(nextImage);
            // Clearing the holder stops later draws from locking a surface that no longer exists.
            surfaceHolder = null;
            super.onSurfaceDestroyed(holder);
        }

        @Override
        public void onDestroy() {
            handler.removeCallbacks(nextImage);
            // Matches the registration made in onCreate.
            prefs.unregisterOnSharedPreferenceChangeListener(this);
            super.onDestroy();
        }
    }
}
