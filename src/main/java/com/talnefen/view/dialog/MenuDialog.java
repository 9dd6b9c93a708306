/*
 * Bottom-sheet menu that builds one button per string given at construction and reports the tapped
 * button's index to a listener. onCreate adds the buttons to menu_container, with a separator
 * after each, and tags every button with its index; the shared menuClickListener reads that tag
 * back. The cancel button from the layout only dismisses.
 */
package com.talnefen.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

import com.talnefen.one.android.R;
import com.talnefen.utils.Utils;

// 列表项选择的dialog
public class MenuDialog extends Dialog {

    private LinearLayout menuContainer;

    private Button cancalButton;

    private OnMenuClickListener onMenuClickListener;

    private Context context;

    private String[] strs;

    public MenuDialog(@NonNull Context context, @StyleRes int themeResId, String[] strs) {
        super(context, themeResId);
        this.context = context;
        this.strs = strs;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_menu);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        Window dialogWindow = getWindow();
        dialogWindow.setWindowAnimations(R.style.PopDialog);
        dialogWindow.setGravity(Gravity.BOTTOM);

        menuContainer = (LinearLayout) findViewById(R.id.menu_container);
        // For strs {"A","B","C"}, A gets tag 0 and the top background, B gets tag 1 and plain
        // white, and C gets tag 2 and the bottom background, so the container gains six children.
        // With a single string only the top background is used, since i == 0 is checked first. An
        // empty array adds no buttons, and a null array throws here.
        for (int i = 0; i < strs.length; i++) {
            String label = strs[i];
            Button btn = new Button(context);
            btn.setText(label);
            btn.setTextSize(16);
            btn.setTextColor(ContextCompat.getColor(context, R.color.colorBlack));
            btn.setTag(i);
            btn.setOnClickListener(menuClickListener);
            if (i == 0) {
                btn.setBackgroundResource(R.drawable.shape_bg_white_top);
            } else if (i == strs.length - 1) {
                btn.setBackgroundResource(R.drawable.shape_bg_white_bottom);
            } else {
                btn.setBackgroundColor(ContextCompat.getColor(context, R.color.colorWhite));
            }
            menuContainer.addView(btn);
            // The layout params exist only after addView, which is why the 50 dp height is set
            // after the button is added; the same holds for the 1 dp separator below.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) btn.getLayoutParams();
            layoutParams.height = Utils.dp2px(50);

            View split = new View(context);
            menuContainer.addView(split);

            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) split.getLayoutParams();
            lp.height = Utils.dp2px(1);
        }

        cancalButton = (Button) findViewById(R.id.cancel_button);
        cancalButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private View.OnClickListener menuClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag is the index set in onCreate. With no listener set, a tap neither reports
            // nor dismisses.
            if (onMenuClickListener != null) {
                onMenuClickListener.onMenuClick((Integer) v.getTag());
                dismiss();
            }
        }
    };

    public void setOnMenuClickListener(OnMenuClickListener onMenuClickListener) {
        this.onMenuClickListener = onMenuClickListener;
    }

    public interface OnMenuClickListener {
        void onMenuClick(int which);
    }
}
