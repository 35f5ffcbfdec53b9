/*
 * A server reply for the version check; data holds the latestVersion and downloadUrl strings,
 * which are returned as given.
 */
package com.qualaro.bbx.user.modules;

public class CheckVersionBean extends BaseBean<CheckVersionBean.Data> {

    public static class Data {
        private String latestVersion;
        private String downloadUrl;

        public String getLatestVersion() {
            return latestVersion;
        }

        public String getDownloadUrl() {
            return downloadUrl;
        }
    }
}
