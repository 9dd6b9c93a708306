// Plain stand-in for AMap's 3D map CameraUpdate: the camera position that a move leads to.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;

public abstract class CameraUpdate {
    abstract CameraPosition apply(CameraPosition current);
}
