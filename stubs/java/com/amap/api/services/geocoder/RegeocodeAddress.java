// Plain stand-in for AMap's reverse-geocoded address.
package com.amap.api.services.geocoder;

public class RegeocodeAddress {
    public String getFormatAddress() {
        return null;
    }
}
