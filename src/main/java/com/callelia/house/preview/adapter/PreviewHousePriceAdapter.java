/*
 * Renders one month of a price calendar in a seven-column grid, styling each cell by its
 * PriceCalendarAdapter.CalendarType. onBindViewHolder styles the title through a per-type helper,
 * then runs setDisableLine and setSubTitleText for every cell, so those two decide the strike line
 * and the price row last. Bookability comes from bookingEnable, which reads the Price attached to
 * DATE cells. Only DATE cells are clickable, and a tap forwards the cell's position to the
 * inherited item click listener.
 */
package com.callelia.house.preview.adapter;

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

public class PreviewHousePriceAdapter extends BaseAdapter<PriceCalendarAdapter.PriceCalendarItem> {

    private int itemWidth;
    private float scaleRatio;

    public PreviewHousePriceAdapter(Context context, List<PriceCalendarAdapter.PriceCalendarItem> data, int itemLayoutId, int column) {
        super(context, data, itemLayoutId, column);
        this.data = data;
        this.itemWidth = (Utils.screenWidth() - Utils.dp2px(15) * 2) / column;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        PriceCalendarAdapter.PriceCalendarItem priceCalendarItem = data.get(position);

        LinearLayout itemLayout = (LinearLayout) holder.getViewById(R.id.item_layout);
        TextView title = (TextView) holder.getViewById(R.id.title);
        TextView subTitle = (TextView) holder.getViewById(R.id.sub_title);
        View disableLine = holder.getViewById(R.id.disable_line);

        // Only DATE cells get a click listener here; the other types have it cleared.
        itemLayout.setOnClickListener(null);
        // The switch sets a listener only for DATE, so the clear just above is what stops a
        // recycled holder that last showed a DATE cell from staying clickable.
        switch (priceCalendarItem.getCalendarType()) {
            case MONTH_YEAR:
                setMonthYearText(title, priceCalendarItem);
                break;
            case WEEKDAY:
                setWeekDayText(title, priceCalendarItem);
                break;
            case DATE:
                setTitleText(title, disableLine, priceCalendarItem);
                itemLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemClickListenter != null) {
                            onItemClickListenter.OnItemClick(v, position);
                        }
                    }
                });
                break;
            case EXPIRED:
                setExpiredText(title, priceCalendarItem);
                break;
            case BLANK:
                setBlankText(title);
                break;
            case WAITING:
                setWaiting(title, priceCalendarItem);
                break;
        }

        // For DATE cells setDisableLine recomputes the strike line that setTitleText already set,
        // using the same today and bookable tests, so the two must stay in agreement.
        setDisableLine(disableLine, priceCalendarItem);
        setSubTitleText(subTitle, priceCalendarItem);
    }

    public void setWaiting(TextView title, PriceCalendarAdapter.PriceCalendarItem priceCalendarItem) {
        title.setText(priceCalendarItem.getMessage());
    }

    /**
     * A DATE cell hides the line when its date is today or bookable and shows it otherwise; every
     * other type hides it. Example: a date that is not today, with enable "0", shows the line.
     */
    public void setDisableLine(View disableLine, PriceCalendarAdapter.PriceCalendarItem priceCalendarItem) {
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


    public void setMonthYearText(TextView title, PriceCalendarAdapter.PriceCalendarItem priceCalendarItem) {
        // The message is split by position: its last five characters get 13dp text and everything
        // before them gets 18dp. It must therefore be at least five characters long, or setSpan
        // receives a negative index. Example: a nine-character message gives 18dp to indexes 0–3
        // and 13dp to 4–8.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(priceCalendarItem.getMessage());

        AbsoluteSizeSpan spanMonth = new AbsoluteSizeSpan(Utils.dp2px(18));
        AbsoluteSizeSpan spanYear = new AbsoluteSizeSpan(Utils.dp2px(13));
        spannableStringBuilder.setSpan(spanMonth, 0, priceCalendarItem.getMessage().length() - 5, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannableStringBuilder.setSpan(spanYear, priceCalendarItem.getMessage().length() - 5, priceCalendarItem.getMessage().length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        title.setText(spannableStringBuilder);
        title.setTextColor(ContextCompat.getColor(context, R.color.colorBlack));
        title.setGravity(Gravity.LEFT);
        // The left padding centres a 16dp band inside one seventh of the screen width. Example: a
        // 1080px screen at 3x density gives (1080/7 − 48)/2 = (154 − 48)/2 = 53px.
        title.setPadding((Utils.screenWidth() / 7 - Utils.dp2px(16)) / 2, Utils.dp2px(15), 0, 0);
    }

    public void setWeekDayText(TextView title, PriceCalendarAdapter.PriceCalendarItem priceCalendarItem) {
        title.setText(priceCalendarItem.getMessage());
        title.setGravity(Gravity.CENTER_HORIZONTAL);
        title.setTextColor(ContextCompat.getColor(context, R.color.colorBlack));
        title.setPadding(0, 0, 0, Utils.dp2px(2));
    }

    public void setExpiredText(TextView title, PriceCalendarAdapter.PriceCalendarItem priceCalendarItem) {
        title.setText(priceCalendarItem.getMessage());
        title.setTextColor(ContextCompat.getColor(context, R.color.colorGray));
        title.setGravity(Gravity.CENTER_HORIZONTAL);
        title.setPadding(0, 0, 0, Utils.dp2px(2));
    }

    public void setBlankText(TextView title) {
        title.setText("");
        title.setGravity(Gravity.CENTER_HORIZONTAL);
        title.setPadding(0, 0, 0, Utils.dp2px(2));
    }

    public void setTitleText(TextView title, View disableLine, PriceCalendarAdapter.PriceCalendarItem priceCalendarItem) {

        // Today is labelled "今天" whatever its bookability. Other dates show the message's day
        // number. Both of their branches use black, so only the strike line separates bookable
        // from non-bookable days.
        if (Utils.compareCurrentDate(priceCalendarItem.getPrice().getDate())) {
            title.setText("今天");
            title.setTextColor(ContextCompat.getColor(context, R.color.colorBlack));
            disableLine.setVisibility(View.INVISIBLE);
        } else {
            title.setText(priceCalendarItem.getMessage());
            if (bookingEnable(priceCalendarItem)) {
                title.setTextColor(ContextCompat.getColor(context, R.color.colorBlack));
                disableLine.setVisibility(View.INVISIBLE);
            } else {
                title.setTextColor(ContextCompat.getColor(context, R.color.colorBlack));
                disableLine.setVisibility(View.VISIBLE);
            }
        }

        title.setGravity(Gravity.CENTER_HORIZONTAL);
        title.setPadding(0, 0, 0, Utils.dp2px(2));
    }

    public void setSubTitleText(TextView subTitle, PriceCalendarAdapter.PriceCalendarItem priceCalendarItem) {
        // WAITING cells show a pending label. DATE cells show the formatted net price after "¥"
        // when bookable, or a gray unavailable label when not. Every other type gets an empty
        // subtitle, so a recycled holder shows no stale price.
        if (priceCalendarItem.getCalendarType() == PriceCalendarAdapter.CalendarType.WAITING) {
            subTitle.setText("待查询");
            subTitle.setTextColor(ContextCompat.getColor(context, R.color.colorBlack));
        } else if (priceCalendarItem.getCalendarType() == PriceCalendarAdapter.CalendarType.DATE) {
            if (bookingEnable(priceCalendarItem)) {
                subTitle.setText("¥" + Utils.formatNumeric(priceCalendarItem.getPrice().getNet_price()));
                subTitle.setTextColor(ContextCompat.getColor(context, R.color.colorBlack));
            } else {
                subTitle.setText("不可订");
                subTitle.setTextColor(ContextCompat.getColor(context, R.color.colorGray));
            }
        } else {
            subTitle.setText("");
            subTitle.setTextColor(ContextCompat.getColor(context, R.color.colorGray));
        }

    }

    public boolean bookingEnable(PriceCalendarAdapter.PriceCalendarItem priceCalendarItem) {
        // A price counts as bookable only when its enable field is exactly "1"; any other value,
        // null included, counts as not bookable. It is called only for DATE cells, and the
        // fragment always attaches a Price to those.
        return "1".equals(priceCalendarItem.getPrice().getEnable());
    }

    public enum CalendarType {
        MONTH_YEAR,
        WEEKDAY,
        DATE,
        EXPIRED,
        BLANK
    }
}
