/*
 * Abstract database type that exposes one accessor each for the favorite, recent-image and
 * saved-image DAOs, and holds a static shared instance.
 */
package com.prisanex.chickswallpaper.databases;

import dao.FavoriteDao;
import dao.RecentImageDao;
import dao.SavedImageDao;

import x0.D_2;

public abstract class AppDatabase extends D_2 {
    public abstract FavoriteDao favoriteDao();
    public abstract RecentImageDao recentImageDao();
    public abstract SavedImageDao savedImageDao();
    public static AppDatabase instance;
}
