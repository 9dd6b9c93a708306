/*
 * Draws a one-row header of seven weekday labels, starting with Sunday, spread evenly across the
 * view's width. onSizeChanged records the width, and onDraw divides it into seven equal columns
 * and centers each label in its column.
 */
package com.talnefen.one.android.view.calendarlistview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.talnefen.one.android.util.DensityUtil;

public class CalenTitleView extends View {
    public Context context;

    public CalenTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public Paint mMonthNumPaint;
    //一行的天数
    public int mNumDays = 7;

    public void init() {
        textSize = DensityUtil.sp2px(context, 16);

        mMonthNumPaint = new Paint();
        mMonthNumPaint.setAntiAlias(true);
        mMonthNumPaint.setTextSize(textSize);
        mMonthNumPaint.setStyle(Paint.Style.FILL);
        mMonthNumPaint.setTextAlign(Paint.Align.CENTER);
        mMonthNumPaint.setColor(0xffffffff);
        mMonthNumPaint.setFakeBoldText(false);
    }

    public String[] datas = new String[]{"日", "一", "二", "三", "四", "五", "六"};
    /**
     * Field initializers run before the constructor body, so the value that init() assigns here is
     * not overwritten.
     */
    int textSize = 0;

    @Override
    protected void onDraw(Canvas canvas) {
        // This is half a column width. For a 700 px wide view, 700 / 14 = 50, so labels are
        // centered at 50, 150, … 650. Before onSizeChanged runs, mWidth is 0 and every label lands
        // at x = 0.
        int paddingDay = (mWidth / (mNumDays * 2));
        for (int i = 0; i < datas.length; i++) {
            canvas.drawText(datas[i], (i * 2 + 1) * paddingDay, (float) (textSize * 1.2), mMonthNumPaint);
        }
    }

    public int mWidth;

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        mWidth = w;
    }
}
