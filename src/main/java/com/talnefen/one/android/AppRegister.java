/*
 * Broadcast receiver that, whatever intent it receives, creates a WeChat API handle for the
 * context and registers the app id with it.
 */
package com.talnefen.one.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class AppRegister extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		final IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", true);
		// Registers under the same id string that was given to the factory above.
		api.registerApp("YOUR_WECHAT_APP_ID");
	}
}
