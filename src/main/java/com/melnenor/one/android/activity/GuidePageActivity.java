/*
 * Start screen that loops a bundled video, loads channel and settings data, and offers start,
 * login, register and update actions. onCreate keeps the screen on and, for a logged-in user,
 * sends a login-log request. initPageView wires the update button, initPageViewListener wires the
 * start button, and process reads manifest metadata, sets or clears the push alias, fetches
 * settings and wires login and register. Login, register and update each check the network first
 * and show a dialog linking to system settings when offline. onResume sets up the video, and the
 * completion and error listeners keep it looping.
 */
package com.melnenor.one.android.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.talnefen.one.android.R;
import com.talnefen.one.android.news.logic.LoginLogNetHelper;
import com.talnefen.one.android.news.ui.HomeActivity;
import com.melnenor.one.android.base.KeyOneBaseActivity;
import com.melnenor.one.android.common.Constant;
import com.melnenor.one.android.common.NetHeaderHelper;
import com.melnenor.one.android.common.UserHelper;
import com.melnenor.one.android.common.Utils;
import com.melnenor.one.android.nethelper.GetSettingInfoNetHelper;
import com.melnenor.one.android.view.MyVideoView;
import com.hbec.android.tools.DialogUtils;
import com.hbec.android.tools.GetPhoneState;
import com.hbec.android.tools.ProgressDialogUtils;

