/*
 * Builds a bottom menu for one Share item and wires each entry to an action. The caller picks one
 * of two layouts. The SMS entry is attached only if the inflated layout contains share_tv4, which
 * is found by a null check rather than by the flag. The three platform entries pass the same Share
 * to ShareUtil. Only the cancel entry dismisses the dialog in this code.
 */
package com.talnefen.one.android.news.share;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.talnefen.one.android.R;
import com.talnefen.one.android.news.util.UIUtil;

public class ShareManager
{
	public void showShareDialog(Context context, Share share)
	{
		// Defaults to the layout without the message entry.
		showShareDialog(context, share, false);
	}

	public void showShareDialog(Context context, Share share,
								boolean isShowMessage)
	{
		// context must be an Activity, the bottom menu needs its window
		Dialog dialog;
		View dialogView;
		if (isShowMessage)
		{
			dialogView = LayoutInflater.from(context).inflate(
					R.layout.layout_share2, null);
		} else
		{

			dialogView = LayoutInflater.from(context).inflate(
					R.layout.layout_share, null);

		}
		// The returned dialog is kept so that the cancel entry can close it.
		dialog = UIUtil.showBottomMenu((Activity) context, dialogView);


		TextView weixin = (TextView) dialogView.findViewById(R.id.share_tv1);
		TextView weibo = (TextView) dialogView.findViewById(R.id.share_tv2);
		TextView pyq = (TextView) dialogView.findViewById(R.id.share_tv3);
		TextView share_cancel = (TextView) dialogView.findViewById(R.id.share_cancel);


		TextView message = (TextView) dialogView.findViewById(R.id.share_tv4);
		// Only one of the two layouts is expected to hold share_tv4, so this null check lets one
		// method serve both.
		if (message != null)
		{
			message.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View view)
				{
					// An smsto: URI with no number opens a compose screen for the user to choose a
					// recipient. Only share.desc is prefilled, so the share link is not added to
					// the message.
					Uri smsToUri = Uri.parse("smsto:");
					Intent intent = new Intent(Intent.ACTION_SENDTO, smsToUri);
					intent.putExtra("sms_body", share.desc);
					try
					{
						context.startActivity(intent);
					} catch (ActivityNotFoundException e)
					{
						// Devices with no app that handles ACTION_SENDTO get a short toast instead
						// of an uncaught exception.
						UIUtil.toastShort(context, "短信无法发送");
					}
				}
			});
		}



		// This copy of the dialog is what the cancel listener captures.
		final Dialog finalDialog = dialog;
		share_cancel.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				finalDialog.dismiss();
			}
		});

		weixin.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View view)
			{
				// Each platform entry passes the whole Share unchanged. Any thumbnail or link
				// handling happens inside ShareUtil.
				ShareUtil.shareWechat(share);
			}
		});
		weibo.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View view)
			{
				ShareUtil.shareSinaWeibo(share);

			}
		});
		pyq.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View view)
			{
				ShareUtil.shareWechatMoments(share);

			}
		});

	}
}
