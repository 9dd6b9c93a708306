/*
 * Renders a calendar grid with a date range drawn across its cells. The caller passes the chosen
 * start and end positions to notifyEditData, which rewrites each item's SelectType and refreshes
 * the list; onBindViewHolder then styles each cell from its DateType and SelectType, and
 * setItemBackground draws the circle and half-width bars that join the start, middle and end cells
 * into one band. Positions are indices into data, and -1 means that side is not chosen.
 */
package com.callelia.common.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talnefen.base.adapter.BaseAdapter;
import com.talnefen.one.android.R;
import com.talnefen.utils.Utils;
import com.callelia.common.activity.SelectDateActivity;

import java.util.List;

public class SelectDateAdapter extends BaseAdapter<SelectDateAdapter.DateItem> {

    /**
     * The selection last passed to notifyEditData, read on every bind; it is null until the first
     * call, and while null no selection background is drawn.
     */
    public SelectDateActivity.SelectedEditItem selectedEditItem;

    public SelectDateAdapter(Context context, List<DateItem> data, int itemLayoutId, int groupId) {
        super(context, data, itemLayoutId, groupId);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        DateItem item = data.get(position);
        RelativeLayout title_layout = (RelativeLayout) holder.getViewById(R.id.title_layout);
        TextView mTextView = (TextView) holder.getViewById(R.id.title);
        TextView subTitle = (TextView) holder.getViewById(R.id.sub_title);
        View bgLeftView = holder.getViewById(R.id.bg_left_view);
        View bgRightView = holder.getViewById(R.id.bg_right_view);
        View bgCenterView = holder.getViewById(R.id.bg_center_view);

        mTextView.setText(item.getMessage());
        // Expired cells are grey (opaque 0xff888888) whatever their selection; other cells are
        // black when NORMAL and white for START, END or DURING.
        if (item.getDateType() == DateType.EXPIRED) {
            mTextView.setTextColor(0xff888888);
        } else {
            if (item.getSelectType() == SelectType.NORMAL) {
                mTextView.setTextColor(Color.BLACK);
            } else {
                mTextView.setTextColor(Color.WHITE);
            }
        }
        //如果是月份则左对齐，除7后加上两个text边距为表格边距
        int paddingLeft = (Utils.screenWidth() / 7 - Utils.dp2px(16)) / 2;
        int paddingRight = 0;
        // Example for the padding above: with screenWidth 1080 and dp2px(16) returning 48, 1080 /
        // 7 is 154 in integer division, 154 − 48 = 106, and 106 / 2 gives 53 px. Header cells hide
        // the subtitle, while other cells are centred and show the label set by setItemBackground.
        if (item.getDateType() == DateType.MONTH_YEAR) {
            subTitle.setVisibility(View.GONE);
            mTextView.setGravity(Gravity.LEFT);
            mTextView.setPadding(paddingLeft, Utils.dp2px(15), paddingRight, 0);
        } else {
            subTitle.setVisibility(View.VISIBLE);
            mTextView.setGravity(Gravity.CENTER_HORIZONTAL);
            mTextView.setPadding(0, 0, 0, Utils.dp2px(2));
        }
        setItemBackground(bgLeftView, bgRightView, bgCenterView, mTextView, subTitle, item);

        //日历日期点击事件处理
        if (item.getDateType() == DateType.DATE) {
            // The listener is set to null for other cell kinds because view holders are reused,
            // and a holder that once showed a date would otherwise keep reporting clicks.
            title_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListenter != null) {
                        onItemClickListenter.OnItemClick(v, position);
                    }
                }
            });
        } else {
            title_layout.setOnClickListener(null);
        }
    }

    /**
     * 设置日历item背景效果
     */
    public void setItemBackground(View bgLeftView, View bgRightView, View bgCenterView, TextView mTextView, TextView subTitle, DateItem dateItem) {
        // Nothing changes unless a selection exists with at least one position set; with both at
        // -1 the views keep what they last showed.
        if (selectedEditItem != null) {
            int startPosition = selectedEditItem.getStartPosition();
            int endPosition = selectedEditItem.getEndPosition();
            if (startPosition != -1 || endPosition != -1) {
                switch (dateItem.getSelectType()) {
                    case START://记录被选择的起始日期
                        // The start cell always gets the circle, and its bar half points toward
                        // the end cell: the left half when start is greater than end, the right
                        // half otherwise.
                        bgCenterView.setVisibility(View.VISIBLE);
                        bgCenterView.setBackgroundResource(R.drawable.shape_enable_circle);
                        if (startPosition != -1 && endPosition == -1) {//单日选择
                            bgLeftView.setVisibility(View.INVISIBLE);
                            bgRightView.setVisibility(View.INVISIBLE);
                        } else {
                            if (startPosition > endPosition) {
                                bgLeftView.setVisibility(View.VISIBLE);
                                bgLeftView.setBackgroundResource(R.drawable.shape_enable_rectangle);
                                bgRightView.setVisibility(View.INVISIBLE);
                            } else {
                                bgRightView.setVisibility(View.VISIBLE);
                                bgRightView.setBackgroundResource(R.drawable.shape_enable_rectangle);
                                bgLeftView.setVisibility(View.INVISIBLE);
                            }
                        }
                        // Labels follow position order, not tap order: with start 20 and end 12
                        // the cell at 20 is labelled 结束, and the END case gives the cell at 12 the
                        // label 开始.
                        if (startPosition < endPosition || endPosition == -1) {
                            subTitle.setText("开始");
                        } else {
                            subTitle.setText("结束");
                        }
                        break;
                    case END://记录被选择的结束日期
                        bgCenterView.setVisibility(View.VISIBLE);
                        bgCenterView.setBackgroundResource(R.drawable.shape_enable_circle);
                        // Mirror of the start case, with the end cell's bar pointing back toward
                        // the start cell.
                        if (startPosition > endPosition) {
                            bgRightView.setVisibility(View.VISIBLE);
                            bgRightView.setBackgroundResource(R.drawable.shape_enable_rectangle);
                            bgLeftView.setVisibility(View.INVISIBLE);
                        } else {
                            bgLeftView.setVisibility(View.VISIBLE);
                            bgLeftView.setBackgroundResource(R.drawable.shape_enable_rectangle);
                            bgRightView.setVisibility(View.INVISIBLE);
                        }
                        if (startPosition < endPosition) {
                            subTitle.setText("结束");
                        } else {
                            subTitle.setText("开始");
                        }
                        break;
                    case DURING://选择中间的日期，背景矩形
                        bgCenterView.setVisibility(View.INVISIBLE);
                        bgLeftView.setVisibility(View.VISIBLE);
                        bgRightView.setVisibility(View.VISIBLE);
                        bgLeftView.setBackgroundResource(R.drawable.shape_enable_rectangle);
                        bgRightView.setBackgroundResource(R.drawable.shape_enable_rectangle);
                        subTitle.setText("");
                        break;
                    case NORMAL:
                        // NORMAL hides all three backgrounds and clears the label, which also
                        // resets a reused view that last showed a selection.
                        bgCenterView.setVisibility(View.INVISIBLE);
                        bgLeftView.setVisibility(View.INVISIBLE);
                        bgRightView.setVisibility(View.INVISIBLE);
                        subTitle.setText("");
                        break;
                }
            }
        }

    }

    /**
     * 当点击发生时，处理startPosition和endPosition为中间状态到它们中间的时间段
     */
    public void notifyEditData(SelectDateActivity.SelectedEditItem selectedEditItem) {
        // Stores the selection for setItemBackground, rewrites the items' SelectType, then calls
        // notifyDataSetChanged so every visible cell rebinds.
        this.selectedEditItem = selectedEditItem;
        int startPosition = selectedEditItem.getStartPosition();
        int endPosition = selectedEditItem.getEndPosition();
        // Only a start is chosen, so every other item returns to NORMAL, wiping any range drawn
        // before.
        if (startPosition != -1 && endPosition == -1) {
            //单独选取某天日期的状态
            for (int i = 0; i < data.size(); i++) {
                if (i == startPosition) {
                    data.get(i).setSelectType(SelectType.START);
                } else {
                    data.get(i).setSelectType(SelectType.NORMAL);
                }
            }
        } else {//完整选择时间段的处理方式
            // Both positions go to data.get here, so each must be a valid index. This branch does
            // not reset cells outside the range; only the single-day branch returns them to
            // NORMAL.
            data.get(selectedEditItem.getStartPosition()).setSelectType(SelectType.START);
            data.get(selectedEditItem.getEndPosition()).setSelectType(SelectType.END);
            if (startPosition < endPosition) {
                // Example: start 5 and end 9 mark positions 6, 7 and 8 as DURING; MONTH_YEAR and
                // EXPIRED items between them keep their type, so the band skips those cells.
                for (int i = startPosition + 1; i < endPosition; i++) {
                    DateItem dateItem = data.get(i);
                    if (dateItem.getDateType() == DateType.DATE || dateItem.getDateType() == DateType.BLANK) {
                        dateItem.setSelectType(SelectType.DURING);
                        data.set(i, dateItem);
                    }
                }
            } else {
                // Reversed range: start 9 and end 5 walk i from 8 down to 6, giving the same
                // middle cells as the forward case.
                for (int i = startPosition - 1; i > endPosition; i--) {
                    DateItem dateItem = data.get(i);
                    if (dateItem.getDateType() == DateType.DATE || dateItem.getDateType() == DateType.BLANK) {
                        dateItem.setSelectType(SelectType.DURING);
                        data.set(i, dateItem);
                    }
                }
            }
        }
        this.notifyDataSetChanged();
    }


    public static class DateItem {
        private DateType dateType;
        private SelectType selectType;
        private String message;//此时间的展示文案
        private String dateYYYYMMDD;
        private String dateMMDD;

        /**
         * @param dateType   日期状态
         * @param message    展示的文案
         * @param dateYYYYMMDD 日期
         */
        public DateItem(DateType dateType, SelectType selectType, String message, String dateYYYYMMDD, String dateMMDD) {
            super();
            this.dateType = dateType;
            this.selectType = selectType;
            this.message = message;
            this.dateYYYYMMDD = dateYYYYMMDD;
            this.dateMMDD = dateMMDD;
        }

        public DateType getDateType() {
            return dateType;
        }

        public void setDateType(DateType dateType) {
            this.dateType = dateType;
        }

        public SelectType getSelectType() {
            return selectType;
        }

        public void setSelectType(SelectType selectType) {
            this.selectType = selectType;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getDateYYYYMMDD() {
            return dateYYYYMMDD;
        }

        public void setDateYYYYMMDD(String dateYYYYMMDD) {
            this.dateYYYYMMDD = dateYYYYMMDD;
        }

        public String getDateMMDD() {
            return dateMMDD;
        }

        public void setDateMMDD(String dateMMDD) {
            this.dateMMDD = dateMMDD;
        }
    }

    /**
     * MONTH_YEAR cells are drawn as left-aligned headers without a subtitle, DATE is the only kind
     * that reports clicks, EXPIRED gets grey text, and BLANK cannot be clicked but can join a
     * range band.
     */
    public enum DateType {
        MONTH_YEAR, DATE, EXPIRED, BLANK
    }

    /**
     * START and END mark the two chosen cells, DURING the cells between them, and NORMAL all the
     * rest.
     */
    public enum SelectType {
        START, DURING, END, NORMAL
    }
}
