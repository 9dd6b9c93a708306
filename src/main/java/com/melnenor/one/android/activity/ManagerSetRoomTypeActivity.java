/*
 * Lets a manager edit a hotel's room types: process fetches them with GetRoomTypeInfoNetHelper,
 * and initData merges the reply into listData, the list that RoomTypeListAdapter displays. Public
 * methods taking a row position change that list: adding photos, deleting photos and renaming. A
 * photo passes through camera (1001) or gallery (1002), then crop (1003), and onActivityResult
 * finishes it. ImgListPosition must be set before the camera or gallery starts, because it picks
 * the row that gets the cropped bitmap. The submit button turns listData into JSON with
 * listToString and sends it with SetRoomTypeNetHelper.
 */
package com.melnenor.one.android.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talnefen.one.android.R;
import com.melnenor.one.android.adapter.RoomTypeListAdapter;
import com.melnenor.one.android.base.KeyOneBaseActivity;
import com.melnenor.one.android.bean.CommonBean;
import com.melnenor.one.android.bean.RoomTypeBean;
import com.melnenor.one.android.bean.RoomTypeItemBean;
import com.melnenor.one.android.common.NetHeaderHelper;
import com.melnenor.one.android.common.Utils;
import com.melnenor.one.android.nethelper.DeleteRoomTypeImgNetHelper;
import com.melnenor.one.android.nethelper.GetRoomTypeInfoNetHelper;
import com.melnenor.one.android.nethelper.SetRoomTypeNetHelper;
import com.melnenor.one.android.view.MyListView;
import com.hbec.android.base.AbsInitApplication;
import com.hbec.common.bitmap.Arrays;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ManagerSetRoomTypeActivity extends KeyOneBaseActivity {

	private TextView title, backBtn, rightBtn;
	private RelativeLayout backRL, rightRL;

	private MyListView listView;
	private TextView addRoomTypeBtn;

	private TextView cancelBtn, call1, call2, call3;

	private String hotelId = "";
	private String roomType = "";
	/**
	 * Rows shown by the adapter, which is built on this same list, so every change here must be
	 * followed by notifyDataSetChanged to appear.
	 */
	private ArrayList<RoomTypeItemBean> listData = new ArrayList<RoomTypeItemBean>() {
	};

	private RoomTypeListAdapter adapter;

	View view;
	File photoFile;
	private String roomTypeData = "";

	/**
	 * Row that the next cropped image belongs to; it stays -1 until addRoomTypeImg,
	 * showTakePhotoDialog or deleteRoomTypeImg sets it, and the crop result indexes listData with
	 * it.
	 */
	private int ImgListPosition = -1;
	/**
	 * Latest cropped bitmap; any previous one is recycled before it is replaced.
	 */
	private Bitmap cachBitmap;

	private void initTitle() {

		title = (TextView) view.findViewById(R.id.title);
		title.setText("房型管理");
		backBtn = (TextView) view.findViewById(R.id.left_text);
		backBtn.setBackgroundResource(R.drawable.icon_back);
		backRL = (RelativeLayout) view.findViewById(R.id.leftBtn);
		backRL.setVisibility(View.VISIBLE);
		backRL.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});

		rightBtn = (TextView) view.findViewById(R.id.right_text);
		rightBtn.setText("提交");
		rightRL = (RelativeLayout) view.findViewById(R.id.rightBtn);
		rightRL.setVisibility(View.VISIBLE);
		rightRL.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {

				roomTypeData = listToString(listData);
				requestNetData(new SetRoomTypeNetHelper(NetHeaderHelper
						.getInstance(), hotelId, roomTypeData, ManagerSetRoomTypeActivity.this));

			}
		});
	}

	@Override
	protected void initPageView() {
		super.initPageView();
		view = LayoutInflater.from(this).inflate(
				R.layout.activity_managersetroomtype, null);
		initparentView(view);
		initTitle();

		listView = (MyListView) view.findViewById(R.id.setroomtype_list);
		addRoomTypeBtn = (TextView) view.findViewById(R.id.setroomtype_add);

	}

	@Override
	protected void initPageViewListener() {
		super.initPageViewListener();

		addRoomTypeBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// The adapter only exists after the first initData, so taps before the room types
				// arrive add nothing.
				if (adapter == null) {
					return;
				}
				listData.add(new RoomTypeItemBean());
				adapter.notifyDataSetChanged();
			}
		});
	}

	@Override
	protected void process(Bundle savedInstanceState) {
		super.process(savedInstanceState);

		// getStringExtra returns null when the extra is absent, and that null is then passed on to
		// every request.
		hotelId = getIntent().getStringExtra("HotelId");

		requestNetData(new GetRoomTypeInfoNetHelper(NetHeaderHelper
				.getInstance(), hotelId, this));

	}

	public void initData(RoomTypeBean data) {

		// Rows that have an id are replaced by the server row with the same id, while rows without
		// an id are kept. For example, a list of [id 5, new row] and a server reply of [5', 7]
		// gives [5', new row]; id 7 is not added.
		if (listData.size() > 0) {
			for (int i = 0; i < listData.size(); i++) {
				if (!Utils.isEmpty(listData.get(i).getId())) {
					for (int j = 0; j < data.getRoomType().length; j++) {
						if (listData.get(i).getId()
								.equals(data.getRoomType()[j].getId())) {
							listData.set(i, data.getRoomType()[j]);
						}
					}
				}
			}

		} else {
			// On the first load the list is filled straight from the server array.
			listData.addAll(Arrays.asList(data.getRoomType()));
		}
		// Only one adapter is ever built, and it is bound to listData; later calls just refresh
		// it.
		if (adapter == null) {
			adapter = new RoomTypeListAdapter(listData, this);
			listView.setAdapter(adapter);
		} else {
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * Goes straight to the camera with no choice dialog, after recording the row.
	 */
	public void addRoomTypeImg(int position) {
		ImgListPosition = position;
		takePhoto();
	}

	public void deleteRoomTypeImg(int position, int index) {

		// A row without an id exists only locally, so its bitmap is removed from memory. A row
		// with an id asks the server to delete the image, passing "2" and the index as a string.
		if (Utils.isEmpty(listData.get(position).getId())) {
			listData.get(position).getImgBitmap().remove(index);
			adapter.notifyDataSetChanged();
		} else {
			ImgListPosition = position;
			roomType = listData.get(position).getId();
			requestNetData(new DeleteRoomTypeImgNetHelper(NetHeaderHelper
					.getInstance(), hotelId, roomType, "", "2", index + "",
					this));
		}
	}

	/**
	 * Success and failure both reload from the server, so the rows that have ids show what the
	 * server holds.
	 */
	public void delImgSuccse() {
		requestNetData(new GetRoomTypeInfoNetHelper(NetHeaderHelper
				.getInstance(), hotelId, this));
	}

	public void delImgFailed() {
		requestNetData(new GetRoomTypeInfoNetHelper(NetHeaderHelper
				.getInstance(), hotelId, this));
	}

	/**
	 * Records the row and its id before opening the bottom sheet, because the camera and gallery
	 * results come back later without a position.
	 */
	public void showTakePhotoDialog(int position) {
		ImgListPosition = position;
		roomType = listData.get(position).getId();
		View view = LayoutInflater.from(this).inflate(R.layout.dialog_call,
				null);
		call1 = (TextView) view.findViewById(R.id.dialog_call1);
		call2 = (TextView) view.findViewById(R.id.dialog_call2);
		call3 = (TextView) view.findViewById(R.id.dialog_call3);
		cancelBtn = (TextView) view.findViewById(R.id.dialog_call_cancel);

		final Dialog dialog = new Dialog(this, R.style.customerdialog);
		dialog.setContentView(view);

		call1.setText("手机拍照");
		call2.setText("从相册选择");
		call3.setVisibility(View.GONE);

		call1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {

				takePhoto();
				dialog.dismiss();
			}
		});

		call2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {

				chosePic();
				dialog.dismiss();
			}
		});

		cancelBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				dialog.dismiss();
			}
		});

		Window window = dialog.getWindow();
		window.setWindowAnimations(R.style.customerdialog);
		WindowManager.LayoutParams wl = window.getAttributes();

		wl.x = 0;
		// Moves the window down by the full display height so the sheet sits at the bottom of the
		// screen.
		wl.y = getWindowManager().getDefaultDisplay().getHeight();
		dialog.onWindowAttributesChanged(wl);
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();

	}

	/**
	 * The camera writes to photoFile, named from a 14-digit yyyyMMddHHmmss timestamp under the
	 * cache Pic folder. The 1001 result reads photoFile rather than the returned Intent, so
	 * photoFile must survive until then. Without mounted external storage an alert is shown
	 * instead.
	 */
	private void takePhoto() {
		boolean sdcardExist = Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
		if (sdcardExist) {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
			Date dt = new Date();
			String name = sdf.format(dt);
			File fileDir = new File(AbsInitApplication.CACHE_PATH + "/Pic");
			if (!fileDir.exists()) {
				fileDir.mkdirs();
			}
			String path = AbsInitApplication.CACHE_PATH + "/Pic/" + name
					+ ".png";
			photoFile = new File(path);
			File pare = new File(photoFile.getParent());
			if (!pare.exists()) {
				pare.mkdirs();
			}
			Intent takePictureFromCameraIntent = new Intent(
					MediaStore.ACTION_IMAGE_CAPTURE);
			takePictureFromCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT,
					Uri.fromFile(photoFile));
			startActivityForResult(takePictureFromCameraIntent, 1001);
		} else {
			showSimpleAlertDialog("温馨提示", "请检测是否安装SDCard", "确认");
		}
	}

	/**
	 * Gallery pick; the chosen image comes back as data.getData() under request 1002.
	 */
	private void chosePic() {
		Intent intent = new Intent(Intent.ACTION_PICK, null);
		intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				"image/*");
		startActivityForResult(intent, 1002);
	}

	/**
	 * Splits on commas and wraps each piece as {"data": piece}, so "ab,cd" becomes
	 * [{"data":"ab"},{"data":"cd"}]. Base64 output contains no commas, so a bitmap string gives a
	 * single element.
	 */
	public String objToJsonString(String obj) {

		String[] array = obj.split(",");
		JSONArray imageDate = new JSONArray();

		for (int i = 0; i < array.length; i++) {
			JSONObject outData = new JSONObject();
			try {
				outData.put("data", array[i]);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			imageDate.put(outData);
		}
		return imageDate.toString();
	}

	@SuppressLint("NewApi")
	public String bitmaptoString(Bitmap bitmap) {
		String string = null;
		if (bitmap != null) {
			ByteArrayOutputStream bStream = new ByteArrayOutputStream();
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bStream);
			byte[] bytes = bStream.toByteArray();
			try {
				bStream.flush();
			} catch (IOException e) {
				e.printStackTrace();
			}
			string = Base64.encodeToString(bytes, Base64.DEFAULT);
		} else {
			string = Base64.encodeToString(new byte[] { 'n', 'u', 'l', 'l' },
					Base64.DEFAULT);
		}
		return string;
	}

	/**
	 * Crops to a 1:1 square scaled to 240x240. With return-data true the bitmap comes back in the
	 * "data" extra, which the 1003 branch reads.
	 */
	public void doCropPhoto(Uri uri) {
		final Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");// crop是一个String对象，它的值不为空的话，将对图片进行剪裁
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 240);
		intent.putExtra("outputY", 240);
		intent.putExtra("return-data", true);
		startActivityForResult(intent, 1003);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Results are handled as a chain: 1001 and 1002 both lead to a crop, and only 1003 yields
		// a bitmap. Results that are not RESULT_OK are ignored.
		if (requestCode == 1001
				&& resultCode == RESULT_OK) {
			if (photoFile != null) {
				doCropPhoto(Uri.fromFile(photoFile));
			}

		} else if (requestCode == 1002
				&& resultCode == RESULT_OK) {
			if (data != null) {
				if (data.getData() != null) {
					doCropPhoto(data.getData());
				}
			}
		} else if (requestCode == 1003
				&& resultCode == RESULT_OK) {
			if (cachBitmap != null) {
				cachBitmap.recycle();
				cachBitmap = null;
			}
			cachBitmap = data.getParcelableExtra("data");
			if (cachBitmap != null) {
			
				roomType = listData.get(ImgListPosition).getId();
				// For a row without an id the bitmap is kept in memory until submit. A copy is
				// stored because cachBitmap is recycled just after; if the config is null,
				// ARGB_8888 is used.
				if (Utils.isEmpty(roomType)) {
					listData.get(ImgListPosition).getImgBitmap().add(
							cachBitmap.copy(cachBitmap.getConfig() != null
									? cachBitmap.getConfig()
									: Bitmap.Config.ARGB_8888, false));
					adapter.notifyDataSetChanged();
					cachBitmap.recycle();
					cachBitmap = null;
				} else {
					// A row with an id uploads the image at once with "1". cachBitmap is not
					// recycled here and stays until the next crop replaces it.
					requestNetData(new DeleteRoomTypeImgNetHelper(
							NetHeaderHelper.getInstance(), hotelId, roomType,
							objToJsonString(bitmaptoString(cachBitmap)), "1",
							"", this));
				}
			}
		}
	}

	// Builds the JSON array of room types; images are only sent for room types without an id
	private String listToString(ArrayList<RoomTypeItemBean> listData) {
		// For one row with id "5", name "A" and no images, the result is
		// [{"id":"5","name":"A","img":[]}]. The name is escaped with JSONObject.quote, the id is
		// inserted as it is, and an empty list gives [].
		StringBuffer sb = new StringBuffer();

		sb.append("[");
		for (int i = 0; i < listData.size(); i++) {
			sb.append("{");
			sb.append("\"" + "id" + "\":\""
					+ (Utils.isEmpty(listData.get(i).getId()) ? "" : listData.get(i).getId()) + "\","
					);

			sb.append("\"" + "name" + "\":"
					+ JSONObject.quote(Utils.isEmpty(listData.get(i).getName()) ? "" : listData.get(i).getName()) + ","
					);

			sb.append("\"" + "img" + "\":");
			sb.append("[");

			// bitmaptoString does not recycle these bitmaps, so they stay usable after submitting.
			if (Utils.isEmpty(listData.get(i).getId())) {
				for (int j = 0; j < listData.get(i).getImgBitmap().size(); j++) {
					// The last image gets no trailing comma, so the array stays valid JSON.
					if (j == listData.get(i).getImgBitmap().size() - 1) {

						sb.append("\"" + bitmaptoString((Bitmap) listData
								.get(i).getImgBitmap().get(j)) + "\"");

					} else {
						sb.append("\"" + bitmaptoString((Bitmap) listData
								.get(i).getImgBitmap().get(j)) + "\",");
					}
				}
			}
			sb.append("]");

			// Objects are separated by commas, with none after the last.
			if (i < listData.size() - 1) {
				sb.append("},");
			} else {
				sb.append("}");
			}

		}
		sb.append("]");

		return sb.toString();
	}

	public void setSuccess(CommonBean model) {
		showToast(model.getMessage());
	}

	/**
	 * Changes only the local row; the server sees the new name at the next submit.
	 */
	public void changeRoomTypeName(int position, String roomName) {
		listData.get(position).setName(roomName);
	}
}
