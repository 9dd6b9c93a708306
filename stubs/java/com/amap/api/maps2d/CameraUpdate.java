// Plain stand-in for AMap's CameraUpdate: the camera position that a move leads to.
package com.amap.api.maps2d;

import com.amap.api.maps2d.model.CameraPosition;

public abstract class CameraUpdate {
    abstract CameraPosition apply(CameraPosition current);
}
