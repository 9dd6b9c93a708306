/*
 * Lists cleaning service types as selectable rows with a title, a subtitle, an optional question
 * icon and a check mark. A tap on the question icon and a tap on the row both go to the same
 * inherited item-click listener with the same position. The caller tells them apart by the view it
 * receives, and it updates the selection itself.
 */
package com.callelia.personal.clean.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnefen.base.adapter.BaseAdapter;
import com.talnefen.model.CleaningServiceType;
import com.talnefen.one.android.R;

import java.util.List;

public class SelectCleanTypeAdapter extends BaseAdapter<SelectCleanTypeAdapter.SelectCleanTypeItem> {

    public SelectCleanTypeAdapter(Context context, List<SelectCleanTypeItem> data, int itemLayoutId, int column) {
        super(context, data, itemLayoutId, column);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        SelectCleanTypeItem selectCleanTypeItem = data.get(position);

        LinearLayout itemLayout = (LinearLayout) holder.getViewById(R.id.item_layout);
        TextView titleTextView = (TextView) holder.getViewById(R.id.text);
        TextView subTextView = (TextView) holder.getViewById(R.id.sub_text);
        // The question icon is an ImageView in the row and may be hidden, depending on the item.
        ImageView questionImageView = (ImageView) holder.getViewById(R.id.question);
        ImageView checkbox = (ImageView) holder.getViewById(R.id.checkbox);

        titleTextView.setText(selectCleanTypeItem.getTitle());
        subTextView.setText(selectCleanTypeItem.getSubTitle());

        // The icon's visibility follows the item on every bind, so a reused row does not show
        // another item's icon.
        if (selectCleanTypeItem.isShowQuestion()) {
            questionImageView.setVisibility(View.VISIBLE);
            // The same position goes to the same listener as a row tap, so the handler must check
            // whether the clicked view is the question icon.
            questionImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListenter != null) {
                        onItemClickListenter.OnItemClick(v, position);
                    }
                }
            });
        } else {
            // A hidden icon keeps any listener from an earlier bind, but a GONE view cannot be
            // tapped, so that listener never fires.
            questionImageView.setVisibility(View.GONE);
        }

        if (selectCleanTypeItem.isSelected()) {
            checkbox.setImageResource(R.drawable.shape_blue_circle);
        } else {
            // Clearing the bitmap removes a check mark that a reused holder may still show.
            checkbox.setImageBitmap(null);
        }

        itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListenter != null) {
                    onItemClickListenter.OnItemClick(v, position);
                }
            }
        });
    }

    /**
     * Holds the text and flags for one row together with the CleaningServiceType it stands for.
     * The adapter draws only the text and flags.
     */
    public static class SelectCleanTypeItem {

        private boolean isSelected;
        private boolean isShowQuestion;
        private String title;
        private String subTitle;
        /**
         * This field is kept so that the click handler can reach the chosen service type.
         * onBindViewHolder never reads it.
         */
        private CleaningServiceType cleaningServiceType;

        public SelectCleanTypeItem(boolean isSelected, boolean isShowQuestion, String title, String subTitle, CleaningServiceType cleaningServiceType) {
            this.isSelected = isSelected;
            this.isShowQuestion = isShowQuestion;
            this.title = title;
            this.subTitle = subTitle;
            this.cleaningServiceType = cleaningServiceType;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        public boolean isShowQuestion() {
            return isShowQuestion;
        }

        public void setShowQuestion(boolean showQuestion) {
            isShowQuestion = showQuestion;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }

        public CleaningServiceType getCleaningServiceType() {
            return cleaningServiceType;
        }

        public void setCleaningServiceType(CleaningServiceType cleaningServiceType) {
            this.cleaningServiceType = cleaningServiceType;
        }
    }

}
