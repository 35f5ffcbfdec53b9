/*
 * A value object for an update offer. Each setter stores one field and returns this, so a full
 * record can be built in one chained expression, and getters return the values unchanged. Nothing
 * is validated: unset numbers read as 0 and unset strings as null.
 */
package com.qualaro.bbx.user.util.update;

/** 版本更新信息 */
public class UpdateInfo {
    private String appName;
    /**
     * Stored and returned as given; its values are not interpreted here.
     */
    private int updateType;
    private String date;
    /**
     * A float, like the value UpdateDialog.setSize takes and shows followed by M.
     */
    private float size;
    private String url;
    private int versionCode;
    private String versionName;
    private String content;

    public UpdateInfo setAppName(String appName) {
        this.appName = appName;
        return this;
    }

    public UpdateInfo setUpdateType(int updateType) {
        this.updateType = updateType;
        return this;
    }

    public UpdateInfo setDate(String date) {
        this.date = date;
        return this;
    }

    public UpdateInfo setSize(float size) {
        this.size = size;
        return this;
    }

    public UpdateInfo setUrl(String url) {
        this.url = url;
        return this;
    }

    public UpdateInfo setVersionCode(int versionCode) {
        this.versionCode = versionCode;
        return this;
    }

    public UpdateInfo setVersionName(String versionName) {
        this.versionName = versionName;
        return this;
    }

    public UpdateInfo setContent(String content) {
        this.content = content;
        return this;
    }

    public String getAppName() {
        return appName;
    }

    public String getContent() {
        return content;
    }

    public String getDate() {
        return date;
    }

    public String getUrl() {
        return url;
    }

    public String getVersionName() {
        return versionName;
    }

    public float getSize() {
        return size;
    }

    public int getUpdateType() {
        return updateType;
    }
}
