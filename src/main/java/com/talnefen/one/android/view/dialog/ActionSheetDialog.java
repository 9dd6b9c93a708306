/*
 * Bottom sheet dialog built in stages: builder inflates the layout and creates the Dialog, the
 * setters change it, addSheetItem only records rows, and show turns the recorded rows into text
 * views just before displaying. Every setter but addSheetItem uses views that builder creates, so
 * builder must come first. Each row's click runs its listener, if any, with the row's number and
 * then dismisses the dialog; the cancel row only dismisses.
 */
package com.talnefen.one.android.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.talnefen.one.android.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Sheet of choices sliding up from the bottom, with a cancel row below them. builder() must run first;
 * addSheetItem adds a row, whose listener gets the row's number counted from 1, and the sheet closes after
 * the click.
 */
public class ActionSheetDialog {

    protected Context context;
    protected Dialog dialog;
    protected TextView txt_title;
    protected TextView txt_cancel;
    protected LinearLayout lLayout_content;
    protected ScrollView sLayout_content;
    protected View contextView;
    protected boolean showTitle = false;
    protected List<SheetItem> sheetItemList;
    protected Display display;

    public ActionSheetDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    public ActionSheetDialog builder() {
        contextView = LayoutInflater.from(context).inflate(R.layout.view_actionsheet, null);
        // Making the sheet at least as wide as the screen lets it span the full width.
        contextView.setMinimumWidth(display.getWidth());
        sLayout_content = (ScrollView) contextView.findViewById(R.id.sLayout_content);
        lLayout_content = (LinearLayout) contextView.findViewById(R.id.lLayout_content);
        txt_title = (TextView) contextView.findViewById(R.id.txt_title);
        txt_cancel = (TextView) contextView.findViewById(R.id.txt_cancel);
        txt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        dialog.setContentView(contextView);
        Window dialogWindow = dialog.getWindow();
        // Bottom-left gravity with zero offsets pins the window to the corner, so with full width
        // it rests along the bottom edge.
        dialogWindow.setGravity(Gravity.LEFT | Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        dialogWindow.setAttributes(lp);
        return this;
    }

    public ActionSheetDialog setTitle(String title) {
        // Shows the title view, which builder leaves as the layout sets it.
        showTitle = true;
        txt_title.setVisibility(View.VISIBLE);
        txt_title.setText(title);
        return this;
    }

    public ActionSheetDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public ActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    /**
     * @param strItem  the row's text
     * @param color    the row's text colour, Blue when null
     * @param listener told the row's number, counted from 1
     */
    public ActionSheetDialog addSheetItem(String strItem, SheetItemColor color, OnSheetItemClickListener listener) {
        // The list is created on the first call; rows keep the order added, and the same text may
        // be added twice.
        if (sheetItemList == null) {
            sheetItemList = new ArrayList<>();
        }
        sheetItemList.add(new SheetItem(strItem, color, listener));
        return this;
    }

    /** Adds a row to the content for each sheet item. */
    public void setSheetItems() {
        // Rows are cleared first, so showing the same sheet again does not repeat them.
        lLayout_content.removeAllViews();
        // With no items the content area stays empty.
        if (sheetItemList == null || sheetItemList.size() <= 0) {
            return;
        }
        int size = sheetItemList.size();
        // From seven rows on, the scroll area is capped at half the screen height, so long lists
        // scroll inside it.
        if (size >= 7) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) sLayout_content.getLayoutParams();
            params.height = display.getHeight() / 2;
            sLayout_content.setLayoutParams(params);
        }
        float scale = context.getResources().getDisplayMetrics().density;
        // Each row is 45 dp, rounded to the nearest pixel: at density 2.75, 45 * 2.75 + 0.5 =
        // 124.25, giving 124 pixels.
        int height = (int) (45 * scale + 0.5f);
        // Counting from 1 gives the listener 1 for the top row; the list itself is read at i - 1.
        for (int i = 1; i <= size; i++) {
            final int index = i;
            SheetItem sheetItem = sheetItemList.get(i - 1);
            final OnSheetItemClickListener listener = sheetItem.itemClickListener;
            TextView textView = new TextView(context);
            textView.setText(sheetItem.name);
            textView.setTextSize(18);
            textView.setGravity(Gravity.CENTER);
            textView.setBackgroundColor(Color.WHITE);
            SheetItemColor color = sheetItem.color == null ? SheetItemColor.Blue : sheetItem.color;
            textView.setTextColor(Color.parseColor(color.getName()));
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
            // Every row after the first gets a 1-pixel top margin, leaving a thin gap between
            // rows.
            layoutParams.topMargin = i == 1 ? 0 : 1;
            textView.setLayoutParams(layoutParams);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onClick(index);
                    }
                    // The dialog closes after the listener returns, whether or not there is one.
                    dialog.dismiss();
                }
            });
            lLayout_content.addView(textView);
        }
    }

    public void show() {
        // Rows are built here, so items added after builder but before show all appear.
        setSheetItems();
        dialog.show();
    }

    public interface OnSheetItemClickListener {
        void onClick(int which);
    }

    public class SheetItem {
        public String name;
        public OnSheetItemClickListener itemClickListener;
        public SheetItemColor color;

        public SheetItem(String name, SheetItemColor color, OnSheetItemClickListener itemClickListener) {
            this.name = name;
            this.color = color;
            this.itemClickListener = itemClickListener;
        }
    }

    public enum SheetItemColor {
        /**
         * Each constant carries a hex colour string that Color.parseColor reads when the row is
         * built.
         */
        Blue("#037BFF"), Red("#FD4A2E");

        private final String name;

        SheetItemColor(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }
}
