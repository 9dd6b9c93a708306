/*
 * Shows either one full-width button or a left/right pair of half-width buttons, chosen by how
 * many action strings initView receives. The constructor builds every child in code, sizes it from
 * the screen width and a 60dp height, and hides it, so the bar shows nothing until initView runs.
 * Each string becomes a label through OrderUtils.guestOrderEnum2String and, on click, a
 * GuestOrderType through guestOrderEnum2Enum, which goes to the listener stored by
 * setOnItemClickListener. The listener is read only when a button is clicked, so it may be set
 * before or after initView.
 */
package com.obnevel.order.view;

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

public class GuestOrderDetailActionView extends RelativeLayout {
    private Button fullButton;
    private LinearLayout leftContainer;
    private View leftButtonTopSplitLine;
    private Button leftButton;
    private Button rightButton;
    /**
     * Null until setOnItemClickListener is called; clicks are ignored while it is null.
     */
    private OnItemClickListener mListener;

    public GuestOrderDetailActionView(Context context, AttributeSet attrs) {
        super(context, attrs);

        fullButton = new Button(context);
        fullButton.setText("CENTER");
        fullButton.setTextColor(ContextCompat.getColor(context, R.color.colorWhite));
        fullButton.setBackgroundResource(R.drawable.selector_btn);

        // Holds the left button under a 1dp divider: 1dp plus the button's 59dp fills the
        // container's 60dp, so the left half lines up with the 60dp right button.
        leftContainer = new LinearLayout(context);
        leftContainer.setOrientation(LinearLayout.VERTICAL);
        leftContainer.setBackgroundColor(ContextCompat.getColor(context, R.color.colorWhite));

        leftButtonTopSplitLine = new View(context);
        leftButtonTopSplitLine.setBackgroundColor(ContextCompat.getColor(context, R.color.colorCreamDark));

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

        // The size assignments below dereference getLayoutParams, so they must follow these
        // addView calls and the two above, which give each child default params of its parent's
        // type.
        this.addView(leftContainer);
        this.addView(fullButton);
        this.addView(rightButton);

        fullButton.getLayoutParams().width = Utils.screenWidth();
        fullButton.getLayoutParams().height = Utils.dp2px(60);

        // Half the screen width in pixels, e.g. 1080 gives 540 per half; integer division drops
        // the odd pixel on odd widths.
        leftContainer.getLayoutParams().width = Utils.screenWidth() / 2;
        leftContainer.getLayoutParams().height = Utils.dp2px(60);

        leftButtonTopSplitLine.getLayoutParams().width = Utils.screenWidth() / 2;
        leftButtonTopSplitLine.getLayoutParams().height = Utils.dp2px(1);

        leftButton.getLayoutParams().width = Utils.screenWidth() / 2;
        leftButton.getLayoutParams().height = Utils.dp2px(59);

        // The cast below holds because rightButton got its params from this RelativeLayout. The
        // rule pins it to the right edge while the left container keeps the default top-left spot.
        rightButton.getLayoutParams().width = Utils.screenWidth() / 2;
        rightButton.getLayoutParams().height = Utils.dp2px(60);
        ((LayoutParams)rightButton.getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

        // Everything starts hidden, so the bar is empty until initView is called.
        fullButton.setVisibility(GONE);
        leftContainer.setVisibility(GONE);
        rightButton.setVisibility(GONE);
    }

    /**
     * Picks a layout from texts.size(): 1 shows fullButton, 2 or more show the pair using only the
     * first two entries, and 0 hides everything. texts must not be null. Calling it again replaces
     * the labels and click listeners, because setOnClickListener keeps only the last one.
     */
    public void initView(final List<String> texts) {
        if (texts.size() > 0) {
            if (texts.size() == 1) {
                fullButton.setVisibility(VISIBLE);
                leftContainer.setVisibility(GONE);
                rightButton.setVisibility(GONE);
                fullButton.setText(OrderUtils.guestOrderEnum2String(texts.get(0)));
                // The click reads texts by index at click time and maps the raw string again, this
                // time to a GuestOrderType.
                fullButton.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mListener != null)
                            mListener.onItemClick(OrderUtils.guestOrderEnum2Enum(texts.get(0)));
                    }
                });
            } else {
                fullButton.setVisibility(GONE);
                leftContainer.setVisibility(VISIBLE);
                rightButton.setVisibility(VISIBLE);

                // Entries after index 1 are ignored; the left button gets index 0, the right
                // button index 1.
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
        } else {
            // Hiding all three also clears a pair or full button shown by an earlier call.
            fullButton.setVisibility(GONE);
            leftContainer.setVisibility(GONE);
            rightButton.setVisibility(GONE);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    public interface OnItemClickListener {
        void onItemClick(OrderUtils.GuestOrderType orderType);
    }
}
