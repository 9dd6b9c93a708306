/*
 * Shows the publish checklist for one homestay listing: it loads the listing by house id, caches
 * it in KeysApplication, and marks each section complete or incomplete. Tapping a section opens
 * its editor for a result; when an editor returns, the listing is reread from KeysApplication and
 * the checklist is redrawn. The publish action first runs checkData, which walks the same section
 * checks in order and toasts the first failure, then sends the approval request; the delete action
 * sends a delete request. The bnbHouse field is the shared state that the checks and clicks depend
 * on, and it stays null until the first load succeeds.
 */
package com.callelia.house.upload.bnb.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talnefen.base.activity.BaseActivity;
import com.talnefen.http.bussiness.API;
import com.talnefen.http.helper.HttpSubscriber;
import com.talnefen.http.request.BaseRequest;
import com.talnefen.http.request.BnbDeleteRequest;
import com.talnefen.http.request.GetBnbHouseByIdRequest;
import com.talnefen.http.request.SetBnbApprovalRequest;
import com.talnefen.http.response.BaseResponse;
import com.talnefen.model.BnbHouse;
import com.talnefen.model.LocationData;
import com.talnefen.one.android.R;
import com.talnefen.utils.ActivityManager;
import com.talnefen.utils.KeysApplication;
import com.talnefen.utils.Utils;
import com.talnefen.view.dialog.MessageDialog;
import com.talnefen.view.dialog.RuleCopyRightDialog;
import com.talnefen.view.dialog.RuleHouseDialog;
import com.githang.statusbar.StatusBarCompat;
import com.callelia.house.upload.common.activity.EditBnbFacilitiesActivity;
import com.callelia.house.upload.common.activity.EditHouseAddressActivity;
import com.callelia.house.upload.common.activity.EditPricePolicyActivity;
import com.callelia.house.upload.common.activity.EditRoomerRuleActivity;
import com.callelia.house.upload.common.activity.PhotoWallActivity;

