package com.baidu.location;

/**
 * Stand-in for the outside location SDK's request options (see README). The stand-in client
 * reports one city whatever the options say.
 */
public final class LocationClientOption {

    public void setPoiExtraInfo(boolean poiExtraInfo) {
    }

    public void setAddrType(String addrType) {
    }
}
