/*
 * Edits a bed-and-breakfast listing's deposit, cleaning and washing prices, time-sharing flag and
 * extra beds. onCreate binds the views and reads the cached BnbHouse from KeysApplication. It then
 * calls updateView, which fills the fields and the shared data list before the adapter and switch
 * listeners exist. Beds are picked in BedServiceActivity and come back through onActivityResult.
 * Save runs checkData, turns the switches into "1"/"0" flags and calls setBnbDepositAndFee, which
 * on success copies the sent values into the cached house, writes it back and finishes.
 */
package com.callelia.house.upload.bnb.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talnefen.base.activity.BaseActivity;
import com.talnefen.http.bussiness.API;
import com.talnefen.http.helper.HttpSubscriber;
import com.talnefen.http.request.BaseRequest;
import com.talnefen.http.request.SetBnbDepositAndFeeRequest;
import com.talnefen.http.response.BaseResponse;
import com.talnefen.model.Bed;
import com.talnefen.model.BedService;
import com.talnefen.model.BnbHouse;
import com.talnefen.one.android.R;
import com.talnefen.utils.ActivityManager;
import com.talnefen.utils.KeysApplication;
import com.talnefen.utils.Utils;
import com.talnefen.view.ItemRemoveRecyclerView;
import com.githang.statusbar.StatusBarCompat;
import com.github.aakira.expandablelayout.ExpandableRelativeLayout;
import com.callelia.house.upload.common.activity.BedServiceActivity;
import com.callelia.house.upload.common.adapter.BedServiceAdapter;
import com.suke.widget.SwitchButton;

import java.util.ArrayList;
import java.util.List;

/**
 * 民宿：押金及费用
 */

public class BnbDepositAndCostActivity extends BaseActivity {

	/**
	 * Request code for BedServiceActivity; onActivityResult matches on it to know the returned
	 * extras hold a BedService under "bed".
	 */
	public static final int BED_SERVICE_CODE = 1000;
	@BindView(R.id.add_bed_recyclerview)
	ItemRemoveRecyclerView bedRecyclerView;

	@BindView(R.id.add_bed_service_switch_btn)
	SwitchButton addBedServiceSwitchBtn;
	@BindView(R.id.provide_cleaning_service_switch_btn)
	SwitchButton provideCleaningServiceSwitchBtn;
	@BindView(R.id.allow_rent_switch_btn)
	SwitchButton allowRentSwitchBtn;

	@BindView(R.id.cleaning_service_layout)
	LinearLayout cleaningServiceLayout; //保洁费布局
	@BindView(R.id.washing_service_layout)
	LinearLayout washingServiceLayout; //洗衣服布局
	@BindView(R.id.add_bed_layout)
	LinearLayout addBedLayout; //添加床位布局

	@BindView(R.id.add_bed_expandable_layout)
	ExpandableRelativeLayout addbedExpandableLayout;
	@BindView(R.id.cleaning_and_washing_expandable_layout)
	ExpandableRelativeLayout cleaningAndWashingExpandableLayout;


