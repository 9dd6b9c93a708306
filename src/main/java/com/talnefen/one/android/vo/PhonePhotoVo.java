package com.talnefen.one.android.vo;

import android.graphics.Bitmap;
import android.view.View;

/**
 * A tile of the photo wall: a photo with its file name, or the add tile that only has a click listener.
 */
public class PhonePhotoVo {
    private final Bitmap photo;
    private final String photoName;
    private View.OnClickListener onClickListener;

    public PhonePhotoVo(Bitmap photo, String photoName) {
        this.photo = photo;
        this.photoName = photoName;
    }

    public PhonePhotoVo(Bitmap photo, String photoName, View.OnClickListener onClickListener) {
        this(photo, photoName);
        this.onClickListener = onClickListener;
    }

    public Bitmap getPhoto() {
        return photo;
    }

    public String getPhotoName() {
        return photoName;
    }

    public View.OnClickListener getOnClickListener() {
        return onClickListener;
    }
}
