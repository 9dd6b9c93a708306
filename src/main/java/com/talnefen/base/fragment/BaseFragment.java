/*
 * A base Fragment that sends toasts and loading, success and error dialogs through one Handler
 * keyed by integer tags, so code can post a tag with sendMessage or sendEmptyMessage and the
 * change runs on the handler's thread. Success and error dialogs queue their own dismissal on the
 * same handler after a fixed delay. It also wraps Gson and AES serialization, one-key sharing, and
 * activity navigation with slide animations. The title-bar setters use views that initTitleBar
 * looks up from rootView. context and rootView are never assigned here, so they must hold values
 * before the dialog, title-bar and empty-view helpers run.
 */
package com.talnefen.base.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.talnefen.one.android.R;
import com.talnefen.utils.AES;
import com.talnefen.utils.KeysApplication;
import com.talnefen.utils.Utils;
import com.talnefen.view.dialog.ErrorDialog;
import com.talnefen.view.dialog.LoadingDialog;
import com.talnefen.view.dialog.SuccessDialog;
import com.githang.statusbar.StatusBarCompat;
import com.google.gson.Gson;

public class BaseFragment extends Fragment {
	protected Context context;
	protected AlertDialog titleDialog;
	public View rootView;
	
    protected Gson gson = new Gson();
    
    /**
     * Tag for a toast whose text travels in msg.obj.
     */
    public final int PROMPT_TAG = 1000; // Toast提示

    /**
     * These three tags expect a String in msg.obj, which becomes the dialog's message.
     */
    protected final int SHOW_LOADING_DIALOG_MESSAGE_TAG = 1101;
    protected final int SHOW_SUCCESS_DIALOG_MESSAGE_TAG = 2101;
    protected final int SHOW_ERROR_DIALOG_MESSAGE_TAG = 3101;

    /**
     * Tags with no payload: show or hide one dialog using its default content.
     */
    protected final int SHOW_LOADING_DIALOG_TAG = 1001;
    protected final int SHOW_SUCCESS_DIALOG_TAG = 2001;
    protected final int SHOW_ERROR_DIALOG_TAG = 3001;
    protected final int HIDE_LOADING_DIALOG_TAG = 1002;
    protected final int HIDE_SUCCESS_DIALOG_TAG = 2002;
    protected final int HIDE_ERROR_DIALOG_TAG = 3002;
    /**
     * Posted with a delay by the show methods; handled exactly like the matching HIDE tags.
     */
    protected final int SUCCESS_DIALOG_DISMISS_TAG = 1003;
    protected final int ERROR_DIALOG_DISMISS_TAG = 2003;

    /**
     * Delays in milliseconds; success dialogs close after 500 ms, error dialogs after 1000 ms.
     */
    protected static final int DEFAULT_DELAY_TIME = 1000;
    protected static final int DEFAULT_FINISH_ACTIVITY_DELAY_TIME = 1000;
    protected static final int DEFAULT_HIDE_ERROR_DELAY_TIME = 1000;
    protected static final int DEFAULT_HIDE_SUCCESS_DELAY_TIME = 500;

    protected RelativeLayout emptyView;

    protected ErrorDialog errorDialog;
    
    protected LoadingDialog loadingDialog;
    
    protected SuccessDialog successDialog;
    
    public Toolbar toolbar;
    public TextView leftText;
    public TextView titleText;
    public TextView rightText;
    public TextView backText;
    public ImageView leftImage;
    public ImageView rightImage;
    public ImageView backImage;
    public View splitLine;
    
    protected String objectToJson(Object object) {
        String json = gson.toJson(object);
        return json;
    }
    
    /**
     * Serializes the object to JSON with Gson, then passes that text to AES.encrypt; the output
     * format is whatever AES produces.
     */
    protected String encryptObject(Object object) {
        return AES.encrypt(objectToJson(object));
    }

    protected String encryptString(String string) {
        return AES.encrypt(string);
    }
    
