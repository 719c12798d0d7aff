// Stand-in for the Baidu location SDK's LocationClientOption: the settings LocationClient uses.
package com.baidu.location;

public class LocationClientOption {
    boolean openGps;
    int scanSpan;

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    /** The stand-in reports positions as Android's LocationManager gives them, whatever the type. */
    public void setCoorType(String coorType) {
    }

    /** Time between fixes in ms. */
    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }
}
