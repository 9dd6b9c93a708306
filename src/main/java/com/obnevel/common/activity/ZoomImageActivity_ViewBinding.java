/*
 * Binds and releases the zoom view field of ZoomImageActivity for ButterKnife. The constructors
 * look up R.id.zoom_imageview in a source view, by default the window's decor view, and store it
 * in the activity. unbind clears both that field and the stored target, so a second call fails.
 */
package com.obnevel.common.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talnefen.one.android.R;
import com.talnefen.view.ZoomImageView;

public class ZoomImageActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; null marks the bindings as cleared.
     */
    private ZoomImageActivity target;

    @UiThread
    public ZoomImageActivity_ViewBinding(ZoomImageActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ZoomImageActivity_ViewBinding(ZoomImageActivity target, View source) {
        this.target = target;
        // The string names the field in the error raised when the id is not found or the view is
        // not a ZoomImageView.
        target.zoomImageview = Utils.findRequiredViewAsType(source, R.id.zoom_imageview, "field 'zoomImageview'", ZoomImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ZoomImageActivity target = this.target;
        // A second unbind finds target already null and throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.zoomImageview = null;
    }
}
