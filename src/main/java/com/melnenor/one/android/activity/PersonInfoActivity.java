/*
 * Shows the signed-in user's profile and lets them edit the name and email fields, the avatar and
 * an optional ID-document photo. initPageView binds the views, and process then needs those views
 * to fill the fields from the user info kept by UserHelper and switch to edit mode. Text watchers
 * and focus listeners keep firstNameStr, lastNameStr and emailStr in step with the fields; the
 * right title button checks them with checkInfo and sends them with EditUserInfoNetHelper, and
 * initData stores the names and closes the screen. Images go from the camera (1001) or gallery
 * (1002) to a crop (1003), then to a Base64 JPEG wrapped in a JSON array for UpLoadImageNetHelper,
 * and the result comes back through upLoadImgSuccess, keyed by SetImgType.
 */
package com.melnenor.one.android.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.talnefen.one.android.R;
import com.talnefen.one.android.sinaweibo.AccessTokenKeeper;
import com.melnenor.one.android.base.KeyOneBaseActivity;
import com.melnenor.one.android.bean.CommonBean;
import com.melnenor.one.android.bean.UpLoadImgBean;
import com.melnenor.one.android.bean.UserInfoBean;
import com.melnenor.one.android.bean.UserInfoDetailBean;
import com.melnenor.one.android.common.InvoiceInfoHelper;
import com.melnenor.one.android.common.ManagerInfoHelper;
import com.melnenor.one.android.common.NetHeaderHelper;
import com.melnenor.one.android.common.UserHelper;
import com.melnenor.one.android.common.Utils;
import com.melnenor.one.android.nethelper.EditUserInfoNetHelper;
import com.melnenor.one.android.nethelper.UpLoadImageNetHelper;
import com.hbec.android.base.AbsInitApplication;
import com.hbec.android.tools.DialogUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One onClick serves every tap target, switching on the view id, and one onFocusChange serves the
 * two name fields and the email field.
 */
public class PersonInfoActivity extends KeyOneBaseActivity implements View.OnClickListener, View.OnFocusChangeListener {

    /**
     * Gates the avatar and ID-photo taps in onClick; initPageView sets it false and process sets
     * it true.
     */
    private boolean EditTag = false;
    /**
     * Cached field text, written by the text watchers and by onFocusChange, and read by checkInfo,
     * the save request and initData.
     */
    private String firstNameStr = "";
    private String lastNameStr = "";
    private String emailStr = "";
    /**
     * Also sent as the upload type string; upLoadImgSuccess treats "1" as the avatar and any other
     * value as the ID photo, and doCropPhoto picks the crop ratio from it.
     */
    private int SetImgType = 1;//默认为1设置头像；   2设置证件照

    private TextView backBtn;
    private TextView title;
    private TextView rigthBtn;

    private ImageView selfImg;
    private ImageView IDCardImg;
    private TextView IdCardStateTxt;
    private EditText firstNameEdit;
    private EditText secondNameEdit;
    private EditText emailEdit;
    private EditText phoneEdit;
    private ImageView firstNameClearImg;
    private ImageView secondNameClearImg;
    private ImageView emailClearImg;
    private ImageView phoneClearImg;
    private TextView changePasswordBtn;
    private TextView loginOutBtn;
    private LinearLayout IdCardLL;
    private LinearLayout btnLL;

