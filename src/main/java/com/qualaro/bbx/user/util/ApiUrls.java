/*
 * Builds each endpoint by appending a fixed relative path to ServerConfig.BASE_URL, so BASE_URL
 * must end with a slash. The strings are rebuilt on every call, but the root itself is fixed when
 * ServerConfig loads.
 */
package com.qualaro.bbx.user.util;

import az.ServerConfig;

/** 接口地址 */
public class ApiUrls {

    /** 上次引单 */
    public static String lastOrder() {
        return ServerConfig.BASE_URL + "order/last";
    }

    /** 定制化紧急救援提交 */
    public static String customizationSubmit() {
        return ServerConfig.BASE_URL + "customization/submit";
    }

    /** banner 图 */
    public static String bannerList() {
        return ServerConfig.BASE_URL + "banner/list";
    }

    /** 优惠券 */
    public static String couponList() {
        return ServerConfig.BASE_URL + "coupon/list";
    }

    /** 版本更新 */
    public static String checkVersion() {
        return ServerConfig.BASE_URL + "version/check";
    }

    /** 广告图 */
    public static String adPicture() {
        return ServerConfig.BASE_URL + "ads/picture";
    }
}
