/*
 * One coupon: a name and an end time, which MainCouponAdapter shows as given, unformatted.
 */
package com.qualaro.bbx.user.modules;

public class TimeCoupon {
    private String couponName;
    private String endTime;

    public String getCouponName() {
        return couponName;
    }

    public String getEndTime() {
        return endTime;
    }
}
