/*
 * Shows saved guests in a swipe-to-remove list (ItemRemoveRecyclerView). Each row gives the
 * guest's name and a line with the ID kind and number. Taps on a row's edit icon go to the item
 * click listener with the guest's index in the data list.
 */
package com.obnevel.order.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnefen.base.adapter.BaseRemoveRecyclerViewAdapter;
import com.talnefen.model.CommonPerson;
import com.talnefen.one.android.R;
import com.talnefen.utils.Utils;
import com.talnefen.view.ItemRemoveRecyclerView;

import java.util.List;

public class GuestAdapter extends BaseRemoveRecyclerViewAdapter<CommonPerson> {

    public GuestAdapter(Context context, List<CommonPerson> data, int item_layout_id, int column) {
        super(context, data, item_layout_id, column);
        this.data = data;
    }

    @Override
    public void onBindViewHolder(final ItemRemoveRecyclerView.ItemRemoveViewHolder holder, int position) {
        if (isHeaderView(position) || isFooterView(position)) {
            return;
        }
        // With a header, adapter position 1 is data index 0. Without one, position and index are
        // the same.
        final int index = haveHeaderView() ? position - 1 : position;
        CommonPerson commonPerson = data.get(index);
        // Only the width is forced to the full screen width. The row height comes from the item
        // layout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.getViewById(R.id.item_layout).getLayoutParams();
        layoutParams.width = Utils.screenWidth();
        TextView commonPersonNameTextView = (TextView)holder.getViewById(R.id.common_person_name);
        TextView identifyInformationTextView = (TextView) holder.getViewById(R.id.identify_information);
        commonPersonNameTextView.setText(commonPerson.getName());
        // Card type "1" is labelled as an identity card. Every other value takes the passport
        // label, and a null type also goes to the else branch because the constant is on the left
        // of equals.
        if ("1".equals(commonPerson.getCard_type())) {
            identifyInformationTextView.setText("身份证  " + commonPerson.getCard_no());
        } else {
            identifyInformationTextView.setText("护照  " + commonPerson.getCard_no());
        }
        ImageView editCommonPersonImageView = (ImageView) holder.layout.findViewById(R.id.edit_common_person);
        // Only the edit icon reports taps here, and it passes the data index, not the adapter
        // position.
        editCommonPersonImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListenter != null) {
                    onItemClickListenter.OnItemClick(view, index);
                }
            }
        });
    }
}
