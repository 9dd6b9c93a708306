// Plain stand-in for AMap's 3D map BitmapDescriptor (a marker image; the stand-in map draws none).
package com.amap.api.maps.model;

public class BitmapDescriptor {
}
