// Part of the small working replacement for AMap's search services: the error an old-style request may throw.
package com.amap.api.services.core;

public class AMapException extends Exception {
    public AMapException(String message) {
        super(message);
    }
}
