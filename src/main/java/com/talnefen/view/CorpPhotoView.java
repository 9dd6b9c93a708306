package com.talnefen.view;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;

/**
 * The crop area of the photo cropper: the image first covers the whole area and can be zoomed and
 * moved; getMatrix gives the image's placement in the area, for Utils.canvas2File.
 */
public class CorpPhotoView extends ZoomImageView {

    public CorpPhotoView(Context context) {
        super(context);
    }

    public CorpPhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean fillView() {
        return true;
    }

    @Override
    public Matrix getMatrix() {
        return new Matrix(imageMatrix);
    }
}
