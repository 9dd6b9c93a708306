/*
 * WebView that handles no touch input itself and leaves touches to its parents.
 */
package com.melnenor.one.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

public class MyImgWebView extends WebView{

	public MyImgWebView(Context context) {
		super(context);
	}

	public MyImgWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent evt) {
	    // Never calls super, so the page can't be scrolled or clicked by touch; returning false on
	    // the down event also means the rest of that gesture isn't delivered here.
	    return false;
	}
}
