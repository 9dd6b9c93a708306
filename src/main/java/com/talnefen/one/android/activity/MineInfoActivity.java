/*
 * Shows and edits the signed-in user's profile screen. Fields start from values stored in
 * preferences. Picking an avatar rotates and recompresses the image into a cache file and uploads
 * it. Save checks the fields and posts them. Returning from the ID card screen refetches the
 * profile into preferences. userImgUrl is shared: it is loaded from preferences, replaced by the
 * upload result, and required by save. picPath is set in onActivityResult before doPhoto reads it.
 * Upload, fetch and save each call unsubscribe() before storing their request in subscription, so
 * a new one cancels the last.
 */
package com.talnefen.one.android.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.bumptech.glide.Glide;
import com.talnefen.http.glide.GlideApp;
import com.talnefen.one.android.R;
import com.talnefen.one.android.network.Network;
import com.talnefen.one.android.network.RequestUtils;
import com.talnefen.one.android.network.api.BaseTokenObserver;
import com.talnefen.one.android.network.model.AccountBaseVo;
import com.talnefen.one.android.network.model.BaseData;
import com.talnefen.one.android.network.model.BaseResp;
import com.talnefen.one.android.util.CheckUtils;
import com.talnefen.one.android.util.ImageUtil;
import com.talnefen.one.android.util.KeysUtil;
import com.talnefen.one.android.util.NetImgUtil;
import com.talnefen.one.android.util.PreferencesUtils;
import com.talnefen.one.android.util.StorageUtils;
import com.talnefen.one.android.util.StringUtils;
import com.talnefen.one.android.view.RoundImageView;
import com.talnefen.one.android.view.dialog.ActionSheetDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import pub.devrel.easypermissions.EasyPermissions;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MineInfoActivity extends BaseRXAndroidActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    private static final int CAMERA_PERM = 0x4D;
    private MineInfoActionSheetDialog actionSheetDialog;
    private EditText et_firstname, et_lastname, et_email, et_telephone;
    private CheckBox cbMrs, cbMr;
    public int TAKE_PHOTO = 0;
    public int CHOOSE_PHOTO = 1;
    private Uri photoUri;
    /**
     * Path of the picked image; doPhoto replaces it with the path of the recompressed cache file
     * that is actually uploaded.
     */
    private String picPath;
    private RoundImageView mRoundImageView;
    /**
     * Server-side photo path, turned into a loadable address by NetImgUtil.getFullUrl; save
     * refuses to run while it is empty and sends it as "photo".
     */
    private String userImgUrl;
    /**
     * Only the value "landlord" is checked, at sign-out, to decide whether the main tab screen is
     * reopened.
     */
    private String from;
    private Intent intent;
    /**
     * When true, save also requires a stored card ID and otherwise sends the user to the ID card
     * screen.
     */
    private boolean isFromLandlord = false;
    /**
     * Handed to the image selector (after being cleared) and replaced by its result; only the
     * first entry is used.
     */
    private ArrayList<String> selectedData = new ArrayList<>();
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_info);
        intent = getIntent();
        from = intent.getStringExtra("from");
        isFromLandlord = intent.getBooleanExtra("isFromLandlord", false);
        setTitleView();
        setTitle("我的资料");
        initBack();
        setRightText("保存").setOnClickListener(this);
        findView();
        initClick();
        initData();
    }

    /**
     * Fills the form only from preferences, not from the network, so the fields show what was
     * stored at the time this runs.
     */
    public void initData() {
        String mName_lastname = PreferencesUtils.getString(this, "USER_LASTNAME");
        String mName_firstname = PreferencesUtils.getString(this, "USER_FIRSTNAME");
        if (StringUtils.isNotNull(mName_lastname)) {
            et_lastname.setText(mName_lastname);
        } else {
            et_lastname.setText("");
        }
        if (StringUtils.isNotNull(mName_firstname)) {
            et_firstname.setText(mName_firstname);
        } else {
            et_firstname.setText("");
        }
        String mSex = PreferencesUtils.getString(this, "USER_SEX");
        // "00" checks Mr. Any other value, including a missing one, checks Mrs; this matches the
        // mapping save uses for "sex".
        if ("00".equals(mSex)) {
            cbMr.setChecked(true);
            cbMrs.setChecked(false);
        } else {
            cbMr.setChecked(false);
            cbMrs.setChecked(true);
        }

        String tel = PreferencesUtils.getString(this, "USER_TELEPHONE");
        // A stored telephone locks the field, so the user can type a number only when none is
        // stored yet.
        if (StringUtils.isNotNull(tel)) {
            et_telephone.setText(tel);
            et_telephone.setEnabled(false);
        } else {
            et_telephone.setText("");
            et_telephone.setEnabled(true);
        }

        String email = PreferencesUtils.getString(this, "USER_EMAIL");
        if (StringUtils.isNotNull(email)) {
            et_email.setText(email);
        } else {
            et_email.setText("");
        }

        // Keeping the stored path here lets save resend the current photo unchanged when no new
        // image was uploaded.
        userImgUrl = PreferencesUtils.getString(this, "USER_PHOTO");
        GlideApp.with(this).asBitmap().load(NetImgUtil.getFullUrl(userImgUrl)).centerCrop().placeholder(R.drawable.ic_mytrack_head).into(mRoundImageView);


    }

    private void findView() {
        et_email = (EditText) findViewById(R.id.et_email);
        et_firstname = (EditText) findViewById(R.id.et_firstname);
        et_lastname = (EditText) findViewById(R.id.et_lastname);
        et_telephone = (EditText) findViewById(R.id.et_telephone);
        cbMrs = (CheckBox) findViewById(R.id.sex_mrs);
        cbMr = (CheckBox) findViewById(R.id.sex_mr);
        mRoundImageView = (RoundImageView) findViewById(R.id.user_img);
    }

    /**
     * Both checkboxes share onCheckedChanged, and ll_logout and tv_out_login fall into the same
     * onClick case.
     */
    private void initClick() {
        findViewById(R.id.change_userImg).setOnClickListener(this);
        findViewById(R.id.idcard_info).setOnClickListener(this);
        findViewById(R.id.rl_alter_pwd).setOnClickListener(this);
        findViewById(R.id.ll_logout).setOnClickListener(this);
        cbMrs.setOnCheckedChangeListener(this);
        cbMr.setOnCheckedChangeListener(this);
        findViewById(R.id.tv_out_login).setOnClickListener(this);
    }

    /**
     * Fetches the profile and writes each field into preferences; it does not touch the visible
     * fields. A missing token shows a toast and sends nothing.
     */
    private void sendGetUserBasicInfoReq() {
        String accessToken = getToken();
        if (StringUtils.isNull(accessToken)) {
            showToast("登录证书丢失");
            return;
        }
        showProcess("加载中");
        unsubscribe();
        subscription = Network.getKeysApi()
                .getUserBasicInfo(accessToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseTokenObserver<AccountBaseVo>(this) {

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        dismissProcess();

                    }

                    @Override
                    public void onNext(BaseResp<AccountBaseVo> baseResp) {
                        super.onNext(baseResp);
                        dismissProcess();
                        // "01" is the success code every response handler in this class tests for.
                        if ("01".equals(baseResp.getErrcode())) {
                            AccountBaseVo accountBaseVo = baseResp.getData();
                            if (accountBaseVo != null) {
                                PreferencesUtils.putString(MineInfoActivity.this, "USER_ID", baseResp.getData().getUserid());
                                // Concatenating a null part yields the text "null", which replace
                                // strips. For example, lastname "Li" with a null firstname gives
                                // "Linull", stored as "Li".
                                PreferencesUtils.putString(MineInfoActivity.this, "USER_NAME", (baseResp.getData().getLastname() + baseResp.getData().getFirstname()).replace("null", ""));
                                PreferencesUtils.putString(MineInfoActivity.this, "USER_TELEPHONE", baseResp.getData().getTelephone());
                                PreferencesUtils.putString(MineInfoActivity.this, "USER_SEX", baseResp.getData().getSex());
                                PreferencesUtils.putString(MineInfoActivity.this, "USER_CARD_TYPE", baseResp.getData().getCard_type());
                                PreferencesUtils.putString(MineInfoActivity.this, "USER_EMAIL", baseResp.getData().getEmail());
                                PreferencesUtils.putString(MineInfoActivity.this, "USER_INVITE_COUNT", baseResp.getData().getInvite_count());
                                PreferencesUtils.putString(MineInfoActivity.this, "USER_INVITE_CODE", baseResp.getData().getInvite_code());
                                PreferencesUtils.putString(MineInfoActivity.this, "USER_LASTNAME", baseResp.getData().getLastname());
                                PreferencesUtils.putString(MineInfoActivity.this, "USER_FIRSTNAME", baseResp.getData().getFirstname());
                                PreferencesUtils.putString(MineInfoActivity.this, "USER_CARD_ID", baseResp.getData().getCard_id());
                                PreferencesUtils.putString(MineInfoActivity.this, "USER_PHOTO", baseResp.getData().getPhoto());
                            }
                        }

                    }
                });
    }

    /**
     * Forwards the result to EasyPermissions, which dispatches it to the permission callbacks on
     * this activity.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Recompresses the picked image to a cache JPEG, shows it and uploads it. The extension test
     * matches only all-lower or all-upper spellings; ".Jpg", for example, fails, shows a toast and
     * closes the screen.
     */
    private void doPhoto(int requestCode, Intent data) {
        if (picPath != null && (picPath.endsWith(".png") ||
                picPath.endsWith(".PNG") || picPath.endsWith(".jpg") ||
                picPath.endsWith(".JPG") || picPath.endsWith(".webp")
                || picPath.endsWith(".WEBP"))) {
        } else {
            Toast.makeText(this, "选择图片文件格式不正确", Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        // The rotation is read from the original file before decoding, so the saved JPEG comes out
        // upright.
        int degree = ImageUtil.readPictureDegree(picPath);
        Bitmap bitmap = ImageUtil.getimage(picPath);
        File fileImg = null;
        FileOutputStream out = null;
        try {
            // Naming by the current time in milliseconds gives each pick its own file in the cache
            // directory.
            fileImg = new File(StorageUtils.getCacheDirectory(getApplicationContext()), System.currentTimeMillis() + "temp.jpg");
            if (!fileImg.exists()) {
                fileImg.createNewFile();
            }
            out = new FileOutputStream(fileImg);
            if (bitmap != null) {
                Matrix m = new Matrix();
                m.setRotate(degree, (float) bitmap.getWidth(), (float) bitmap
                        .getHeight());
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                        bitmap.getHeight(), m, true);
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                // The loop tests the quality-100 output first. Each pass then recompresses at
                // options and lowers it by 10. Example: 100 gives 180 KB, so pass one re-encodes
                // at 100 and sets 90; pass two encodes at 90, say 60 KB, and sets 80; pass three
                // at 80 gives 45 KB and the loop stops.
                int options = 100;
                // 逐步降低质量，直到图片不超过50KB
                while (baos.toByteArray().length / 1024 > 50) {
                    baos.reset();
                    bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
                    options -= 10;
                }
                // The file receives the compressed JPEG, while the preview on the next lines loads
                // the untouched original at picPath.
                out.write(baos.toByteArray());
                out.flush();
                GlideApp.with(this).asBitmap().load(new File(picPath)).centerCrop().placeholder(R.drawable.ic_mytrack_head).into(mRoundImageView);
            } else {
                // 图片无法解码时不上传
                return;
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // From here picPath names the cache file, so the upload sends the compressed copy rather
        // than the original.
        picPath = fileImg.getAbsolutePath();
        File imageFile = new File(picPath);
        String token = getToken();
        // The image goes as form field "file" under the cache file's name, and the token is sent
        // as its own part.
        RequestBody imgRequestBody = RequestBody.create(MediaType.parse("multipart/form-data"), imageFile);
        MultipartBody.Part imgPart = MultipartBody.Part.createFormData("file", imageFile.getName(), imgRequestBody);
        RequestBody tokenRequestBody = RequestBody.create(MediaType.parse("multipart/form-data"), token);
        unsubscribe();
        subscription = Network.getKeysApi().uploadHead(tokenRequestBody, imgPart)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseTokenObserver<String>(this) {

                    @Override
                    public void onCompleted() {

                    }

                    // Neither handler calls super, so BaseTokenObserver's own handling is skipped
                    // for this request.
                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(MineInfoActivity.this, "上传失败，网络异常", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(BaseResp<String> resp) {
                        if ("01".equals(resp.getErrcode())) {
                            // The returned path replaces userImgUrl and is what save later sends.
                            // On any other code, the preview still shows the local image but
                            // userImgUrl keeps its old value.
                            userImgUrl = resp.getData();
                            if (StringUtils.isNotNull(userImgUrl)) {
                                GlideApp.with(MineInfoActivity.this).asBitmap().load(NetImgUtil.getFullUrl(userImgUrl)).centerCrop().placeholder(R.drawable.ic_mytrack_head).into(mRoundImageView);
                            }
                        }
                    }
                });
    }

    /**
     * 保存用户基本资料
     */
    private void sendAlterUserBasicInfoReq() {
        // Checks run in order, and the first failure shows a dialog and stops. Trimmed text is
        // checked, while the map below sends each field's raw text.
        String accessToken = getToken();
        if (StringUtils.isNull(accessToken)) {
            showToast("登录证书丢失");
            return;
        }
        if (StringUtils.isNull(et_firstname.getText().toString().trim())) {
            showMsgDialog("请填写名字");
            return;
        }
        if (StringUtils.isNull(et_lastname.getText().toString().trim())) {
            showMsgDialog("请填写姓氏");
            return;
        }
        if (StringUtils.isNull(et_email.getText().toString().trim())) {
            showMsgDialog("请填写邮箱");
            return;
        }
        if (!StringUtils.isEmail(et_email.getText().toString().trim())) {
            showMsgDialog("请填写正确的邮箱");
            return;
        }
        if (StringUtils.isNull(et_telephone.getText().toString().trim())) {
            showMsgDialog("请填写手机号");
            return;
        }
        // An invalid phone uses showErrorDialog, unlike the other checks, which use showMsgDialog.
        if (!CheckUtils.isChinaPhoneLegal(et_telephone.getText().toString().trim())) {
            showErrorDialog("请填写正确的手机号");
            return;
        }
        if (StringUtils.isNull(userImgUrl)) {
            showMsgDialog("请上传图片");
            return;
        }

        // For landlords without a stored card ID, dismissing the dialog opens the ID card screen
        // under code 898. An OK result there refreshes the stored profile, and the user must tap
        // save again.
        if (isFromLandlord) {
            String cardID = PreferencesUtils.getString(this, "USER_CARD_ID");
            if (!StringUtils.isNotNull(cardID)) {
                showMsgDialog("请填写证件信息", new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        Intent intent = new Intent(getApplicationContext(), MineInfo_IdCardActivity.class);
                        intent.putExtra("isFromLandlord", isFromLandlord);
                        startActivityForResult(intent, 898);
                    }
                });
                return;
            }
        }


        showProcess("保存中");
        // LinkedHashMap keeps insertion order, so RequestUtils.processData receives the fields in
        // the order added.
        Map<String, String> paMap = new LinkedHashMap<>();
        paMap.put("firstname", StringUtils.isNull(et_firstname.getText().toString()) ? "" : et_firstname.getText()
                .toString());
        paMap.put("lastname", StringUtils.isNull(et_lastname.getText().toString()) ? "" : et_lastname.getText()
                .toString());
        paMap.put("email", StringUtils.isNull(et_email.getText().toString()) ? "" : et_email.getText()
                .toString());
        paMap.put("telephone", StringUtils.isNull(et_telephone.getText().toString()) ? "" : et_telephone.getText()
                .toString());
        paMap.put("photo", StringUtils.isNull(userImgUrl) ? "" : userImgUrl);
        // Mr maps to "00" and anything else to "01", the same codes initData reads back.
        paMap.put("sex", cbMr.isChecked() ? "00" : "01");
        String pa = RequestUtils.processData(paMap);
        unsubscribe();
        subscription = Network.getKeysApi()
                .alterUserBasicInfo(accessToken, pa)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseTokenObserver<BaseData>(this) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        dismissProcess();
                        showToast("保存失败,网络异常");
                    }

                    @Override
                    public void onNext(BaseResp<BaseData> baseResp) {
                        super.onNext(baseResp);
                        dismissProcess();
                        if ("01".equals(baseResp.getErrcode())) {
                            showToast(baseResp.getErrmsg());
                            // Only the telephone is written back to preferences here; the other
                            // saved fields are stored again only by a later profile fetch.
                            PreferencesUtils.putString(getApplicationContext(), "USER_TELEPHONE", et_telephone.getText().toString
                                    ());
                            finish();
                        } else {
                            showToast(baseResp.getErrmsg());
                        }
                    }
                });
    }

    /**
     * Routes clicks from the header, form rows and sign-out controls; ids not listed are ignored.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_right:
                sendAlterUserBasicInfoReq();
                break;
            case R.id.change_userImg:

                // Clearing first means the selector opens with nothing preselected; its result
                // returns under request code 1000.
                Intent mutiImageSelectorIntent = new Intent(this, MutiImageSelectorActivity.class);
                selectedData.clear();
                mutiImageSelectorIntent.putStringArrayListExtra("SELECTED_DATA", selectedData);
                startActivityForResult(mutiImageSelectorIntent, 1000);
                break;
            case R.id.idcard_info:
                // Unlike the landlord path in save, this opens the ID card screen without the
                // isFromLandlord extra.
                Intent intent = new Intent(this, MineInfo_IdCardActivity.class);
                startActivityForResult(intent, 898);
                break;
            case R.id.rl_alter_pwd:
                // Changing the password is offered only when a telephone is stored; otherwise an
                // error dialog is shown.
                String mTelephone = PreferencesUtils.getString(this, "USER_TELEPHONE");
                if (StringUtils.isNull(mTelephone)) {
                    showErrorDialog("请先设置手机");
                } else {
                    checkPwdReq();
                }
                break;
            case R.id.ll_logout:
            case R.id.tv_out_login:
                // Confirming runs KeysUtil.claenUser, reopens the main tab when from is
                // "landlord", then closes this screen. Cancel only dismisses the dialog.
                final SweetAlertDialog alertDialog = new SweetAlertDialog(MineInfoActivity.this, SweetAlertDialog.WARNING_TYPE);
                alertDialog.setTitleText("确定要退出登录嘛");
                alertDialog.setConfirmText("确定");
                alertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        alertDialog.dismiss();
                        KeysUtil.claenUser(MineInfoActivity.this);
                        if ("landlord".equals(from)) {
                            MainTabActivity.start(MineInfoActivity.this);
                        }
                        finish();
                    }
                });
                alertDialog.setCancelText("取消");
                alertDialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        alertDialog.dismiss();
                    }
                });
                alertDialog.show();
                break;
        }
    }

    /**
     * 检测密码
     */
    private void checkPwdReq() {
        // Fetches the profile only to read its password flag for AlterPasswordActivity. Its
        // subscription is not stored, so unsubscribe() elsewhere does not cancel it. Both outcomes
        // post UNLOCK_CLICK to unlockHandler.
        showProcess("加载中");
        String accessToken = getToken();
        Network.getKeysApi()
                .getUserBasicInfo(accessToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseTokenObserver<AccountBaseVo>(this) {

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        dismissProcess();
                        unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                        showErrorDialog("网络异常，请检查网络");
                    }

                    @Override
                    public void onNext(BaseResp<AccountBaseVo> baseResp) {
                        super.onNext(baseResp);
                        dismissProcess();
                        if ("01".equals(baseResp.getErrcode())) {
                            Intent alterPasswordIntent = new Intent(MineInfoActivity.this, AlterPasswordActivity.class);
                            // A null data object is treated the same as a false flag.
                            if (baseResp.getData() != null && baseResp.getData().isPasswordFlag()){
                                alterPasswordIntent.putExtra("passwordFlag", true);
                            }else {
                                alterPasswordIntent.putExtra("passwordFlag", false);
                            }
                            startActivity(alterPasswordIntent);

                        } else {
                            showErrorDialog("" + baseResp.getErrmsg());
                        }
                        unlockHandler.sendEmptyMessage(UNLOCK_CLICK);
                    }
                });
    }

    /**
     * Results other than RESULT_OK are ignored. Code 898 refetches the profile into preferences,
     * and code 1000 handles the picked image.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 898:
                    sendGetUserBasicInfoReq();
                    break;
                case 1000:
                    selectedData = data.getStringArrayListExtra("SELECTED_DATA");
                    if (selectedData != null && !selectedData.isEmpty()) {
                        // Only the first selected path is processed, even if the selector returns
                        // more.
                        picPath = selectedData.get(0);
                        doPhoto(requestCode, data);
                    }
                    break;
            }

        }
    }

    /**
     * Keeps the two boxes opposite. Checking one unchecks the other, and unchecking one re-checks
     * the other. For example, tapping a checked Mr sets it false, so Mrs becomes true. That fires
     * this method for Mrs, which sets Mr to false, the value it already has, so no further event
     * follows and the loop ends.
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        if (compoundButton.getId() == R.id.sex_mrs) {
            if (b) {
                cbMr.setChecked(false);
            } else {
                cbMr.setChecked(true);
            }
        } else {
            if (b) {
                cbMrs.setChecked(false);
            } else {
                cbMrs.setChecked(true);
            }
        }
    }

    /**
     * An action sheet whose builder hides the cancel text and drops the content padding. It is an
     * inner class so rows can read this activity's dimension resources.
     */
    public class MineInfoActionSheetDialog extends ActionSheetDialog
    {
        public MineInfoActionSheetDialog(Context context)
        {
            super(context);
        }

        @Override
        public ActionSheetDialog builder() {
            ActionSheetDialog actionSheetDialog = super.builder();
            txt_cancel.setVisibility(View.GONE);
            contextView.setPadding(0, 0, 0, 0);
            return actionSheetDialog;
        }

        @Override
        public void setSheetItems()
        {
            // Returns when there are no items or rows were already added, so a second call does
            // not duplicate rows.
            if (sheetItemList == null || sheetItemList.size() <= 0 || lLayout_content.getChildCount() > 0) {
                return;
            }

            int size = sheetItemList.size();

            // 添加条目过多的时候控制高度
            if (size >= 7) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) sLayout_content
                        .getLayoutParams();
                params.height = display.getHeight() / 2;
                sLayout_content.setLayoutParams(params);
            }

            // 循环添加条目
            for (int i = 1; i <= size; i++)
            {
                final int index = i;
                SheetItem sheetItem = sheetItemList.get(i - 1);
                String strItem = sheetItem.name;
                SheetItemColor color = sheetItem.color;
                final OnSheetItemClickListener listener = sheetItem.itemClickListener;

                TextView textView = new TextView(context);
                textView.setText(strItem);
                textView.setTextSize(18);
                textView.setGravity(Gravity.CENTER);
                if(i == size)
                {
                    textView.setBackgroundResource(R.drawable.mineinfo_alertsheet_cancel);
                }
                else
                {
                    textView.setBackgroundResource(R.drawable.mineinfo_alertsheet_middle);
                }
                // Items without a color fall back to the Blue entry.
                if (color == null) {
                    textView.setTextColor(Color.parseColor(SheetItemColor.Blue
                            .getName()));
                } else {
                    textView.setTextColor(Color.parseColor(color
                            .getName()));
                }

                // 高度
                float scale = context.getResources().getDisplayMetrics().density;
                // Converts 45 dp to pixels, rounded to nearest: density 2.0 gives 90.5, which
                // becomes 90; density 3.0 gives 135.5, which becomes 135.
                int height = (int) (45 * scale + 0.5f);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
                layoutParams.topMargin = (int) MineInfoActivity.this.getResources().getDimension(R.dimen.y4);
                textView.setLayoutParams(layoutParams);
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Runs the item's listener first, then closes the sheet.
                        listener.onClick(index);
                        dialog.dismiss();
                    }
                });

                lLayout_content.addView(textView);
            }
        }
    }

}
