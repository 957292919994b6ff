package com.prisanex.chickswallpaper;

import startup.Startup;

import data.Repository;

import android.app.Application;

import push.PushClient;
import push.PushClientProvider;

public class ChicksApplication extends Application {

    public static ChicksApplication instance;
    public static boolean initialized;
    public Repository repository;

    @Override
    public final void onCreate() {
        super.onCreate();
        // Set before anything else runs so code started below can reach the application through
        // instance.
        instance = this;
        // Reading the field forces the class to initialize
        int flag = Startup.flag;
        ((PushClient) PushClientProvider.client.getValue()).initWithContext(this, "YOUR_APP_ID");
    }
}
