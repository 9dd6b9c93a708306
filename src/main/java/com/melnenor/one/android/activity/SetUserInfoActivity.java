/*
 * Collects a user's name, avatar and optional ID-document photo during setup, then saves the name
 * and moves on. The name fields are prefilled from the WeChat nickname, and text watchers keep
 * firstNameStr and secondNameStr in step with the boxes. Tapping the avatar or the ID row sets
 * SetImgType and opens a camera/album menu. The chosen image goes through the system crop screen
 * and is uploaded as Base64 JSON, and upLoadImgSuccess then updates the stored URL and the screen.
 * The right title button sends the edited name, and initData then either opens HomeActivity or
 * returns a result, depending on the FinishTag extra.
 */
package com.melnenor.one.android.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talnefen.one.android.R;
import com.talnefen.one.android.news.ui.HomeActivity;
import com.melnenor.one.android.base.KeyOneBaseActivity;
import com.melnenor.one.android.bean.CommonBean;
import com.melnenor.one.android.bean.UpLoadImgBean;
import com.melnenor.one.android.bean.UserInfoBean;
import com.melnenor.one.android.common.NetHeaderHelper;
import com.melnenor.one.android.common.UserHelper;
import com.melnenor.one.android.common.Utils;
import com.melnenor.one.android.nethelper.EditUserInfoNetHelper;
import com.melnenor.one.android.nethelper.GetUserInfoNetHelper;
import com.melnenor.one.android.nethelper.UpLoadImageNetHelper;
import com.hbec.android.base.AbsInitApplication;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设置用户信息
 */
