package com.baidu.location;

/**
 * Stand-in for the outside location SDK's listener (see README): told each located position.
 */
public interface BDLocationListener {

    void onReceiveLocation(BDLocation location);
}
