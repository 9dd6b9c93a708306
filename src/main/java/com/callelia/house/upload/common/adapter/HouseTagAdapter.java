/*
 * Lays out a mixed list of tag chips and group titles from HouseTagItem entries. Binding chooses
 * the form by whether the item holds a tag. A tagged item shows the tag name, is styled filled or
 * outlined by its selection flag, and reports clicks to the item-click listener with its position.
 * An untagged item shows its group title as plain left-aligned text on white and takes no clicks.
 */
package com.callelia.house.upload.common.adapter;

import android.content.Context;
import android.graphics.Color;
import com.talnefen.one.android.R;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.talnefen.base.adapter.BaseAdapter;
import com.talnefen.model.Tag;

import java.io.Serializable;
import java.util.List;

public class HouseTagAdapter extends BaseAdapter<HouseTagAdapter.HouseTagItem> {

    public HouseTagAdapter(Context context, List data, int itemLayoutId, int column) {
        super(context, data, itemLayoutId, column);
        // The raw list is cast unchecked to HouseTagItem elements, so an element of any other type
        // fails only when its row is bound.
        this.data=(List<HouseTagItem>) data;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        HouseTagItem tagItem= data.get(position);
        TextView text= holder.getViewById(R.id.text);
        if (tagItem.getTag() != null) {//标签
            text.setText(tagItem.getTag().getName());
            if (tagItem.isSelected()) {//选中
                text.setBackgroundResource(R.drawable.shape_bg_primary_fill);
                text.setTextColor(ContextCompat.getColor(context,R.color.colorWhite));
            }else{
                text.setBackgroundResource(R.drawable.shape_bg_gray_stroke);
                text.setTextColor(ContextCompat.getColor(context,R.color.colorGrayDeep));
            }
            text.setGravity(Gravity.CENTER);
            text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListenter!= null){
                        onItemClickListenter.OnItemClick(v,position);
                    }
                }
            });
        }else{//分类标题
            // A recycled view may still carry a chip's drawable, gravity, padding and click
            // listener. Each of these is reset here so that a title row does not inherit them.
            text.setText(tagItem.getGroupTitle());
            text.setBackgroundColor(Color.WHITE);
            text.setGravity(Gravity.LEFT);
            text.setPadding(0,0,0,0);
            text.setOnClickListener(null);
        }
    }

    /**
     * Implementing Serializable lets a list of these items pass through Java serialization, such
     * as Bundle or Intent extras.
     */
    public static class HouseTagItem implements Serializable {
        private boolean isGroupView=false;//是否是分组标题
        private String GroupTitle;//分组标题
        private boolean isSelected;
        private Tag tag;//标签

        public HouseTagItem(boolean isGroupView,String GroupTitle, boolean isSelected,Tag tag) {
            this.isGroupView = isGroupView;
            this.GroupTitle=GroupTitle;
            this.isSelected = isSelected;
            this.tag=tag;
        }

        public boolean isGroupView() {
            return isGroupView;
        }

        public void setGroupView(boolean groupView) {
            isGroupView = groupView;
        }

        public String getGroupTitle() {
            return GroupTitle;
        }

        public void setGroupTitle(String groupTitle) {
            GroupTitle = groupTitle;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        public Tag getTag() {
            return tag;
        }

        public void setTag(Tag tag) {
            this.tag = tag;
        }
    }
}
