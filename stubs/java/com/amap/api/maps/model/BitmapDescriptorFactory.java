// Plain stand-in for AMap's 3D map BitmapDescriptorFactory.
package com.amap.api.maps.model;

import android.graphics.Bitmap;

/**
 * Both methods ignore their argument and return an empty descriptor, unlike AMap, which loads the
 * given image.
 */
public class BitmapDescriptorFactory {
    public static BitmapDescriptor fromBitmap(Bitmap bitmap) {
        return new BitmapDescriptor();
    }

    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor();
    }
}
