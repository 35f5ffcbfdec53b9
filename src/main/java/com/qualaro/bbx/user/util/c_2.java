package com.qualaro.bbx.user.util;

import az.ServerConfig;

/** 接口地址 */
public class c_2 {

    /** 上次引单 */
    public static String m() {
        return ServerConfig.BASE_URL + "order/last";
    }

    /** 定制化紧急救援提交 */
    public static String z() {
        return ServerConfig.BASE_URL + "customization/submit";
    }

    /** banner 图 */
    public static String A() {
        return ServerConfig.BASE_URL + "banner/list";
    }

    /** 优惠券 */
    public static String C() {
        return ServerConfig.BASE_URL + "coupon/list";
    }

    /** 版本更新 */
    public static String D() {
        return ServerConfig.BASE_URL + "version/check";
    }

    /** 广告图 */
    public static String E() {
        return ServerConfig.BASE_URL + "ads/picture";
    }
}
