/*
 * Application subclass that, at process start, records itself in a static field, creates public
 * folders for saved wallpapers and editor creations, forces Startup's static setup to run, and
 * then initializes the push client with this context.
 */
package com.prisanex.chickswallpaper;

import startup.Startup;

import data.Repository;

import android.app.Application;
import android.os.Environment;

import java.io.File;

import mobileads.AppOpenAdManager;

import push.PushClient;
import push.PushClientProvider;

public class ChicksApplication extends Application {

    public static ChicksApplication instance;
    public static boolean initialized;
    // Saved wallpapers (DCIM/<app name>) and the photo editor's creations.
    public static File savedImagesFolder;
    public static File creationDir;
    public Repository repository;
    public final AppOpenAdManager adManager = new AppOpenAdManager();

    @Override
    public final void onCreate() {
        super.onCreate();
        // Set first so anything reached from the later steps can already read instance.
        instance = this;
        savedImagesFolder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), getString(R.string.app_name));
        creationDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), getString(R.string.app_name) + " Creations");
        // onCreate runs before any activity, so both folders exist before other code writes to
        // them.
        savedImagesFolder.mkdirs();
        creationDir.mkdirs();
        // Reading the field forces the class to initialize
        int flag = Startup.flag;
        ((PushClient) PushClientProvider.client.getValue()).initWithContext(this, "YOUR_APP_ID");
    }
}
