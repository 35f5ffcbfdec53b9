/* Stand-in for Baidu's map and location SDK (not served from a registry): only the members MainActivity calls. */
package com.baidu.location;

public class LocationClientOption {
    boolean openGps;
    int scanSpan;

    public void setIsNeedAddress(boolean isNeedAddress) {
    }

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    /**
     * Ignored. Baidu's SDK converts its fixes to this coordinate type.
     */
    public void setCoorType(String coorType) {
    }

    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }
}