    /**
     * true gives the edit labels and touch focus on the name and email fields; false gives the
     * view labels, hides all clear icons, makes every field unfocusable and shows the password and
     * logout buttons. setFocusableInTouchMode(true) also makes a view focusable, so the email
     * field can take focus even after setFocusable(false). The phone field is never made
     * focusable, so a tap on it reaches onClick instead.
     */
    private void setLayoutState(boolean tag){
        if (tag){
            rigthBtn.setText("保存");
            title.setText("编辑资料");
            emailEdit.setFocusable(true);
            firstNameEdit.setFocusable(true);
            secondNameEdit.setFocusable(true);
            emailEdit.setFocusable(false);
            phoneEdit.setFocusable(false);
            emailEdit.setFocusableInTouchMode(true);
            firstNameEdit.setFocusableInTouchMode(true);
            secondNameEdit.setFocusableInTouchMode(true);
        }else {
            // Hides the keyboard before the fields lose focusability, so it is not left open over
            // a read-only form.
            Utils.hideKeybord(this);
            rigthBtn.setText("编辑");
            title.setText("个人资料");
            firstNameClearImg.setVisibility(View.GONE);
            secondNameClearImg.setVisibility(View.GONE);
            emailClearImg.setVisibility(View.GONE);
            phoneClearImg.setVisibility(View.GONE);
            firstNameEdit.setFocusable(false);
            secondNameEdit.setFocusable(false);
            emailEdit.setFocusable(false);
            phoneEdit.setFocusable(false);
            changePasswordBtn.setVisibility(View.VISIBLE);
            loginOutBtn.setVisibility(View.VISIBLE);
            Utils.startViewAnimation(btnLL, true, this);
        }
    }

    /**
     * Only binds views; the fields stay empty until process fills them.
     */
    @Override
    protected void initPageView() {
        initTitle();

        selfImg = (ImageView) findViewById(R.id.personinfo_img);
        IDCardImg = (ImageView) findViewById(R.id.personinfo_zhengjian_state_img);
        IdCardStateTxt = (TextView) findViewById(R.id.personinfo_zhengjian_state_txt);

        firstNameEdit = (EditText) findViewById(R.id.personinfo_firstname);
        secondNameEdit = (EditText) findViewById(R.id.personinfo_secondname);
        emailEdit = (EditText) findViewById(R.id.personinfo_email);
        phoneEdit = (EditText) findViewById(R.id.personinfo_phone);

        firstNameClearImg = (ImageView) findViewById(R.id.personinfo_firstname_clear);
        secondNameClearImg = (ImageView) findViewById(R.id.personinfo_secondname_clear);
        emailClearImg = (ImageView) findViewById(R.id.personinfo_email_clear);
        phoneClearImg = (ImageView) findViewById(R.id.personinfo_phone_clear);

        changePasswordBtn = (TextView) findViewById(R.id.personinfo_resetPassword_btn);
        loginOutBtn = (TextView) findViewById(R.id.personinfo_loginout_btn);

        IdCardLL = (LinearLayout) findViewById(R.id.personinfo_zhengjian_ll);
        btnLL = (LinearLayout) findViewById(R.id.personinfo_btn_ll);
        // Ignores avatar and ID-photo taps until process turns edit mode on.
        EditTag = false;
    }

