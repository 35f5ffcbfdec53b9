package com.qualaro.bbx.user.util;

import az.b_2;

/** 接口地址 */
public class c_2 {

    /** 上次引单 */
    public static String m() {
        return b_2.a + "order/last";
    }

    /** 定制化紧急救援提交 */
    public static String z() {
        return b_2.a + "customization/submit";
    }

    /** banner 图 */
    public static String A() {
        return b_2.a + "banner/list";
    }

    /** 优惠券 */
    public static String C() {
        return b_2.a + "coupon/list";
    }

    /** 版本更新 */
    public static String D() {
        return b_2.a + "version/check";
    }

    /** 广告图 */
    public static String E() {
        return b_2.a + "ads/picture";
    }
}
