package com.talnefen.one.android.news.ui;

import android.content.Intent;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.talnefen.one.android.R;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import static org.junit.Assert.assertEquals;

/** The Baidu map stand-in draws nothing; these read the markers that the screens put on it and tap one as the map would. */
public class MapScreensTest extends NewsTestBase {

    /** The subject list's map marks each loaded house; tapping a marker opens that house. */
    @Test
    public void listMapOpensTheTappedHouse() {
        HouseListActivity list = open(HouseListActivity.class, "TYPE_ID", "1", "HOTEL_TYPE", "1");
        await(() -> shows(layout(list), "西湖边的小院"));
        click(list, R.id.ic_right);
        Intent map = next(list);
        assertEquals(MapActivity2.class.getName(), map.getComponent().getClassName());
        MapActivity2 a = open(MapActivity2.class, map.getExtras());
        assertEquals("地图", text(a, R.id.ic_middle));
        BaiduMap baidu = ((MapView) a.findViewById(R.id.bmapView)).getMap();
        List<Marker> markers = ReflectionHelpers.getField(baidu, "markers");
        assertEquals(1, markers.size());
        ReflectionHelpers.<BaiduMap.OnMarkerClickListener>getField(baidu, "markerClickListener").onMarkerClick(markers.get(0));
        Intent next = next(a);
        assertEquals(HouseDetailActivity520.class.getName(), next.getComponent().getClassName());
        assertEquals("101", next.getStringExtra("hotelId"));
    }

    /** The house page's map is titled with the house and marks it (no own position is known). */
    @Test
    public void houseMapNamesAndMarksTheHouse() {
        HouseDetailActivity520 detail = open(HouseDetailActivity520.class, "hotelId", "101");
        await(() -> shows(layout(detail), "西湖边的小院"));
        click(detail, R.id.hd_map_ll);
        Intent map = next(detail);
        assertEquals(HouseDetailMapActivity.class.getName(), map.getComponent().getClassName());
        HouseDetailMapActivity a = open(HouseDetailMapActivity.class, map.getExtras());
        assertEquals("西湖边的小院", text(a, R.id.ic_middle));
        List<Marker> markers = ReflectionHelpers.getField(((MapView) a.findViewById(R.id.bmapView)).getMap(), "markers");
        assertEquals(1, markers.size());
        assertEquals("1", markers.get(0).getTitle());
    }
}
