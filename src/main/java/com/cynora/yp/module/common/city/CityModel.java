package com.cynora.yp.module.common.city;

import java.io.Serializable;

/**
 * The city chosen in CityListActivity; "全国" means nationwide.
 */
public class CityModel implements Serializable {
    private String cityName;

    public CityModel(String cityName) {
        this.cityName = cityName;
    }

    public String getCityName() {
        return cityName;
    }
}
