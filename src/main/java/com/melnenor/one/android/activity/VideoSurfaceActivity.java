/*
 * Start screen that loops a bundled video on a SurfaceView, with a start button that opens
 * HomeActivity when the network is up and otherwise shows a dialog leading to system settings. The
 * MediaPlayer is created in process and attached to the surface in surfaceCreated. It restarts
 * itself on completion, pauses in onPause, resumes in onResume once OnCreatedTag is set, and is
 * released in onDestroy. When Utils.getLand returns true, the screen forwards to LoadingActivity
 * and surfaceCreated skips playback.
 */
package com.melnenor.one.android.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import com.talnefen.one.android.R;
import com.talnefen.one.android.news.ui.HomeActivity;
import com.melnenor.one.android.base.KeyOneBaseActivity;
import com.melnenor.one.android.common.Utils;
import com.hbec.android.tools.DialogUtils;
import com.hbec.android.tools.GetPhoneState;

public class VideoSurfaceActivity extends KeyOneBaseActivity implements MediaPlayer.OnCompletionListener,SurfaceHolder.Callback{
	private MediaPlayer player;
	private SurfaceHolder holder;
	private SurfaceView surfaceView;
	TextView startBtn;
	/**
	 * Set only when surfaceCreated has started playback. Until then, onResume does not call start,
	 * because the first resume can arrive before the surface exists.
	 */
	private boolean OnCreatedTag = false;
	@Override
	protected void process(Bundle savedInstanceState) {
		surfaceView = (SurfaceView)this.findViewById(R.id.videostart_videoView);
		holder = surfaceView.getHolder();
		// The display is attached later in surfaceCreated, since the surface may not exist yet at
		// this point.
		holder.addCallback(this);
		// MediaPlayer.create returns an already prepared player, so start can be called on it
		// directly.
		player = MediaPlayer.create(this, R.raw.start);
		startBtn = (TextView)this.findViewById(R.id.videostart_start);
		startBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(!GetPhoneState.isNetworkAvailable(VideoSurfaceActivity.this)){
					AlertDialog.Builder adb= DialogUtils.getAlertDialog(VideoSurfaceActivity.this);
					adb.setTitle("温馨提示：");
					adb.setMessage("无法链接网络，请检查网络设置");
					adb.setPositiveButton("设置", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog,int which) {
							// Above GINGERBREAD_MR1 this opens general settings; on older releases
							// it opens wireless settings.
							if(Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1 ) {  
								startActivity(new Intent(android.provider.Settings.ACTION_SETTINGS));  
							} else {  
								startActivity(new Intent(android.provider.Settings.ACTION_WIRELESS_SETTINGS));  
							}  
						}
					});
					adb.create().show();
				}else{
					Intent intent = new Intent();
	            	intent.setClass(VideoSurfaceActivity.this, HomeActivity.class);
	            	intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
	            	VideoSurfaceActivity.this.startActivity(intent);
	            	// Finishing removes this screen, so Back from HomeActivity does not return to
	            	// the video.
	            	VideoSurfaceActivity.this.finish();
				}
			}
		});
		if(Utils.getLand(this)){
			 Intent intent = new Intent();
	         intent.setClass(VideoSurfaceActivity.this, LoadingActivity.class);
	         intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
	         startActivity(intent);
	         // finish only schedules closing, so the button animation below still runs.
	         finish();
		}
		Utils.startViewAnimation(startBtn, true,3000, this);
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		// Calling start after playback completes replays from the beginning, which makes the video
		// loop.
		player.start();
	}
	@Override
	protected void onResume() {
		super.onResume();
		if(OnCreatedTag){
			player.start();
		}
	}
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,int height) {
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		player.setDisplay(holder);
		player.setOnCompletionListener(this);
		// When Utils.getLand is true the screen is forwarding to LoadingActivity, so playback is
		// skipped and the flag stays false, which also keeps onResume from starting it.
		if(!Utils.getLand(this)){
			OnCreatedTag = true;
			player.start();
			
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
	}

	@Override
	protected void initPageView() {
		
	}

	@Override
	protected void initPageViewListener() {
		
	}

	@Override
	protected int initPageLayoutID() {
		return R.layout.activity_videostart;
	}
	@Override
	protected void onPause() {
		super.onPause();
		player.pause();
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// After release the player must not be used again.
		player.release();
	}
}
