/*
 * Keeps a center-cropped image view from createView and loads the item's image into it with Glide;
 * UpdateUI needs createView to have run first on the same instance.
 */
package com.talnefen.one.android.view.convenientbanner.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.talnefen.one.android.network.responsebean.CommunityActivityBean;
import com.talnefen.one.android.util.NetImgUtil;

/**
 * Banner page of a community activity: its image, from a full URL or a server path.
 */
public class SecNetworkImageHolderView implements Holder<CommunityActivityBean> {

    private ImageView imageView;

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, CommunityActivityBean data) {
        String url = data.getImage();
        // Any value starting with "http", so https too, is loaded as is; other values go through
        // NetImgUtil.getFullUrl, and a null image reaches Glide unchanged.
        if (url != null && !url.startsWith("http")) {
            url = NetImgUtil.getFullUrl(url);
        }
        Glide.with(context).load(url).into(imageView);
    }
}
