// Part of the small working replacement for AMap's POI search: a place's details (the callers read none).
package com.amap.api.services.poisearch;

public class PoiItemDetail {
}
