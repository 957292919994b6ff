/*
 * Public-field holder for settings: ad interval and flag, update and status flags, counts, version
 * and strings.
 */
package com.prisanex.chickswallpaper.models;

public class WallModel {
    public long lastSystemMilliseconds;
    public int adsInterval;
    public boolean ads_enable;
    public boolean forceUpdate;
     public int wallCount;
    public String raw_dir;
    public boolean status;
    public int versionCode;
    public String privacy;
}
