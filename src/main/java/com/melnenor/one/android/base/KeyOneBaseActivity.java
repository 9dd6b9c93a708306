/*
 * Base activity that the app's screens extend. It shares one Volley queue and one bitmap tool
 * across screens, shows a loading dialog in one of two styles, and handles the back key and exit.
 * It also manages the push alias, routes push broadcasts, and refreshes the token and then resends
 * the requests that were queued while it was being fetched. The update flow runs checkVersion,
 * then getApkSuccess, then one of two paths. The forced path shows a progress dialog, downloads on
 * a worker thread, posts percentages through downloadhandler, and finally installs with update.
 * The optional path hands the URL to SoftwareService, and subclasses learn the outcome through
 * versionCheckFinished.
 */
package com.melnenor.one.android.base;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BitmapCache;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.talnefen.one.android.R;
import com.melnenor.one.android.activity.SoftwareService;
import com.melnenor.one.android.bean.TokenBean;
import com.melnenor.one.android.bean.WelcomeApk;
import com.melnenor.one.android.common.CommonNetHelper;
import com.melnenor.one.android.common.Constant;
import com.melnenor.one.android.common.MD5Tool;
import com.melnenor.one.android.common.NetHeaderHelper;
import com.melnenor.one.android.common.UserHelper;
import com.melnenor.one.android.common.Utils;
import com.melnenor.one.android.nethelper.GetTokenNetHelper;
import com.melnenor.one.android.nethelper.GetUserInfoNetHelper;
import com.melnenor.one.android.nethelper.WelcomeApkHelper;
import com.melnenor.one.android.view.MyLoadingDialog;
import com.melnenor.one.android.view.WcViewPager;
import com.hbec.android.base.AbsInitApplication;
import com.hbec.android.base.BaseActivity;
import com.hbec.android.tools.ActivityManagerTool;
import com.hbec.android.tools.DialogUtils;
import com.hbec.android.tools.ProgressDialogUtils;
import com.hbec.common.bitmap.YKuBitmapUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

/**
 * 软件基类Activity
 */
