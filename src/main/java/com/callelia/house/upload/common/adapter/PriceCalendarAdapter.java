/*
 * Renders a grid calendar of nightly prices and shows a selected date range on it. Each cell is a
 * month heading, weekday label, date, expired day or blank filler. Only DATE cells carry a price
 * and get a click listener, and a WAITING cell gets no title styling. onBindViewHolder styles the
 * title by CalendarType, then draws the strike line, the price subtitle and the selection
 * background in that order. The selection is held in selectedEditItem (start and end positions)
 * and in each item's SelectType, and notifyEditData sets both before a full refresh. When a column
 * is narrower than 50 dp, fonts and background shapes are shrunk.
 */
package com.callelia.house.upload.common.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnefen.base.adapter.BaseAdapter;
import com.talnefen.model.Price;
import com.talnefen.one.android.R;
import com.talnefen.utils.Utils;
import com.callelia.house.upload.common.activity.PriceCalendarActivity;

import java.util.List;

public class PriceCalendarAdapter extends BaseAdapter<PriceCalendarAdapter.PriceCalendarItem> {
    /**
     * Set once in the constructor when a column is narrower than 50 dp; it switches every text and
     * background helper to the smaller sizes.
     */
    private boolean isNeedResize = false;
    /**
     * Column width divided by 50 dp, so below 1, and only computed when isNeedResize is true;
     * reSizeBgLayout multiplies it back by 50 dp to recover the column width.
     */
    private float scaleRatio;
    private int itemWidth;
    /**
     * Current range selection; null until notifyEditData is first called, and while null
     * setItemBackground returns without touching any view.
     */
    private PriceCalendarActivity.SelectedEditItem selectedEditItem;

    public PriceCalendarAdapter(Context context, List data, int itemLayoutId, int column) {
        super(context, data, itemLayoutId, column);
        this.data = data;

        // Column width in pixels: screen width minus a 15 dp margin on each side, split evenly and
        // truncated. If the screen is 1080 px, 15 dp is 45 px and there are 7 columns, (1080 − 90)
        // / 7 gives 141.
        itemWidth = (Utils.screenWidth() - Utils.dp2px(15) * 2) / column;
        // Continuing the example, if 50 dp came to 150 px then 141 is smaller, so scaleRatio
        // becomes 0.94 and the small layout is used; a wider column leaves isNeedResize false and
        // scaleRatio at 0.
        if (itemWidth < Utils.dp2px(50)) {
            scaleRatio = (float) itemWidth / (float) Utils.dp2px(50);
            isNeedResize = true;
        }
    }

    /**
     * Data for one cell. price must be non-null for DATE cells, because the helpers call its
     * getters without checks; message is the text shown for most kinds.
     */
    public static class PriceCalendarItem {
        private CalendarType calendarType;
        private SelectType selectType;
        private String message;
        private Price price;

        public PriceCalendarItem(CalendarType calendarType, SelectType selectType, String message, Price price) {
            this.calendarType = calendarType;
            this.selectType = selectType;
            this.message = message;
            this.price = price;
        }

        public CalendarType getCalendarType() {
            return calendarType;
        }

        public void setCalendarType(CalendarType calendarType) {
            this.calendarType = calendarType;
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

        public Price getPrice() {
            return price;
        }

        public void setPrice(Price price) {
            this.price = price;
        }
    }

    public enum CalendarType {
        MONTH_YEAR, WEEKDAY, DATE, EXPIRED, BLANK, WAITING
    }

    /**
     * Selection role of a cell. START and END draw a circle plus a half bar, DURING draws a
     * full-width bar and NORMAL draws nothing; notifyEditData rewrites it.
     */
    public enum SelectType {
        START, DURING, END, NORMAL
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final PriceCalendarItem priceCalendarItem = data.get(position);

        LinearLayout itemLayout = (LinearLayout) holder.getViewById(R.id.item_layout);
        TextView title = (TextView) holder.getViewById(R.id.title);
        TextView subTitle = (TextView) holder.getViewById(R.id.sub_title);
        View disableLine = holder.getViewById(R.id.disable_line);

