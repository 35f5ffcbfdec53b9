package com.qualaro.bbx.user.util.update;

/** 版本更新信息 */
public class d_2 {
    private String appName;
    private int updateType;
    private String date;
    private float size;
    private String url;
    private int versionCode;
    private String versionName;
    private String content;

    public d_2 a(String appName) {
        this.appName = appName;
        return this;
    }

    public d_2 b(int updateType) {
        this.updateType = updateType;
        return this;
    }

    public d_2 d(String date) {
        this.date = date;
        return this;
    }

    public d_2 a(float size) {
        this.size = size;
        return this;
    }

    public d_2 e(String url) {
        this.url = url;
        return this;
    }

    public d_2 a(int versionCode) {
        this.versionCode = versionCode;
        return this;
    }

    public d_2 c(String versionName) {
        this.versionName = versionName;
        return this;
    }

    public d_2 b(String content) {
        this.content = content;
        return this;
    }

    public String a() {
        return appName;
    }

    public String b() {
        return content;
    }

    public String d() {
        return date;
    }

    public String e() {
        return url;
    }

    public String f() {
        return versionName;
    }

    public float g() {
        return size;
    }

    public int h() {
        return updateType;
    }
}