    /**
     * The right button always runs the save path, whatever its label reads.
     */
    private void initTitle() {
        backBtn = (TextView) findViewById(R.id.ic_left);
        title = (TextView) findViewById(R.id.ic_middle);
        rigthBtn = (TextView) findViewById(R.id.ic_right);
        title.setText("个人资料");
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rigthBtn.setText("编辑");
        rigthBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    // Reads both name fields fresh at tap time, with "" for a null Editable; the
                    // email comes from emailStr as the watcher or focus listener last set it.
                    firstNameStr = firstNameEdit.getText() != null ? firstNameEdit.getText().toString() : "";
                    lastNameStr = secondNameEdit.getText() != null ? secondNameEdit.getText().toString() : "";
                    if (checkInfo()){
                        // 上传用户 信息
                        requestNetData(new EditUserInfoNetHelper(NetHeaderHelper.getInstance(), lastNameStr, firstNameStr, emailStr, PersonInfoActivity.this));
                    }
            }
        });
    }

    /**
     * Checks in a fixed order: secondNameEdit's text, then firstNameEdit's text, then the email.
     * The first failure shows a dialog and moves focus to that field, so only one message appears
     * per tap; the method returns true only when all three checks pass.
     */
    private boolean checkInfo(){
        boolean flag = false;
        if (!Utils.isNull(lastNameStr)){
            showSimpleConfirmAlertDialog("请输入您的完整姓名！");
            secondNameEdit.requestFocus();
        }else if (!Utils.isNull(firstNameStr)){
            showSimpleConfirmAlertDialog("请输入您的完整姓名！");
            firstNameEdit.requestFocus();
        }else if (!Utils.isTrueEmail(emailStr)){
            showSimpleConfirmAlertDialog("输入有误，请输入正确的邮箱地址哦~");
            emailEdit.requestFocus();
        }else {
            flag = true;
        }
        return flag;
    }

    /**
     * The phone field gets a click listener rather than a focus listener, and its tap opens
     * ResetUserPhoneNumActivity. phoneClearImg gets no listener.
     */
    @Override
    protected void initPageViewListener() {
        findViewById(R.id.personinfo_img).setOnClickListener(this);
        changePasswordBtn.setOnClickListener(this);
        findViewById(R.id.personinfo_loginout_btn).setOnClickListener(this);
        findViewById(R.id.personinfo_zhengjian_ll).setOnClickListener(this);
        firstNameClearImg.setOnClickListener(this);
        secondNameClearImg.setOnClickListener(this);
        emailClearImg.setOnClickListener(this);

        firstNameEdit.setOnFocusChangeListener(this);
        secondNameEdit.setOnFocusChangeListener(this);
        emailEdit.setOnFocusChangeListener(this);
        phoneEdit.setOnClickListener(this);

        // onTextChanged also fires for the setText calls in process and for the clear icons, so
        // the cached string always matches the field, and the clear icon shows only while the
        // field is not empty.
        firstNameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                firstNameStr = s.toString();
                if (s != null && s.length() > 0) {
                    firstNameClearImg.setVisibility(View.VISIBLE);
                } else {
                    firstNameClearImg.setVisibility(View.GONE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        secondNameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                lastNameStr = s.toString();
                if (s != null && s.length() > 0) {
                    secondNameClearImg.setVisibility(View.VISIBLE);
                } else {
                    secondNameClearImg.setVisibility(View.GONE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        emailEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                emailStr = s.toString();
                if (s != null && s.length() > 0) {
                    emailClearImg.setVisibility(View.VISIBLE);
                } else {
                    emailClearImg.setVisibility(View.GONE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_personinfo;
    }

    /**
     * Enters edit mode straight away, so the image taps work once the page has been filled.
     */
    @Override
    protected void process(Bundle savedInstanceState) {

        EditTag = true;
        setLayoutState(EditTag);
        UserInfoDetailBean info = UserHelper.getInstance(this).getUserInfo();
        // firstNameEdit is filled from getLastName and secondNameEdit from getFirstName; initData
        // writes them back crossed the same way, so each stored name returns to its source.
        firstNameEdit.setText(info.getLastName());
        secondNameEdit.setText(info.getFirstName());
        emailEdit.setText(info.getEmail());
        phoneEdit.setText(info.getMobile());
        // The setText calls above made the watchers show the clear icons, so they are hidden again
        // until a field gains focus.
        firstNameClearImg.setVisibility(View.GONE);
        secondNameClearImg.setVisibility(View.GONE);
        emailClearImg.setVisibility(View.GONE);
        phoneClearImg.setVisibility(View.GONE);
        // 头像
        bitmapUtils.display(selfImg, info.getPhoto());
    }

    /**
     * Runs on every return to the screen, so the ID-photo row reflects any URL stored while away;
     * an empty stored URL means no document has been taken yet.
     */
    @Override
    protected void onResume() {
        super.onResume();
        //显示身份证拍摄状态
        if ("".equals(UserHelper.getInstance(this).getUserIDCardUrl())){//未拍摄证件
            IdCardStateTxt.setText("拍摄身份证/护照(可选)");
            IDCardImg.setImageResource(R.drawable.icon_setinfo_photo);
        }else {//已拍摄证件
            IdCardStateTxt.setText("已拍摄证件");
            IDCardImg.setImageResource(R.drawable.person_idcard_hint);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.personinfo_img:
                // Avatar taps open the picker only in edit mode, and SetImgType is set first so
                // the crop and upload later use the avatar settings.
                if (EditTag){
                    SetImgType = 1;
                    showTakePhotoDialog();
                }
                break;
            case R.id.personinfo_zhengjian_ll:
                if (EditTag){
                    SetImgType = 2;
                    showTakePhotoDialog();
                }
                break;
            case R.id.personinfo_secondname_clear:
                secondNameEdit.setText("");
                break;
            case R.id.personinfo_firstname_clear:
                firstNameEdit.setText("");
                break;
            case R.id.personinfo_email_clear:
                emailEdit.setText("");
                break;
            case R.id.personinfo_phone:
                Intent phoneIntent=new Intent(this, ResetUserPhoneNumActivity.class);
                startActivity(phoneIntent);
                break;
            case R.id.personinfo_resetPassword_btn:
                Intent intent = new Intent(this, ResetPasswordActivity.class);
                startActivity(intent);
                break;
            case R.id.personinfo_loginout_btn:
                // Logout clears the stored access token, user, invoice and manager data, then
                // resets the push alias to an empty string. The screen closes when the alias
                // callback arrives or after two seconds, whichever comes first.
                DialogUtils.getAlertDialog(this).setTitle("温馨提示：").setMessage("您确认要退出吗？").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //清除用户登录信息
                        AccessTokenKeeper.clear(PersonInfoActivity.this);
                        UserHelper.getInstance(PersonInfoActivity.this).loginOut();
                        InvoiceInfoHelper.getInstance(PersonInfoActivity.this).clear();
                        ManagerInfoHelper.getInstance(PersonInfoActivity.this).clear();//清除经理人资料
                        JPushInterface.setAlias(PersonInfoActivity.this, "", new TagAliasCallback() {
                            @Override
                            public void gotResult(int i, String s, Set<String> set) {
                                // The isFinishing check keeps the later of the two close paths
                                // from calling finish again.
                                if (!isFinishing()) {
                                    finish();
                                }
                            }
                        });
                        // A fallback for when the push alias callback comes late or not at all;
                        // the sleep runs on a background thread so the UI thread does not block.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    Thread.sleep(2000);
                                    if (!isFinishing()) {
                                        finish();
                                    }
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                        }).start();
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).create().show();
                break;
            default:
                break;
        }
    }

    //拍摄证件照 和 设置头像 dialog
    private TextView call1;
    private TextView call2;
    private TextView call3;
    private TextView cancelBtn;
    /**
     * Builds a fresh dialog on each call with two choices, camera and gallery, and hides the third
     * row. The y offset is set to the display height to push the window toward the bottom edge,
     * and a tap outside cancels it.
     */
    public void showTakePhotoDialog() {

        View view = LayoutInflater.from(this).inflate(R.layout.dialog_call, null);
        call1 = (TextView) view.findViewById(R.id.dialog_call1);
        call2 = (TextView) view.findViewById(R.id.dialog_call2);
        call3 = (TextView) view.findViewById(R.id.dialog_call3);
        cancelBtn = (TextView) view.findViewById(R.id.dialog_call_cancel);
        final Dialog dialog = new Dialog(this,R.style.customerdialog);
        dialog.setContentView(view);
        call1.setText("手机拍照");
        call2.setText("从相册选择");
        call3.setVisibility(View.GONE);

        // Each choice starts its activity first and then dismisses the dialog; the result returns
        // through onActivityResult.
        call1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                takePhoto();
                dialog.dismiss();
            }
        });
        call2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                chosePic();
                dialog.dismiss();
            }
        });

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.customerdialog);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        wl.y = getWindowManager().getDefaultDisplay().getHeight();
        dialog.onWindowAttributesChanged(wl);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * 裁剪图片
     *
     * @param uri
     */
    public void doCropPhoto(Uri uri) {
        // Avatar crops are 1:1 at 240x240 and ID crops are 3:2 at 300x200. return-data asks for
        // the cropped bitmap in the "data" extra, which the 1003 branch of onActivityResult reads.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        if (SetImgType == 1){
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
            intent.putExtra("outputX", 240);
            intent.putExtra("outputY", 240);
        }else {
            intent.putExtra("aspectX", 3);
            intent.putExtra("aspectY", 2);
            intent.putExtra("outputX", 300);
            intent.putExtra("outputY", 200);
        }
        intent.putExtra("return-data", true);
        startActivityForResult(intent, 1003);
    }

    /**
     * The file the camera writes to; the 1001 result crops from it, and it stays null until
     * takePhoto has run with storage mounted.
     */
    File photoFile;

    /**
     * Needs external storage in the MEDIA_MOUNTED state, otherwise it only shows a dialog. The
     * file name is the current time formatted as yyyyMMddHHmmss, with a .png suffix, under the
     * cache Pic folder.
     */
    private void takePhoto() {
        String sdStatus = Environment.getExternalStorageState();
        boolean sdcardExist = sdStatus.equals(Environment.MEDIA_MOUNTED);
        if (sdcardExist) {
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
            Date date = new Date();
            String name = format.format(date);
            File fileDir = new File(AbsInitApplication.CACHE_PATH + "/Pic");
            if (!fileDir.exists()) {
                fileDir.mkdirs();
            }
            String path = AbsInitApplication.CACHE_PATH + "/Pic/" + name + ".png";
            photoFile = new File(path);
            File parent = new File(photoFile.getParent());
            if (!parent.exists()) {
                parent.mkdirs();
            }
            // The camera writes the full image to photoFile instead of returning it in the result
            // intent, so the 1001 branch reads it from that path.
            Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            i.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
            startActivityForResult(i, 1001);
        } else {
            showSimpleAlertDialog("温馨提示", "请检测是否安装SDCard", "确认");
        }
    }

    /**
     * The picked image's content URI comes back as the result data on request code 1002.
     */
    private void chosePic() {
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, 1002);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes: 1001 camera, 1002 gallery, 1003 crop. Camera
        // and gallery results both feed into the crop.
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            if (photoFile != null) {
                doCropPhoto(Uri.fromFile(photoFile));
            }
        } else if (requestCode == 1002 && resultCode == RESULT_OK) {
            if (data != null && data.getData() != null) {
                doCropPhoto(data.getData());
            }
        } else if (requestCode == 1003 && resultCode == RESULT_OK) {
            // Recycles the previous crop, if any, before the new one replaces it.
            if (cachBitmap != null) {
                cachBitmap.recycle();
                cachBitmap = null;
            }
            cachBitmap = (Bitmap) data.getParcelableExtra("data");//返回的Bitmap
            if (cachBitmap != null) {
                // The type goes as "1" or "2", and the image goes as a Base64 string wrapped by
                // objToJsonString.
                requestNetData(new UpLoadImageNetHelper(NetHeaderHelper.getInstance(),SetImgType+"" , objToJsonString(bitmaptoString(cachBitmap)),this));
            }
        }
    }

    /**
     * The last cropped bitmap; bitmaptoString recycles the bitmap it is given, so after an upload
     * this holds a recycled bitmap.
     */
    private Bitmap cachBitmap;
    //bitmap转化string
    @SuppressLint("NewApi")
    public String bitmaptoString(Bitmap bitmap) {

        // Compresses to JPEG at quality 100 and Base64-encodes with flag 0, which is
        // Base64.DEFAULT and wraps lines. The input bitmap is recycled, so callers must not draw
        // it afterwards. A null input encodes the four bytes n, u, l, l instead.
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
            bitmap.recycle();

            string = Base64.encodeToString(bytes, 0);
        } else
            string = Base64.encodeToString(new byte[]{'n', 'u', 'l', 'l'}, Base64.DEFAULT);
        return string;
    }


    /**
     * 圆角图片
     *
     * @param bitmap
     * @param pixels
     * @return
     */
    public Bitmap toRoundCorner(Bitmap bitmap, int pixels) {
        // Fills an opaque rounded rectangle on a transparent ARGB_8888 canvas the size of the
        // source, then draws the source with SRC_IN so only pixels inside the rounded shape
        // remain; for example, a 240x240 bitmap with pixels 20 gets corners of radius 20.
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        int color = 0xff424242;
        Paint paint = new Paint();
        Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        RectF rectF = new RectF(rect);
        float roundPx = pixels;
        paint.setAntiAlias(true);
        // Clears the new bitmap to fully transparent so that everything outside the rounded shape
        // stays see-through.
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(color);
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);
        return output;
    }

    /**
     * 计算inSampleSize
     *
     * @param options
     * @param reqWidth
     * @param reqHeight
     * @return
     */
    public int computeSampleSize(BitmapFactory.Options options, int reqWidth,
                                 int reqHeight) {

        // Uses integer division per axis and keeps the larger ratio; for example, 1000x600 asked
        // down to 240x240 gives 4 and 2, so the result is 4. A source smaller than the target
        // gives 0, which is raised to 1, and a zero reqWidth or reqHeight throws
        // ArithmeticException.
        int width = options.outWidth;
        int height = options.outHeight;

        int widthSampleSize = width / reqWidth;
        int heightSampleSize = height / reqHeight;
        int sampleSize = Math.max(widthSampleSize, heightSampleSize);

        if (sampleSize == 0) {
            sampleSize = 1;
        }

        return sampleSize;
    }

    /** 字符串按逗号拆分 转 JSONArray 字符串
     * @param obj
     * @return
     */
    public String objToJsonString(String obj) {
        // Splits on commas and wraps each piece as {"data": piece}; for example, "a,b" becomes
        // [{"data":"a"},{"data":"b"}]. Base64 output has no commas, so an encoded image gives a
        // one-element array.
        String[] array = obj.split(",");
        JSONArray imageDate = new JSONArray();
        for (int i = 0; i < array.length; i++) {
            JSONObject element = new JSONObject();
            try {
                element.put("data", array[i]);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            imageDate.put(element);
        }
        return imageDate.toString();
    }

    /**
     * For the avatar it shows and stores the returned URL. For the ID photo it stores the URL and
     * then applies the same empty-or-not check as onResume, so an empty returned URL still shows
     * the not-taken state.
     */
    public void upLoadImgSuccess(UpLoadImgBean model, String type) {
        //上传成功 设置头像图片 || 显示身份证拍摄状态
        if (type.equals("1")){
            bitmapUtils.display(selfImg, model.getPhotoUrl());
            // UserHelper 头像离线存储
            UserHelper.getInstance(this).setUserImgUrl(model.getPhotoUrl());
        }else {
            // UserHelper 证件照离线存储
            UserHelper.getInstance(this).setUserIDCardUrl(model.getPhotoUrl());
            if ("".equals(UserHelper.getInstance(this).getUserIDCardUrl())){//未拍摄证件
                IdCardStateTxt.setText("拍摄身份证/护照(可选)");
                IDCardImg.setImageResource(R.drawable.icon_setinfo_photo);
            }else {//已拍摄证件
                IdCardStateTxt.setText("已拍摄证件");
                IDCardImg.setImageResource(R.drawable.person_idcard_hint);
            }
        }
    }

    public void initUserInfo(UserInfoBean model) {
    }
    /**
     * Runs after a successful profile save; it stores the cached names with the same crossing used
     * in process, leaves the email unstored, and closes the screen.
     */
    public void initData(CommonBean model) {
        // 更改个人资料成功 重新设置数据
        UserHelper.getInstance(this).setUserFirstName(lastNameStr);
        UserHelper.getInstance(this).setUserLastName(firstNameStr);
        finish();
    }

    /**
     * On focus it re-reads the field into its cache and shows the clear icon only if the text is
     * not empty; on blur it always hides the icon, so at most the focused field shows one.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        switch (v.getId()) {
            case R.id.personinfo_secondname:
                lastNameStr = secondNameEdit.getText().toString();
                if (hasFocus){
                    if (lastNameStr != null && lastNameStr.length() > 0) {
                        secondNameClearImg.setVisibility(View.VISIBLE);
                    }
                }else{
                    secondNameClearImg.setVisibility(View.GONE);
                }
                break;
            case R.id.personinfo_firstname:
                firstNameStr = firstNameEdit.getText().toString();
                if (hasFocus){
                    if (firstNameStr != null && firstNameStr.length() > 0) {
                        firstNameClearImg.setVisibility(View.VISIBLE);
                    }
                }else{
                    firstNameClearImg.setVisibility(View.GONE);
                }
                break;
            case R.id.personinfo_email:
                emailStr = emailEdit.getText().toString();
                if (hasFocus){
                    if (emailStr != null && emailStr.length() > 0) {
                        emailClearImg.setVisibility(View.VISIBLE);
                    }
                }else{
                    emailClearImg.setVisibility(View.GONE);
                }
                break;
        }
    }
}
