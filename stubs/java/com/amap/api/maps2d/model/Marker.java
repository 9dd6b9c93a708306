// Plain stand-in for AMap's Marker (the stand-in map draws none).
package com.amap.api.maps2d.model;

public class Marker {
}