	private BedServiceAdapter bedAdapter;
	/**
	 * Backing list shared by reference with bedAdapter: updateView and onActivityResult fill it,
	 * the bed switch clears it, and save sends it as the bed list. Each change needs an adapter
	 * notification to show.
	 */
	private List<BedService> data = new ArrayList<>();
	@BindView(R.id.cleaning_service)
	EditText cleaningService; //保洁费
	@BindView(R.id.washing_service)
	EditText washingService; //洗衣服
	@BindView(R.id.deposit)
	EditText deposit; //押金
	/**
	 * Cached listing read once in onCreate; it may be null, and both updateView and the save click
	 * check for that.
	 */
	private BnbHouse bnbHouse;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_deposit_and_cost);
		StatusBarCompat.setStatusBarColor(this, Color.WHITE, true);
		ButterKnife.bind(this);
		context = this;
		ActivityManager.addActivity((BnbDepositAndCostActivity) context);
		initTitleBar();
		setTitle("押金及费用");
		setRightText("保存");

		bnbHouse = KeysApplication.getBnbHouse();
		// Must run before the switch listeners below are attached, so its setChecked calls do not
		// fire them and clear data or the price fields.
		updateView();


		bedRecyclerView.setLayoutManager(new LinearLayoutManager(this));
		// The adapter wraps the same list updateView already filled, so loaded beds show without a
		// notify call.
		bedAdapter = new BedServiceAdapter(this, data, R.layout.item_bed_service_add, 0);
		bedRecyclerView.setAdapter(bedAdapter);

		bedRecyclerView.setOnItemClickListener(new ItemRemoveRecyclerView.OnItemClickListener() {
			@Override
			public void onDeleteClick(int position) {
				bedAdapter.removeItem(position);
			}
		});

		addBedServiceSwitchBtn.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(SwitchButton view, boolean isChecked) {
				if (isChecked) {
					addbedExpandableLayout.expand();
				} else {
					// Turning extra beds off empties the list, so a save then sends no beds with
					// flag "0", and turning it back on starts from an empty list.
					data.clear();
					bedAdapter.notifyDataSetChanged();
					addbedExpandableLayout.collapse();
				}


			}
		});
		provideCleaningServiceSwitchBtn.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(SwitchButton view, boolean isChecked) {
				if (isChecked) {
					cleaningAndWashingExpandableLayout.expand();
				} else {
					cleaningAndWashingExpandableLayout.collapse();
					// Clearing both prices means a save with cleaning off sends empty strings for
					// them, and checkData does not look at them.
					cleaningService.setText("");
					washingService.setText("");
				}
			}
		});
	}


	@OnClick({R.id.right_text, R.id.bed_count_add})
	public void OnClick(View view) {
		switch (view.getId()) {
			case R.id.right_text:
				// checkData shows its own toast, so a failed check just returns.
				if (!checkData()) {
					return;
				}
				String allowRent; //是否分时段出租
				String bedPrice; //是否加床
				String chargeDeposit; //押金
				String chargeClean; //提供保洁
				String chargeWash; //提供换洗
				// A checked switch gives "1" and an unchecked one "0", and a blank deposit is sent
				// as "0". For example, a blank deposit with cleaning on and beds off sends deposit
				// "0", clean flag "1" and bed flag "0".
				if (allowRentSwitchBtn.isChecked()) allowRent = "1";
				else allowRent = "0";
				if (Utils.isNull(deposit.getText().toString())) chargeDeposit = "0";
				else chargeDeposit = deposit.getText().toString();
				if (provideCleaningServiceSwitchBtn.isChecked()) chargeClean = "1";
				else chargeClean = "0";
				if (addBedServiceSwitchBtn.isChecked()) bedPrice = "1";
				else bedPrice = "0";
				// Checked before the request because the house id comes from the basic info, and
				// onSuccessed later writes the saved values back into it.
				if (bnbHouse == null || bnbHouse.getBnb_basic_info() == null) {
					showToast("房源信息不存在");
					return;
				}
				setBnbDepositAndFee(bnbHouse.getBnb_basic_info().getId(), allowRent, chargeDeposit, chargeClean, cleaningService.getText().toString(), washingService.getText().toString(), bedPrice, data);
				break;
			case R.id.bed_count_add:
				startActivityForResult(BedServiceActivity.class, BED_SERVICE_CODE);
				break;
		}
	}

	/**
	 * Stops at the first problem with a toast and returns false: bed switch on with no beds;
	 * otherwise, with cleaning on, a blank cleaning price and then a blank washing price. With
	 * cleaning off, the prices are not checked.
	 */
	public boolean checkData() {
		boolean result = true;
		if (addBedServiceSwitchBtn.isChecked() && data.size() == 0) {
			result = false;
			showToast("请添加床铺信息");
		} else {
			if (provideCleaningServiceSwitchBtn.isChecked()) {
				if (Utils.isNull(cleaningService.getText().toString())) {
					result = false;
					showToast("请填写保洁服务价格");
					return result;
				}
				if (Utils.isNull(washingService.getText().toString())) {
					result = false;
					showToast("请填写换洗服务价格");
					return result;
				}
			}
			return true;

		}
		return result;
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
			case BED_SERVICE_CODE:
				if (data != null) {
					// A null intent adds nothing; the result code is not inspected.
					this.data.add((BedService) data.getExtras().getSerializable("bed"));
					bedAdapter.notifyDataSetChanged();
				}
				break;
		}
	}


	public void updateView() {

		// Posted so it runs after the setChecked calls below, expanding or collapsing the panel to
		// match the final switch state.
		provideCleaningServiceSwitchBtn.post(new Runnable() {
			@Override
			public void run() {
				if (provideCleaningServiceSwitchBtn.isChecked()) {
					cleaningAndWashingExpandableLayout.expand();
				} else {
					cleaningAndWashingExpandableLayout.collapse();
				}
			}
		});
		// Starts on, then goes off when basic info is missing or clean_flag is not "1".
		provideCleaningServiceSwitchBtn.setChecked(true);
		if (bnbHouse == null || bnbHouse.getBnb_basic_info() == null) {
			provideCleaningServiceSwitchBtn.setChecked(false);
			cleaningAndWashingExpandableLayout.collapse();
		} else {
			BnbHouse.BnbBasicInfoBean bean = bnbHouse.getBnb_basic_info();
			if (bean.getDeposit() != null) {
				deposit.setText(bean.getDeposit());
			}
			// Prices are loaded only when clean_flag is "1"; otherwise the fields stay empty.
			if ("1".equals(bean.getClean_flag())) {
				if (Utils.isNotNull(bean.getClean_price())) {
					cleaningService.setText(bean.getClean_price());
				}

				if (Utils.isNotNull(bean.getWash_price())) {
					washingService.setText(bean.getWash_price());
				}
			} else {
				//保洁
				provideCleaningServiceSwitchBtn.setChecked(false);
				cleaningAndWashingExpandableLayout.collapse();
			}
			// Time sharing is only ever switched on here, so otherwise it keeps its layout
			// default.
			if ("1".equals(bean.getTime_sharing_flag())) {
				allowRentSwitchBtn.setChecked(true);
			}
		}

		addBedServiceSwitchBtn.post(new Runnable() {
			@Override
			public void run() {
				if (addBedServiceSwitchBtn.isChecked()) {
					addbedExpandableLayout.expand();
				} else {
					addbedExpandableLayout.collapse();
				}
			}
		});
		// Same pattern for extra beds: on by default, off when the house has no bed list or an
		// empty one.
		addBedServiceSwitchBtn.setChecked(true);
		if (bnbHouse == null || bnbHouse.getBnb_addition_bed_info() == null || bnbHouse.getBnb_addition_bed_info().size() <= 0) {
			addBedServiceSwitchBtn.setChecked(false);
			addbedExpandableLayout.collapse();
		} else {
			for (Bed bed : bnbHouse.getBnb_addition_bed_info()) {
				// Each stored Bed becomes a BedService built from its type name, size name, count
				// and price.
				BedService service = new BedService(bed.getBed_type_name(), bed.getBed_size_name(), bed.getBed_count(), bed.getPrice());
				data.add(service);
			}
		}
	}


	/**
	 * Sends the values as an encrypted SetBnbDepositAndFeeRequest. The final parameters are
	 * captured by the callback, so the cache gets exactly what was sent.
	 */
	public void setBnbDepositAndFee(String house_id, final String time_sharing_flag, final String deposit, final String clean_flag, final String clean_price, final String wash_price, final String addition_bed_flag, final List<BedService> beds) {
		sendMessage(1101, "保存中...");
		String bodyResult = encryptObject(new SetBnbDepositAndFeeRequest(house_id, time_sharing_flag, deposit, clean_flag, clean_price, wash_price, addition_bed_flag, beds));
		addSubscription(API.setBnbDepositAndFee(new BaseRequest(bodyResult), new HttpSubscriber<BaseResponse>() {
			@Override
			public void onSuccessed(BaseResponse response) {
				sendEmptyMessage(1002);
				// Only return code "0000" updates the cache and closes the screen; any other code
				// shows a save-failed message and leaves the form open.
				if ("0000".equals(response.getReturn_code())) {
					sendMessage(2101, "保存成功");
					BnbHouse.BnbBasicInfoBean bean = bnbHouse.getBnb_basic_info();
					bean.setDeposit(deposit);
					bean.setClean_flag(clean_flag);
					bean.setClean_price(clean_price);
					bean.setWash_price(wash_price);
					bean.setTime_sharing_flag(time_sharing_flag);
					bean.setAddition_bed_flag(addition_bed_flag);
					bnbHouse.setBnb_basic_info(bean);
					// The cached bed list is created if missing, then rebuilt from beds, so
					// removed beds disappear from the cache.
					if (bnbHouse.getBnb_addition_bed_info() == null) bnbHouse.setBnb_addition_bed_info(new ArrayList<>());
					bnbHouse.getBnb_addition_bed_info().clear();
					for (BedService service : beds) {
						// Each BedService's limit is passed as the Bed constructor's third
						// argument, and its price is set separately.
						Bed bed = new Bed(service.getBed_type_name(), service.getBed_size_name(), service.getLimit());
						bed.setPrice(service.getPrice());
						bnbHouse.getBnb_addition_bed_info().add(bed);
					}

					// The house is written back before setResult(2000) and finish, so the caller
					// sees the new values.
					KeysApplication.writeBnbHouse(bnbHouse);
					setResult(2000);
					finish(1000);
				} else {
					sendMessage(3101, "保存失败");
				}
			}

			@Override
			public void onFailed(Throwable e) {
				// A request failure only sends 1002, with no toast, and the form stays open.
				sendEmptyMessage(1002);
			}
		}));
	}
}
