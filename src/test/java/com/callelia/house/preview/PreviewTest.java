/*
 * Opens the guest-facing previews of a BnB (house 101) and a hotel (house 201) as landlord user 2
 * and checks names, prices, rooms and facility screens filled from the backend. Location is
 * granted first where the previews need it before they load, and each facility or room screen is
 * opened with the extras of the intent the preview started.
 */
package com.callelia.house.preview;

import android.Manifest;
import android.content.pm.PackageManager;
import android.support.v7.widget.RecyclerView;

import com.callelia.house.HouseTestBase;
import com.callelia.house.preview.activity.*;
import com.talnefen.one.android.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PreviewTest extends HouseTestBase {

    @Test
    public void bnbPreviewShowsTheHouseAndItsFacilities() {
        grantLocation();
        PreviewBnbActivity preview = open(PreviewBnbActivity.class, extras("house_id", "101"));
        await(() -> "西湖边的小院".equals(text(preview, R.id.name)));
        assertEquals("¥388", text(preview, R.id.price));
        click(preview.findViewById(R.id.facilities_layout));
        // The facility screen gets the started intent's extras, as the system would hand them
        // over.
        PreviewBnbFacilitiesActivity facilities = open(PreviewBnbFacilitiesActivity.class, shadowOf(preview).getNextStartedActivity().getExtras());
        assertEquals(12, ((RecyclerView) facilities.findViewById(R.id.room_facilities_recyclerview)).getAdapter().getItemCount());
        assertTrue(shows(layout(facilities), "无线网络"));
        // Only display names may be shown, never a raw facility code starting with facility_.
        assertFalse(shows(layout(facilities), "facility_"));
    }

    @Test
    public void bnbPreviewLoadsOnceLocationIsGrantedAndShowsRoomsAndMinStay() {
        PreviewBnbActivity preview = open(PreviewBnbActivity.class, extras("house_id", "101"));
        // The preview opened without the permission, so granting it and delivering the permission
        // result by hand starts the load it held back.
        grantLocation();
        preview.onRequestPermissionsResult(2000, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION},
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        await(() -> "西湖边的小院".equals(text(preview, R.id.name)));
        // substring(0, 4) compares only the room layout at the start of the longer house text.
        assertEquals("2室1厅", text(preview, R.id.house_message).substring(0, 4));
        // Only the leading label of the minimum stay text is compared, not the number after it.
        assertEquals("最少入住", text(preview, R.id.min_stay_count).substring(0, 4));
    }

    @Test
    public void hotelPreviewListsRoomsAndOpensThem() {
        grantLocation();
        PreviewHotelActivity preview = open(PreviewHotelActivity.class, extras("house_id", "201"));
        RecyclerView rooms = preview.findViewById(R.id.room_info_recyclerview);
        // The adapter is set only after the answer arrives, so null is checked before the count.
        await(() -> rooms.getAdapter() != null && rooms.getAdapter().getItemCount() == 2);
        assertEquals("湖滨酒店", text(preview, R.id.name));
        click(preview.findViewById(R.id.facilities_layout));
        PreviewHotelFacilitiesActivity facilities = open(PreviewHotelFacilitiesActivity.class, shadowOf(preview).getNextStartedActivity().getExtras());
        // Non-digits are stripped so only the year is compared, whatever label surrounds it.
        assertEquals("2010", text(facilities, R.id.build_year).replaceAll("\\D", ""));
        // The booking button of the first room row starts the room preview for that room.
        click(item(rooms, 0).findViewById(R.id.booking));
        PreviewHotelRoomActivity room = open(PreviewHotelRoomActivity.class, shadowOf(preview).getNextStartedActivity().getExtras());
        await(() -> "湖景大床房".equals(text(room, R.id.name)));
        assertTrue(text(room, R.id.size).contains("28"));
    }
}
