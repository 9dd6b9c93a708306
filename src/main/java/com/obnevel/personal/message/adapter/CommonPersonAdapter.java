/*
 * Shows each saved traveller as a list row with the name, an identity document line and a default
 * marker, and passes clicks on the row's edit icon and default toggle to the adapter's item click
 * listener. Header and footer positions return early, and every other adapter position is
 * converted into a data index before the row is filled. The listener gets that index together with
 * the clicked view, and tells editing from setting the default by the view id.
 */
package com.obnevel.personal.message.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnefen.base.adapter.BaseRemoveRecyclerViewAdapter;
import com.talnefen.model.CommonPerson;
import com.talnefen.one.android.R;
import com.talnefen.view.ItemRemoveRecyclerView;

import java.util.List;

public class CommonPersonAdapter extends BaseRemoveRecyclerViewAdapter<CommonPerson> {
    public CommonPersonAdapter(Context context, List<CommonPerson> data, int layoutResId, int value) {
        super(context, data, layoutResId, value);
        // Assigns the caller's list to the inherited field, so later binds read that list's
        // current contents.
        this.data = data;
    }
    @Override
    public void onBindViewHolder(ItemRemoveRecyclerView.ItemRemoveViewHolder holder, int position) {
        if (isHeaderView(position) || isFooterView(position)) {
            return;
        }
        // With a header view, adapter position 2 becomes data index 1; with none, position and
        // index are the same.
        final int index = haveHeaderView() ? position - 1 : position;
        CommonPerson commonPerson = data.get(index);

        final TextView commonPersonName = (TextView) holder.getViewById(R.id.common_person_name);
        final TextView identifyInformation = (TextView) holder.getViewById(R.id.identify_information);
        final ImageView setDefaultImage = (ImageView) holder.getViewById(R.id.set_default_image);
        final TextView setDefaultText = (TextView) holder.getViewById(R.id.set_default_text);

        commonPersonName.setText(commonPerson.getName());
        // 1:身份证 其他:护照
        if ("1".equals(commonPerson.getCard_type())) {
            identifyInformation.setText("身份证  " + commonPerson.getCard_no());
        } else {
            // A null or unknown card type also lands here, so it is labelled as a passport; the
            // card number is printed unchanged in both branches.
            identifyInformation.setText("护照  " + commonPerson.getCard_no());
        }
        // Only the exact string "1" shows the selected icon and text; any other value shows the
        // grey circle.
        if ("1".equals(commonPerson.getDefault_item())) {
            setDefaultImage.setImageResource(R.drawable.icon_selected_primary);
            setDefaultText.setText("已设为默认");
        } else {
            setDefaultImage.setImageResource(R.drawable.shape_circle_gray);
            setDefaultText.setText("设为默认");
        }

        // Found through the holder's layout and used without a null check, so both ids must exist
        // in the item layout.
        final ImageView editCommonPerson = (ImageView) holder.layout.findViewById(R.id.edit_common_person);
        final LinearLayout setDefaultCommonPerson = (LinearLayout) holder.layout.findViewById(R.id.set_default_common_person);

        editCommonPerson.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(CommonPersonAdapter.this.onItemClickListenter != null) {
                    // Edit and set-default clicks pass the same captured index; the receiver
                    // separates them by the clicked view's id.
                    CommonPersonAdapter.this.onItemClickListenter.OnItemClick(v, index);
                }
            }
        });

        setDefaultCommonPerson.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(CommonPersonAdapter.this.onItemClickListenter != null) {
                    CommonPersonAdapter.this.onItemClickListenter.OnItemClick(v, index);
                }
            }
        });
    }
}
