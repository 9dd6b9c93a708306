/*
 * Shows an action row as either one full-width button or two half-width buttons separated by a
 * thin vertical line, depending on how many action strings initView gets. The constructor builds
 * and positions every child with explicit layout params, then hides them all. initView switches
 * visibility, sets labels through OrderUtils.guestOrderEnum2String and wires clicks that convert
 * the chosen string with guestOrderEnum2Enum and pass the GuestOrderType to the listener. The
 * listener uses GuestOrderDetailActionView's interface, so one listener instance can serve both
 * views.
 */
package com.obnevel.order.view;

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

public class GuestOrderListActionView extends RelativeLayout{
    private Button fullButton;
    private Button leftButton;
    private Button rightButton;
    /**
     * A 1dp by 35dp Button used only for its background color, drawn as the divider between the
     * two halves.
     */
    private Button splitLine;
    /**
     * Null until setOnItemClickListener is called; each click checks it and does nothing while it
     * is null.
     */
    private GuestOrderDetailActionView.OnItemClickListener mListener;

    public GuestOrderListActionView(Context context, AttributeSet attrs){
        super(context, attrs);

        fullButton = new Button(context);
        fullButton.setText("CENTER");
        fullButton.setTextColor(ContextCompat.getColor(context, R.color.colorBlack));
        fullButton.setBackgroundResource(R.drawable.selector_view_normal_white);

        // RelativeLayout.addView converts these plain ViewGroup params into its own, keeping the
        // MATCH_PARENT width and the 60dp height.
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Utils.dp2px(60));
        fullButton.setLayoutParams(lp);
        this.addView(fullButton);

        leftButton = new Button(context);
        leftButton.setText("LEFT");
        leftButton.setTextColor(ContextCompat.getColor(context, R.color.colorBlack));
        leftButton.setBackgroundResource(R.drawable.selector_view_normal_white);

        // Each half is half the screen width in pixels, e.g. 1080 gives 540. With no alignment
        // rule the left button sits at the top-left.
        RelativeLayout.LayoutParams lpLeft = new RelativeLayout.LayoutParams(Utils.screenWidth() / 2,
                Utils.dp2px(60));
        leftButton.setLayoutParams(lpLeft);
        this.addView(leftButton);

        rightButton = new Button(context);
        rightButton.setText("RIGHT");
        rightButton.setTextColor(ContextCompat.getColor(context, R.color.colorBlack));
        rightButton.setBackgroundResource(R.drawable.selector_view_normal_white);
        RelativeLayout.LayoutParams lpRight = new RelativeLayout.LayoutParams(Utils.screenWidth() / 2,
                Utils.dp2px(60));
        // Pins the right half to the parent's right edge so the two halves meet without
        // overlapping when the row spans the screen.
        lpRight.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        rightButton.setLayoutParams(lpRight);
        this.addView(rightButton);

        splitLine = new Button(context);
        splitLine.setBackgroundColor(ContextCompat.getColor(context, R.color.colorCreamDark));
        RelativeLayout.LayoutParams lpMidLine = new RelativeLayout.LayoutParams(Utils.dp2px(1),
                Utils.dp2px(35));
        // Centering puts the 1dp line where the halves meet and leaves (60 - 35) / 2 = 12.5dp
        // above and below it in the 60dp row.
        lpMidLine.addRule(CENTER_IN_PARENT);
        splitLine.setLayoutParams(lpMidLine);
        // Added last, so it is drawn above the buttons it overlaps.
        this.addView(splitLine);

        fullButton.setVisibility(GONE);
        leftButton.setVisibility(GONE);
        rightButton.setVisibility(GONE);
        splitLine.setVisibility(GONE);
    }

    /**
     * Chooses the layout from texts.size(): 1 shows fullButton alone, 2 or more show both halves
     * and the divider using only the first two entries, and 0 hides everything. The divider is
     * shown only together with the pair.
     */
    public void initView(final List<String> texts){
        if(texts.size() > 0) {
            if (texts.size() == 1) {
                fullButton.setVisibility(VISIBLE);
                leftButton.setVisibility(GONE);
                rightButton.setVisibility(GONE);
                splitLine.setVisibility(GONE);
                fullButton.setText(OrderUtils.guestOrderEnum2String(texts.get(0)));
                fullButton.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // texts is read at click time, so the callback reflects the list's current
                        // first entry.
                        if (mListener != null)
                            mListener.onItemClick(OrderUtils.guestOrderEnum2Enum(texts.get(0)));
                    }
                });
            } else {
                fullButton.setVisibility(GONE);
                leftButton.setVisibility(VISIBLE);
                rightButton.setVisibility(VISIBLE);
                splitLine.setVisibility(VISIBLE);
                leftButton.setText(OrderUtils.guestOrderEnum2String(texts.get(0)));
                rightButton.setText(OrderUtils.guestOrderEnum2String(texts.get(1)));

                leftButton.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mListener != null)
                            mListener.onItemClick(OrderUtils.guestOrderEnum2Enum(texts.get(0)));
                    }
                });
                rightButton.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mListener != null)
                            mListener.onItemClick(OrderUtils.guestOrderEnum2Enum(texts.get(1)));
                    }
                });
            }
        }else{
            // Hiding all four resets whatever an earlier call showed.
            fullButton.setVisibility(GONE);
            leftButton.setVisibility(GONE);
            rightButton.setVisibility(GONE);
            splitLine.setVisibility(GONE);
        }
    }

    public void setOnItemClickListener(GuestOrderDetailActionView.OnItemClickListener listener){
        mListener = listener;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    public interface OnItemClickListener{
        void onItemClick(OrderUtils.GuestOrderType orderType);
    }
}
