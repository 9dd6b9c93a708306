/*
 * Activity for creating or editing a saved mailing address. If the launching intent carries a
 * CommonAddress, the form and the province/city/district selection are prefilled from it, and
 * saving sends an edit request. Otherwise saving sends a create request. The area dialog replaces
 * the whole selection. checkData must pass before either request is built. On a "0000" return code
 * the activity sets EDIT_COMMON_ADDRESS_DATA_CODE as its result and finishes.
 */
package com.obnevel.personal.message.activity;

import android.os.Bundle;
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
import com.talnefen.http.request.UserAddressCreateRequest;
import com.talnefen.http.request.UserAddressEditRequest;
import com.talnefen.http.response.BaseResponse;
import com.talnefen.model.City;
import com.talnefen.model.CommonAddress;
import com.talnefen.model.District;
import com.talnefen.model.Province;
import com.talnefen.model.User;
import com.talnefen.one.android.R;
import com.talnefen.utils.ActivityManager;
import com.talnefen.utils.KeysApplication;
import com.talnefen.utils.Utils;
import com.talnefen.view.dialog.AreaDialog;
import com.githang.statusbar.StatusBarCompat;

public class EditCommonAddressActivity extends BaseActivity {

    /**
     * Result code set after a successful create or edit. CommonMessageActivity matches it in
     * onActivityResult to refresh its address list.
     */
    public static final int EDIT_COMMON_ADDRESS_DATA_CODE = 1003;

    @BindView(R.id.name)
    EditText name;
    @BindView(R.id.mobile)
    EditText mobile;
    @BindView(R.id.area)
    TextView area;
    @BindView(R.id.address)
    EditText address;
    @BindView(R.id.postcode)
    EditText postcode;

    /**
     * Logged-in user from KeysApplication; its id is sent with both create and edit requests.
     */
    private User user;
    /**
     * Current area selection, rebuilt from the passed address or set by the area dialog. checkData
     * requires all three to be non-null before saving.
     */
    private Province province;
    private City city;
    private District district;

