package com.talnefen.one.android.news.logic;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.widget.ImageView;

import com.talnefen.one.android.KeyOneApplication;
import com.talnefen.one.android.news.util.SystemUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Loads pictures for AsyncImgLoadEngine: local ones (file or content URIs) scaled down to a size,
 * web ones over HTTP; saves a picture as a JPEG file; rounds a picture's corners.
 */
public class BitmapUtil {

	private static final float CORNER_RADIUS = 12f;

	/** The picture at uri scaled down to about width by height; info says where it lies. */
	public static Bitmap getLoadImage3(Context context, Uri uri, int width, int height,
			AsyncImgLoadEngine.BitmapInfo info) throws IOException {
		byte[] bytes = read(context.getContentResolver().openInputStream(uri));
		Bitmap bitmap = decode(bytes, width, height, info);
		describe(uri, bitmap, info);
		return bitmap;
	}

	/** The picture at uri scaled down to the image view's size (the screen's when not laid out). */
	public static Bitmap getLoadImage2(Context context, Uri uri, ImageView imageView,
			AsyncImgLoadEngine.BitmapInfo info) throws IOException {
		int width = imageView != null && imageView.getWidth() > 0 ? imageView.getWidth() : SystemUtil.getScreenWidth();
		int height = imageView != null && imageView.getHeight() > 0 ? imageView.getHeight() : SystemUtil.getScreenHeight();
		return getLoadImage3(context, uri, width, height, info);
	}

	/** Writes bitmap as name.jpg into the app's cache folder and returns the file's path. */
	public static String saveBitmapToJpgFile(Bitmap bitmap, String name) throws IOException {
		File file = new File(KeyOneApplication.getApp().getCacheDir(), name + ".jpg");
		FileOutputStream out = new FileOutputStream(file);
		try {
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
		} finally {
			out.close();
		}
		return file.getAbsolutePath();
	}

	/** The picture at the web address url (scaled to the image view when asked), or null. */
	public static Bitmap getHttpBitmap2(String url, ImageView imageView, boolean fitView) {
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setConnectTimeout(10000);
			connection.setReadTimeout(10000);
			byte[] bytes = read(connection.getInputStream());
			int width = fitView && imageView != null && imageView.getWidth() > 0 ? imageView.getWidth() : 0;
			int height = fitView && imageView != null && imageView.getHeight() > 0 ? imageView.getHeight() : 0;
			return decode(bytes, width, height, null);
		} catch (IOException e) {
			return null;
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
	}

	public static Bitmap getRoundedCornerBitmap(Bitmap bitmap) {
		if (bitmap == null) {
			return null;
		}
		Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
		canvas.drawRoundRect(new RectF(rect), CORNER_RADIUS, CORNER_RADIUS, paint);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, rect, rect, paint);
		return output;
	}

	private static byte[] read(InputStream in) throws IOException {
		if (in == null) {
			throw new IOException("no stream");
		}
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			int count;
			while ((count = in.read(buffer)) != -1) {
				out.write(buffer, 0, count);
			}
			return out.toByteArray();
		} finally {
			in.close();
		}
	}

	/** Decodes bytes with the largest power-of-two sample size that keeps width by height. */
	private static Bitmap decode(byte[] bytes, int width, int height, AsyncImgLoadEngine.BitmapInfo info) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
		int sample = 1;
		if (width > 0 && height > 0) {
			while (options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) {
				sample *= 2;
			}
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sample;
		if (info != null) {
			info.inSampleSize = sample;
		}
		return BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
	}

	/** A file picture is kept where it lies; any other (a content URI) must be saved to a file. */
	private static void describe(Uri uri, Bitmap bitmap, AsyncImgLoadEngine.BitmapInfo info) {
		if (info == null) {
			return;
		}
		info.bmp = bitmap;
		info.bNewSave = !"file".equals(uri.getScheme());
		info.path = "file".equals(uri.getScheme()) ? uri.getPath() : null;
	}
}