public class SetUserInfoActivity extends KeyOneBaseActivity implements
		OnClickListener, OnFocusChangeListener {

	private TextView title, backBtn, rightBtn;
	private RelativeLayout backRL, rightRL;
	/**
	 * SecondNameClear and firstNameClear are the clear buttons beside each name box; their
	 * visibility is driven by both the text watchers and onFocusChange.
	 */
	private ImageView selfImg, firstNameClear, SecondNameClear, IDCardImg;
	private LinearLayout IdCardLL, useKeyLL;
	private EditText firstNameTxt, secondNameTxt;
	private TextView IDPhotoStateTxt, keyCodeStateTxt, call1, call2, call3, cancelBtn;// 拍摄证件状态说明和拍照、选取照片选择菜单

	/**
	 * These hold the current field values for the edit request; they stay null until a nickname is
	 * found or the user types, and emailStr comes from UserHelper in process().
	 */
	public String firstNameStr, secondNameStr, emailStr;
	// 为true时，完成后不再跳转页面，而是返回结果并关闭
	private boolean finishTag = false;

	
	/**
	 * Holds the last cropped bitmap; it is recycled before being replaced, and bitmaptoString also
	 * recycles it after encoding.
	 */
	private Bitmap cachBitmap;
	private boolean IDCardBitmapState = false;// 是否上传完证件照片
	/**
	 * Target file for the camera app; it is set in takePhoto and read again when request 1001
	 * returns.
	 */
	File photoFile; // 声明全局文件对象

	@Override
	protected void initPageView() {
		initTitle();

		firstNameTxt = (EditText) findViewById(R.id.setuserinfo_firstname);
		firstNameClear = (ImageView) findViewById(R.id.setuserinfo_firstname_clear);
		secondNameTxt = (EditText) findViewById(R.id.setuserinfo_secondname);
		SecondNameClear = (ImageView) findViewById(R.id.setuserinfo_secondname_clear);
		IDPhotoStateTxt = (TextView) findViewById(R.id.setuserinfo_idphoto_state_txt);
		keyCodeStateTxt = (TextView) findViewById(R.id.setuserinfo_keycode_state_txt);

		selfImg = (ImageView) findViewById(R.id.setuserinfo_img);
		IDCardImg = (ImageView) findViewById(R.id.setuserinfo_IDCardImg);

		// The nickname is split into its first character and the rest; for example, a
		// four-character nickname puts 1 character in the first box and 3 in the second, and a
		// one-character nickname leaves the second box empty.
		String nickName = UserHelper.getInstance(this).getWeiXinNickName();
		if (!TextUtils.isEmpty(nickName)) {
			firstNameTxt.setText("" + nickName.charAt(0));
			secondNameTxt.setText("" + nickName.substring(1));
			firstNameStr = "" + nickName.charAt(0);
			secondNameStr = "" + nickName.substring(1);
		}

	}

	private void initTitle() {

		title = (TextView) findViewById(R.id.title);
		title.setText("填写基本资料");

		backBtn = (TextView) findViewById(R.id.left_text);
		backBtn.setText("取消");
		backRL = (RelativeLayout) findViewById(R.id.leftBtn);
		// The back button is hidden, so this step cannot be left from the title bar.
		backRL.setVisibility(View.GONE);
		backRL.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		rightBtn = (TextView) findViewById(R.id.right_text);
		rightBtn.setText("下一步");
		rightRL = (RelativeLayout) findViewById(R.id.rightBtn);
		rightRL.setVisibility(View.VISIBLE);
		rightRL.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The request is only sent when checkInfo passes; the name values come from the
				// fields that the text watchers keep updated.
				if (checkInfo()) {
					requestNetData(new EditUserInfoNetHelper(NetHeaderHelper
							.getInstance(), secondNameStr, firstNameStr,
							emailStr, SetUserInfoActivity.this));
				}
			}
		});

	}

	/**
	 * Checks secondNameStr first, so when both names fail it is the second box that gets focus; it
	 * returns true only when both checks pass.
	 */
	private boolean checkInfo() {
		boolean allCheck = false;
		if (!Utils.isNull(secondNameStr)) {
			showSimpleConfirmAlertDialog("请输入您的完整姓名！");
			secondNameTxt.requestFocus();
		} else if (!Utils.isNull(firstNameStr)) {
			showSimpleConfirmAlertDialog("请输入您的完整姓名！");
			firstNameTxt.requestFocus();
		} else {
			allCheck = true;
		}

		return allCheck;
	}

	@Override
	protected void initPageViewListener() {
		findViewById(R.id.setuserinfo_key_ll).setOnClickListener(this);
		findViewById(R.id.setuserinfo_idphoto_ll).setOnClickListener(this);
		selfImg.setOnClickListener(this);
		firstNameClear.setOnClickListener(this);
		SecondNameClear.setOnClickListener(this);
		firstNameTxt.setOnFocusChangeListener(this);
		secondNameTxt.setOnFocusChangeListener(this);

		firstNameTxt.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// This runs on every edit, including setText("") from the clear buttons, so the
				// stored string and the clear icon always follow the box.
				firstNameStr = s.toString();
				if (s != null && s.length() > 0) {
					firstNameClear.setVisibility(View.VISIBLE);
				} else {
					firstNameClear.setVisibility(View.GONE);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		secondNameTxt.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				secondNameStr = s.toString();
				if (s != null && s.length() > 0) {
					SecondNameClear.setVisibility(View.VISIBLE);
				} else {
					SecondNameClear.setVisibility(View.GONE);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});

	}

	@Override
	protected int initPageLayoutID() {
		return R.layout.activity_setuserinfo;
	}

	@Override
	protected void process(Bundle savedInstanceState) {
		// FinishTag decides what initData does after a successful save: false opens HomeActivity,
		// and true returns result 1005 and closes.
		finishTag = getIntent() != null ? getIntent().getBooleanExtra(
				"FinishTag", false) : false;
		emailStr = UserHelper.getInstance(this).getUserEmail();
	}

	/**
	 * This runs again on each return to the screen, for example after UseKeyActivity closes, so
	 * the ID-photo and K码 labels show the latest UserHelper values.
	 */
	@Override
	protected void onResume() {
		super.onResume();

		if ("".equals(UserHelper.getInstance(this).getUserIDCardUrl())) {
			IDPhotoStateTxt.setText("拍摄身份证/护照(可选)");
			IDCardImg.setImageResource(R.drawable.icon_setinfo_photo);
		} else {
			IDPhotoStateTxt.setText("已拍摄证件");
			IDCardImg.setImageResource(R.drawable.person_idcard_hint);
		}

		if ("".equals(UserHelper.getInstance(this).getUsedKeyCodeName())) {
			keyCodeStateTxt.setText("使用K码");
		} else {
			keyCodeStateTxt.setText("已使用"
					+ UserHelper.getInstance(this).getUsedKeyCodeName() + "的K码");
		}

	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.setuserinfo_img:
			// SetImgType must be set before the menu opens, because doCropPhoto and the upload
			// read it later to choose the crop size and the upload type.
			SetImgType =1;// 设置用户头像

			showTakePhotoDialog();
			break;
		case R.id.setuserinfo_firstname_clear:
			firstNameTxt.setText("");
			break;
		case R.id.setuserinfo_secondname_clear:
			secondNameTxt.setText("");
			break;
		case R.id.setuserinfo_idphoto_ll:
			SetImgType =2;// 设置证件照片

			showTakePhotoDialog();
			break;
		case R.id.setuserinfo_key_ll:
			Intent intent = new Intent();
			intent.setClass(this, UseKeyActivity.class);
			// Request code 1005 is matched in onActivityResult, and a result code of 1001 there
			// triggers a user-info reload.
			startActivityForResult(intent, 1005);
			break;

		default:
			break;
		}
	}

	// 拍照或是选取照片对话框
	public void showTakePhotoDialog() {
		// Each call inflates a fresh view and rebinds call1..cancelBtn to it; only the first two
		// options are used, and call3 is hidden.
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

		call1.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				takePhoto();
				dialog.dismiss();
			}
		});

		call2.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				chosePic();
				dialog.dismiss();
			}
		});

		cancelBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				dialog.dismiss();
			}
		});

		Window win = dialog.getWindow();
		win.setWindowAnimations(R.style.customerdialog);
		WindowManager.LayoutParams params = win.getAttributes();
		params.x = 0;
		// The dialog's y offset is set to the full display height, and touching outside the dialog
		// cancels it.
		params.y = getWindowManager().getDefaultDisplay().getHeight();
		dialog.onWindowAttributesChanged(params);
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
	}

	// 调用系统裁剪图片
	private int SetImgType = 1;// 1、代表个人头像，2、代表身份证件照片

	public void doCropPhoto(Uri uri) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		// 设置裁剪
		intent.putExtra("crop", "true");
		// aspectX , aspectY : 宽高的比例
		// 设置剪切的宽高比
		if (SetImgType == 1) {
			intent.putExtra("aspectX", 1);
			intent.putExtra("aspectY", 1);
			// outputX , outputY : 裁剪图片宽高
			// 设置剪切框的宽高
			intent.putExtra("outputX", 240);
			intent.putExtra("outputY", 240);
		} else {
			intent.putExtra("aspectX", 3);
			intent.putExtra("aspectY", 2);
			// outputX , outputY : 裁剪图片宽高
			// 设置剪切框的宽高
			intent.putExtra("outputX", 300);
			intent.putExtra("outputY", 200);
		}

		// 设置参数 : return-data 为是否返回bitmap设置为true
		intent.putExtra("return-data", true);
		startActivityForResult(intent, 1003);

	}

	/**
	 * 拍照
	 */
	private void takePhoto() {
		String state = Environment.getExternalStorageState(); // 拿到sdcard是否可用的状态码
		if (state.equals(Environment.MEDIA_MOUNTED)) { // 如果可用

			// The name is a 14-digit timestamp down to the second, so two shots taken in the same
			// second map to the same file.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
			Date dt = new Date();
			String str = sdf.format(dt);
			File fileName = new File(AbsInitApplication.CACHE_PATH + "/Pic");
			if (!fileName.exists()) {
				fileName.mkdirs();
			}
			String fileNamePath = AbsInitApplication.CACHE_PATH + "/Pic/" + str + ".png";
			photoFile = new File(fileNamePath);
	
			File parent = new File(photoFile.getParent());
			if (!parent.exists()) { // 如果目录不存在,则创建目录
				parent.mkdirs();
			}
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			// The camera writes straight to photoFile instead of returning data, so request 1001
			// builds its crop URI from the saved file.
			intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
			startActivityForResult(intent, 1001);
		} else {
			showSimpleAlertDialog("温馨提示", "请检测是否安装SDCard", "确认");
		}
	}

	/**
	 * 从相册中选择
	 */
	private void chosePic() {    
		Intent intent = new Intent(Intent.ACTION_PICK, null);    
		intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");    
		startActivityForResult(intent, 1002);  
	}

	// 要规定上传到服务器的图片的数据格式：
	// [
	// {"data":"此处是第一张图片的BASE64字符串"},
	// {"data":"此处是第二张图片的BASE64字符串"}
	// ]

	public String objToJsonString(String imgStr) {

		// A Base64 string has no commas, so one encoded image gives an array with a single
		// {"data": ...} object.
		String[] parts = imgStr.split(",");
		JSONArray imageDate = new JSONArray();
		for (int i = 0; i < parts.length; i++) {
			JSONObject outData = new JSONObject();
			try {
				outData.put("data", parts[i]);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			imageDate.put(outData);
		}
		return imageDate.toString();
	}

	@SuppressLint("NewApi")
	public String bitmaptoString(Bitmap bitmap) {
		// 将Bitmap转换成字符串
		String string = null;
		byte[] bytes;
		if (bitmap != null) {
			ByteArrayOutputStream bStream = new ByteArrayOutputStream();
			// The bitmap is compressed as JPEG at quality 100 and recycled after encoding, so
			// callers must not draw it afterwards.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bStream);
			bytes = bStream.toByteArray();
			try {
				bStream.flush();
			} catch (IOException e) {
				e.printStackTrace();
			}
			bitmap.recycle();

			string = Base64.encodeToString(bytes, Base64.DEFAULT);

		} else {

			byte[] nullBytes = { 'n', 'u', 'l', 'l' };
			string = Base64.encodeToString(nullBytes, Base64.DEFAULT);
		}
		return string;
	}

	public void upLoadImgSuccess(UpLoadImgBean model, String tag) {
		// The tag "1" matches the SetImgType value used for avatar uploads; any other tag is
		// treated as the ID photo.
		if (tag.equals("1")) {
			bitmapUtils.display(selfImg, model.getPhotoUrl());
			
			UserHelper.getInstance(this).setUserImgUrl(model.getPhotoUrl());
		} else {
			UserHelper.getInstance(this).setUserIDCardUrl(model.getPhotoUrl());
			// The label is refreshed here because onResume does not run again when an upload
			// finishes while the screen is showing.
			if ("".equals(UserHelper.getInstance(this).getUserIDCardUrl())) {
				IDPhotoStateTxt.setText("拍摄身份证／护照（可选）");
				IDCardImg.setImageResource(R.drawable.icon_setinfo_photo);
			} else {
				IDPhotoStateTxt.setText("已拍摄证件");
				IDCardImg.setImageResource(R.drawable.person_idcard_hint);

			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent imageReturnIntent) {
		super.onActivityResult(requestCode, resultCode, imageReturnIntent);
		// 点击用户头像拍照或是从手机相册中选取图片照片, 拍照 = 1001;
		if (requestCode == 1001
				&& resultCode == Activity.RESULT_OK) {
			if (photoFile != null) {
				Uri uri = Uri.fromFile(photoFile);
				doCropPhoto(uri);
			}

		} else if (requestCode == 1002
				&& resultCode == Activity.RESULT_OK) {
			if (imageReturnIntent != null) {
				if (imageReturnIntent.getData() != null) {
					Uri uri = imageReturnIntent.getData();
					doCropPhoto(uri);
				}
			}

		} else if (requestCode == 1003
				&& resultCode == Activity.RESULT_OK) {
			// 实例化Bitmap
			if (cachBitmap != null) {
				cachBitmap.recycle();
				cachBitmap = null;
			}
			// This reads the bitmap the crop screen returned in its "data" extra, which exists
			// because return-data was set in doCropPhoto.
			cachBitmap = imageReturnIntent.getParcelableExtra("data");

			if (cachBitmap != null) {
				requestNetData(new UpLoadImageNetHelper(NetHeaderHelper.getInstance(), SetImgType+"",
						objToJsonString(bitmaptoString(cachBitmap)),
						SetUserInfoActivity.this));
			} 
		}
else if (requestCode == 1005 && resultCode == 1001) {
	requestNetData(new GetUserInfoNetHelper(
			NetHeaderHelper.getInstance(), this, false));
}
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		switch (v.getId()) {
		case R.id.setuserinfo_secondname:
			if (hasFocus) {
				// On focus, the clear icon shows only if the field already has text; on losing
				// focus it always hides, even when the field is not empty.
				if (secondNameStr != null && secondNameStr.length() > 0) {
					SecondNameClear.setVisibility(View.VISIBLE);
				}
			} else {
				SecondNameClear.setVisibility(View.GONE);
			}
			break;
		case R.id.setuserinfo_firstname:
			if (hasFocus) {
				if (firstNameStr != null && firstNameStr.length() > 0) {
					firstNameClear.setVisibility(View.VISIBLE);
				}
			} else {
				firstNameClear.setVisibility(View.GONE);
			}
			break;

		default:
			break;
		}
	}

	public void initData(CommonBean model) {

		// Names are saved to UserHelper only after the edit call succeeds, with secondNameStr
		// stored as first name and firstNameStr as last name, matching the argument order of the
		// edit request.
		UserHelper.getInstance(this).setUserFirstName(secondNameStr);
		UserHelper.getInstance(this).setUserLastName(firstNameStr);
		if (!finishTag) {
			// 进入主界面
			Intent intent = new Intent();
			intent.setClass(this, HomeActivity.class);
			startActivity(intent);
		} else {
			setResult(1005);
			finish();
		}
	}

	public void initUserInfo(UserInfoBean model) {

		if ("".equals(UserHelper.getInstance(this).getUsedKeyCodeName())) {
			keyCodeStateTxt.setText("使用K码");
		} else {
			keyCodeStateTxt.setText("已使用"
					+ UserHelper.getInstance(this).getUsedKeyCodeName() + "的K码");
		}
	}

}
