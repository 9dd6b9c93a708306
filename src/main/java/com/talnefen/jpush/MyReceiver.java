/*
 * Handles JPush broadcast intents. When a notification is opened, it parses the notification's
 * JSON extra into a PushMessage and starts the screen that message names. push_type picks the
 * target, and user_type chooses between the Guest and Landlord activity of each pair. The chosen
 * order id, activity id or url travels in a fresh Bundle. Every other action is received and left
 * without effect, and any exception thrown during handling is swallowed.
 */
package com.talnefen.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.talnefen.model.PushMessage;
import com.talnefen.utils.Utils;
import com.google.gson.Gson;
import com.obnevel.common.activity.GuestMainActivity;
import com.obnevel.common.activity.WelcomeActivity;
import com.obnevel.community.activity.ActivityDetailActivity;
import com.obnevel.community.activity.GuestWebViewActivity;
import com.obnevel.order.activity.GuestOrderDetailActivity;
import com.callelia.common.activity.LandlordMainActivity;
import com.callelia.common.activity.LandlordWebViewActivity;
import com.callelia.message.activity.LandlordActivityDetailActivity;
import com.callelia.order.activity.LandlordOrderDetailActivity;

/**
 * 自定义接收器
 */
public class MyReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        // Any failure below ends in the empty catch, so the broadcast ends with no screen opened.
        // Examples are a missing extras bundle, malformed JSON and a null push_type.
        try {

            Intent i = new Intent(context, GuestMainActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // This is null when the intent has no extras. The getString call for an opened
            // notification then throws, and the catch ends the handling.
            Bundle bundle = intent.getExtras();

            // Action strings are compared literal-first, so a null action matches no branch
            // instead of throwing.
            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {

            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {

            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {

            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {

                String extras = bundle.getString("cn.jpush.android.EXTRA");
                // Only an extras string that Utils.isNotNull accepts is parsed. Otherwise an
                // opened notification starts nothing.
                if (Utils.isNotNull(extras)) {
                    Gson gson = new Gson();

                    // Gson fills PushMessage by matching JSON keys to its field names. Keys with
                    // no matching field are dropped, and fields with no key stay null.
                    PushMessage pushMessage = gson.fromJson(extras, PushMessage.class);

                    Bundle bundle1 = new Bundle();

                    // A switch on a String calls hashCode on it, so a null push_type throws here
                    // and the catch swallows it.
                    switch (pushMessage.getPush_type()) {
                        // 订单推送
                        case "p_order":

                            // Any user_type other than exactly lodger, including null, takes the
                            // Landlord branch.
                            if ("lodger".equals(pushMessage.getUser_type())) {// 住客端
                                i = new Intent(context, GuestOrderDetailActivity.class);
                            } else {
                                i = new Intent(context, LandlordOrderDetailActivity.class);
                            }

                            bundle1.putString("order_id", pushMessage.getOrder_id());
                            i.putExtras(bundle1);
                            // NEW_TASK is required to start an activity from a receiver's
                            // non-activity Context. CLEAR_TOP removes activities stacked above an
                            // existing instance of the target.
                            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            context.startActivity(i);

                            break;
                        // 活动推送
                        case "p_activity":
                            // Two tests run in sequence. First, user_type picks the Guest or
                            // Landlord pair. Then an activity_type of h5 opens the web view with
                            // url, and any other value opens the detail screen with activity_id.
                            if ("lodger".equals(pushMessage.getUser_type())) {// 住客端
                                if ("h5".equals(pushMessage.getActivity_type())) {
                                    // 跳转h5页面
                                    bundle1.putString("url", pushMessage.getActivity_url());
                                    i = new Intent(context, GuestWebViewActivity.class);
                                } else {
                                    // 活动详情
                                    bundle1.putString("activity_id", pushMessage.getActivity_id());
                                    i = new Intent(context, ActivityDetailActivity.class);
                                }
                            } else {
                                if ("h5".equals(pushMessage.getActivity_type())) {
                                    // 跳转h5页面
                                    bundle1.putString("url", pushMessage.getActivity_url());
                                    i = new Intent(context, LandlordWebViewActivity.class);
                                } else {
                                    // 活动详情
                                    bundle1.putString("activity_id", pushMessage.getActivity_id());
                                    i = new Intent(context, LandlordActivityDetailActivity.class);
                                }
                            }

                            i.putExtras(bundle1);
                            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            context.startActivity(i);

                            break;
                        // 房源推送
                        case "p_house":
                            // Opens LandlordMainActivity whatever the user_type is, passing
                            // tab_index 1.
                            i = new Intent(context, LandlordMainActivity.class);
                            bundle1.putInt("tab_index", 1);
                            i.putExtras(bundle1);
                            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            context.startActivity(i);

                            break;
                        // 文本推送
                        case "p_txt":
                        // Both p_txt and any unrecognised push_type open WelcomeActivity with no
                        // extras.
                        default:
                            i = new Intent(context, WelcomeActivity.class);
                            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            context.startActivity(i);

                            break;
                    }

                }

            } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {

            } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
            }
        } catch (Exception e) {
        }

    }
}