public class GuidePageActivity extends KeyOneBaseActivity implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener{
	MyVideoView mVideoView;
	TextView loginBtn;
	TextView register;
	TextView startBtn;
	private RelativeLayout bottomLL;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);// 保持屏幕不灭屏  
		super.onCreate(savedInstanceState);
		if (UserHelper.getInstance(this).isLogin()) {
			// Sent only for a logged-in user; the helper receives this activity as its callback
			// target.
			requestNetData(new LoginLogNetHelper(NetHeaderHelper.getInstance(),this,3));
		}
	}
	
	@Override
	protected void initPageView() {
		startBtn = (TextView) findViewById(R.id.guidepage_start_btn);
		// Offline, this shows a dialog with a settings button. Online, it prepares the shared proD
		// progress dialog and starts the download.
		findViewById(R.id.guidepage_update).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(!GetPhoneState.isNetworkAvailable(GuidePageActivity.this)){
					AlertDialog.Builder adb = DialogUtils.getAlertDialog(GuidePageActivity.this);
					adb.setTitle("温馨提示：");
					adb.setMessage("无法链接网络，请检查网络设置");
					adb.setPositiveButton("设置", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							//设置网络  
							if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
								// Above API level 10 the general settings screen opens. On
								// GINGERBREAD_MR1 and older the wireless settings screen opens
								// instead.
								startActivity(new Intent(android.provider.Settings.ACTION_SETTINGS )); 
							} else {
								startActivity(new Intent(android.provider.Settings.ACTION_WIRELESS_SETTINGS ));  
							}
						}
					});
					AlertDialog c=adb.create();
					c.show();
				}else {
					// The dialog is built only once. Later clicks reuse the same proD instance and
					// its settings.
					if (proD == null) {
						proD = ProgressDialogUtils.getProgressDialog(GuidePageActivity.this);
						proD.setTitle("温馨提示");
						proD.setMessage("正在升级,请稍候...");
						proD.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
						proD.setCancelable(false);
						proD.setOnKeyListener(new DialogInterface.OnKeyListener() {

							@Override
							public boolean onKey(DialogInterface dialog,
									int keyCode, KeyEvent event) {
								// Consuming every key, back included, together with
								// setCancelable(false), stops the user from dismissing the dialog
								// while the download runs.
								return true;
							}
						});
						// The bar starts at 0 and is bumped to 1, so it shows a sliver of progress
						// (1 of the default maximum of 100) before any data arrives.
						proD.setProgress(0);
						proD.incrementProgressBy(1);
					}
					downFile("http://203.0.113.10/apk/KEYONE1.0.0.apk");
				}
			}
		});
    }
    
	
	@Override
	protected void initPageViewListener() {
		startBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// HomeActivity is opened and this screen finished, so back from home does not
				// return to the start screen.
				Intent intent = new Intent();
				intent.setClass(GuidePageActivity.this, HomeActivity.class);
				GuidePageActivity.this.startActivity(intent);
				finish();
			}
		});
	}
	@Override
	protected int initPageLayoutID() {
		return R.layout.activity_guidepage;
	}

	@Override
	protected void process(Bundle savedInstanceState) {
        try {
             // The "UMENG_CHANNEL" manifest meta-data value goes into the static
             // Constant.SOURCEID, where other code can read it. Only NameNotFoundException is
             // caught, and it leaves SOURCEID unchanged.
             ApplicationInfo appInfo = getPackageManager().getApplicationInfo(getPackageName(),PackageManager.GET_META_DATA);
             String sourceId = appInfo.metaData.getString("UMENG_CHANNEL");
             Constant.SOURCEID = sourceId;
             Log.e("sourceId", Constant.SOURCEID);
        } catch (PackageManager.NameNotFoundException e) {
             e.printStackTrace();
        }
		Utils.startViewAnimation(startBtn, true, GuidePageActivity.this);
		Utils.startViewAnimation(findViewById(R.id.guidepage_logo), true, 5000, GuidePageActivity.this);
		
		// Three outcomes: logged in and online sets the alias; logged in but offline does nothing;
		// logged out always clears the alias.
		if (UserHelper.getInstance(GuidePageActivity.this).isLogin()) {
			if (GetPhoneState.isNetworkAvailable(GuidePageActivity.this)) {
				setJPushAlias();
			}
		} else {
			clearJPushAlias();
		}
		// The settings request is skipped entirely when offline; it is not retried later here.
		if (GetPhoneState.isNetworkAvailable(GuidePageActivity.this)) {
			requestNetData(new GetSettingInfoNetHelper(NetHeaderHelper.getInstance(),this));
		}
		bottomLL = (RelativeLayout)findViewById(R.id.guidepage_bottom_ll);
		loginBtn = (TextView) findViewById(R.id.guidepage_login);
		// Login and register use the same offline check as update. When online they open their
		// screen without finishing this one, so back returns here.
		loginBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(!GetPhoneState.isNetworkAvailable(GuidePageActivity.this)){
					AlertDialog.Builder adb = DialogUtils.getAlertDialog(GuidePageActivity.this);
					adb.setTitle("温馨提示：");
					adb.setMessage("无法链接网络，请检查网络设置");
					adb.setPositiveButton("设置", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							//设置网络  
							if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
								startActivity(new Intent(android.provider.Settings.ACTION_SETTINGS )); 
							} else {
								startActivity(new Intent(android.provider.Settings.ACTION_WIRELESS_SETTINGS ));  
							}
						}
					});
					AlertDialog c=adb.create();
					c.show();
				}else {
					Intent intent = new Intent();
					intent.setClass(GuidePageActivity.this, LoginActivity.class);
					GuidePageActivity.this.startActivity(intent);
				}
			}
		});
		register = (TextView) findViewById(R.id.guidepage_register);
		register.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(!GetPhoneState.isNetworkAvailable(GuidePageActivity.this)){
					AlertDialog.Builder adb = DialogUtils.getAlertDialog(GuidePageActivity.this);
					adb.setTitle("温馨提示：");
					adb.setMessage("无法链接网络，请检查网络设置");
					adb.setPositiveButton("设置", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							//设置网络  
							if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
								startActivity(new Intent(android.provider.Settings.ACTION_SETTINGS )); 
							} else {
								startActivity(new Intent(android.provider.Settings.ACTION_WIRELESS_SETTINGS ));  
							}
						}
					});
					AlertDialog c=adb.create();
					c.show();
				}else {
					Intent intent = new Intent();
					intent.setClass(GuidePageActivity.this, RegisterActivity.class);
					GuidePageActivity.this.startActivity(intent);
				}
			}
		});
	}
	
	@Override   
	protected void onPause() {
		super.onPause();
		// JPush pause and resume are paired with the activity lifecycle calls.
		JPushInterface.onPause(this);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		JPushInterface.onResume(this);
		
		// Screen size in pixels goes into MyVideoView's static fields before the view is looked up
		// and started.
		MyVideoView.WIDTH = mDisplayMetrics.widthPixels;
		MyVideoView.HEIGHT = mDisplayMetrics.heightPixels;
		
		// This runs on every resume, so the video is reloaded and restarts from the beginning each
		// time the screen returns to the foreground.
		mVideoView = (MyVideoView)findViewById(R.id.guidepage_videoView);
		
		// An android.resource URI built from the package name and the raw resource id of the
		// bundled clip.
		String uri = "android.resource://" + getPackageName() + "/" + R.raw.testvideo;
		
		mVideoView.setVideoURI(Uri.parse(uri));
		
		mVideoView.setOnCompletionListener(this);
		mVideoView.setOnErrorListener(this);
		
		mVideoView.setVideoPath(uri);
		
		mVideoView.start();
		mVideoView.requestFocus();
	}
	
	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		// Returning false reports the error as unhandled, and MediaPlayer then calls onCompletion.
		// That restarts playback, so a failed clip is retried.
		return false;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		// Restarting on completion makes the clip loop for as long as the screen is shown.
		mVideoView.start();
	}
}
