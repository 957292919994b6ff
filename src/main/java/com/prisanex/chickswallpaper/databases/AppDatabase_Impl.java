/*
 * Concrete database that creates each DAO lazily on first request, passing itself to the DAO's
 * constructor. It also supplies the base type's hooks: the fixed table names, a map from each DAO
 * class to an empty list, and an open delegate. The three DAO getters share one pattern. They read
 * the volatile field without locking, and only if it is null do they lock on this object and check
 * again, so concurrent first calls store just one DAO.
 */
package com.prisanex.chickswallpaper.databases;

import dao.AppDatabaseOpenDelegate;
import dao.FavoriteDao;
import dao.RecentImageDao;
import dao.SavedImageDao;

import b0.h;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import x0.m_2;

public final class AppDatabase_Impl extends AppDatabase {
    public volatile FavoriteDao favoriteDao;

    @Override
    public final SavedImageDao savedImageDao() {
        SavedImageDao dao;
        // Fast path: once the field is set, later calls skip the lock.
        if (this.savedImageDao != null) {
            return this.savedImageDao;
        }
        synchronized (this) {
            // Checked again under the lock because another thread may have created the DAO after
            // the unlocked check.
            if (this.savedImageDao == null) {
                this.savedImageDao = new SavedImageDao(this);
            }
            // Read while holding the lock, so each caller returns the instance that was stored.
            dao = this.savedImageDao;
        }
        return dao;
    }

    public volatile SavedImageDao savedImageDao;

    @Override
    public final RecentImageDao recentImageDao() {
        RecentImageDao dao;
        if (this.recentImageDao != null) {
            return this.recentImageDao;
        }
        synchronized (this) {
            if (this.recentImageDao == null) {
                this.recentImageDao = new RecentImageDao(this);
            }
            dao = this.recentImageDao;
        }
        return dao;
    }

    public volatile RecentImageDao recentImageDao;

    @Override
    public final Map l() {
        // Each DAO class maps to the same shared immutable empty list.
        HashMap hashMap = new HashMap();
        List list = Collections.EMPTY_LIST;
        hashMap.put(FavoriteDao.class, list);
        hashMap.put(SavedImageDao.class, list);
        hashMap.put(RecentImageDao.class, list);
        return hashMap;
    }

    @Override
    public final FavoriteDao favoriteDao() {
        FavoriteDao dao;
        if (this.favoriteDao != null) {
            return this.favoriteDao;
        }
        synchronized (this) {
            if (this.favoriteDao == null) {
                this.favoriteDao = new FavoriteDao(this);
            }
            dao = this.favoriteDao;
        }
        return dao;
    }

    @Override
    public final Set k() {
        // Returns a new empty set on every call.
        return new HashSet();
    }

    @Override
    public final m_2 d() {
        // Built with two empty maps and the table names favorites, saved_images and recent_images.
        return new m_2(this, new HashMap(0), new HashMap(0), new String[]{"favorites", "saved_images", "recent_images"});
    }

    @Override
    public final h e() {
        // Creates a new open delegate bound to this database on every call.
        return new AppDatabaseOpenDelegate(this);
    }

    @Override
    public final List g(LinkedHashMap linkedHashMap) {
        // Ignores the given map and returns a new empty list.
        return new ArrayList();
    }
}
