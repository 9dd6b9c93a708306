/*
 * Renders the cells of a price calendar grid from PriceCalendarItem entries and styles each cell
 * by its calendar type. onBindViewHolder picks one title styler per type. It then always runs
 * setDisableLine and setSubTitleText, and for DATE cells both of those depend on bookingEnable.
 * Only DATE cells get a click listener, which forwards the position to the base adapter's
 * onItemClickListenter. Holders are reused, so every title styler sets the text, gravity and
 * padding again instead of relying on what the view showed before.
 */
package com.obnevel.home.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnefen.base.adapter.BaseAdapter;
import com.talnefen.one.android.R;
import com.talnefen.utils.Utils;
import com.callelia.house.upload.common.adapter.PriceCalendarAdapter;

import java.util.List;

public class HousePriceAdapter  extends BaseAdapter<PriceCalendarAdapter.PriceCalendarItem> {
    private float scaleRatio;
    private int itemWidth;

    public HousePriceAdapter(Context context, List<PriceCalendarAdapter.PriceCalendarItem> data, int itemLayoutId, int column) {
        super(context, data, itemLayoutId, column);
        this.data = data;
        // Cell width in pixels is the screen width less 15dp on each side, split across the
        // columns with integer division. For example, a 1080px screen at 3x density gives (1080 -
        // 90) / 7 = 141.
        itemWidth = (Utils.screenWidth()-Utils.dp2px(15)*2)/column;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        PriceCalendarAdapter.PriceCalendarItem priceCalendarItem = data.get(position);
        LinearLayout itemLayout = (LinearLayout) holder.getViewById(R.id.item_layout);
        TextView title = (TextView)holder.getViewById(R.id.title);
        TextView subTitle = (TextView)holder.getViewById(R.id.sub_title);
        View disableLine = holder.getViewById(R.id.disable_line);
        // Clears any listener left from an earlier bind, because this holder may have shown a DATE
        // cell before. Only the DATE case below attaches a new listener.
        itemLayout.setOnClickListener(null);

        switch (priceCalendarItem.getCalendarType()) {
            case MONTH_YEAR:
                setMonthYearText(title,priceCalendarItem);
                break;
            case WEEKDAY:
                setWeekDayText(title,priceCalendarItem);
                break;
            case DATE:
                setTitleText(title,disableLine,priceCalendarItem);
                itemLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemClickListenter != null)
                            onItemClickListenter.OnItemClick(v,position);
                    }
                });
                break;
            case EXPIRED:
                setExpiredText(title,priceCalendarItem);
                break;
            case BLANK:
                setBlankText(title);
                break;
            case WAITING:
                setWaiting(title,priceCalendarItem);
                break;
            default:
                break;
        }

        // Runs after the switch, so for DATE cells this visibility choice replaces the one
        // setTitleText just made.
        setDisableLine(disableLine,priceCalendarItem);
        setSubTitleText(subTitle, priceCalendarItem);
    }

    public void setWaiting(TextView title,  PriceCalendarAdapter.PriceCalendarItem priceCalendarItem) {
        title.setText(priceCalendarItem.getMessage());
        title.setTextColor(ContextCompat.getColor(context, R.color.colorWhite));
        title.setGravity(Gravity.CENTER_HORIZONTAL);
        title.setPadding(0,0,0,Utils.dp2px(2));
    }

    /**
     * A cell that is not DATE never shows the line. A DATE cell hides it when
     * Utils.compareCurrentDate returns true for the price date or when booking is enabled, and
     * shows it only when both checks fail.
     */
    public void setDisableLine(View disableLine ,PriceCalendarAdapter.PriceCalendarItem priceCalendarItem) {
        if (priceCalendarItem.getCalendarType() == PriceCalendarAdapter.CalendarType.DATE) {
            if (Utils.compareCurrentDate(priceCalendarItem.getPrice().getDate())) {
                disableLine.setVisibility(View.INVISIBLE);
            } else if (bookingEnable(priceCalendarItem)) {
                disableLine.setVisibility(View.INVISIBLE);
            } else {
                disableLine.setVisibility(View.VISIBLE);
            }
        } else {
            disableLine.setVisibility(View.INVISIBLE);
        }
    }

    public void setMonthYearText(TextView title,PriceCalendarAdapter.PriceCalendarItem priceCalendarItem) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(priceCalendarItem.getMessage());
        AbsoluteSizeSpan spanMonth = new  AbsoluteSizeSpan(Utils.dp2px(18));
        AbsoluteSizeSpan spanYear = new  AbsoluteSizeSpan(Utils.dp2px(13));
        // The last five characters of the message get 13dp and everything before them gets 18dp.
        // For a 12-character message, indices 0-6 are 18dp and 7-11 are 13dp. The message needs at
        // least five characters, or the span start goes negative and setSpan throws.
        spannableStringBuilder.setSpan(spanMonth, 0, priceCalendarItem.getMessage().length()-5, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannableStringBuilder.setSpan(spanYear, priceCalendarItem.getMessage().length()-5, priceCalendarItem.getMessage().length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        title.setText(spannableStringBuilder);
        title.setTextColor(ContextCompat.getColor(context, R.color.colorWhite));
        title.setGravity(Gravity.LEFT);
        // Left padding is half of what remains of a seventh of the screen after 16dp. At 1080px
        // and 3x density that is (154 - 48) / 2 = 53px, with 15dp of top padding.
        title.setPadding((Utils.screenWidth()/7-Utils.dp2px(16))/2, Utils.dp2px(15),0,0);
    }

    public void setWeekDayText(TextView title,PriceCalendarAdapter.PriceCalendarItem priceCalendarItem) {
        title.setText(priceCalendarItem.getMessage());
        title.setGravity(Gravity.CENTER_HORIZONTAL);
        title.setTextColor(ContextCompat.getColor(context, R.color.colorWhite));
        title.setPadding(0,0,0,Utils.dp2px(2));
    }
    public void setExpiredText(TextView title,PriceCalendarAdapter.PriceCalendarItem priceCalendarItem) {
        title.setText(priceCalendarItem.getMessage());
        title.setTextColor(ContextCompat.getColor(context, R.color.colorGray));
        title.setGravity(Gravity.CENTER_HORIZONTAL);
        title.setPadding(0,0,0,Utils.dp2px(2));
    }

    public void setBlankText(TextView title) {
        title.setText("");
        title.setGravity(Gravity.CENTER_HORIZONTAL);
        title.setPadding(0,0,0,Utils.dp2px(2));
    }

    /**
     * An enabled DATE cell gets white text and a hidden line; otherwise the text is gray and the
     * line visible. setDisableLine runs later and may hide the line again.
     */
    public void setTitleText(TextView title,View disableLine,PriceCalendarAdapter.PriceCalendarItem priceCalendarItem) {
        title.setText(priceCalendarItem.getMessage());
        if (bookingEnable(priceCalendarItem)) {
            title.setTextColor(ContextCompat.getColor(context, R.color.colorWhite));
            disableLine.setVisibility(View.INVISIBLE);
        } else {
            title.setTextColor(ContextCompat.getColor(context, R.color.colorGray));
            disableLine.setVisibility(View.VISIBLE);

        }
        title.setGravity(Gravity.CENTER_HORIZONTAL);
        title.setPadding(0,0,0,Utils.dp2px(2));
    }

    /**
     * Every branch sets both text and color, so a reused holder never keeps a price from another
     * cell. WAITING shows a fixed label in white, and an enabled DATE shows ¥ plus the formatted
     * net price in white. Anything else, including a disabled DATE, is blank and gray.
     */
    public void setSubTitleText(TextView subTitle, PriceCalendarAdapter.PriceCalendarItem priceCalendarItem) {
        if (priceCalendarItem.getCalendarType() == PriceCalendarAdapter.CalendarType.WAITING) {
            subTitle.setText("待查询");
            subTitle.setTextColor(ContextCompat.getColor(context, R.color.colorWhite));
        } else if (priceCalendarItem.getCalendarType() == PriceCalendarAdapter.CalendarType.DATE) {
            if (bookingEnable(priceCalendarItem)) {
                subTitle.setText("¥"+ Utils.formatNumeric(priceCalendarItem.getPrice().getNet_price()));
                subTitle.setTextColor(ContextCompat.getColor(context, R.color.colorWhite));
            } else {
                subTitle.setText("");
                subTitle.setTextColor(ContextCompat.getColor(context, R.color.colorGray));
            }
        } else {
            subTitle.setText("");
            subTitle.setTextColor(ContextCompat.getColor(context, R.color.colorGray));
        }
    }

    /**
     * Booking counts as enabled only when the enable field equals "1". Calling equals on the
     * literal makes a null field read as disabled instead of throwing. Only DATE items reach here,
     * so only they need a price.
     */
    public boolean bookingEnable(PriceCalendarAdapter.PriceCalendarItem priceCalendarItem) {
        return "1".equals(priceCalendarItem.getPrice().getEnable());
    }

    public enum CalendarType {
        MONTH_YEAR,  //月份
        WEEKDAY,    //星期
        DATE,       //日期
        EXPIRED,    //过期
        BLANK;      //空白
    }

}
