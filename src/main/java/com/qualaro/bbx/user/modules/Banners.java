/*
 * One banner entry; only its picture URL is read, by BannerAdapter.
 */
package com.qualaro.bbx.user.modules;

public class Banners {
    private String picUrl;

    public String getPicUrl() {
        return picUrl;
    }
}
