/*
 * Shows one house on a Baidu map, with a marker and an address bubble at its coordinates, plus a
 * second marker for the device's position when one is known. The house comes from the HotelData
 * intent extra. The device position is read from the application-wide bd_latitude and bd_longitude
 * fields, where 0 in either means unknown. When that cached position is unknown, a location client
 * is started; its listener writes the first usable fix into those fields, redraws through
 * initOverlay and stops the client. initTitle must run before initMap because initOverlay writes
 * the house name into the title view.
 */
package com.talnefen.one.android.news.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.overlayutil.OverlayManager;
import com.talnefen.one.android.KeyOneApplication;
import com.talnefen.one.android.R;
import com.talnefen.one.android.news.entity.HouseDetailBean520;
import com.talnefen.one.android.news.util.UIUtil;
import com.melnenor.one.android.base.KeyOneBaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 详情地址-地图
 */
public class HouseDetailMapActivity extends KeyOneBaseActivity {

	/**
	 * Read again from the intent on every initOverlay call, so a redraw from the location listener
	 * uses the same extra.
	 */
	private HouseDetailBean520 mHouseDetail;

	private MapView mMapView;
	private BaiduMap mBaiduMap;

	private View view;

	private TextView backBtn;
	private TextView title;
	private RelativeLayout backRL;
	private LocationClient mLocClient;
	public MyLocationListenner myListener = new MyLocationListenner();

	public boolean isFirstLoc = true; // 是否首次定位

	/**
	 * Holds the overlay now on the map so a redraw can remove the old markers before adding new
	 * ones; null until the first initOverlay that finds a house.
	 */
	private OverlayManager mOverlayManager;

	/*****************************************************
	 * 生命周期部分方法
	 *****************************************************/
	@Override
	protected void initPageView() {
		super.initPageView();
		view = LayoutInflater.from(this).inflate(R.layout.activity_map2, null);
		initparentView(view);
		initTitle();
		initMap();
	}

	private void initMap() {
		mMapView = (MapView) view.findViewById(R.id.bmapView);
		mBaiduMap = mMapView.getMap();

		// 设置缩放比例
		MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(14.0f);
		// Starting zoom only; once markers are added, zoomToSpan refits the view to them.
		mBaiduMap.setMapStatus(msu);

		// 定位初始化
		if (KeyOneApplication.getApp().bd_latitude == 0
				|| KeyOneApplication.getApp().bd_longitude == 0) {
			// 开启定位图层
			this.initLocation();
		}
		// The overlay is drawn at once with whatever position is cached; if a location request was
		// started above, the listener calls initOverlay again once a usable fix arrives.
		this.initOverlay();
	}

