// Plain stand-in for the Baidu map and location SDK (not rebuilt): told of located positions.
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