    /** 按消息标识在主线程执行提示与对话框操作 */
    private Handler UIHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);

            // Payload cases cast msg.obj to String, so posting any other object type under those
            // tags throws ClassCastException; unknown tags fall to default and are ignored.
            switch (msg.what) {
            case PROMPT_TAG:
            	// Uses the application instance rather than the fragment context, so the toast
            	// does not depend on the fragment still being attached.
            	Toast.makeText(KeysApplication.getInstance(), (String) msg.obj, Toast.LENGTH_SHORT).show();
            	break;
            case SHOW_LOADING_DIALOG_MESSAGE_TAG:
            	showLoadingDialog((String) msg.obj);
            	break;
            case SHOW_SUCCESS_DIALOG_MESSAGE_TAG:
            	showSuccessDialog((String) msg.obj);
            	break;
            case SHOW_ERROR_DIALOG_MESSAGE_TAG:
            	showErrorDialog((String) msg.obj);
            	break;
            case SHOW_LOADING_DIALOG_TAG:
            	showLoadingDialog();
            	break;
            case SHOW_SUCCESS_DIALOG_TAG:
            	showSuccessDialog();
            	break;
            case SHOW_ERROR_DIALOG_TAG:
            	showErrorDialog();
            	break;
            case HIDE_LOADING_DIALOG_TAG:
            	hideLoadingDialog();
            	break;
            case HIDE_SUCCESS_DIALOG_TAG:
            	hideSuccessDialog();
            	break;
            case HIDE_ERROR_DIALOG_TAG:
            	hideErrorDialog();
            	break;
            case SUCCESS_DIALOG_DISMISS_TAG:
            	hideSuccessDialog();
            	break;
            case ERROR_DIALOG_DISMISS_TAG:
                hideErrorDialog();
                break;

            default:
                break;
            }
        };
    };

    /**
     * Any tag may be sent here, but obj is only read by PROMPT_TAG and the three *_MESSAGE_TAG
     * cases.
     */
    public void sendMessage(int what, String str) {
        Message message = new Message();
        message.what = what;
        message.obj = str;
        UIHandler.sendMessage(message);
    }

    public void sendEmptyMessage(int what) {
        UIHandler.sendEmptyMessage(what);
    }

    /** 展示加载对话框 */
    public void showLoadingDialog() {
        // Dismisses any visible previous instance before the field is overwritten; otherwise the
        // old dialog would stay on screen with no reference left to close it.
        hideLoadingDialog();
        loadingDialog = new LoadingDialog(context,
                R.style.Customdialog);
        // Back presses cannot close it; only hideLoadingDialog or HIDE_LOADING_DIALOG_TAG removes
        // it.
        loadingDialog.setCancelable(false);
        loadingDialog.show();
    }

    /** 展示加载对话框 */
    public void showLoadingDialog(String message) {
        hideLoadingDialog();
        loadingDialog = new LoadingDialog(context,
                R.style.Customdialog, message);
        loadingDialog.setCancelable(false);
        loadingDialog.show();
    }
    
    /** 隐藏加载对话框 */
    public void hideLoadingDialog() {
        // The null check lets hide be called before any show; isShowing avoids dismissing a dialog
        // that is already gone.
        if (loadingDialog != null && loadingDialog.isShowing()) {
        	loadingDialog.dismiss();
        }
    }

    /** 展示成功对话框 */
    public void showSuccessDialog() {
        hideSuccessDialog();
        successDialog = new SuccessDialog(context, R.style.Customdialog);
		successDialog.show();
		// Earlier pending dismiss messages are not removed, so showing at t=0 ms and again at
		// t=300 ms lets the first message, firing at 500 ms, close the second dialog after only
		// 200 ms.
		UIHandler.sendEmptyMessageDelayed(
				SUCCESS_DIALOG_DISMISS_TAG, DEFAULT_HIDE_SUCCESS_DELAY_TIME);
    }

    /** 展示成功对话框 */
    public void showSuccessDialog(String message) {
        hideSuccessDialog();
        successDialog = new SuccessDialog(context,
                R.style.Customdialog, message);
		successDialog.show();
		// Same 500 ms auto-dismiss as the no-message variant.
		UIHandler.sendEmptyMessageDelayed(
				SUCCESS_DIALOG_DISMISS_TAG, DEFAULT_HIDE_SUCCESS_DELAY_TIME);
    }

    /** 隐藏成功对话框 */
    public void hideSuccessDialog() {
        if (successDialog != null && successDialog.isShowing()) {
        	successDialog.dismiss();
        }
    }
    
    /** 展示错误对话框 */
    public void showErrorDialog() {
        hideErrorDialog();
        errorDialog = new ErrorDialog(context, R.style.Customdialog);
		errorDialog.show();
		// Error dialogs auto-dismiss after 1000 ms; overlapping calls share pending messages as
		// with the success dialog.
		UIHandler.sendEmptyMessageDelayed(
				ERROR_DIALOG_DISMISS_TAG, DEFAULT_HIDE_ERROR_DELAY_TIME);
    }
    
    /** 展示错误对话框 */
    public void showErrorDialog(String message) {
        hideErrorDialog();
        errorDialog = new ErrorDialog(context,
                R.style.Customdialog, message);
		errorDialog.show();
		UIHandler.sendEmptyMessageDelayed(
				ERROR_DIALOG_DISMISS_TAG, DEFAULT_HIDE_ERROR_DELAY_TIME);
    }
    
    /** 隐藏错误对话框 */
    public void hideErrorDialog() {
        if (errorDialog != null && errorDialog.isShowing()) {
        	errorDialog.dismiss();
        }
    }

    public void hideTitleDialog() {
        if (titleDialog != null && titleDialog.isShowing()) {
            // hide() keeps the dialog's window, so the same titleDialog can be shown again;
            // dismiss() would tear it down.
            titleDialog.hide();
        }
    }
    
    public void showShare(String title, String titleUrl, String text, String url, String comment) {
		// ShareSDK is initialized with the application instance on every call, before the share UI
		// is built.
		ShareSDK.initSDK(KeysApplication.getInstance());
        OnekeyShare oks = new OnekeyShare();
        // Sets OnekeyShare to skip single sign-on during authorization.
        oks.disableSSOWhenAuthorize(); 
        // title标题
        oks.setTitle(title);
        // titleUrl是标题的网络链接
        oks.setTitleUrl(titleUrl);
        // text是分享文本
        oks.setText(text);
        // url是分享内容的链接
        oks.setUrl(url);
        // comment是对这条分享的评论
        oks.setComment(comment);
        // site是分享此内容的网站名称
        oks.setSite(getString(R.string.app_name));
        // siteUrl是分享此内容的网站地址
        oks.setSiteUrl("http://www.share-site.example");
		
        // 启动分享GUI
        oks.show(KeysApplication.getInstance());
	}
    
    protected void startActivity(Bundle bundle, Class className) {
        // Intent is built from the application instance; putExtras copies the bundle's entries
        // into the intent.
        Intent intent = new Intent(KeysApplication.getInstance(), className);
        intent.putExtras(bundle);
        startActivity(intent);
		// Needs an attached fragment: getActivity() supplies the host whose transition becomes
		// slide-right-in, left-out.
		getActivity().overridePendingTransition(R.anim.anim_slide_right_in, R.anim.anim_slide_left_out);
    }

    protected void startActivity(Class className) {
        Intent intent = new Intent(KeysApplication.getInstance(), className);
        startActivity(intent);
		getActivity().overridePendingTransition(R.anim.anim_slide_right_in, R.anim.anim_slide_left_out);
    }

    protected void startActivity(final Class className, int delayTime) {
        // Runs startActivity(className) after delayTime ms on a Handler for the calling thread's
        // Looper; the fragment must still be attached when it fires.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(className);
            }
        }, delayTime);
    }

    protected void startActivity(final Bundle bundle, final Class className, int delayTime) {
        // Same delayed launch, but with extras; the bundle reference is captured now and read when
        // the runnable fires.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(bundle, className);
            }
        }, delayTime);
    }

    protected void finish(int delayTime) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Returns silently if the fragment was detached during the delay; otherwise closes
                // the host with the reverse slide animation.
                Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                activity.finish();
				activity.overridePendingTransition(R.anim.anim_slide_left_in, R.anim.anim_slide_right_out);
            }
        }, delayTime);
    }

    /**
     * Fragment.startActivityForResult delivers the result to this fragment's onActivityResult with
     * the given requestCode.
     */
    protected void startActivityForResult(Bundle bundle, Class className, int requestCode) {
        Intent intent = new Intent(KeysApplication.getInstance(), className);
        intent.putExtras(bundle);
        startActivityForResult(intent, requestCode);
		getActivity().overridePendingTransition(R.anim.anim_slide_right_in, R.anim.anim_slide_left_out);
    }

    protected void startActivityForResult(Class className, int requestCode) {
        Intent intent = new Intent(KeysApplication.getInstance(), className);
        startActivityForResult(intent, requestCode);
		getActivity().overridePendingTransition(R.anim.anim_slide_right_in, R.anim.anim_slide_left_out);
    }
    
    /**
     * Equivalent to sendMessage(PROMPT_TAG, message).
     */
    public void showToast(String message) {
        Message msg = new Message();
        msg.what = PROMPT_TAG;
        msg.obj = message;
        UIHandler.sendMessage(msg);
    }
    
    /**
     * rootView must contain every id below; the setters that follow dereference these fields, so
     * call this first.
     */
    public void initTitleBar() {
    	titleText = (TextView) rootView.findViewById(R.id.title_text);
    	leftImage = (ImageView) rootView.findViewById(R.id.left_image);
    	leftText = (TextView) rootView.findViewById(R.id.left_text);
    	backImage = (ImageView) rootView.findViewById(R.id.back_image);
    	backImage.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
                // The back image closes the whole host activity, not just this fragment, using the
                // reverse slide animation.
                getActivity().finish();
                getActivity().overridePendingTransition(R.anim.anim_slide_left_in, R.anim.anim_slide_right_out);
			}
		});
    	backText = (TextView) rootView.findViewById(R.id.back_text);
    	rightText = (TextView) rootView.findViewById(R.id.right_text);
    	rightImage = (ImageView) rootView.findViewById(R.id.right_image);
    	splitLine = (View) rootView.findViewById(R.id.split_line);
        toolbar = (Toolbar) rootView.findViewById(R.id.bar_title_view);
    }

    public TextView setTitle(String title) {
    	titleText.setText(title);
    	return titleText;
    }
    
    /**
     * Back text and back image share one slot: showing the text sets the image to GONE. Returns
     * the view so callers can attach listeners.
     */
    public TextView setBackText(String backText1) {
    	backText.setText(backText1);
    	backText.setVisibility(View.VISIBLE);
    	backImage.setVisibility(View.GONE);

    	return backText;
    }

    /**
     * Right text and right image are alternatives; the image is set to GONE here.
     */
    public TextView setRightText(String rightText1) {
    	rightText.setText(rightText1);
    	rightText.setVisibility(View.VISIBLE);
    	rightImage.setVisibility(View.GONE);
    	return rightText;
    }
    
    public ImageView setLeftImage(String url) {
		// Hands the url and the left ImageView to Utils.loadUrlCircle.
		Utils.loadUrlCircle(url, leftImage);

    	return leftImage;
    }

    public TextView setLeftText(String leftText1) {
    	leftText.setText(leftText1);
    	return leftText;
    }
    
    public void setLeftImageVisibility(int visibility) {
    	leftImage.setVisibility(visibility);
    }

    public void setLeftTextVisibility(int visibility) {
    	leftText.setVisibility(visibility);
    }
    
    /**
     * Reverses setBackText: the image becomes visible and the text GONE.
     */
    public ImageView setBackImage(int resId) {
    	backImage.setImageResource(resId);
    	backImage.setVisibility(View.VISIBLE);
    	backText.setVisibility(View.GONE);
    	return backImage;
    }

    public ImageView setRightImage(int resId) {
    	rightImage.setImageResource(resId);
    	rightImage.setVisibility(View.VISIBLE);
    	rightText.setVisibility(View.GONE);
    	return rightImage;
    }

    public void setBarBackground(int resId) {
        toolbar.setBackgroundResource(resId);
    }
    
    public void hideBack() {
    	// INVISIBLE keeps the back image's layout space, unlike the GONE used by the slot setters.
    	backImage.setVisibility(View.INVISIBLE);
    }

    public void hideSplitLine() {
        splitLine.setVisibility(View.GONE);
    }

    public void setStatusBarColor(Activity activity, boolean blackFont) {
        // true passes Color.BLACK with false as the third argument; false passes Color.WHITE with
        // true.
        if(blackFont){
            StatusBarCompat.setStatusBarColor(activity, Color.BLACK, false);
        }else{
            StatusBarCompat.setStatusBarColor(activity, Color.WHITE, true);
        }
    }
    
    public void initEmptyView(String text, int imageId) {
        // Inflated with a null parent, so the root gets no layout params from XML; they are set to
        // MATCH_PARENT below.
        emptyView = (RelativeLayout) getActivity().getLayoutInflater().inflate(R.layout.view_empty_recycler_view, null);
        TextView textView = (TextView) emptyView.findViewById(R.id.text_empty);
        textView.setText(text);
        ImageView icon = (ImageView) emptyView.findViewById(R.id.icon_empty);
        icon.setImageResource(imageId);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        emptyView.setLayoutParams(lp);
        // rootView must be a ViewGroup or this cast throws. Each call adds another empty view and
        // the field keeps only the newest.
        ViewGroup viewGroup = (ViewGroup) rootView;
        viewGroup.addView(emptyView);
    }
}
