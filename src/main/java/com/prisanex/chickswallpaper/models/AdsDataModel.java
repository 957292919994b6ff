/*
 * Gson-mapped ad and store configuration: one unit id per ad network and format, plus a version
 * number and several links. Each @SerializedName fixes the JSON key, so the Java fields can be
 * renamed but the keys cannot. A key missing from the JSON leaves its field null, or 0 for
 * app_version. The accessors are plain get/set pairs with no checks.
 */
package com.prisanex.chickswallpaper.models;

import com.google.gson.annotations.SerializedName;

public class AdsDataModel {
    @SerializedName("id")
    private String id;

    @SerializedName("title")
    private String title;

    /**
     * Parsed as an int, so a non-numeric JSON value makes Gson throw instead of storing it.
     */
    @SerializedName("app_version")
    private int app_version;

    /**
     * MyCreationActivity compares this case-sensitively with "admob" and "facebook"; any other
     * value, including null, shows no banner there.
     */
    @SerializedName("add_status")
    private String add_status;

    /**
     * AdMob unit id passed to setAdUnitId in MyCreationActivity.loadAdmobBanner.
     */
    @SerializedName("admob_add_banner")
    private String admob_add_banner;

    @SerializedName("admob_full_screen")
    private String admob_full_screen;

    @SerializedName("admob_native")
    private String admob_native;

    @SerializedName("admob_reward")
    private String admob_reward;

    /**
     * Placement id for the Facebook 50dp banner built in MyCreationActivity.onCreate.
     */
    @SerializedName("fb_add_banner")
    private String fb_add_banner;
  @SerializedName("admob_appid")
    private String admob_appid;

    public String getAdmob_appid() {
        return admob_appid;
    }

    public void setAdmob_appid(String admob_appid) {
        this.admob_appid = admob_appid;
    }

    public String getFb_native() {
        return fb_native;
    }

    public void setFb_native(String fb_native) {
        this.fb_native = fb_native;
    }

    public String getFb_reward() {
        return fb_reward;
    }

    public void setFb_reward(String fb_reward) {
        this.fb_reward = fb_reward;
    }

    /**
     * Declared below their accessors; field order has no effect on Gson's key mapping.
     */
    @SerializedName("fb_native")
    private String fb_native;

    @SerializedName("fb_reward")
    private String fb_reward;

    @SerializedName("fb_full_screen")
    private String fb_full_screen;
    @SerializedName("fb_rectangle_banner")
    private String fb_rectangle_banner;

    @SerializedName("package_name")
    private String package_name;

    /**
     * The links are stored as raw strings; nothing here checks that they are valid URLs.
     */
    @SerializedName("privacy_policy_link")
    private String privacy_policy_link;

    @SerializedName("developer_acc_link")
    private String developer_acc_link;

    @SerializedName("samsung_developer_acc_link")
    private String samsung_developer_acc_link;

    public String getFb_rectangle_banner() {
        return fb_rectangle_banner;
    }

    public void setFb_rectangle_banner(String fb_rectangle_banner) {
        this.fb_rectangle_banner = fb_rectangle_banner;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getApp_version() {
        return app_version;
    }

    public void setApp_version(int app_version) {
        this.app_version = app_version;
    }

    public String getAdd_status() {
        return add_status;
    }

    public void setAdd_status(String add_status) {
        this.add_status = add_status;
    }

    public String getAdmob_add_banner() {
        return admob_add_banner;
    }

    public void setAdmob_add_banner(String admob_add_banner) {
        this.admob_add_banner = admob_add_banner;
    }

    public String getAdmob_full_screen() {
        return admob_full_screen;
    }

    public void setAdmob_full_screen(String admob_full_screen) {
        this.admob_full_screen = admob_full_screen;
    }

    public String getAdmob_native() {
        return admob_native;
    }

    public void setAdmob_native(String admob_native) {
        this.admob_native = admob_native;
    }

    public String getAdmob_reward() {
        return admob_reward;
    }

    public void setAdmob_reward(String admob_reward) {
        this.admob_reward = admob_reward;
    }

    public String getFb_add_banner() {
        return fb_add_banner;
    }

    public void setFb_add_banner(String fb_add_banner) {
        this.fb_add_banner = fb_add_banner;
    }

    public String getFb_full_screen() {
        return fb_full_screen;
    }

    public void setFb_full_screen(String fb_full_screen) {
        this.fb_full_screen = fb_full_screen;
    }

    public String getPackage_name() {
        return package_name;
    }

    public void setPackage_name(String package_name) {
        this.package_name = package_name;
    }

    public String getPrivacy_policy_link() {
        return privacy_policy_link;
    }

    public void setPrivacy_policy_link(String privacy_policy_link) {
        this.privacy_policy_link = privacy_policy_link;
    }

    public String getDeveloper_acc_link() {
        return developer_acc_link;
    }

    public void setDeveloper_acc_link(String developer_acc_link) {
        this.developer_acc_link = developer_acc_link;
    }

    public String getSamsung_developer_acc_link() {
        return samsung_developer_acc_link;
    }

    public void setSamsung_developer_acc_link(String samsung_developer_acc_link) {
        this.samsung_developer_acc_link = samsung_developer_acc_link;
    }
}
