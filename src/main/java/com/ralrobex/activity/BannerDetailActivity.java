/*
 * Shows a full-width image from a drawable resource id passed in the launching intent under
 * IMAGE_RES, and sets the view's height so the image keeps its aspect ratio. Tapping the image
 * closes the screen.
 */
package com.ralrobex.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.ralrobex.utils.Utils;
import com.talnefen.one.android.R;
import com.talnefen.one.android.activity.BaseRXAndroidActivity;
import com.githang.statusbar.StatusBarCompat;

public class BannerDetailActivity extends BaseRXAndroidActivity{

	/**
	 * Intent extra key for the drawable id. The launching intent must carry extras, because
	 * getExtras() is dereferenced without a null check.
	 */
	public static String IMAGE_RES = "IMAGE_RES";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_banner_detail);
		StatusBarCompat.setStatusBarColor(this, Color.WHITE, true);
		ImageView imageView = (ImageView) findViewById(R.id.image);
		int imgRes = getIntent().getExtras().getInt(IMAGE_RES);
		Bitmap bitmap = Utils.res2Bitmap(imgRes);
		// Read only the image bounds to compute its aspect ratio
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeResource(getResources(), imgRes, options);
		float imageHeight = options.outHeight;
		float imageWidth = options.outWidth;
		Log.e("imageWidth",imageWidth+"");
		Log.e("imageHeight",imageHeight+"");
		float ratio = imageWidth / imageHeight;
		Log.e("ratio",ratio+"");
		Log.e("width",Utils.screenWidth()+"");
		Log.e("height",Utils.screenWidth() / ratio+"");
		// Height is screen width divided by the width-to-height ratio. For example, a 1080 px
		// screen and an 800x400 image give a ratio of 2 and a height of 540 px.
		imageView.getLayoutParams().height = (int) (Utils.screenWidth() / ratio);
		imageView.setImageBitmap(bitmap);
		imageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
