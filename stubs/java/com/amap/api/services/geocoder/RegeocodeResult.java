// Plain stand-in for AMap's reverse-geocoding result.
package com.amap.api.services.geocoder;

public class RegeocodeResult {
    public RegeocodeAddress getRegeocodeAddress() {
        return null;
    }
}
