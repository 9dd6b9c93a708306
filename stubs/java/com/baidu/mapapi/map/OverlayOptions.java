// Plain stand-in for the Baidu map and location SDK (not rebuilt): what an overlay on the map is made from.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
}