        View bgLeftView = holder.getViewById(R.id.bg_left_view);
        View bgRightView = holder.getViewById(R.id.bg_right_view);
        View bgCenterView = holder.getViewById(R.id.bg_center_view);

        // Cleared first so a reused cell that last showed a date does not stay clickable; only the
        // DATE case sets a new listener.
        itemLayout.setOnClickListener(null);
        itemLayout.setClickable(false);

        switch (priceCalendarItem.getCalendarType()) {
            case MONTH_YEAR:
                setMonthYearText(title, priceCalendarItem);
                break;
            case WEEKDAY:
                setWeekDayText(title, priceCalendarItem);
                break;
            case DATE:
                setTitleText(title, priceCalendarItem);

                // Here the adapter position is also the index into data, so the listener can look
                // the item up directly.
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
            default:
                break;
        }

        // These steps run after the title is styled and in this order: setItemBackground turns
        // title, subtitle and line white for selected cells, so it must come last.
        setDisableLine(disableLine, priceCalendarItem);

        setSubTitleText(subTitle, priceCalendarItem);

        setItemBackground(disableLine, bgLeftView, bgRightView, bgCenterView, title, subTitle, priceCalendarItem);

        if (isNeedResize) {
            reSizeBgLayout(bgLeftView, bgRightView, bgCenterView, title, subTitle, priceCalendarItem);
        }
    }

    /**
     * For a DATE cell the strike line shows only when the date is not today and the day is either
     * not bookable or already taken; today never gets it, and every other kind hides it. Each
     * branch sets visibility explicitly, since the view may still show an earlier item's state.
     */
    public void setDisableLine(View disableLine, PriceCalendarItem priceCalendarItem) {
        if (priceCalendarItem.getCalendarType() == CalendarType.DATE) {
            if (Utils.compareCurrentDate(priceCalendarItem.getPrice().getDate())) {
                disableLine.setVisibility(View.INVISIBLE);
            } else if (!Utils.compareCurrentDate(priceCalendarItem.getPrice().getDate())
                    && (!bookingEnable(priceCalendarItem) || !houseAvailable(priceCalendarItem))) {
                disableLine.setVisibility(View.VISIBLE);
            } else {
                disableLine.setVisibility(View.INVISIBLE);
            }
        } else {
            disableLine.setVisibility(View.INVISIBLE);
        }
    }

    public void setMonthYearText(TextView title, PriceCalendarItem priceCalendarItem) {
        // message must be at least five characters long: its last five get the year size and
        // everything before them the month size. For a message of length 8, the month span covers
        // 0–3 and the year span 3–8.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(priceCalendarItem.getMessage());
        AbsoluteSizeSpan spanMonth = null;
        AbsoluteSizeSpan spanYear = null;
        if (isNeedResize) {
            spanMonth = new AbsoluteSizeSpan(Utils.dp2px(16));
            spanYear = new AbsoluteSizeSpan(Utils.dp2px(11));
        } else {
            spanMonth = new AbsoluteSizeSpan(Utils.dp2px(18));
            spanYear = new AbsoluteSizeSpan(Utils.dp2px(13));
        }
        spannableStringBuilder.setSpan(spanMonth, 0, priceCalendarItem.getMessage().length() - 5, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannableStringBuilder.setSpan(spanYear, priceCalendarItem.getMessage().length() - 5, priceCalendarItem.getMessage().length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        title.setText(spannableStringBuilder);
        title.setTextColor(ContextCompat.getColor(context, R.color.colorBlack));
        title.setGravity(Gravity.LEFT);
        // Left padding centres a 16 dp area in one seventh of the screen width. With a 1080 px
        // screen and 16 dp at 48 px, (154 − 48) / 2 gives 53 px.
        title.setPadding((Utils.screenWidth() / 7 - Utils.dp2px(16)) / 2, Utils.dp2px(15), 0, 0);
    }

    public void setWeekDayText(TextView title, PriceCalendarItem priceCalendarItem) {
        title.setText(priceCalendarItem.getMessage());
        title.setGravity(Gravity.CENTER_HORIZONTAL);
        title.setTextColor(ContextCompat.getColor(context, R.color.colorGrayDeep));
        title.setPadding(0, 0, 0, Utils.dp2px(2));
        if (isNeedResize) {
            title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);
        }
    }

    public void setExpiredText(TextView title, PriceCalendarItem priceCalendarItem) {
        title.setText(priceCalendarItem.getMessage());
        title.setTextColor(ContextCompat.getColor(context, R.color.colorDarkGrayHalfTransparent));
        title.setGravity(Gravity.CENTER_HORIZONTAL);
        title.setPadding(0, 0, 0, Utils.dp2px(2));
        if (isNeedResize) {
            title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);
        }
    }

