/*
 * Lets the user edit the name, description and tags of the hotel cached in KeysApplication. Labels
 * and hints depend on the RELEASE_HOUSE_TYPE extra: HOTEL, INN, or any other value. onCreate loads
 * the cached hotel and fills the fields, text watchers keep the count labels current, and the tag
 * row opens SelectHouseTagActivity, whose returned list replaces tags. Saving checks lengths and
 * sends an encrypted request through API. On a "0000" return code it writes the values back to the
 * cached hotel, sets result 3000 and closes.
 */
package com.callelia.house.upload.hotel.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talnefen.base.activity.BaseActivity;
import com.talnefen.http.bussiness.API;
import com.talnefen.http.helper.HttpSubscriber;
import com.talnefen.http.request.BaseRequest;
import com.talnefen.http.request.setHotelBasicDescriptionRequest;
import com.talnefen.http.response.BaseResponse;
import com.talnefen.model.Facility;
import com.talnefen.model.Hotel;
import com.talnefen.one.android.R;
import com.talnefen.utils.ActivityManager;
import com.talnefen.utils.KeysApplication;
import com.talnefen.utils.Utils;
import com.githang.statusbar.StatusBarCompat;
import com.callelia.house.upload.common.activity.SelectHouseTagActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class EditHotelBasicDescriptionActivity extends BaseActivity {
	@BindView(R.id.name)
	EditText name;
	@BindView(R.id.description)
	EditText description;
	@BindView(R.id.hotel_tag_text)
	TextView hotelTagText;
	@BindView(R.id.description_count)
	TextView descriptionCount;
	@BindView(R.id.name_count)
	TextView nameCount;
	@BindView(R.id.name_title)
	TextView nameTitle;
	@BindView(R.id.brief_title)
	TextView briefTitle;
	@BindView(R.id.tag_title)
	TextView tagTitle;
	private Hotel hotel;
	private String houseType;
	/**
	 * Passed as the request code when opening tag selection, and compared with the returned result
	 * code in onActivityResult.
	 */
	public final static int SELECT_HOUSE_TAG_CODE = 1000;
	/**
	 * The working tag list. updateView seeds it from the cached hotel, the selection screen
	 * replaces it, and it is sent on save.
	 */
	private List<Facility> tags = new ArrayList<>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edit_hotel_basic_description);
		StatusBarCompat.setStatusBarColor(this, Color
				.WHITE, true);
		ButterKnife.bind(this);
		context = this;
		// context is assigned just above, so this cast always refers to this activity.
		ActivityManager.addActivity((EditHotelBasicDescriptionActivity) context);
		initTitleBar();
		setTitle("基本描述");
		setRightText("保存");

		// Without extras, houseType stays null and the last branch's apartment labels are used.
		if (getIntent().getExtras() != null) {
			houseType = getIntent().getExtras().getString("RELEASE_HOUSE_TYPE");
		}

		if ("HOTEL".equals(houseType)) {
			nameTitle.setText("酒店名称");
			briefTitle.setText("酒店简介");
			tagTitle.setText("酒店标签");
			name.setHint("用一个标题描述一下您的酒店。建议包含商圈、地铁站等形容词");
			description.setHint("对您的酒店亮点进行一些个性化的描述");
		} else if ("INN".equals(houseType)) {
			nameTitle.setText("客栈名称");
			briefTitle.setText("客栈简介");
			tagTitle.setText("客栈标签");
			name.setHint("用一个标题描述一下您的客栈。建议包含商圈、地铁站等形容词");
			description.setHint("对您的客栈亮点进行一些个性化的描述");
		} else {
			nameTitle.setText("公寓名称");
			briefTitle.setText("公寓简介");
			tagTitle.setText("公寓标签");
			name.setHint("用一个标题描述一下您的公寓。建议包含商圈、地铁站等形容词");
			description.setHint("对您的公寓亮点进行一些个性化的描述");
		}

		hotel = KeysApplication.getHotel();
		// Must run after the views are bound and hotel is loaded. Besides filling the fields, it
		// appends the cached tags to tags.
		updateView();

		name.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// The limit of 25 matches the name check in checkData.
				setTextLengthMsgColor(s.toString(), 25, nameCount);
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

		description.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

				// The limit of 500 matches the description check in checkData.
				setTextLengthMsgColor(s.toString(), 500, descriptionCount);
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
	}

	@OnClick({R.id.edit_house_tag_layout, R.id.right_text})
	public void OnClick(View view) {
		switch (view.getId()) {
			case R.id.right_text:
				// Requires hotel and its basic info to be non-null, because the id is read from
				// them.
				if (checkData()) {
					setHotelBasicDescription(hotel.getHotel_basic_info().getId(), name.getText()
							.toString(), description.getText().toString(), tags);
				}
				break;
			case R.id.edit_house_tag_layout:
				Bundle bundle = new Bundle();
				bundle.putString("HOUSE_TAG_TITLE", "酒店标签");
				// The current tags are passed along so the selection screen starts from them.
				bundle.putSerializable("HOTEL_TAG_LIST", (Serializable) tags);
				startActivityForResult(bundle, SelectHouseTagActivity.class,
						EditHotelBasicDescriptionActivity.SELECT_HOUSE_TAG_CODE);
				break;
		}

	}

	/**
	 * Checks run in order and only the first failure is shown. Text over the limit fails here,
	 * while the counter only turns red.
	 */
	public boolean checkData() {
		boolean result = false;
		if (Utils.isNull(name.getText().toString())) {
			showToast("请填写名称");
		} else if (name.getText().toString().length() > 25) {
			showToast("名称字数不超过25字");
		} else if (Utils.isNull(description.getText().toString())) {
			showToast("请填写酒店名称");
		} else if (description.getText().toString().length() > 500) {
			showToast("酒店简介字数不超过500字");
		} else {
			result = true;
		}
		return result;
	}

	public void updateView() {
		if (hotel != null && hotel.getHotel_basic_info() != null) {
			Hotel.HotelBasicInfoBean hotelBasicInfoBean = hotel.getHotel_basic_info();
			if (Utils.isNotNull(hotelBasicInfoBean.getName())) {
				name.setText(hotelBasicInfoBean.getName());
				setTextLengthMsgColor(hotelBasicInfoBean.getName(), 25, nameCount);
			}
			if (Utils.isNotNull(hotelBasicInfoBean.getDescription())) {
				description.setText(hotelBasicInfoBean.getDescription());
				setTextLengthMsgColor(hotelBasicInfoBean.getDescription(), 500, descriptionCount);
			}
		}

		// The tag label switches to the filled state only when the cached hotel has at least one
		// tag; otherwise the layout's default text stays.
		if (hotel != null && hotel.getHotel_tag_info() != null && hotel.getHotel_tag_info()
				.size() > 0) {
			hotelTagText.setText("已填写");
			hotelTagText.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
			tags.addAll(hotel.getHotel_tag_info());
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Reacts when resultCode equals SELECT_HOUSE_TAG_CODE; the request code is not checked.
		switch (resultCode) {
			case SELECT_HOUSE_TAG_CODE:
				if (data != null) {
					// The returned list replaces tags entirely rather than being merged with it.
					tags = (List<Facility>) data.getSerializableExtra("HOTEL_TAG_LIST");
					if (tags.size() > 0) {
						hotelTagText.setText("已填写");
						hotelTagText.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
					} else {
						hotelTagText.setText("非必填");
						hotelTagText.setTextColor(ContextCompat.getColor(context, R.color.colorGray));
					}

				}
				break;
		}
	}

	/**
	 * Inside this method, name and description are the string parameters, which hide the EditText
	 * fields of the same names.
	 */
	public void setHotelBasicDescription(String id, final String name, final String
			description, final List<Facility> facility_info) {
		sendMessage(1101, "保存中...");
		// The request is built twice: once to be encrypted for sending and once to be logged as
		// JSON.
		String enRequest = encryptObject(new setHotelBasicDescriptionRequest(id, name, description, facility_info));
		Log.e("Json", objectToJson(new setHotelBasicDescriptionRequest(id, name, description, facility_info)));
		// Both callbacks send the same empty message 1002 before anything else.
		addSubscription(API.setHotelBasicDescription(new BaseRequest(enRequest), new HttpSubscriber<BaseResponse>() {
			@Override
			public void onSuccessed(BaseResponse info) {
				sendEmptyMessage(1002);
				// Only this return code counts as success; any other code leaves the cached hotel
				// unchanged.
				if ("0000".equals(info.getReturn_code())) {
					sendMessage(2101, "保存成功");
					// The cached basic info is changed in place, and then the whole hotel is
					// written back through KeysApplication.writeHotel.
					Hotel.HotelBasicInfoBean hotelBasicInfoBean = hotel
							.getHotel_basic_info();
					hotelBasicInfoBean.setName(name);
					hotelBasicInfoBean.setDescription(description);
					hotel.setHotel_basic_info(hotelBasicInfoBean);
					hotel.setHotel_tag_info(facility_info);
					KeysApplication.writeHotel(hotel);
					// The caller receives result code 3000 only after a successful save.
					setResult(3000);
					finish(1000);
				} else {
					sendMessage(3101, "保存失败");
				}
			}

			@Override
			public void onFailed(Throwable e) {
				sendEmptyMessage(1002);
			}
		}));
	}

	/**
	 * Writes a counter such as "12/25" and colors only the leading count. Example: a 30-character
	 * name with a limit of 25 gives "30/25" with the first two characters in red. At 25 characters
	 * or fewer they use colorDarkGray.
	 */
	public void setTextLengthMsgColor(String s, int maxTextLength, TextView textview) {
		SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(s
				.length() + "/" + maxTextLength);
		String curTextNum = s.length() + "";
		if (s.length() > maxTextLength) {
			spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.RED), 0,
					curTextNum.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		} else {
			spannableStringBuilder.setSpan(new ForegroundColorSpan(ContextCompat
							.getColor(context, R.color.colorDarkGray)),
					0, curTextNum.length(),
					Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		}
		textview.setText(spannableStringBuilder);
	}
}
