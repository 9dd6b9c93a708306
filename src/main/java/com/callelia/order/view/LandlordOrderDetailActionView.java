/*
 * Builds a 60dp-high action bar that shows either one full-width button or a left/right pair of
 * half-width buttons, depending on how many order action strings it receives. The constructor
 * creates every child view, sizes it after adding it and hides it. initView then picks the visible
 * group, sets labels through OrderUtils.landlordOrderEnum2String and attaches click handlers. Each
 * click turns its string back into an OrderUtils.LandlordOrderType and passes it to whatever
 * OnItemClickListener is set at that moment, so setOnItemClickListener may be called before or
 * after initView.
 */
package com.callelia.order.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.talnefen.one.android.R;
import com.talnefen.utils.OrderUtils;
import com.talnefen.utils.Utils;

import java.util.List;

public class LandlordOrderDetailActionView extends RelativeLayout {

    //全按钮
    private Button fullButton;
    //左按钮的容器
    private LinearLayout leftContainer;
    //左按钮上方的切割线
    private View leftButtonTopSplitLine;
    //左按钮
    private Button leftButton;
    //右按钮
    private Button rightButton;

    /**
     * The left side is a vertical column of a 1dp cream line over a 59dp button, so it stacks to
     * the same 60dp as the full and right buttons.
     */
    public LandlordOrderDetailActionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        fullButton = new Button(context);
        fullButton.setText("CENTER");
        fullButton.setTextColor(ContextCompat.getColor(context, R.color.colorWhite));
        fullButton.setBackgroundResource(R.drawable.selector_btn);

        leftContainer = new LinearLayout(context);
        leftContainer.setOrientation(LinearLayout.VERTICAL);
        leftContainer.setBackgroundColor(ContextCompat.getColor(context, R.color.colorBlack));

        leftButtonTopSplitLine = new View(context);
        leftButtonTopSplitLine.setBackgroundColor(ContextCompat.getColor(context, R.color.colorCream));
        leftButton = new Button(context);
        leftButton.setText("LEFT");
        leftButton.setTextColor(ContextCompat.getColor(context, R.color.colorBlack));
        leftButton.setBackgroundResource(R.drawable.selector_view_normal_white);

        rightButton = new Button(context);
        rightButton.setText("RIGHT");
        rightButton.setTextColor(ContextCompat.getColor(context, R.color.colorWhite));
        rightButton.setBackgroundResource(R.drawable.selector_btn);

        leftContainer.addView(leftButtonTopSplitLine);
        leftContainer.addView(leftButton);

        // leftContainer is added first and fullButton after it, so fullButton draws on top where
        // both sit at the top-left corner; initView never shows both at once.
        addView(leftContainer);
        addView(fullButton);
        addView(rightButton);


        // getLayoutParams is read only after addView, because adding a child that has no params
        // gives it default RelativeLayout params; before that the call would return null. Every
        // width comes from Utils.screenWidth, e.g. a 1080 px screen gives halves of 540 px.
        fullButton.getLayoutParams().width = Utils.screenWidth();
        fullButton.getLayoutParams().height = Utils.dp2px(60);

        leftContainer.getLayoutParams().width = Utils.screenWidth() / 2;
        leftContainer.getLayoutParams().height = Utils.dp2px(60);

        leftButtonTopSplitLine.getLayoutParams().width = Utils.screenWidth() / 2;
        leftButtonTopSplitLine.getLayoutParams().height = Utils.dp2px(1);

        leftButton.getLayoutParams().width = Utils.screenWidth() / 2;
        leftButton.getLayoutParams().height = Utils.dp2px(59);

        // Only the right button gets ALIGN_PARENT_RIGHT; the cast to RelativeLayout's LayoutParams
        // holds because this layout generated those params in addView.
        rightButton.getLayoutParams().width = Utils.screenWidth() / 2;
        rightButton.getLayoutParams().height = Utils.dp2px(60);
        ((LayoutParams) rightButton.getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

        // Everything starts hidden, so nothing shows until initView gets at least one entry.
        fullButton.setVisibility(View.GONE);
        leftContainer.setVisibility(View.GONE);
        rightButton.setVisibility(View.GONE);
    }

    /**
     * Chooses the layout from the list size: an empty list hides everything, one entry shows
     * fullButton, and two or more show the pair using only entries 0 and 1. The handlers keep a
     * reference to the list and read it again when clicked.
     */
    public void initView(final List<String> texts) {
        if (texts.size() > 0) {
            if (texts.size() == 1) {
                fullButton.setVisibility(View.VISIBLE);
                leftContainer.setVisibility(View.GONE);
                rightButton.setVisibility(View.GONE);
                fullButton.setText(OrderUtils.landlordOrderEnum2String(texts.get(0)));
                fullButton.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // mListener is read when the click happens, so a listener set after
                        // initView is still used; with none set, the click does nothing.
                        if (mListener != null) {
                            mListener.onItemClick(OrderUtils.landlordOrderEnum2Enum(texts.get(0)));
                        }
                    }
                });
            } else {
                fullButton.setVisibility(View.GONE);
                leftContainer.setVisibility(View.VISIBLE);
                rightButton.setVisibility(View.VISIBLE);
                leftButton.setText(OrderUtils.landlordOrderEnum2String(texts.get(0)));
                rightButton.setText(OrderUtils.landlordOrderEnum2String(texts.get(1)));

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
            // Only visibility changes here; handlers from an earlier call stay attached to the
            // hidden buttons.
            fullButton.setVisibility(View.GONE);
            leftContainer.setVisibility(View.GONE);
            rightButton.setVisibility(View.GONE);
        }
    }

    /**
     * Receives the action type converted from the string behind the tapped button.
     */
    public interface OnItemClickListener {
        void onItemClick(OrderUtils.LandlordOrderType type);
    }

    private OnItemClickListener mListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }
}
