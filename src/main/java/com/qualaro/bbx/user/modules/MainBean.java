/*
 * A plain holder whose data exposes orderId, lastOrderStatus, statusDes and tips as strings.
 * Nothing here parses or checks them, so callers interpret the status values themselves.
 */
package com.qualaro.bbx.user.modules;

/** 上次引单 / 定制化紧急救援提交 */
public class MainBean extends BaseBean<MainBean.Data> {

    public static class Data {
        private String orderId;
        private String lastOrderStatus;
        private String statusDes;
        private String tips;

        public String getOrderId() {
            return orderId;
        }

        public String getLastOrderStatus() {
            return lastOrderStatus;
        }

        public String getStatusDes() {
            return statusDes;
        }

        public String getTips() {
            return tips;
        }
    }
}
