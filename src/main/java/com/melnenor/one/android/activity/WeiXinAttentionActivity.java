/*
 * Screen for following a WeChat account. One button copies a fixed WeChat ID to the clipboard and
 * tries to open WeChat through IWXAPI; the other saves a bundled image to storage. The inflated
 * view is shared by initTitle and initPageView. initPageViewListener needs the buttons that
 * initPageView assigns, and api is created in process before onClick uses it. A save runs through
 * savaImgToSDCard: it shows progress, checks the card, lazily loads the bitmap into bmp, and posts
 * to imghandler, which writes the file and reports the result.
 */
package com.melnenor.one.android.activity;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.ClipboardManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talnefen.one.android.R;
import com.melnenor.one.android.base.KeyOneBaseActivity;
import com.melnenor.one.android.common.Utils;
import com.hbec.android.base.AbsInitApplication;
import com.hbec.android.tools.GetPhoneState;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.IOException;
import java.io.InputStream;

public class WeiXinAttentionActivity extends KeyOneBaseActivity implements View.OnClickListener {
	private TextView backBtn;
	private TextView title;
	private RelativeLayout backRL;
	private TextView copyBtn;
	private TextView savecodeBtn;
	/**
	 * Created in process and dereferenced by the copy branch of onClick.
	 */
	private IWXAPI api;
	View view;
	private void initTitle(){
		title = (TextView)view.findViewById(R.id.title);
		title.setText("微信关注");
		backBtn = (TextView)view.findViewById(R.id.left_text);
		backBtn.setBackgroundResource(R.drawable.icon_back);
		backRL = (RelativeLayout)view.findViewById(R.id.leftBtn);
		backRL.setVisibility(View.VISIBLE);
		backRL.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				WeiXinAttentionActivity.this.finish();
			}
		});
	}
	@Override
	protected void initPageView() {
		super.initPageView();
		view = LayoutInflater.from(this).inflate(R.layout.activity_weixinattention, null);
		this.initparentView(view);
		initTitle();
		copyBtn = (TextView)view.findViewById(R.id.weixin_copy);
		savecodeBtn = (TextView)view.findViewById(R.id.weixin_savecode);
	}

	@Override
	protected void initPageViewListener() {
		copyBtn.setOnClickListener(this);
		savecodeBtn.setOnClickListener(this);
	}

	@Override
	protected void process(Bundle savedInstanceState) {
		api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.weixin_copy:
			// The older android.text.ClipboardManager is used; its setText replaces whatever was
			// on the clipboard.
			ClipboardManager c = (ClipboardManager)this.getSystemService(this.CLIPBOARD_SERVICE);;  
	        c.setText("sample_wechat_id");
	        // The ID is copied whether or not WeChat opens; only the wording of the toast differs
	        // when openWXApp returns false.
	        if (!api.openWXApp()) {
    			showToast("微信号复制成功,您还未安装微信客户端，无法自动跳转！");
    		}else{
    			showToast("微信号复制成功");
    		}
			break;
		case R.id.weixin_savecode:
			savaImgToSDCard();
			break;
		}
		
	}
	/**
	 * Caches the decoded asset image, so later saves skip decoding.
	 */
	private Bitmap bmp;
	// 从Assets中读取图片
    private Bitmap getImageFromAssetsFile(String fileName) {
         Bitmap image = null;
         AssetManager am = this.getResources().getAssets();
         try {      
              InputStream is = am.open(fileName);  
              // 根据输入流解析图片
              image = BitmapFactory.decodeStream(is);  
              is.close();    
         } catch (IOException e) {
              e.printStackTrace();
         }
         return image;
    }
    /**
     * The write happens when this message is handled, after savaImgToSDCard has returned; the
     * message's what value is not inspected.
     */
    private Handler imghandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			String msgStr = Utils.storeImageToSdCard(WeiXinAttentionActivity.this, "erweima",bmp,AbsInitApplication.CACHE_PATH);
			// A result of "0" counts as success; any other string is shown to the user as the
			// error text.
			if(msgStr.equals("0")){
				progress.dismiss();
				showSimpleAlertDialog("本地保存成功！");
			}else{
				progress.dismiss();
				showSimpleAlertDialog(msgStr);
			}
		}
    };
	/**
	 * Every path dismisses the progress dialog: at once when no card is found or the bitmap is
	 * null, and otherwise in imghandler.
	 */
	public void savaImgToSDCard(){
		progress.setMessage("正在保存...");
		progress.show();
		if(GetPhoneState.isSDCardAvailable()){
			if(bmp == null){
				bmp = getImageFromAssetsFile("erweima.png");
			}
			if(bmp!=null){
				imghandler.sendEmptyMessage(1001);
			}else{
				progress.dismiss();
				showSimpleAlertDialog("获取图片失败，请重试！");
			}
		}else{
			progress.dismiss();
			showSimpleAlertDialog("未检测到内存卡，保存失败！");
		}
	}
}
