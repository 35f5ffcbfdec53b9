/*
 * A server reply for coupons; data holds a list of TimeCoupon, the type MainCouponAdapter
 * displays, plus a background link string.
 */
package com.qualaro.bbx.user.modules;

import java.util.List;

public class NewCouponBean extends BaseBean<NewCouponBean.Data> {

    public static class Data {
        private List<TimeCoupon> timeCouponList;
        private String backGroundLink;

        public List<TimeCoupon> getTimeCouponList() {
            return timeCouponList;
        }

        public String getBackGroundLink() {
            return backGroundLink;
        }
    }
}
