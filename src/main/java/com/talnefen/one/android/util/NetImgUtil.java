/*
 * Builds image download addresses from relative image paths and loads them into views through
 * Glide, with overloads that differ by the lifecycle owner passed to Glide.with and by the view
 * type. Every displayImgByUrl variant sends the path through getFullUrl first, while
 * displayImgByFullUrl loads the string unchanged. Each variant sets the given drawable resource as
 * the placeholder shown until the image arrives.
 */
package com.talnefen.one.android.util;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.talnefen.one.android.view.RoundImageView;
import com.talnefen.one.android.view.imageview.GlideRoundTransform;

public class NetImgUtil {
    /**
     * 获取完整连接<br>
     */
    public static String getFullUrl(String url) {
        // Only one leading slash is removed, so the path joins the query value cleanly:
        // "/img/a.png" becomes "img/a.png", while "//a.png" keeps one slash. replaceFirst takes a
        // regex, but "/" matches itself literally.
        String url_ = url;
        if (url != null) {
            if(url.startsWith("/"))url_ = url.replaceFirst("/", "");
        }
        return "http://app.example/keys/appImage/downloadImage?imgurl=" + url_;
    }

    /**
     * 根据URL获取图片<br>
     */
    public static void displayImgByUrl(Context context, ImageView imageView, String url, int imgResId) {
        // An Activity argument resolves to the Activity overload below because it is the more
        // specific type, so this one is taken only when the caller's static type is a plain
        // Context. Both overloads decode as a bitmap and pass 5 to GlideRoundTransform.
        Glide
                .with(context)
                .asBitmap()
                .load(getFullUrl(url))
                .apply(new RequestOptions().transform(new GlideRoundTransform(context,5)).placeholder(imgResId))
                .into(imageView);
    }
    public static void displayImgByUrl(Activity context, ImageView imageView, String url, int imgResId) {
        Glide
                .with(context)
                .asBitmap()
                .load(getFullUrl(url))
                .apply(new RequestOptions().transform(new GlideRoundTransform(context,5)).placeholder(imgResId))
                .into(imageView);
    }
    /**
     * 根据URL获取图片<br>
     */
    public static void displayImgByUrl(Fragment context, ImageView imageView, String url, int imgResId) {
        // Unlike the other variants, this one neither forces a bitmap nor applies a transform;
        // only the placeholder is set.
        Glide.with(context)
                .load(getFullUrl(url))
                .apply(new RequestOptions().placeholder(imgResId))
                .into(imageView);
    }
    /**
     * Chosen over the ImageView overloads when the view's declared type is RoundImageView. The
     * image is center-cropped instead of being passed to GlideRoundTransform.
     */
    public static void displayImgByUrl(Activity context, RoundImageView imageView, String url, int imgResId) {
        Glide
                .with(context)
                .asBitmap()
                .load(getFullUrl(url))
                .apply(new RequestOptions().centerCrop().placeholder(imgResId))
                .into(imageView);
    }
    public static void displayImgByUrl(Fragment context, RoundImageView imageView, String url, int imgResId) {
        Glide
                .with(context)
                .asBitmap()
                .load(getFullUrl(url))
                .apply(new RequestOptions().centerCrop().placeholder(imgResId))
                .into(imageView);
    }
    public static void displayImgByFullUrl(Activity context, ImageView imageView, String url, int imgResId) {
        Glide
                .with(context)
                .asBitmap()
                .load(url)
                .apply(new RequestOptions().centerCrop().placeholder(imgResId))
                .into(imageView);
    }
}
