// Plain stand-in for AMap's BitmapDescriptor (a marker image).
package com.amap.api.maps2d.model;

public class BitmapDescriptor {
}
