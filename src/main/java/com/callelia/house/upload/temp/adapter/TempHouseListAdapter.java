/*
 * Binds each temporary house listing into a list item: it loads the listing's image, shows its
 * name or a fixed placeholder title, and wires the preview area, the continue-publish button and
 * the delete label to the item-click listener inherited from BaseAdapter. All three report the
 * same position, so a listener can tell the actions apart only by the clicked view it receives.
 */
package com.callelia.house.upload.temp.adapter;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnefen.base.adapter.BaseAdapter;
import com.talnefen.http.response.GetTempHouseListResponse;
import com.talnefen.one.android.R;
import com.talnefen.utils.Utils;

import java.util.List;

public class TempHouseListAdapter extends BaseAdapter<GetTempHouseListResponse> {


    public TempHouseListAdapter(Context context, List<GetTempHouseListResponse> data, int itemLayoutId, int column) {
        super(context, data, itemLayoutId, column);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        final GetTempHouseListResponse temp = data.get(position);
        ImageView house_picture = viewHolder.getViewById(R.id.house_picture);
        TextView house_name = viewHolder.getViewById(R.id.house_name);
        LinearLayout preview_layout = viewHolder.getViewById(R.id.preview_layout);
        Button continue_publish = viewHolder.getViewById(R.id.continue_publish);
        TextView delete = viewHolder.getViewById(R.id.delete);

        Utils.loadUrl(temp.getImage(), house_picture);

        // When Utils.isNull reports no name, the fixed placeholder text is set instead of the
        // empty value.
        if (Utils.isNull(temp.getHouse_name())) {
            house_name.setText("未填写标题");
        } else {
            house_name.setText(temp.getHouse_name());
        }

        // The position is captured at bind time, and the null check lets clicks do nothing when no
        // listener has been registered.
        preview_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListenter != null) {
                    onItemClickListenter.OnItemClick(v, position);
                }
            }
        });

        continue_publish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListenter != null) {
                    onItemClickListenter.OnItemClick(v, position);
                }
            }
        });

        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListenter != null) {
                    onItemClickListenter.OnItemClick(v, position);
                }
            }
        });

    }
}