public class KeyOneBaseActivity extends BaseActivity implements
		TagAliasCallback, WcViewPager.OnPageChangeListener {
	/**
	 * Set to this in onCreate, and used as the owner of dialogs built inside listener callbacks.
	 */
	private KeyOneBaseActivity context;
	public ProgressDialog progress;
	private boolean first = true;
	/**
	 * Name of the file under Constant.CACHE_PATH that downFile writes and update installs, so both
	 * steps always refer to the same file.
	 */
	private String VersonName = "MelneNor.apk";
	/**
	 * True while a forced update dialog or download is pending; onKeyDown ignores back while it is
	 * set, and onResume, failure paths and update clear it.
	 */
	boolean isForceUpdate = false;
	/**
	 * Read by downloadhandler when progress reaches 100; while false, reaching 100 starts the
	 * install.
	 */
	private boolean isCancel = false;
	/**
	 * Cleared in onDestroy and set in onResume; the forced update dialog is only shown while this
	 * is true.
	 */
	private boolean isActive = true;

	public ProgressDialog proD;
	/**
	 * Static, so every activity of this class shares one queue; getRqQueue creates it lazily.
	 */
	private static RequestQueue rqQueue;
	public ImageLoader imageLoader;
	/**
	 * Static and created on the first onCreate, so all screens share its memory and disk caches.
	 */
	public static YKuBitmapUtils bitmapUtils;

	private MessageReceiver mMessageReceiver;
	/**
	 * Values of mDialogMode; they choose which dialog showLoadingDialog(String) builds and whether
	 * dismissLoadingDialog closes it at once or after a delay.
	 */
	public static final int DIALOG_DEFAULT = 0;
	public static final int DIALOG_PRICE = 1;
	public int mDialogMode = DIALOG_DEFAULT;

	/**
	 * The first call builds and starts the queue with this activity as its context; every later
	 * call returns that same instance.
	 */
	public RequestQueue getRqQueue() {
		if (rqQueue == null) {
			rqQueue = Volley.newRequestQueue(this);
			rqQueue.start();
		}
		return rqQueue;
	}

	// 升级提示框前进度条
	Handler downloadhandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// arg1 is a percent sent through down(). Any value other than 100 moves the bar, and
			// exactly 100 closes it and starts the install. For example, 524,288 of 2,097,152
			// bytes gives 25, and the last chunk gives 100.
			if (msg.arg1 != 100) {
				// 动态改变进度值
				proD.setProgress(msg.arg1);
			} else {
				proD.cancel();
				if (!isCancel) {
					update();
				}
			}
		}
	};
	/**
	 * Requests parked by refreshToken while a new token is fetched; initToken resends them and
	 * removes them from the list.
	 */
	private ArrayList<CommonNetHelper> mNetHelperList = new ArrayList<CommonNetHelper>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// These steps run before super.onCreate, so the debug flag, context and progress dialog
		// already exist during the base class's setup.
		AbsInitApplication.isDebug = Constant.debug;
		context = this;
		progress = new ProgressDialog(this);
		if (bitmapUtils == null) {
			bitmapUtils = YKuBitmapUtils.create(this);
			bitmapUtils.configMemoryCachePercent(0.3f);
			bitmapUtils.configDiskCachePath(Constant.CACHE_PATH);
		}
		super.onCreate(savedInstanceState);
		// Built per instance after super.onCreate, over the shared queue and a cache obtained from
		// BitmapCache.
		if(imageLoader==null)
		{
			imageLoader = new ImageLoader(getRqQueue(), BitmapCache
					.getHightInstance(this));	
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Registered on every resume and unregistered in onPause, so push broadcasts reach only
		// the activity in front.
		registerMessageReceiver();
		mNetHelperList.clear();
		isActive = true;
		isForceUpdate = false;
		MobclickAgent.onResume(this);
		// Recreates the shared bitmap tool if it is gone; unlike onCreate, this path sets no
		// memory cache percentage.
		if (bitmapUtils == null) {
			bitmapUtils = YKuBitmapUtils.create(this);
			bitmapUtils.configDiskCachePath(Constant.CACHE_PATH);
		}
	}

	/**
	 * Null or empty messages are skipped, so callers can pass a server message straight through.
	 */
	public void showToast(String msg) {
		if (!TextUtils.isEmpty(msg)) {
			Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
		}
	}

	// 格式化时间
	public String formatTime(String time) {
		// Input is seconds since the epoch as a decimal string, multiplied by 1000 for
		// milliseconds. For example, "0" gives 1970-01-01 00:00:00 in UTC, shifted to the device
		// time zone. Non-numeric input throws NumberFormatException.
		long timestamp = Long.parseLong(time);
		// 要转换的时间格式
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date d = new Date(timestamp * 1000);
		String date = sdf.format(d);
		return date;
	}

	public void checkVersion() {

		// The callback ignores null replies and activities that are finishing. Result "0" passes
		// the bean to getApkSuccess; any other result shows the server message as a toast.
		requestNetData(new WelcomeApkHelper(NetHeaderHelper.getInstance(), this,
				new WelcomeApkHelper.getBean() {

					@Override
					public void getRequest(WelcomeApk welcomeApk) {
						if (welcomeApk != null) {
							if (isFinishing()) {
								return;
							}
							if ("0".equals(welcomeApk.getResult())) {
								final WelcomeApk bean = welcomeApk;
								getApkSuccess(bean);
							} else {
								showToast(welcomeApk.getMessage());
							}
						}
					}
				}, true));
	}

	/**
	 * isNeedUpdate "1" together with updateType "1" is the forced path; isNeedUpdate "1" with any
	 * other type is the optional path. Anything else reports versionCheckFinished(true). A null
	 * bean fires no callback at all.
	 */
	public void getApkSuccess(final WelcomeApk bean) {
		if (bean != null) {
			if ("1".equals(bean.getUpdateInfo().getIsNeedUpdate())) {
				if ("1".equals(bean.getUpdateInfo().getUpdateType())) {
					if (Environment.MEDIA_MOUNTED.equals(Environment
							.getExternalStorageState())) {
						// The forced path needs mounted external storage, since the download goes
						// to CACHE_PATH; without it, Utils.showDialogFinish is shown instead.
						isForceUpdate = true;
						AlertDialog.Builder dialog = DialogUtils
								.getAlertDialog(KeyOneBaseActivity.this);
						dialog.setTitle("温馨提示");
						dialog.setMessage(bean.getUpdateInfo()
								.getUpdateMessage());
						dialog.setCancelable(false);
						// Returning true consumes every key, back included, so the only way out of
						// the dialog is its confirm button.
						dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

							@Override
							public boolean onKey(DialogInterface dialogInterface,
									int keyCode, KeyEvent event) {
								return true;
							}
						});
						dialog.setPositiveButton("确定",
								new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										// 准备好要升级的进度条提示框
										proD = ProgressDialogUtils
												.getProgressDialog(KeyOneBaseActivity.this.context);
										proD.setTitle("温馨提示");
										proD.setMessage("正在升级,请稍候...");
										proD.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
										proD.setCancelable(false);
										proD.setOnKeyListener(new DialogInterface.OnKeyListener() {

											@Override
											public boolean onKey(DialogInterface dialogInterface,
													int keyCode, KeyEvent event) {
												return true;
											}
										});
										// Resetting to 0 and then adding 1 makes the bar start
										// visibly at 1 before any bytes arrive.
										proD.setProgress(0);
										proD.incrementProgressBy(1);
										// URLUtil.isNetworkUrl accepts only http and https URLs.
										// Storage is checked again here because it may have been
										// unmounted after the dialog was shown.
										if (URLUtil.isNetworkUrl(bean
												.getUpdateInfo().getUpdateURL())) {
											if (!Environment
													.getExternalStorageState()
													.equals(Environment.MEDIA_MOUNTED)) {
												// No download will start, so the flag is cleared and
												// the back key works again.
												isForceUpdate = false;
												AlertDialog.Builder dialo = DialogUtils
														.getAlertDialog(KeyOneBaseActivity.this.context);
												dialo.setTitle("温馨提示");
												dialo.setMessage("SDCard不存在,无法下载文件!");
												dialo.setPositiveButton(
														"确定",
														new DialogInterface.OnClickListener() {

															@Override
															public void onClick(
																	DialogInterface dialog,
																	int which) {
																dialog.dismiss();
															}
														});
												dialo.show();
											} else {
												// 调用升级的更新程序
												downFile(bean.getUpdateInfo()
														.getUpdateURL());
											}
										} else {
											isForceUpdate = false;
											AlertDialog.Builder dialo = DialogUtils
													.getAlertDialog(KeyOneBaseActivity.this.context);
											dialo.setTitle("温馨提示");
											dialo.setMessage("无法读取文件!");
											dialo.setPositiveButton(
													"确定",
													new DialogInterface.OnClickListener() {

														@Override
														public void onClick(
																DialogInterface dialog,
																int which) {
															dialog.dismiss();
														}
													});
											dialo.show();
										}
									}
								});
						// Skipped once onDestroy has cleared isActive, so a late server reply does
						// not open a dialog on a destroyed screen.
						if (isActive) {
							dialog.create().show();
						}
					} else {
						Utils.showDialogFinish(KeyOneBaseActivity.this,
								"SDCard不存在，无法下载新版本");
					}
				} else {
					// The optional path passes two listeners to Utils.showDialogNoClick: the first
					// starts the background download service, and the second just ends the check.
					if (Environment.MEDIA_MOUNTED.equals(Environment
							.getExternalStorageState())) {
						Utils.showDialogNoClick(KeyOneBaseActivity.this,
								bean.getUpdateInfo().getUpdateMessage(),
								new DialogInterface.OnClickListener() {

									@Override
									public void onClick(
											DialogInterface dialogInterface, int i) {
										toStartService(bean);
									}
								}, new DialogInterface.OnClickListener() {

									@Override
									public void onClick(
											DialogInterface dialogInterface, int i) {
										versionCheckFinished(true);
									}
								});
					} else {
						showToast("当前无法完成升级");
						versionCheckFinished(true);
					}
				}
			} else {
				versionCheckFinished(true);
			}
		}
	}

	/**
	 * For an http or https URL, the service gets the URL as the "url" extra, and the check is
	 * reported finished at once without waiting for the download. Otherwise an error dialog
	 * decides between finishing the activity and reporting the check as done.
	 */
	private void toStartService(final WelcomeApk bean) {
		if (URLUtil.isNetworkUrl(bean.getUpdateInfo().getUpdateURL())) {
			Intent intent = new Intent();
			intent.setClass(this, SoftwareService.class);
			intent.putExtra("url", bean.getUpdateInfo().getUpdateURL());
			startService(intent);
			versionCheckFinished(true);
		} else {
			Utils.showDialogNoConfirmClick(this, "升级失败，请稍后重试！",
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialogInterface,
								int i) {
							if (bean.getUpdateInfo().getIsNeedUpdate() != null
									&& "1".equals(bean.getUpdateInfo()
											.getIsNeedUpdate())) {
								KeyOneBaseActivity.this.finish();
							} else {
								versionCheckFinished(true);
							}
						}
					});
		}
	}

	/**
	 * Reports a failed check to the same hook as success, passing false.
	 */
	public void checkVersionFailed() {
		versionCheckFinished(false);
	}

	/**
	 * Empty hook for subclasses: true means the check ended or the update was declined or handed
	 * off, and false comes from checkVersionFailed.
	 */
	public void versionCheckFinished(boolean success) {

	}

	@Override
	protected void onPause() {
		super.onPause();
		Utils.hideKeybord(this);
		MobclickAgent.onPause(this);
		// Any visible progress dialog is dismissed so it is not left open while the activity is in
		// the background.
		if (progress != null && progress.isShowing()) {
			progress.dismiss();
		}
		if (mMessageReceiver != null) {
			unregisterReceiver(mMessageReceiver);
		}
	}

	@Override
	public void showLoadingDialog(String msg) {
		// Nothing is shown while inactive or while a dialog is already showing. DEFAULT mode
		// builds a MyLoadingDialog with or without text; PRICE mode builds a full-screen animated
		// dialog from dialog_xjb_loading.
		if (mIsActive) {
			if (mLoadingDialog == null
					|| (mLoadingDialog != null && !mLoadingDialog.isShowing())) {
				if (mDialogMode == DIALOG_DEFAULT) {
					if (Utils.isEmpty(msg)) {
						mLoadingDialog = new MyLoadingDialog(this,
								R.style.customerdialog);
					} else {
						mLoadingDialog = new MyLoadingDialog(this,
								R.style.customerdialog, msg);
					}
					mLoadingDialog.setCanceledOnTouchOutside(false);
					mLoadingDialog.show();
				} else if (mDialogMode == DIALOG_PRICE) {
					View view = LayoutInflater.from(this).inflate(
							R.layout.dialog_xjb_loading, null);
					AnimationDrawable drawable = (AnimationDrawable) getResources()
							.getDrawable(R.drawable.ic_page_load_anim);
					ImageView iv = (ImageView) view.findViewById(R.id.iv);
					iv.setImageDrawable(drawable);
					drawable.start();
					mLoadingDialog = new Dialog(this,
							R.style.FullScreenDialog);
					// The layout width is the screen width, so the PRICE dialog spans the full
					// screen.
					int width = getScreenWidth();
					ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
							width, ViewGroup.LayoutParams.WRAP_CONTENT);
					mLoadingDialog.setContentView(view, params);
					mLoadingDialog.setCanceledOnTouchOutside(false);
					if (!isFinishing()) {
						mLoadingDialog.show();
					}
				}
			}
		}
	}

	@Override
	public void dismissLoadingDialog() {
		// In PRICE mode the dismiss is delayed by 1500 ms, keeping the animation up for that long.
		// The new Handler binds to the calling thread's looper, so this must be called on a thread
		// that has one, such as the main thread.
		if (mDialogMode == DIALOG_DEFAULT) {
			if (mLoadingDialog != null) {
				mLoadingDialog.dismiss();
			}
		} else if (mDialogMode == DIALOG_PRICE) {
			new Handler().postDelayed(new Runnable() {

				@Override
				public void run() {
					if (mLoadingDialog != null) {
						mLoadingDialog.dismiss();
					}
				}
			}, 1500);
		}
	}

	@Override
	public void showLoadingDialog() {
		if (mIsActive) {
			if (mLoadingDialog == null
					|| (mLoadingDialog != null && !mLoadingDialog.isShowing())) {
				if (mLoadingDialog == null) {
					mLoadingDialog = new MyLoadingDialog(this,
							R.style.customerdialog);
				}
				mLoadingDialog.setCanceledOnTouchOutside(false);
				mLoadingDialog.show();
			}
		}
	}

	// 下载apk文件
	public void downFile(final String urlStr) {
		// proD must already have been built by the forced-update confirm handler before this runs.
		proD.show();
		// Network and file work runs on a worker thread; progress reaches the UI only through
		// down() and downloadhandler.
		new Thread() {
			public void run() {
				HttpURLConnection con = null;
				InputStream is = null;
				FileOutputStream fileOutputStream = null;
				try {
					URL url = new URL(urlStr);
					con = (HttpURLConnection) url
							.openConnection();
					is = con.getInputStream();
					// A maximum of 100 matches the percent values that down() sends.
					proD.setMax(100);
					// 是否有流
					if (is != null) {

						File fileDir = new File(Constant.CACHE_PATH);
						if (!fileDir.exists()) {
							fileDir.mkdirs();
						}
						// An existing file is reused; FileOutputStream truncates it, so no old
						// bytes remain.
						File file = new File(Constant.CACHE_PATH, VersonName);
						if (!file.exists()) {
							file.createNewFile();
						}
						fileOutputStream = new FileOutputStream(file);
						byte[] buffer = new byte[1024];
						int ch = -1;
						int count = 0;
						while ((ch = is.read(buffer)) != -1) {
							fileOutputStream.write(buffer, 0, ch);
							count += ch;
							// 这里的down方法就是刷新进度条
							if (con.getContentLength() > 0) {
								down((int) (count * 100L / con.getContentLength()));
							}
						}
					}
					fileOutputStream.flush();
					if (fileOutputStream != null) {
						fileOutputStream.close();
					}
					if (con.getContentLength() <= 0) {
						down(100);
					}
				} catch (Exception e) {
					e.printStackTrace();
					// The failure is posted to the main thread, where it closes the bar, clears
					// the force flag, shows a toast and finishes the activity.
					downloadhandler.post(new Runnable() {
						@Override
						public void run() {
							proD.cancel();
							isForceUpdate = false;
							showToast("升级失败，请稍后重试！");
							finish();
						}
					});
				} finally {
					// The stream and connection are closed here whether the download succeeded or
					// threw.
					try {
						if (fileOutputStream != null) {
							fileOutputStream.close();
						}
					} catch (IOException e) {
						e.printStackTrace();
					}
					try {
						if (is != null) {
							is.close();
						}
					} catch (IOException e) {
						e.printStackTrace();
					}
					if (con != null) {
						con.disconnect();
					}
				}
			}

		}.start();
	}

	// 进度条刷新
	public void down(final int jindu) {
		// A short thread only sends the message; downloadhandler was created with the activity on
		// the main thread, so handleMessage runs there.
		new Thread() {
			public void run() {
				Message msg = downloadhandler.obtainMessage();
				msg.arg1 = jindu;
				downloadhandler.sendMessage(msg);
			}
		}.start();
	}

	// 安装
	public void update() {
		// If the signature check fails, the file is deleted and the activity finishes. Otherwise
		// the package installer is opened through ACTION_VIEW with the APK MIME type.
		isForceUpdate = false;
		File apkFile = new File(Constant.CACHE_PATH, VersonName);
		if (!hasSameSignature(apkFile)) {
			apkFile.delete();
			showToast("升级失败，请稍后重试！");
			finish();
			return;
		}
		Uri uri = Uri.fromFile(apkFile);
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(uri, "application/vnd.android.package-archive");
		// NEW_TASK lets the installer run in its own task, since this activity finishes right
		// after starting it.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
		finish();
	}

	/**
	 * Compares the signatures of the archive with those of the installed package. Arrays.equals
	 * requires the same length and equal elements in the same order. A missing archive, missing
	 * signatures or a failed lookup all give false.
	 */
	private boolean hasSameSignature(File apkFile) {
		try {
			PackageManager pm = getPackageManager();
			PackageInfo archive = pm.getPackageArchiveInfo(
					apkFile.getAbsolutePath(), PackageManager.GET_SIGNATURES);
			if (archive == null || archive.signatures == null
					|| archive.signatures.length == 0) {
				return false;
			}
			PackageInfo installed = pm.getPackageInfo(getPackageName(),
					PackageManager.GET_SIGNATURES);
			return installed.signatures != null
					&& Arrays.equals(installed.signatures, archive.signatures);
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		isActive = false;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		/** 判断，如果KeyCode为按下返回键 */
		if (keyCode == KeyEvent.KEYCODE_BACK && !isForceUpdate
				&& event.getRepeatCount() == 0) {
			// While a loading dialog is open, back only closes that dialog.
			if (mLoadingDialog != null && mLoadingDialog.isShowing()) {// 关闭加载对话框
				dismissLoadingDialog();
				return false;
			} else {
				// The index screen asks for confirmation before exiting. Another screen at the
				// bottom of the ActivityManagerTool stack goes back to the index instead of
				// closing. Any other screen gets the default back handling.
				if (getClass() != ActivityManagerTool.indexActivity) {
					if (ActivityManagerTool.getActivityManager()
							.isBottomActivity(KeyOneBaseActivity.this)) {
						ActivityManagerTool.getActivityManager().backIndex(
								KeyOneBaseActivity.this);
						return false;
					} else {
						return super.onKeyDown(keyCode, event);
					}
				} else {
					showExitDialog();
					return false;
				}
			}
		} else {
			return false;
		}
	}

	@Override
	public void showExitDialog() {
		DialogUtils
				.getAlertDialog(this)
				.setTitle("温馨提示")
				.setMessage("您确认要退出吗？")
				.setPositiveButton("确定",
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								exitApp();
							}
						}).setNegativeButton("取消", null).show();
	}

	/**
	 * Token requests are not parked, so they are never resent by initToken. dateline is in
	 * seconds, and verify is MD5 of the concatenation of MD5(constant), MD5(userId) and dateline.
	 */
	public void refreshToken(CommonNetHelper mNetHelper) {
		if (!(mNetHelper instanceof GetTokenNetHelper)) {
			mNetHelperList.add(mNetHelper);
		}
		String userId = UserHelper.getInstance(this).getUserId();
		String dateline = System.currentTimeMillis() / 1000 + "";
		// verify加密
		String encryptionStr = MD5Tool.encode(MD5Tool
				.encode("TOKEN_SECRET_PLACEHOLDER")
				+ MD5Tool.encode(userId) + dateline);
		requestNetData(new GetTokenNetHelper(NetHeaderHelper.getInstance(),
				userId, encryptionStr, dateline, this));
	}

	/**
	 * Fetches user info first, then resends every parked non-null request and removes it from the
	 * list. Null entries stay in the list.
	 */
	public void initToken(TokenBean data) {
		requestNetData(new GetUserInfoNetHelper(NetHeaderHelper.getInstance(),
				this, false));
		ArrayList<CommonNetHelper> clearList = new ArrayList<CommonNetHelper>();
		for (CommonNetHelper nethelper : mNetHelperList) {
			if (nethelper != null) {
				requestNetData(nethelper);
				clearList.add(nethelper);
			}
		}
		mNetHelperList.removeAll(clearList);
	}

	public void setJPushAlias() {
		JPushInterface.setAlias(this, UserHelper.getInstance(this).getUserId(),
				this);// 设置极光推送别名
	}

	public void clearJPushAlias() {
		// Setting an empty alias clears it; the outcome arrives in gotResult.
		JPushInterface.setAlias(this, "", this);// 清除极光推送别名
	}

	@Override
	public void gotResult(int code, String alias, Set<String> tags) {
		// Any non-zero code, whether it came from setting or clearing the alias, retries by
		// setting the current user id. Each retry reports back here again.
		if (code != 0) {
			JPushInterface.setAlias(this, UserHelper.getInstance(this)
					.getUserId(), this);
		}
	}

	public void registerMessageReceiver() {
		mMessageReceiver = new MessageReceiver();
		IntentFilter filter = new IntentFilter();
		// Filtered on the same action string that onReceive checks, at high priority.
		filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
		filter.addAction("JPUSH_MESSAGE_RECEIVED_ACTION");
		registerReceiver(mMessageReceiver, filter);
	}

	public class MessageReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// Passes the "message" and "extras" string extras to onJPushMessageReceived.
			if ("JPUSH_MESSAGE_RECEIVED_ACTION".equals(intent.getAction())) {
				String messge = intent.getStringExtra("message");
				String extras = intent.getStringExtra("extras");
				onJPushMessageReceived(messge, extras);
			}
		}
	}

	/**
	 * Empty hook that subclasses override to react to push messages while in front.
	 */
	public void onJPushMessageReceived(String message, String extras) {

	}

	/**
	 * True only when a running process with this package's name reports IMPORTANCE_FOREGROUND; a
	 * null process list gives false.
	 */
	public boolean isAppOnForeground() {
		ActivityManager activityManager = (ActivityManager) getApplicationContext()
				.getSystemService(Context.ACTIVITY_SERVICE);
		String packageName = getApplicationContext().getPackageName();
		List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager
				.getRunningAppProcesses();
		if (appProcesses == null)
			return false;
		for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
			if (appProcess.processName.equals(packageName)
					&& appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
				return true;
			}
		}
		return false;
	}

	public void showSimpleConfirmAlertDialog(String msg) {
		// The single button has a null listener, so it only dismisses the dialog; touching outside
		// the dialog does not close it.
		if (mIsActive) {
			mSimpleAlertDialog = DialogUtils.getAlertDialog(this).setTitle("温馨提示")
					.setMessage(msg).setPositiveButton("我知道了", null).create();
			mSimpleAlertDialog.setCanceledOnTouchOutside(false);
			mSimpleAlertDialog.show();
		}
	}

	private WcViewPager wcViewPager;
	private View leftView;

	@Override
	protected void initPageView() {
		// 上半部分左右滑动关闭页面设定
		wcViewPager = (WcViewPager) this.findViewById(R.id.base_parent_page);
		// Page 0 is a grey TextView that finishes the activity when tapped. The subclass's content
		// becomes page 1 through initparentView, which must run after this method.
		wcViewPager.setOnPageChangeListener(this);
		viewList = new ArrayList<View>();
		TextView textView = new TextView(this);
		textView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		textView.setGravity(Gravity.CENTER);
		textView.setTextColor(Color.BLACK);
		textView.setBackgroundColor(Color.GRAY);
		leftView = textView;
		viewList.add(leftView);

	}

	@Override
	protected void initPageViewListener() {

	}

	@Override
	protected int initPageLayoutID() {
		return R.layout.activity_base;
	}

	@Override
	protected void process(Bundle savedInstanceState) {

	}

	private ArrayList<View> viewList;

	protected void initparentView(View view) {
		// Adds the content as page 1 and jumps there without animation, so the grey page sits to
		// the left as a swipe-to-close edge.
		this.viewList.add(view);
		wcViewPager.setAdapter(pagerAdapter);
		wcViewPager.setCurrentItem(1, false);
	}

	PagerAdapter pagerAdapter = new PagerAdapter() {

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			// Each page's view is its own key, so instantiateItem returns the view and destroyItem
			// removes that same view.
			return arg0 == arg1;
		}

		@Override
		public int getCount() {
			return viewList.size();
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView(viewList.get(position));
		}

		@Override
		public int getItemPosition(Object object) {
			// The default PagerAdapter result is POSITION_UNCHANGED, so notifyDataSetChanged does
			// not rebuild existing pages.
			return super.getItemPosition(object);
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			container.addView(viewList.get(position));
			return viewList.get(position);
		}
	};

	@Override
	public void onPageScrollStateChanged(int arg0) {

	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
		// arg0 is the left page index, arg1 the offset fraction, and arg2 the pixel offset.
		// Between pages 0 and 1, the grey page's alpha follows the offset; for example, 0.25 gives
		// alpha 0.25. Once page 0 is fully in view (position 0, 0 px), the activity finishes.
		leftView.setAlpha(arg1);
		if (arg2 == 0 && arg0 == 0) {
			finish();
		}
	}

	@Override
	public void onPageSelected(int arg0) {

	}
}
