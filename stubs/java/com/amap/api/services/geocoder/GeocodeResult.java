// Plain stand-in for AMap's geocoding result.
package com.amap.api.services.geocoder;

public class GeocodeResult {
}