    public void setBlankText(TextView title) {
        title.setText("");
        title.setGravity(Gravity.CENTER_HORIZONTAL);
        title.setPadding(0, 0, 0, Utils.dp2px(2));
        if (isNeedResize) {
            title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);
        }
    }

    /**
     * Today's cell shows a fixed label instead of its message. Colour is chosen in order: greyed
     * when the day is not bookable or taken, even for today; otherwise the accent colour for today
     * and the normal grey for other days.
     */
    public void setTitleText(TextView title, PriceCalendarItem priceCalendarItem) {
        if (Utils.compareCurrentDate(priceCalendarItem.getPrice().getDate())) {
            title.setText("今天");
        } else {
            title.setText(priceCalendarItem.getMessage());
        }
        if (!bookingEnable(priceCalendarItem) || !houseAvailable(priceCalendarItem)) {
            title.setTextColor(ContextCompat.getColor(context, R.color.colorDarkGrayHalfTransparent));
        } else {
            if (Utils.compareCurrentDate(priceCalendarItem.getPrice().getDate())) {
                title.setTextColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
            } else {
                title.setTextColor(ContextCompat.getColor(context, R.color.colorGrayDeep));
            }
        }
        title.setGravity(Gravity.CENTER_HORIZONTAL);
        title.setPadding(0, 0, 0, Utils.dp2px(2));
        if (isNeedResize) {
            title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);
        }
    }

    /**
     * Bookability is checked before availability, so a day that is both disabled and taken shows
     * the not-bookable label. Only a bookable, free day shows its net price, formatted by
     * Utils.formatNumeric after a yuan sign. Non-date cells get an empty subtitle in the default
     * grey.
     */
    public void setSubTitleText(TextView subTitle, PriceCalendarItem priceCalendarItem) {
        if (priceCalendarItem.getCalendarType() == CalendarType.DATE) {
            if (!bookingEnable(priceCalendarItem)) {
                subTitle.setText("不可订");
                subTitle.setTextColor(ContextCompat.getColor(context, R.color.colorDarkGrayHalfTransparent));
            } else if (!houseAvailable(priceCalendarItem)) {
                subTitle.setText("已租");
                subTitle.setTextColor(ContextCompat.getColor(context, R.color.colorDarkGrayHalfTransparent));
            } else {
                subTitle.setText("¥" + Utils.formatNumeric(priceCalendarItem.getPrice().getNet_price()));
                if (Utils.compareCurrentDate(priceCalendarItem.getPrice().getDate())) {
                    subTitle.setTextColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
                } else {
                    subTitle.setTextColor(ContextCompat.getColor(context, R.color.colorGrayDeep));
                }
            }
        } else {
            subTitle.setText("");
            subTitle.setTextColor(ContextCompat.getColor(context, R.color.colorGrayDeep));
        }
        if (isNeedResize) {
            subTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10f);
        }
    }

    /**
     * True only when the enable flag is exactly "1"; null or any other value counts as not
     * bookable.
     */
    public boolean bookingEnable(PriceCalendarItem priceCalendarItem) {
        return "1".equals(priceCalendarItem.getPrice().getEnable());
    }

    /**
     * Same rule for the available flag: anything but "1", including null, means the day is taken.
     */
    public boolean houseAvailable(PriceCalendarItem priceCalendarItem) {
        return "1".equals(priceCalendarItem.getPrice().getAvailable());
    }

    /**
     * Draws the selection from the item's SelectType together with the stored start and end
     * positions. It returns without changing any view when there is no selection yet or both
     * positions are -1.
     */
    public void setItemBackground(View disableLine, View bgLeftView, View bgRightView, View bgCenterView, TextView title, TextView subTitle, PriceCalendarItem priceCalendarItem) {
        if (selectedEditItem == null) {
            return;
        }
        int startPosition = selectedEditItem.getStartPosition();
        int endPosition = selectedEditItem.getEndPosition();

        if (startPosition == -1 && endPosition == -1) {
            return;
        }

        switch (priceCalendarItem.getSelectType()) {
            case START:
                bgCenterView.setVisibility(View.VISIBLE);
                bgCenterView.setBackgroundResource(R.drawable.shape_enable_circle);

                // With only a start chosen, the circle is drawn alone. A start after the end means
                // the range was picked backwards, so the half bar points left toward the end;
                // otherwise it points right. For example, start 20 and end 12 draws the left bar.
                if (startPosition != -1 && endPosition == -1) {
                    bgLeftView.setVisibility(View.INVISIBLE);
                    bgRightView.setVisibility(View.INVISIBLE);
                } else if (startPosition > endPosition) {
                    bgLeftView.setVisibility(View.VISIBLE);
                    bgLeftView.setBackgroundResource(R.drawable.shape_enable_rectangle);
                    bgRightView.setVisibility(View.INVISIBLE);
                } else {
                    bgRightView.setVisibility(View.VISIBLE);
                    bgRightView.setBackgroundResource(R.drawable.shape_enable_rectangle);
                    bgLeftView.setVisibility(View.INVISIBLE);
                }

                // Selected cells turn their text and strike line white against the filled shape,
                // replacing colours set earlier in the same bind.
                title.setTextColor(ContextCompat.getColor(context, R.color.colorWhite));
                subTitle.setTextColor(ContextCompat.getColor(context, R.color.colorWhite));
                disableLine.setBackgroundColor(ContextCompat.getColor(context, R.color.colorWhite));
                break;
            case DURING:
                bgCenterView.setVisibility(View.INVISIBLE);
                bgLeftView.setVisibility(View.VISIBLE);
                bgRightView.setVisibility(View.VISIBLE);

                bgLeftView.setBackgroundResource(R.drawable.shape_enable_rectangle);
                bgRightView.setBackgroundResource(R.drawable.shape_enable_rectangle);

                title.setTextColor(ContextCompat.getColor(context, R.color.colorWhite));
                subTitle.setTextColor(ContextCompat.getColor(context, R.color.colorWhite));
                disableLine.setBackgroundColor(ContextCompat.getColor(context, R.color.colorWhite));
                break;
            // END mirrors START: when the start lies after the end, the half bar points right
            // toward the start, otherwise left.
            case END:
                bgCenterView.setVisibility(View.VISIBLE);
                bgCenterView.setBackgroundResource(R.drawable.shape_enable_circle);

                if (startPosition > endPosition) {
                    bgRightView.setVisibility(View.VISIBLE);
                    bgRightView.setBackgroundResource(R.drawable.shape_enable_rectangle);
                    bgLeftView.setVisibility(View.INVISIBLE);
                } else {
                    bgLeftView.setVisibility(View.VISIBLE);
                    bgLeftView.setBackgroundResource(R.drawable.shape_enable_rectangle);
                    bgRightView.setVisibility(View.INVISIBLE);
                }

                title.setTextColor(ContextCompat.getColor(context, R.color.colorWhite));
                subTitle.setTextColor(ContextCompat.getColor(context, R.color.colorWhite));
                disableLine.setBackgroundColor(ContextCompat.getColor(context, R.color.colorWhite));
                break;
            case NORMAL:
                bgCenterView.setVisibility(View.INVISIBLE);
                bgLeftView.setVisibility(View.INVISIBLE);
                bgRightView.setVisibility(View.INVISIBLE);
                break;
        }
    }

    /**
     * Makes the circle a square about one column wide and gives both side bars that height; the
     * bars keep their layout width. width is 50 dp times scaleRatio, which gives back itemWidth up
     * to float truncation: 150 × 0.94 yields about 141. The casts require each view's parent to be
     * a LinearLayout.
     */
    public void reSizeBgLayout(View bgLeftView, View bgRightView, View bgCenterView, TextView title, TextView subTitle, PriceCalendarItem priceCalendarItem) {
        LinearLayout.LayoutParams bgCenterViewLayoutParams = (LinearLayout.LayoutParams) bgCenterView.getLayoutParams();
        LinearLayout.LayoutParams bgLeftViewLayoutParams = (LinearLayout.LayoutParams) bgLeftView.getLayoutParams();
        LinearLayout.LayoutParams bgRightViewLayoutParams = (LinearLayout.LayoutParams) bgRightView.getLayoutParams();

        int width = (int) ((float) Utils.dp2px(50) * scaleRatio);

        bgCenterViewLayoutParams.width = width;
        bgCenterViewLayoutParams.height = width;
        bgLeftViewLayoutParams.height = width;
        bgRightViewLayoutParams.height = width;
    }

    /**
     * Records the selection, rewrites SelectType on the items, then refreshes every cell. editItem
     * must be non-null, and any position other than -1 must be a valid index into data.
     */
    public void notifyEditData(PriceCalendarActivity.SelectedEditItem editItem) {
        selectedEditItem = editItem;

        int startPosition = editItem.getStartPosition();
        int endPosition = editItem.getEndPosition();

        // With both ends set, they become START and END, and the DATE and BLANK cells strictly
        // between them become DURING, whichever way the range runs. Other kinds in between keep
        // their SelectType. For start 10 and end 14 the loop marks 11, 12 and 13; for start 14 and
        // end 10 it walks from 13 down to 11.
        if (startPosition != -1 && endPosition != -1) {
            data.get(editItem.getStartPosition()).setSelectType(SelectType.START);
            data.get(editItem.getEndPosition()).setSelectType(SelectType.END);

            if (startPosition < endPosition) {
                for (int i = startPosition + 1; i < endPosition; i++) {
                    PriceCalendarItem priceCalendarItem = data.get(i);
                    if (priceCalendarItem.getCalendarType() == CalendarType.DATE || priceCalendarItem.getCalendarType() == CalendarType.BLANK) {
                        priceCalendarItem.setSelectType(SelectType.DURING);
                        data.set(i, priceCalendarItem);
                    }
                }
            } else {
                for (int i = startPosition - 1; i > endPosition; i--) {
                    PriceCalendarItem priceCalendarItem = data.get(i);
                    if (priceCalendarItem.getCalendarType() == CalendarType.DATE || priceCalendarItem.getCalendarType() == CalendarType.BLANK) {
                        priceCalendarItem.setSelectType(SelectType.DURING);
                        data.set(i, priceCalendarItem);
                    }
                }
            }
        } else {
            // With at most one end set, every item becomes NORMAL except the start position, which
            // becomes START; if the start is -1, no index matches and all become NORMAL.
            for (int i = 0; i < data.size(); i++) {
                if (i == startPosition) {
                    data.get(i).setSelectType(SelectType.START);
                } else {
                    data.get(i).setSelectType(SelectType.NORMAL);
                }
            }
        }

        // A full refresh is needed because a selection change touches many cells, and START and
        // END backgrounds also depend on the stored positions.
        notifyDataSetChanged();
    }
}
