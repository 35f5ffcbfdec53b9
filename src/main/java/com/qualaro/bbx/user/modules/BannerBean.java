/*
 * A server reply whose data holds a list of Banners, the input that BannerAdapter.setItems turns
 * into pages.
 */
package com.qualaro.bbx.user.modules;

import java.util.List;

public class BannerBean extends BaseBean<BannerBean.Data> {

    public static class Data {
        private List<Banners> bannerList;

        public List<Banners> getBannerList() {
            return bannerList;
        }
    }
}