public class ReleaseBnbActivity extends BaseActivity {
  /**
   * Request codes passed to startActivityForResult; onActivityResult matches on them, so each must
   * stay distinct.
   */
  public static final int PHOTO_WALL_ACTIVITY_CODE = 1000;
  public static final int EDIT_BASIC_INFOMATION_ACTIVITY_CODE = 2000;
  public static final int EDIT_BASIC_DESCRIPTION_ACTIVITY_CODE = 3000;
  public static final int EDIT_HOUSE_ADDRESS_ACTIVITY_CODE = 4000;
  public static final int EDIT_SUPPORTING_FACILITY_ACTIVITY_CODE = 5000;
  public static final int EDIT_PRICE_POLICY_ACTIVITY_CODE = 6000;
  public static final int EDIT_ROOMER_RULE_ACTIVITY_CODE = 7000;
  @BindView(R.id.add_picture_layout) RelativeLayout addPictureLayout;
  @BindView(R.id.checkbox) ImageView checkbox;
  @BindView(R.id.address_text) TextView addressText;
  @BindView(R.id.first_image) ImageView firstImage;
  @BindView(R.id.basic_information_text) TextView basicInformationText;
  @BindView(R.id.basic_description_text) TextView basicDescriptionText;
  @BindView(R.id.supporting_facilities_text) TextView supportingFacilitiesText;
  @BindView(R.id.price_policy_text) TextView pricePolicyText;
  @BindView(R.id.roomer_rule_text) TextView roomerRuleText;
  private boolean isAgreeRule = false;
  /**
   * Stays an empty LocationData when the intent carries no extras; it is refilled from bnbHouse
   * after each load and after each address edit.
   */
  private LocationData locationData = new LocationData();
  /**
   * Null until getBnbHouseById succeeds; replaced from KeysApplication each time an editor
   * returns.
   */
  private BnbHouse bnbHouse;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_release_bnb);
    StatusBarCompat.setStatusBarColor(this, 0xFFFFFFFF, true);
    ButterKnife.bind(this);
    context = this;
    ActivityManager.addActivity((ReleaseBnbActivity) context);
    initTitleBar();
    setTitle("发布民宿");
    // Only the LOCATION_DATA extra is read; its house id selects which listing getBnbHouseById
    // loads.
    if (getIntent().getExtras() != null) {
      locationData = (LocationData) getIntent().getExtras().getSerializable("LOCATION_DATA");
    }
    // The load is asynchronous, so the section labels are only filled once updateView runs in the
    // success callback.
    getBnbHouseById(locationData.getHouseId());
    ViewGroup.LayoutParams layoutParams = addPictureLayout.getLayoutParams();
    // The height follows the screen width at a fixed ratio: a 1080-pixel-wide screen gives 1080 /
    // 1.3392857 ≈ 806 pixels.
    layoutParams.height = (int) (Utils.screenWidth() / 1.3392857F);
  }

  @OnClick({
      R.id.house_online_rule_layout, R.id.landlord_rule_layout, R.id.add_picture_layout, R.id.edit_basic_information_layout,
      R.id.edit_basic_description_layout, R.id.edit_house_address_layout, R.id.edit_supporting_facilities_layout, R.id.edit_price_policy_layout,
      R.id.edit_roomer_rule_layout, R.id.checkbox_layout, R.id.checkbox_text, R.id.delete_layout, R.id.approval_layout
  }) public void OnClick(View view) {
    // Clicks are ignored until the listing has loaded; the publish and delete cases rely on this
    // to read the house id from bnbHouse.
    if (bnbHouse != null) {
      // A fresh bundle per click; only the photo and address cases put extras in it.
      Bundle bundle = new Bundle();
      switch (view.getId()) {
        case R.id.house_online_rule_layout:
          RuleHouseDialog ruleHouseDialog = new RuleHouseDialog(context, R.style.Customdialog);
          ruleHouseDialog.show();
          break;
        case R.id.landlord_rule_layout:
          RuleCopyRightDialog ruleLandlordDialog = new RuleCopyRightDialog(context, R.style.Customdialog);
          ruleLandlordDialog.show();
          break;
        case R.id.add_picture_layout:
          bundle.putString("UPLOAD_IMAGE_TYPE", "UPLOAD_BNB_IMAGE");
          startActivityForResult(bundle, PhotoWallActivity.class, PHOTO_WALL_ACTIVITY_CODE);
          break;
        case R.id.edit_basic_information_layout:
          startActivityForResult(EditBnbBasicInfoActivity.class, EDIT_BASIC_INFOMATION_ACTIVITY_CODE);
          break;
        case R.id.edit_basic_description_layout:
          startActivityForResult(EditBasicDescriptionActivity.class, EDIT_BASIC_DESCRIPTION_ACTIVITY_CODE);
          break;
        case R.id.edit_house_address_layout:
          bundle.putSerializable("LOCATION_DATA", locationData);
          // The address editor receives the current LocationData together with the
          // IS_UPDATE_LOCATION flag set to true.
          bundle.putBoolean("IS_UPDATE_LOCATION", true);
          startActivityForResult(bundle, EditHouseAddressActivity.class, EDIT_HOUSE_ADDRESS_ACTIVITY_CODE);
          break;
        case R.id.edit_supporting_facilities_layout:
          startActivityForResult(EditBnbFacilitiesActivity.class, EDIT_SUPPORTING_FACILITY_ACTIVITY_CODE);
          break;
        case R.id.edit_price_policy_layout:
          startActivityForResult(EditPricePolicyActivity.class, EDIT_PRICE_POLICY_ACTIVITY_CODE);
          break;
        case R.id.edit_roomer_rule_layout:
          startActivityForResult(EditRoomerRuleActivity.class, EDIT_ROOMER_RULE_ACTIVITY_CODE);
          break;
        case R.id.approval_layout:
          // Publishing is blocked unless every section passes; checkData shows the reason when it
          // fails.
          if (checkData()) {
            setBnbApproval(bnbHouse.getBnb_basic_info().getId());
          }
          break;
        case R.id.delete_layout:
          // The delete request is sent at once, with no confirmation step.
          bnbDelete(bnbHouse.getBnb_basic_info().getId());
          break;
      }
    }
  }

  public void updateView() {
    // Loads the first image as the cover; a missing or empty image list leaves the previous image
    // in place.
    if (bnbHouse != null && bnbHouse.getBnb_basic_info().getImages() != null && bnbHouse.getBnb_basic_info().getImages().size() > 0) {
      Utils.loadUrl(bnbHouse.getBnb_basic_info().getImages().get(0), firstImage);
    }
    // Each section below gets one of two outcomes from its check method: the completed text in
    // colorPrimaryDark, or the incomplete text in colorGray.
    if (checkBasicInformation()) {
      basicInformationText.setText("已完成");
      basicInformationText.setTextColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
    } else {
      basicInformationText.setText("未完成");
      basicInformationText.setTextColor(ContextCompat.getColor(context, R.color.colorGray));
    }
    if (checkBasicDescription()) {
      basicDescriptionText.setText("已完成");
      basicDescriptionText.setTextColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
    } else {
      basicDescriptionText.setText("未完成");
      basicDescriptionText.setTextColor(ContextCompat.getColor(context, R.color.colorGray));
    }
    // A detail address from locationData takes precedence; otherwise the brief address stored on
    // the listing is shown.
    if (Utils.isNotNull(locationData.getDetailAddressString())) {
      addressText.setText(locationData.getDetailAddressString());
    } else {
      addressText.setText(bnbHouse.getBnb_basic_info().getBrief_address());
    }
    if (checkSupportingFacilities()) {
      supportingFacilitiesText.setText("已完成");
      supportingFacilitiesText.setTextColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
    } else {
      supportingFacilitiesText.setText("未完成");
      supportingFacilitiesText.setTextColor(ContextCompat.getColor(context, R.color.colorGray));
    }
    if (checkPricePolicy()) {
      pricePolicyText.setText("已完成");
      pricePolicyText.setTextColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
    } else {
      pricePolicyText.setText("未完成");
      pricePolicyText.setTextColor(ContextCompat.getColor(context, R.color.colorGray));
    }
    if (checkRoomerRule()) {
      roomerRuleText.setText("已完成");
      roomerRuleText.setTextColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
    } else {
      roomerRuleText.setText("未完成");
      roomerRuleText.setTextColor(ContextCompat.getColor(context, R.color.colorGray));
    }
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Every listed request code rereads the listing from KeysApplication. resultCode and data are
    // not consulted, so a cancelled editor still triggers a redraw.
    switch (requestCode) {
      case PHOTO_WALL_ACTIVITY_CODE:
        bnbHouse = KeysApplication.getBnbHouse();
        updateView();
        break;
      case EDIT_BASIC_INFOMATION_ACTIVITY_CODE:
        bnbHouse = KeysApplication.getBnbHouse();
        updateView();
        break;
      case EDIT_BASIC_DESCRIPTION_ACTIVITY_CODE:
        bnbHouse = KeysApplication.getBnbHouse();
        updateView();
        break;
      case EDIT_HOUSE_ADDRESS_ACTIVITY_CODE:
        bnbHouse = KeysApplication.getBnbHouse();
        // Only the address editor also rebuilds locationData, so updateView shows the newly chosen
        // address.
        locationData.initLocationDataByBnbHouse(bnbHouse);
        updateView();
        break;
      case EDIT_SUPPORTING_FACILITY_ACTIVITY_CODE:
        bnbHouse = KeysApplication.getBnbHouse();
        updateView();
        break;
      case EDIT_PRICE_POLICY_ACTIVITY_CODE:
        bnbHouse = KeysApplication.getBnbHouse();
        updateView();
        break;
      case EDIT_ROOMER_RULE_ACTIVITY_CODE:
        bnbHouse = KeysApplication.getBnbHouse();
        updateView();
        break;
    }
  }

  /**
   * Checks run in checklist order and stop at the first failure, so the user sees one toast per
   * attempt. A null listing or null basic info returns false without any toast.
   */
  public boolean checkData() {
    boolean result = false;
    if (bnbHouse != null && bnbHouse.getBnb_basic_info() != null) {
      if (bnbHouse.getBnb_basic_info().getImages() == null || bnbHouse.getBnb_basic_info().getImages().size() == 0) {
        showToast("请添加图片");
      } else if (!checkBasicInformation()) {
        showToast("请填写完整基本信息");
      } else if (!checkBasicDescription()) {
        showToast("请填写完整基本描述");
      } else if (!checkSupportingFacilities()) {
        showToast("请勾选配套设施");
      } else if (!checkPricePolicy()) {
        showToast("请填写完整价格政策");
      } else if (!checkRoomerRule()) {
        showToast("请填写完整房客守则");
      } else {
        result = true;
      }
    }
    return result;
  }

  /**
   * True only when size, guest limit, minimum stay and the four room counts are all set and at
   * least one bed entry exists; a missing listing counts as incomplete.
   */
  public boolean checkBasicInformation() {
    boolean result = false;
    if (bnbHouse != null && bnbHouse.getBnb_basic_info() != null) {
      BnbHouse.BnbBasicInfoBean bnb_basic_info = bnbHouse.getBnb_basic_info();
      if (Utils.isNull(bnb_basic_info.getSize()) || Utils.isNull(bnb_basic_info.getMax_guest())
          || Utils.isNull(bnb_basic_info.getMin_stay()) || Utils.isNull(bnb_basic_info.getBed_room_count())
          || Utils.isNull(bnb_basic_info.getLiving_room_count()) || Utils.isNull(bnb_basic_info.getKitchen_count())
          || Utils.isNull(bnb_basic_info.getToilet_count()) || bnbHouse.getBnb_bed_info() == null
          || bnbHouse.getBnb_bed_info().size() == 0) {
        result = false;
      } else {
        result = true;
      }
    }
    return result;
  }

  /**
   * Requires both a title and a description.
   */
  public boolean checkBasicDescription() {
    boolean result = false;
    if (bnbHouse != null && bnbHouse.getBnb_basic_info() != null) {
      BnbHouse.BnbBasicInfoBean bnb_basic_info = bnbHouse.getBnb_basic_info();
      if (Utils.isNull(bnb_basic_info.getTitle()) || Utils.isNull(bnb_basic_info.getDescription())) {
        result = false;
      } else {
        result = true;
      }
    }
    return result;
  }

  /**
   * Complete once at least one facility entry is present.
   */
  public boolean checkSupportingFacilities() {
    boolean result = false;
    if (bnbHouse != null && bnbHouse.getBnb_facility_info() != null && bnbHouse.getBnb_facility_info().size() != 0) {
      result = true;
    }
    return result;
  }

  /**
   * Fails when all three dump fields are empty, when all three adjust fields are empty, or when
   * either the weekday or the weekend price is empty. For example, a set dump flag with no start
   * time or rate still passes the dump group, because only one of its three fields has to be set.
   */
  public boolean checkPricePolicy() {
    boolean result = false;
    if (bnbHouse != null && bnbHouse.getBnb_basic_info() != null) {
      BnbHouse.BnbBasicInfoBean bnb_basic_info = bnbHouse.getBnb_basic_info();
      if ((Utils.isNull(bnb_basic_info.getDump_flag()) && Utils.isNull(bnb_basic_info.getDump_start_time()) && Utils.isNull(bnb_basic_info.getDump_rate()))
          || (Utils.isNull(bnb_basic_info.getAdjust_flag()) && Utils.isNull(bnb_basic_info.getMax_price()) && Utils.isNull(bnb_basic_info.getMin_price()))
          || Utils.isNull(bnb_basic_info.getWeekday_price()) || Utils.isNull(bnb_basic_info.getWeekend_price())) {
        result = false;
      } else {
        result = true;
      }
    }
    return result;
  }

  /**
   * Needs the check-in and check-out times, the pet, kid and foreigner flags, and at least one
   * cancellation policy entry.
   */
  public boolean checkRoomerRule() {
    boolean result = false;
    if (bnbHouse != null && bnbHouse.getBnb_general_policy_info() != null) {
      BnbHouse.BnbGeneralPolicyInfoBean bnb_general_policy_info = bnbHouse.getBnb_general_policy_info();
      if (Utils.isNull(bnb_general_policy_info.getCheckin_time()) || Utils.isNull(bnb_general_policy_info.getCheckout_time())
          || Utils.isNull(bnb_general_policy_info.getPet_flag()) || Utils.isNull(bnb_general_policy_info.getKid_flag())
          || Utils.isNull(bnb_general_policy_info.getForeigner_flag()) || bnbHouse.getBnb_cancel_policy_info() == null
          || bnbHouse.getBnb_cancel_policy_info().size() == 0) {
        result = false;
      } else {
        result = true;
      }
    }
    return result;
  }

  public void getBnbHouseById(String house_id) {
    // Message 1101 with a label is sent before the request and 1002 in both callbacks, so every
    // request that sends 1101 is followed by 1002 on success or failure.
    sendMessage(1101, "加载中...");
    // The request object is passed through encryptObject to build the string parameter; its first
    // argument is an empty string.
    String parameter = encryptObject(new GetBnbHouseByIdRequest("", house_id));
    addSubscription(API.getBnbHouseById(parameter, new HttpSubscriber<BaseResponse<BnbHouse>>() {
      @Override public void onSuccessed(BaseResponse<BnbHouse> data) {
        sendEmptyMessage(1002);
        // Only return code "0000" counts as success; any other code shows the server's message and
        // leaves bnbHouse unchanged.
        if ("0000".equals(data.getReturn_code())) {
          bnbHouse = data.getData();
          // Caching the listing in KeysApplication is what lets onActivityResult reread it after
          // an editor returns.
          KeysApplication.writeBnbHouse(bnbHouse);
          locationData.initLocationDataByBnbHouse(bnbHouse);
          updateView();
        } else {
          showToast(data.getReturn_message());
        }
      }

      @Override public void onFailed(Throwable throwable) {
        sendEmptyMessage(1002);
      }
    }));
  }

  public void setBnbApproval(String house_id) {
    sendMessage(1101, "发布中...");
    String parameter = encryptObject(new SetBnbApprovalRequest(house_id));
    addSubscription(API.setBnbApproval(new BaseRequest(parameter), new HttpSubscriber<BaseResponse>() {
      @Override public void onSuccessed(BaseResponse data) {
        sendEmptyMessage(1002);
        // On success a dialog is shown, and the screen finishes only when its confirm button is
        // pressed; any other code sends message 3101 instead.
        if ("0000".equals(data.getReturn_code())) {
          MessageDialog messageDialog = new MessageDialog(context, R.style.Customdialog);
          messageDialog.show();
          messageDialog.setTitle("发布成功");
          messageDialog.setContent("您的房源已经发布成功，请耐心等待审核。");
          messageDialog.setConfirmButtonListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
              finish(0);
            }
          });
        } else {
          sendMessage(3101, "发布失败");
        }
      }

      @Override public void onFailed(Throwable throwable) {
        // A failed request only sends 1002; no toast or error text reaches the user.
        sendEmptyMessage(1002);
      }
    }));
  }

  public void bnbDelete(String house_id) {
    sendMessage(1101, "删除中...");
    String parameter = encryptObject(new BnbDeleteRequest(house_id));
    addSubscription(API.deleteBnb(new BaseRequest(parameter), new HttpSubscriber<BaseResponse>() {
      @Override public void onSuccessed(BaseResponse data) {
        sendEmptyMessage(1002);
        // On success 2101 is sent and the screen finishes with 1000; any other code sends 3101
        // with the failure text.
        if ("0000".equals(data.getReturn_code())) {
          sendMessage(2101, "删除成功");
          finish(1000);
        } else {
          sendMessage(3101, "删除失败");
        }
      }

      @Override public void onFailed(Throwable throwable) {
        sendEmptyMessage(1002);
      }
    }));
  }
}
