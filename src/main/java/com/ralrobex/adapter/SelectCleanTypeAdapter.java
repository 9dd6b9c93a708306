/*
 * Renders a list of cleaning service options, each with a title, a subtitle, an optional question
 * icon and a selection mark. SelectCleanTypeItem carries the display strings, two flags and the
 * CleaningServiceType it stands for, and onBindViewHolder only reads them. The question icon and
 * the whole row both report the same position to the listener from BaseAdapter. The listener
 * therefore tells them apart by the View it receives, and it is the listener that must change
 * isSelected.
 */
package com.ralrobex.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrobex.model.CleaningServiceType;
import com.talnefen.one.android.R;

import java.util.List;

public class SelectCleanTypeAdapter extends BaseAdapter<SelectCleanTypeAdapter.SelectCleanTypeItem> {

    public SelectCleanTypeAdapter(Context context, List<SelectCleanTypeItem> data, int layoutId, int columnNum) {
        super(context, data, layoutId, columnNum);
    }

    /**
     * cleaningServiceType is not read while binding. It stays with the item so a click handler can
     * reach the chosen type by position.
     */
    public static class SelectCleanTypeItem {
        private boolean isSelected;
        private boolean isShowQuestion;
        private String title;
        private String subTitle;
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

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final SelectCleanTypeItem item = data.get(position);
        LinearLayout itemLayout = (LinearLayout) holder.getViewById(R.id.item_layout);
        TextView text = (TextView) holder.getViewById(R.id.text);
        TextView subText = (TextView) holder.getViewById(R.id.sub_text);
        ImageView question = (ImageView) holder.getViewById(R.id.question);
        ImageView checkbox = (ImageView) holder.getViewById(R.id.checkbox);

        text.setText(item.getTitle());
        subText.setText(item.getSubTitle());
        // Visibility is set on every bind because rows are reused. A hidden icon keeps any click
        // listener from an earlier bind, but a GONE view receives no touches.
        if (item.isShowQuestion()) {
            question.setVisibility(View.VISIBLE);
            question.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListenter != null) {
                        onItemClickListenter.OnItemClick(v, position);
                    }
                }
            });
        }else {
            question.setVisibility(View.GONE);
        }
        // A selected row shows the blue circle drawable. Otherwise the image is cleared with a
        // null bitmap so that a reused row drops the mark.
        if (item.isSelected()) {
            checkbox.setImageResource(R.drawable.shape_blue_circle);
        } else {
            checkbox.setImageBitmap(null);
        }

        // The position reported here is the one from this bind, the same one the question icon
        // reports; nothing is sent when no listener is set.
        itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListenter != null) {
                    onItemClickListenter.OnItemClick(v, position);
                }
            }
        });
    }
}
