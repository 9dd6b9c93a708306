/*
 * Builds a 60dp action bar that shows either one full-width button or two half-width buttons with
 * a short centered divider between them, chosen by how many order action strings initView
 * receives. The constructor gives all four children explicit layout params, adds them and hides
 * them. initView then toggles visibility, labels the buttons through
 * OrderUtils.landlordOrderEnum2String and wires clicks that convert the same strings with
 * landlordOrderEnum2Enum for the OnItemClickListener.
 */
package com.callelia.order.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.talnefen.one.android.R;
import com.talnefen.utils.OrderUtils;
import com.talnefen.utils.Utils;

import java.util.List;

public class LandlordOrderListActionView extends RelativeLayout {


    //全按钮
    private Button fullButton;
    //左按钮
    private Button leftButton;
    //右按钮
    private Button rightButton;
    //两个按钮中间的分割线
    private Button splitLine;

    public LandlordOrderListActionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        fullButton = new Button(context);
        fullButton.setText("CENTER");
        fullButton.setTextColor(ContextCompat.getColor(context, R.color.colorBlack));
        fullButton.setBackgroundResource(R.drawable.selector_view_normal_white);
        // MATCH_PARENT width, not the screen width, so the full button fills whatever width this
        // view is given.
        ViewGroup.LayoutParams fullButtonParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Utils.dp2px(60));
        fullButton.setLayoutParams(fullButtonParams);

        addView(fullButton);

        leftButton = new Button(context);
        leftButton.setText("LEFT");
        leftButton.setTextColor(ContextCompat.getColor(context, R.color.colorBlack));
        leftButton.setBackgroundResource(R.drawable.selector_view_normal_white);
        // With no position rule, the left button sits at the parent's left edge. Each half is
        // Utils.screenWidth()/2, e.g. 540 px on a 1080 px screen.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(Utils.screenWidth() / 2, Utils.dp2px(60));
        leftButton.setLayoutParams(params);

        addView(leftButton);

        rightButton = new Button(context);
        rightButton.setText("RIGHT");
        rightButton.setTextColor(ContextCompat.getColor(context, R.color.colorBlack));
        rightButton.setBackgroundResource(R.drawable.selector_view_normal_white);
        RelativeLayout.LayoutParams rightParams = new RelativeLayout.LayoutParams(Utils.screenWidth() / 2, Utils.dp2px(60));
        rightParams.addRule(ALIGN_PARENT_RIGHT);
        rightButton.setLayoutParams(rightParams);

        addView(rightButton);

        // The divider is a Button with only a background color, 1dp by 35dp and centered, which
        // leaves 12.5dp above and below it in the 60dp bar. It is added last, so it draws over the
        // edge where the two halves meet.
        splitLine = new Button(context);
        splitLine.setBackgroundColor(ContextCompat.getColor(context, R.color.colorCream));
        RelativeLayout.LayoutParams splitLineParams = new RelativeLayout.LayoutParams(Utils.dp2px(1), Utils.dp2px(35));
        splitLineParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        splitLine.setLayoutParams(splitLineParams);

        addView(splitLine);

        // All four views start hidden; initView decides what shows.
        fullButton.setVisibility(View.GONE);
        leftButton.setVisibility(View.GONE);
        rightButton.setVisibility(View.GONE);
        splitLine.setVisibility(View.GONE);
    }

    /**
     * An empty list hides all four views. One entry shows only fullButton. Two or more show left,
     * right and the divider using entries 0 and 1, and later entries are ignored.
     */
    public void initView(final List<String> texts) {
        if (texts.size() > 0) {
            if (texts.size() == 1) {
                fullButton.setVisibility(View.VISIBLE);
                leftButton.setVisibility(View.GONE);
                rightButton.setVisibility(View.GONE);
                splitLine.setVisibility(View.GONE);
                fullButton.setText(OrderUtils.landlordOrderEnum2String(texts.get(0)));
                fullButton.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener and texts.get(0) are both read at click time, so changes
                        // made to either after initView affect what gets reported.
                        if (mListener != null) {
                            mListener.onItemClick(OrderUtils.landlordOrderEnum2Enum(texts.get(0)));
                        }
                    }
                });
            } else {
                fullButton.setVisibility(View.GONE);
                leftButton.setVisibility(View.VISIBLE);
                rightButton.setVisibility(View.VISIBLE);
                splitLine.setVisibility(View.VISIBLE);
                leftButton.setText(OrderUtils.landlordOrderEnum2String(texts.get(0)));
                rightButton.setText(OrderUtils.landlordOrderEnum2String(texts.get(1)));
                // The left button reports entry 0 and the right button reports entry 1, matching
                // their labels.
                leftButton.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mListener != null) {
                            mListener.onItemClick(OrderUtils.landlordOrderEnum2Enum(texts.get(0)));
                        }
                    }
                });
                rightButton.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mListener != null) {
                            mListener.onItemClick(OrderUtils.landlordOrderEnum2Enum(texts.get(1)));
                        }
                    }
                });
            }
        } else {
            // Only visibility changes here; handlers from an earlier call stay on the hidden
            // buttons.
            fullButton.setVisibility(View.GONE);
            leftButton.setVisibility(View.GONE);
            rightButton.setVisibility(View.GONE);
            splitLine.setVisibility(View.GONE);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(OrderUtils.LandlordOrderType type);
    }

    /**
     * Null until setOnItemClickListener is called; every handler checks it before use.
     */
    private OnItemClickListener mListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }
}