    /**
     * Non-null means edit mode and null means create mode. This choice is made in the save branch
     * of OnClick.
     */
    private CommonAddress commonAddress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_common_address);
        StatusBarCompat.setStatusBarColor(this,0xffffffff,true);
        ButterKnife.bind(this);
        context = this;
        ActivityManager.addActivity((EditCommonAddressActivity)context);

        initTitleBar();
        setTitle(getIntent().getStringExtra("title"));
        setRightText("保存");

        user = KeysApplication.getUser_2();

        // Reads from getExtras(), so the intent must carry an extras bundle. A missing
        // "commonAddress" entry leaves this null and selects create mode.
        commonAddress = (CommonAddress) getIntent().getExtras().getSerializable("commonAddress");
        if (commonAddress != null){
            if (Utils.isNotNull(commonAddress.getRecipient())) {
                name.setText(commonAddress.getRecipient());
                name.setSelection(commonAddress.getRecipient().length());
            }
            if (Utils.isNotNull(commonAddress.getMobile())) {
                mobile.setText(commonAddress.getMobile());
                mobile.setSelection(commonAddress.getMobile().length());
            }
            // Each area level is rebuilt only when both its code and its name are present. A
            // missing level stays null, so checkData rejects saving until the user picks an area
            // again.
            if (Utils.isNotNull(commonAddress.getProvince_code()) && Utils.isNotNull(commonAddress.getProvince_name())){
                province = new Province();
                province.setId(commonAddress.getProvince_code());
                province.setName(commonAddress.getProvince_name());
                // The area text is built in order: province with setText, then "/city" and
                // "/district" with append. Shanghai, Shanghai and Pudong give
                // "Shanghai/Shanghai/Pudong".
                area.setText(province.getName());
            }
            if (Utils.isNotNull(commonAddress.getCity_code()) && Utils.isNotNull(commonAddress.getCity_name())){
                city = new City();
                city.setId(commonAddress.getCity_code());
                city.setName(commonAddress.getCity_name());
                area.append("/" + city.getName());
            }
            if (Utils.isNotNull(commonAddress.getDistrict_code()) && Utils.isNotNull(commonAddress.getDistrict_name())){
                district = new District();
                district.setId(commonAddress.getDistrict_code());
                district.setName(commonAddress.getDistrict_name());
                area.append("/" + district.getName());
            }
            if (Utils.isNotNull(commonAddress.getAddress())) {
                address.setText(commonAddress.getAddress());
                address.setSelection(commonAddress.getAddress().length());
            }
            if (Utils.isNotNull(commonAddress.getZip_code())) {
                postcode.setText(commonAddress.getZip_code());
                postcode.setSelection(commonAddress.getZip_code().length());
            }
        }
    }

    @OnClick({R.id.district_layout, R.id.right_text})
    public void OnClick(View v){
        switch (v.getId()){
            case R.id.district_layout:
                AreaDialog areaDialog = new AreaDialog(this, R.style.Customdialog);
                areaDialog.setOnConfirmListener(new AreaDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm(Province p, City c, District d) {
                        // Confirming in the dialog replaces all three levels together and rewrites
                        // the area text from their names.
                        province = p;
                        city = c;
                        district = d;
                        area.setText(province.getName() + "/" + city.getName() + "/" + district.getName());
                    }
                });
                areaDialog.show();
                break;
            case R.id.right_text:
                // Both calls below read province, city and district. checkData checks that the
                // area text is non-empty and that all three are set.
                if (checkData()){
                    // Edit sends the address id and keeps its existing default_item. Create has no
                    // id and always sends "0" as default_item.
                    if (commonAddress != null){
                        userAddressEdit(commonAddress.getId(), user.getId(), name.getText().toString(), mobile.getText().toString(), province.getId(), province.getName(), city.getId(), city.getName(), district.getId(), district.getName(), address.getText().toString(), postcode.getText().toString(), commonAddress.getDefault_item());
                    } else {
                        userAddressCreate(user.getId(), name.getText().toString(), mobile.getText().toString(), province.getId(), province.getName(), city.getId(), city.getName(), district.getId(), district.getName(), address.getText().toString(), postcode.getText().toString(), "0");
                    }
                }
                break;
        }
    }

    /**
     * Checks the fields in a fixed order and stops at the first failure, showing only that toast.
     * With name filled and mobile empty, only the mobile message appears, and area, address and
     * postcode are not checked. Returns true only when all five checks pass.
     */
    public boolean checkData(){
        boolean validate = false;
        if (Utils.isNull(name.getText().toString())){
            showToast("请填写收件人姓名");
        } else if (Utils.isNull(mobile.getText().toString())){
            showToast("请填写收件人手机号");
        } else if (Utils.isNull(area.getText().toString()) || province == null || city == null || district == null){
            showToast("请选择收件人区域");
        } else if (Utils.isNull(address.getText().toString())){
            showToast("请填写收件人详细地址");
        } else if (Utils.isNull(postcode.getText().toString())){
            showToast("请填写收件人邮编号");
        } else {
            validate = true;
        }
        return validate;
    }

    /**
     * The request object is encrypted with encryptObject and sent wrapped in a BaseRequest.
     * Message 1101 is sent before the call, and both callbacks send 1002 whatever the outcome.
     */
    public void userAddressCreate(String user_id, String recipient, String mobile, String province_code, String province_name, String city_code, String city_name, String district_code, String district_name, String address, String zip_code, String default_item){

        sendMessage(1101, "保存中...");
        String enRequest = encryptObject(new UserAddressCreateRequest(user_id, recipient, mobile, province_code, province_name, city_code, city_name, district_code, district_name, address, zip_code, default_item));
        addSubscription(API.userAddressCreate(new BaseRequest(enRequest),
                new HttpSubscriber<BaseResponse>() {
                    @Override
                    public void onSuccessed(BaseResponse baseResponse) {
                        sendEmptyMessage(1002);
                        // Only return code "0000" counts as success. Any other code shows the
                        // server's return_message and keeps the activity open, so the user can
                        // edit and save again.
                        if ("0000".equals(baseResponse.getReturn_code())){
                            sendMessage(2101, "保存成功");
                            // The result must be set before finishing so that
                            // CommonMessageActivity receives the code in onActivityResult.
                            setResult(EDIT_COMMON_ADDRESS_DATA_CODE);
                            finish(1000);
                        } else {
                            showToast(baseResponse.getReturn_message());
                        }
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        sendEmptyMessage(1002);
                    }
                }));
    }

    /**
     * Same flow as userAddressCreate, but the request also carries the id of the address being
     * edited.
     */
    public void userAddressEdit(String id, String user_id, String recipient, String mobile, String province_code, String province_name, String city_code, String city_name, String district_code, String district_name, String address, String zip_code, String default_item){

        sendMessage(1101, "保存中...");
        String enRequest = encryptObject(new UserAddressEditRequest(id, user_id, recipient, mobile, province_code, province_name, city_code, city_name, district_code, district_name, address, zip_code, default_item));
        addSubscription(API.userAddressEdit(new BaseRequest(enRequest),
                new HttpSubscriber<BaseResponse>() {
                    @Override
                    public void onSuccessed(BaseResponse baseResponse) {
                        sendEmptyMessage(1002);
                        // As in create, "0000" sets the result and finishes. Any other code shows
                        // the server message and stays on the form.
                        if ("0000".equals(baseResponse.getReturn_code())){
                            sendMessage(2101, "保存成功");
                            setResult(EDIT_COMMON_ADDRESS_DATA_CODE);
                            finish(1000);
                        } else {
                            showToast(baseResponse.getReturn_message());
                        }
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        // A failed request only sends 1002 and leaves the form as it is, so saving
                        // can be tried again.
                        sendEmptyMessage(1002);
                    }
                }));
    }
}
