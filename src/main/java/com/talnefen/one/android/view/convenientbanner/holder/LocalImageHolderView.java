/*
 * Makes a center-cropped image view in createView and keeps it; UpdateUI then sets the data item
 * on it as a resource id, so createView must run first on the same instance.
 */
package com.talnefen.one.android.view.convenientbanner.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

/**
 * Banner page showing a drawable resource.
 */
public class LocalImageHolderView implements Holder<Integer> {

    private ImageView imageView;

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, Integer data) {
        imageView.setImageResource(data);
    }
}
