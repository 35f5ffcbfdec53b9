/*
 * A server reply whose data holds one androidUrl string, read through the BaseBean wrapper.
 */
package com.qualaro.bbx.user.modules;

public class AdsBean extends BaseBean<AdsBean.Data> {

    public static class Data {
        private String androidUrl;

        public String getAndroidUrl() {
            return androidUrl;
        }
    }
}