	private void initLocation() {
		// Turns on the map's own-location layer; onDestroy turns it off again.
		mBaiduMap.setMyLocationEnabled(true);
		mLocClient = new LocationClient(this);
		mLocClient.registerLocationListener(myListener);
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);// 打开gps
		option.setCoorType("bd09ll");// 设置坐标类型
		// Requests a fix every 1000 ms. The listener stops the client after the first callback
		// that reaches it with a live map and a usable fix.
		option.setScanSpan(1000);
		mLocClient.setLocOption(option);
		mLocClient.start();
	}

	@Override
	protected void initPageViewListener() {

	}

	private void initTitle() {
		backBtn = (TextView) view.findViewById(R.id.ic_left);
		title = (TextView) view.findViewById(R.id.ic_middle);
		title.setText("地图");
		backBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});

	}

	/*****************************************************
	 * 业务逻辑处理部分方法
	 *****************************************************/
	@Override
	protected void process(Bundle savedInstanceState) {
	}

	public void initOverlay() {
		// Without the HotelData extra on the first call, mHouseDetail stays null and nothing is
		// drawn, leaving the default title and the zoom set in initMap.
		if (getIntent() != null) {
			mHouseDetail = (HouseDetailBean520) getIntent()
					.getSerializableExtra("HotelData");
		}
		if (mHouseDetail != null) {
			title.setText(mHouseDetail.name);

			final LatLng latLng = new LatLng(
					Double.valueOf(mHouseDetail.latitude),
					Double.valueOf(mHouseDetail.longitude));
			// 创建InfoWindow , 传入 view， 地理坐标， y 轴偏移量
			LinearLayout llLayout = (LinearLayout) View.inflate(this,
					R.layout.ppw_housedetail_location, null);
			TextView tv_location = (TextView) llLayout
					.findViewById(R.id.tv_location);
			tv_location.setText(mHouseDetail.address);
			// The address bubble is placed 45 dp from the house coordinate on the negative y axis,
			// and clicking it hides it.
			final InfoWindow infoWindow1 = new InfoWindow(
					BitmapDescriptorFactory.fromView(llLayout), latLng,
					-UIUtil.dip2px(45), new InfoWindow.OnInfoWindowClickListener() {

						@Override
						public void onInfoWindowClick() {
							mBaiduMap.hideInfoWindow();
						}
					});
			// 显示InfoWindow
			mBaiduMap.showInfoWindow(infoWindow1);

			// Both stay null when no device position is cached; the overlay then holds only the
			// house marker, and a click on any other marker shows nothing.
			LatLng llMy = null;
			InfoWindow infoWindow2 = null;
			if (KeyOneApplication.getApp().bd_latitude != 0
					&& KeyOneApplication.getApp().bd_longitude != 0) {
				llMy = new LatLng(KeyOneApplication.getApp().bd_latitude,
						KeyOneApplication.getApp().bd_longitude);
				LinearLayout llLayout2 = (LinearLayout) View.inflate(this,
						R.layout.ppw_housedetail_location, null);
				TextView tv_location2 = (TextView) llLayout2
						.findViewById(R.id.tv_location);
				tv_location2.setText("当前位置");
				infoWindow2 = new InfoWindow(
						BitmapDescriptorFactory.fromView(llLayout2), llMy,
						-UIUtil.dip2px(45), new InfoWindow.OnInfoWindowClickListener() {

							@Override
							public void onInfoWindowClick() {
								mBaiduMap.hideInfoWindow();
							}
						});
			}

			final LatLng llMyFinal = llMy;
			final InfoWindow infoWindow2Final = infoWindow2;
			OverlayManager ohm = new OverlayManager(mBaiduMap) {

				@Override
				public boolean onMarkerClick(Marker arg0) {
					mBaiduMap.showInfoWindow(infoWindow1);
					return true;
				}

				@Override
				public List<OverlayOptions> getOverlayOptions() {
					List<OverlayOptions> list = new ArrayList<OverlayOptions>();
					BitmapDescriptor bd = BitmapDescriptorFactory
							.fromResource(R.drawable.icon_centerpoint);
					// Marker titles tag the markers: "1" is the house and "2" the device position,
					// and the map's click listener below uses them to pick which bubble to show.
					OverlayOptions oo = new MarkerOptions().position(latLng)
							.title("1").icon(bd).zIndex(9).draggable(true);
					list.add(oo);
					if (llMyFinal != null) {
						OverlayOptions oo2 = new MarkerOptions()
								.position(llMyFinal).title("2").icon(bd)
								.zIndex(9).draggable(true);
						list.add(oo2);
					}
					return list;
				}
			};
			// Removing the previous overlay first keeps a redraw from stacking duplicate markers.
			if (mOverlayManager != null) {
				mOverlayManager.removeFromMap();
			}
			mOverlayManager = ohm;
			ohm.addToMap();
			// 确定地图的缩放级别
			ohm.zoomToSpan();

			// 再为每个标注添加点击事件
			mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {

				@Override
				public boolean onMarkerClick(Marker marker) {
					if (marker.getTitle().equals("1")) {
						mBaiduMap.showInfoWindow(infoWindow1);
					} else {
						if (infoWindow2Final != null) {
							mBaiduMap.showInfoWindow(infoWindow2Final);
						}
					}
					return true;
				}
			});
		}
	}

	/**
	 * 停止定位，并清除监听器
	 */
	public void stopLocation() {
		// Does nothing if initLocation never ran; the field is cleared only on the branch where
		// the client was running.
		if (mLocClient != null) {
			mLocClient.unRegisterLocationListener(myListener);
			if (mLocClient.isStarted()) {
				mLocClient.stop();
				mLocClient = null;
			}
		}
	}

	/**
	 * 定位SDK监听函数
	 */
	public class MyLocationListenner implements BDLocationListener {

		@Override
		public void onReceiveLocation(BDLocation location) {
			// mMapView is null after onDestroy, so a fix delivered after teardown is dropped here.
			if (location == null || mMapView == null) {
				return;
			}
			// Double.MIN_VALUE in a coordinate is treated as no reading and stored as 0, the value
			// the rest of the class reads as unknown.
			if (Double.MIN_VALUE == location.getLatitude()) {
				KeyOneApplication.getApp().bd_latitude = 0;
			} else {
				KeyOneApplication.getApp().bd_latitude = location.getLatitude();
			}

			if (Double.MIN_VALUE == location.getLongitude()) {
				KeyOneApplication.getApp().bd_longitude = 0;
			} else {
				KeyOneApplication.getApp().bd_longitude = location
						.getLongitude();
			}
			// With either coordinate unknown the client keeps running and tries again on the next
			// 1000 ms scan.
			if (KeyOneApplication.getApp().bd_latitude == 0
					|| KeyOneApplication.getApp().bd_longitude == 0) {
				return;
			}

			// Redraws with the new position as the second marker, then unregisters and stops the
			// client so later fixes do not redraw again.
			initOverlay();
			stopLocation();
		}

		public void onReceivePoi(BDLocation poiLocation) {
		}
	}

	@Override
	protected void onPause() {
		// The MapView is kept in step with the activity through onPause, onResume and onDestroy.
		mMapView.onPause();
		super.onPause();
	}

	@Override
	protected void onResume() {
		mMapView.onResume();
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		// The client may still be running here if no usable fix ever arrived.
		if (mLocClient != null) {
			mLocClient.stop();
		}
		mBaiduMap.setMyLocationEnabled(false);
		mMapView.onDestroy();
		mMapView = null;
		super.onDestroy();
	}

}
