package com.baidu.location;

/**
 * Stand-in for the outside location SDK's position (see README); it holds only the city name.
 */
public final class BDLocation {

    private final String city;

    BDLocation(String city) {
        this.city = city;
    }

    public String getCity() {
        return city;
    }
}
